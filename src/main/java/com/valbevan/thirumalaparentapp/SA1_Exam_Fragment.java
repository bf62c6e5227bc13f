package com.valbevan.thirumalaparentapp;

/**
 * Tab listing the timetable of exam "3" (SA1), as FA1_Exam_Fragment lists exam "1".
 */
public class SA1_Exam_Fragment extends FA1_Exam_Fragment {

    public SA1_Exam_Fragment() {
        exam = "3";
    }
}

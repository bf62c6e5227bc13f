package com.valbevan.thirumalaparentapp;

/**
 * Tab listing the timetable of exam "6" (SA2), as FA1_Exam_Fragment lists exam "1".
 */
public class SA2_Exam_Fragment extends FA1_Exam_Fragment {

    public SA2_Exam_Fragment() {
        exam = "6";
    }
}

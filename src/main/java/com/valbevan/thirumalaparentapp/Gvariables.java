/*
 * Holds process-wide mutable state that screens share instead of passing extras: server addresses,
 * the selected student's identifiers, cached JSON replies, and selections one screen makes for the
 * next to read. Home writes many of these fields from the onPostExecute of its background tasks,
 * which runs on the main thread, and other screens read them later. Nothing here is persisted, so
 * the values last only as long as the app process and then start again from the initializers
 * below.
 */
package com.valbevan.thirumalaparentapp;

import java.util.ArrayList;

import org.json.JSONArray;

public class Gvariables {
   public static String url = "https://app.school.example//schoolapp.svc/";

    public static String img_doc_url = "https://docs.school.example/";
public static String user_mob;
    public  static  String exam_type;

    /**
     * Student coordinates start from these strings. Home replaces them with the route's starting
     * latitude and longitude once the student details arrive.
     */
    public static  String student_longitude = "76.632035";
    public  static   String student_latitude = "12.296267";

    public static String student_image_name;
    public static String subject;
    public static String more_visibility;

    public static  String btn_hide;

public static int select_student_length;

    /**
     * The JSON caches start as empty arrays rather than null, so a reader that runs before its
     * data arrives sees length 0.
     */
    public static JSONArray All_chidren_list = new JSONArray();

    public static JSONArray fee_recy_data = new JSONArray();

    public static JSONArray student_details = new JSONArray();
    public static JSONArray Assignment_data = new JSONArray();
    public static JSONArray Study_material_data = new JSONArray();
    public static JSONArray Feedback_data = new JSONArray();

    /**
     * Home appends one entry per calendar event date here without clearing it first, so each load
     * adds to what is already stored.
     */
    public static JSONArray jsonevent = new JSONArray();
    public static JSONArray res_of_sixfragment=new JSONArray();

    public static JSONArray notice_board_data = new JSONArray();

    public static JSONArray ASK_fragemt_qsns_data=new JSONArray();
    public static JSONArray qsn_in_ans_fragment_data= new JSONArray();
    public static JSONArray event_fragment_data= new JSONArray();
    public static JSONArray ans_list_ansfragment_data= new JSONArray();
    public static JSONArray ans_list_askfragment_data= new JSONArray();
    public static JSONArray qsn_ans_ne_fragment_data= new JSONArray();
    public static JSONArray  Album_data= new JSONArray();
    public static JSONArray  News_data= new JSONArray();

    public static  ArrayList<String> news_images=new ArrayList<>();
    public static  ArrayList<String> event_date__new=new ArrayList<>();

    public static  ArrayList<String> event_month_array=new ArrayList<>();
    public static  ArrayList<String> event_dataa__new=new ArrayList<>();

    // 1 until the home screen has loaded its data once
    public static int Home_loader=1;

    public static  String selected_date_for_event;

    public static ArrayList<String> selected_month_for_event1=new ArrayList<>();

    public static  String selected_month_for_event;

    public static String student_acadamic_year;

    public static  String student_academic_year_id;

    public static String driver_id;

    public static String  student_roll_number;
    public static String  student_class;
    public static String  student_section;
    public static String  student_class_actual;
    public static String  student_section_actual;

    public  static String Receipt_unique,recpt_id,recit_amount,rect_date;

    public  static String qsn_in_ans_frg_id;

    public  static String qsn_in_ans_frg_title;

    public  static String study_material_name;
    public  static String noti_title;

    public  static String event_title;

    public  static String event_desc;
    public  static String album_title;

    public  static String  abbum__id;

    /**
     * These arrays have no initializer and stay null until some screen assigns them.
     */
    public static String[] event_date;

    public static String[] selct_date;

    public  static  String event_set_date;

    public static String Assignment_id;

    public static String Assignment_title;

    public static String Assignment_desc;

    public static String Assignment_sdate;
    public static String Assignment_cdate;

    public static String news_blogid;
    public static  String Ask_qsn_title;
    public static  String Ask_qsn_id;

    /**
     * Set by Home from the device calendar each time the home screen is created.
     */
    public static int present_year;

    public static String track_lat="12.296267";
    public  static String track_longi="76.632035";

    /**
     * Kept as boxed Double, unlike the string coordinates above. Home's driver-location task
     * overwrites them by parsing the server's LATITUDE and LONGITUDE strings.
     */
    public static  Double driver_latitute=12.296267;
    public  static Double driver_longitude=76.632035;

    public static JSONArray Examtt_list = new JSONArray();
    public static JSONArray Regulartt_list = new JSONArray();

}

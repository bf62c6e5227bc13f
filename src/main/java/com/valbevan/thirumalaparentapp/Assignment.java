/*
 * Holds one list entry as plain strings, so the same type can carry the rows of several different
 * lists. Each constructor or loader method fills only its own group of fields, and any field it
 * does not touch stays null or keeps an earlier value. The adapters read title, des and the year
 * field through getdate(). A separate date field is filled only by examtt_list and is read through
 * getDate(). Loader methods overwrite in place, so calling two of them on one instance mixes their
 * fields.
 */
package com.valbevan.thirumalaparentapp;

public class Assignment {
    /**
     * All fields are strings and start as null; which of them hold data depends on the constructor
     * or loader that was used.
     */
    private String title, des, year, desc, sdate,id;
    private String subject,time,date;
    private String teacher,ntype;
    private String file_name,ask_qsn_id;
    private String ftime,ttime;

    public Assignment() {
    }

    public Assignment(String title, String des, String file_name) {
        this.title = title;
        this.des = des;
        this.file_name = file_name;
    }
    /**
     * Sets four fields and leaves every other field as it was. A reused instance can therefore
     * still show values from an earlier fill.
     */
    public void fee_recy_data(String title,String des,String year,String id){
       this.title =title;
       this.des  =des;
       this.year =year;
       this.id=id;
    }
    /**
     * Writes the date field, not year. getDate() returns this value, but getdate(), which the
     * adapters use, does not.
     */
    public void examtt_list(String subject,String ftime,String ttime,String date){
        this.subject  = subject;
        this.ftime =ftime;
        this.ttime=ttime;
        this.date= date;
    }

    public Assignment(String title, String des,String year, String desc) {
        this.title = title;
        this.des = des;
        this.year = year;
        this.desc = desc;
    }

    public Assignment(String title) {
        this.title = title;
    }

    /**
     * Unlike the other loaders, takes the identifier first and stores it in ask_qsn_id, which
     * get_ask_qsn_id() returns.
     */
    public void ask_qsn_list(String ask_qsn_id, String title,String year,String des) {
        this.title = title;
        this.year=year;
        this.ask_qsn_id= ask_qsn_id;
        this.des=des;
    }

    public void event_list(String year,String title, String des ) {
        this.year = year;
        this.title=title;
        this.des=des;
    }

    public void regulartt_list(String time, String subject, String teacher) {
    this.time =time;
    this.subject=subject;
    this.teacher=teacher;

    }

    /**
     * Builds des from the author instead of storing it directly. For example, author "X" gives des
     * "By: X", and a null author gives "By: null" through Java string concatenation.
     */
    public void ans_list(String ans_id, String title, String year,String author) {
        this.title = title;
        this.year =year;
        this.ans_id = ans_id;
        this.des="By: "+author;
    }
    public void notification(String title,String ntype,String des,String year) {
        this.title = title;
        this.des  = des;
        this.year=year;
        this.ntype= ntype;
    }
    /**
     * Written by ans_list and qsn_ans_list.
     */
    private String ans_id;

    public   void qsn_ans_list(String ans_id, String title, String year,String des) {
        this.title = title;
        this.year =year;
        this.ans_id = ans_id;
        this.des= des;
    }
    public Assignment(String title, String des) {
        this.title = title;
        this.des = des;
    }

    /**
     * Fills id, sdate and desc along with title, des and year.
     */
    public Assignment(String id,String title, String des, String year, String desc,String sdate) {
        this.id=id;
        this.title = title;
        this.des = des;
        this.year = year;
        this.desc = desc;
        this.sdate = sdate;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String name) {
        subject = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }
    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getntype() {
        return ntype;
    }

    public void setntype(String ntype) {
        this.ntype = ntype;
    }


public String gettitle() {
        return title;
    }

    public void settitle(String title) {
        this.title = title;
    }
    /**
     * Returns year, not date. This is the value every adapter here puts in its date view, and it
     * differs from getDate() only in letter case.
     */
    public String getdate() {
        return year;
    }

    public void setdate(String year) {
        this.year = year;
    }
public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getdesc() {
        return desc;
    }

    public void setdesc(String desc) {
        this.desc = desc;
    }

    public String getsdate() {
        return sdate;
    }

    public void setsdate(String sdate) {
        this.sdate = sdate;
    }
    public String getfile() {
        return file_name;
    }

    public void setfile(String file_name) {
        this.file_name = file_name;
    }
    public String get_ask_qsn_id() {
        return ask_qsn_id;
    }

    public void set_ask_qsn_id(String ask_qsn_id) {
        this.ask_qsn_id = ask_qsn_id;
    }
    public String getFtime() {
        return ftime;
    }
    public void setFtime(String ftime) {
        this.ftime = ftime;
    }
    public String getTtime() {
        return ttime;
    }
    public void setTtime(String ttime) {
        this.ttime= ttime;
    }
}

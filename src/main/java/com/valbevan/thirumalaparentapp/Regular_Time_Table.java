package com.valbevan.thirumalaparentapp;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

/**
 * Weekly timetable: the exam timetable's screen with one tab per weekday.
 */
public class Regular_Time_Table extends Exam_Time_Table {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Regular TimeTable");
    }

    /**
     * The order of addFragment calls sets the tab order: TUE, WED, THU, FRI.
     */
    @Override
    void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Tuesday_Fragment(), "TUE");
        adapter.addFragment(new Wednesday_Fragment(), "WED");
        adapter.addFragment(new Thursday_Fragment(), "THU");
        adapter.addFragment(new Friday_Fragment(), "FRI");

        viewPager.setAdapter(adapter);
    }
}

package com.valbevan.thirumalaparentapp;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

/**
 * Results: the exam timetable's screen with one tab of marks per exam (FA1, FA2, SA1, FA3, FA4,
 * SA2). Resets the RESULT count.
 */
public class Result extends Exam_Time_Table {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Result");

        new AsyncCallWS_notify().execute();
    }

    /**
     * Call order fixes tab order; each fragment asks for its own exam type, 1 to 6.
     */
    @Override
    void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new OneFragment(), "FA1");
        adapter.addFragment(new TwoFragment(), "FA2");
        adapter.addFragment(new ThreeFragment(), "SA1");
        adapter.addFragment(new FourFragment(), "FA3");
        adapter.addFragment(new FiveFragment(), "FA4");
        adapter.addFragment(new SixFragment(), "SA2");
        viewPager.setAdapter(adapter);
    }

    /**
     * Resets the RESULT count for the current roll number.
     */
    private class AsyncCallWS_notify extends AsyncTask<String, Void, Void> {
        String res = null;

        @Override
        protected Void doInBackground(String... params) {
            Service service = new Service();
            res = service.sent_notification_count(Gvariables.student_roll_number, "RESULT");
            return null;
        }
    }
}

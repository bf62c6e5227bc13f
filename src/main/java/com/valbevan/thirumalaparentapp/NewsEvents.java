package com.valbevan.thirumalaparentapp;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

/**
 * News and events: the fee screen's tabbed layout and bottom bar (news marked current) with a news
 * tab and the events calendar.
 */
public class NewsEvents extends Fee_managemnt {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("News & Events");
    }

    /**
     * Tab order follows addFragment order: position 0 is News and position 1 is Events.
     */
    @Override
    void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new NewsFragment(), "News");
        adapter.addFragment(new Event_Fragment(), "Events");
        viewPager.setAdapter(adapter);
    }
}

/*
 * Screen with an action bar titled for the exam timetable, a tab strip over a swipeable pager of
 * six exam fragments, and a row of buttons that open other screens. onCreate builds the pager
 * first and then links the tabs to it, so tab labels come from the pager adapter's titles. The up
 * arrow and the home button both start Home; the other buttons start the profile, chat,
 * notifications and news screens.
 */
package com.valbevan.thirumalaparentapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class Exam_Time_Table extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;

    private TabLayout tabLayout;

    private ViewPager viewPager;
    ImageButton btn_profile, btn_home, btn_public_chat, btn_notification, btn_news;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getApplicationContext();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam__time__table);

        // The action bar can be null when the theme provides none, hence the check.
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setTitle("Exam TimeTable");
            actionbar.setHomeButtonEnabled(true);
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowHomeEnabled(true);
        }

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Initializing the ViewPager
        viewPager = findViewById(R.id.viewpager);
        // Must come before setupWithViewPager so the tabs are built from an adapter that already
        // has its six pages and titles.
        setupViewPager(viewPager);

        // Initializing the TabLayout
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        btn_profile = findViewById(R.id.btn_profile);
        btn_home = findViewById(R.id.btn_home);
        btn_public_chat = findViewById(R.id.btn_public_caht);
        btn_notification = findViewById(R.id.btn_notification);
        btn_news = findViewById(R.id.btn_newsandevents);

        // The activity handles all five clicks in onClick, keyed on the view id.
        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_public_chat.setOnClickListener(this);
        btn_notification.setOnClickListener(this);
        btn_news.setOnClickListener(this);

    }
    @Override
    public boolean onSupportNavigateUp() {
        // The up button opens the Home screen
        startActivity(new Intent(getApplicationContext(), Home.class));
        return true;
    }

    /**
     * Page order here is tab order: FA1, FA2, SA1, FA3, FA4, SA2. The fragments are created on
     * each call and held in the adapter's list.
     */
    void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new FA1_Exam_Fragment(),"FA1");
        adapter.addFragment(new FA2_Exam_Fragment(),"FA2");
        adapter.addFragment(new SA1_Exam_Fragment(),"SA1");
        adapter.addFragment(new FA3_Exam_Fragment(),"FA3");
        adapter.addFragment(new FA4_Exam_Fragment(),"FA4");
        adapter.addFragment(new SA2_Exam_Fragment(),"SA2");


        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps pages and titles in two parallel lists; addFragment appends to both together, so index
     * i of one always matches index i of the other.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment stored for this
            // position yet.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Each case starts a new instance of the target screen, and this activity stays on the back
     * stack. The chat case matches the id btn_public_caht used in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_profile:
                startActivity(new Intent(getApplicationContext() , Profile.class));
                break;
            case R.id.btn_public_caht:
                startActivity(new Intent(getApplicationContext() , Public_chat.class));
                break;
            case R.id.btn_notification:
                startActivity(new Intent(getApplicationContext() , Notifications.class));
                break;
            case R.id.btn_newsandevents:
                startActivity(new Intent(getApplicationContext() , NewsEvents.class));
                break;
            case R.id.btn_home:
                startActivity(new Intent(getApplicationContext() , Home.class));
                break;

        }
    }
}

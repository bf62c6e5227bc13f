/*
 * Hosts the question-and-answer screen, with three pages (ASK, ANSWER and ME) in a ViewPager
 * linked to a TabLayout. The same five-button bottom bar used by the other screens sits below,
 * with this tab shown as current. setupViewPager fills a small adapter whose parallel lists give
 * each page its fragment and tab title. Pull-to-refresh only clears its own indicator, and Back
 * opens Home instead of closing the screen.
 */
package com.valbevan.thirumalaparentapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class Public_chat extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    ImageButton btn_home, btn_news, btn_public_chat, btn_notification, btn_profile;
    TextView home_t, public_t, profile_t, notif_t, nande_t;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Context context = getApplicationContext();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        btn_profile = (ImageButton) findViewById(R.id.btn_profile);
        btn_home = (ImageButton) findViewById(R.id.btn_home);
        btn_public_chat = (ImageButton) findViewById(R.id.btn_public_caht);
        btn_notification = (ImageButton) findViewById(R.id.btn_notification);
        btn_news = (ImageButton) findViewById(R.id.btn_newsandevents);

        home_t = (TextView) findViewById(R.id.tv_home_t);
        public_t = (TextView) findViewById(R.id.tv_public_t);
        profile_t = (TextView) findViewById(R.id.tv_profile_t);
        notif_t = (TextView) findViewById(R.id.notif_t);
        nande_t = (TextView) findViewById(R.id.nande_t);

        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_public_chat.setOnClickListener(this);
        btn_notification.setOnClickListener(this);
        btn_news.setOnClickListener(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Q & A");
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        btn_home.setImageResource(R.drawable.home);
        // public_chat1 and the black label mark Q & A as the current tab; the other four labels
        // stay grey.
        btn_public_chat.setImageResource(R.drawable.public_chat1);
        btn_profile.setImageResource(R.drawable.profile);
        btn_notification.setImageResource(R.drawable.fnotification);
        btn_news.setImageResource(R.drawable.fnews);
        home_t.setTextColor(Color.parseColor("#6d6d6d"));
        public_t.setTextColor(Color.parseColor("#000000"));
        profile_t.setTextColor(Color.parseColor("#6d6d6d"));
        notif_t.setTextColor(Color.parseColor("#6d6d6d"));
        nande_t.setTextColor(Color.parseColor("#6d6d6d"));
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter is attached before setupWithViewPager, so the tabs are built from its three
        // page titles.
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        final SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // Nothing is reloaded; the listener only stops the indicator that the gesture
                // started.
                pullToRefresh.setRefreshing(false);
            }
        });

    }

    /**
     * The Up arrow closes this screen, unlike Back, which opens Home.
     */
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each case starts its screen with a plain intent and leaves this activity running,
        // including a tap on this screen's own tab.
        switch (v.getId()) {
            case R.id.btn_home:
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                break;
            case R.id.btn_notification:
                Intent intent1 = new Intent(getApplicationContext(), Notifications.class);
                startActivity(intent1);
                break;
            case R.id.btn_public_caht:
                Intent intent2 = new Intent(getApplicationContext(), Public_chat.class);
                startActivity(intent2);
                break;
            case R.id.btn_profile:
                Intent intent3 = new Intent(getApplicationContext(), Profile.class);
                startActivity(intent3);
                break;
            case R.id.btn_newsandevents:
                Intent intent4 = new Intent(getApplicationContext(), NewsEvents.class);
                startActivity(intent4);
                break;

        }
    }

    /**
     * The order of adding fixes page positions: 0 is ASK, 1 is ANSWER and 2 is ME, and the titles
     * follow the same indexes.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Ask_Fragment(), "ASK");
        adapter.addFragment(new Answer_Fragment(), "ANSWER");
        adapter.addFragment(new Me_Fragment(), "ME");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two lists that only addFragment fills, together, so index i of
     * one matches index i of the other.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance created in setupViewPager; FragmentPagerAdapter asks for it
            // only when the manager does not already hold a fragment for that position.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Three once setupViewPager has run.
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Read by the TabLayout for each tab; position 2 gives "ME".
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    public void onBackPressed() {
        // Back starts Home without calling super, so this activity is not finished by Back.
        Intent intent = new Intent(getApplicationContext(), Home.class);
        startActivity(intent);
    }
}

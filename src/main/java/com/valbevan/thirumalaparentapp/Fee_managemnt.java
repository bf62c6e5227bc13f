/*
 * Hosts two tabs, particulars and fee details, in a ViewPager under a titled action bar, above a
 * bottom bar of five buttons that each start another screen. onCreate binds the bar buttons and
 * labels, sets up the action bar, then builds the pager adapter and links the TabLayout to it. The
 * up arrow and the back key both lead to Home rather than following ordinary back-stack behaviour.
 */
package com.valbevan.thirumalaparentapp;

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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class Fee_managemnt extends AppCompatActivity implements View.OnClickListener {

    TextView home_t,public_t,profile_t,notif_t,nande_t;

    ImageButton btn_profile,btn_home,btn_public_chat,btn_news,btn_notification;


    private TabLayout tabLayout;
    private Toolbar toolbar;
    private ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_managemnt);

        btn_profile = (ImageButton)findViewById(R.id.btn_profile);
        btn_home = (ImageButton)findViewById(R.id.btn_home);
        btn_public_chat = (ImageButton)findViewById(R.id.btn_public_caht);
        btn_notification = (ImageButton)findViewById(R.id.btn_notification);
        btn_news = (ImageButton)findViewById(R.id.btn_newsandevents);


        home_t = (TextView)findViewById(R.id.tv_home_t);
        public_t = (TextView)findViewById(R.id.tv_public_t);
        profile_t = (TextView)findViewById(R.id.tv_profile_t);
        notif_t = (TextView)findViewById(R.id.notif_t);
        nande_t = (TextView)findViewById(R.id.nande_t);


        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_public_chat.setOnClickListener(this);
        btn_notification.setOnClickListener(this);
        btn_news.setOnClickListener(this);

        ActionBar supportActionBar = getSupportActionBar();
        if(supportActionBar != null) {
            supportActionBar.setTitle("Fee Management");
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled (true);

        // Every bottom-bar label is grey except nande_t, which is drawn black on this screen.
        home_t.setTextColor(Color.parseColor("#6d6d6d"));
        public_t.setTextColor(Color.parseColor("#6d6d6d"));
        profile_t.setTextColor(Color.parseColor("#6d6d6d"));
        notif_t.setTextColor(Color.parseColor("#6d6d6d"));
        nande_t.setTextColor(Color.parseColor("#000000"));


        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter is attached before the TabLayout is linked below, so the tabs are created
        // from the adapter's page titles.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs1);
        tabLayout.setupWithViewPager(viewPager);
    }


    void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of the addFragment calls fixes the tab order: position 0 is the particulars
        // page and position 1 the fee page.
        adapter.addFragment(new Particulars_fragment(), "Particular's Details");
        adapter.addFragment(new Fee_fragment(), "Fee Details");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists that share indexes. addFragment appends to
     * both, so getItem(i) and getPageTitle(i) always describe the same page.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }
        @Override
        public Fragment getItem(int position) {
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


    @Override
    public boolean onSupportNavigateUp() {

        // This screen is finished before Home is started, so it is removed rather than left
        // underneath. Returning true reports the up navigation as handled.
        finish();
        Intent i = new Intent(getApplicationContext(),Home.class);
        startActivity(i);

        return true;
    }

    @Override
    public void onClick(View v) {


        // Ids not listed here fall through and do nothing. None of the cases calls finish, so this
        // screen stays under the one it opens.
        switch (v.getId()){
            case R.id.btn_profile:
                startActivity(new Intent(getApplicationContext(),Profile.class));
                break;

            case R.id.btn_home:
                startActivity(new Intent(getApplicationContext(),Home.class));
                break;
            case R.id.btn_public_caht:
                startActivity(new Intent(getApplicationContext(), Public_chat.class));
                break;
            case R.id.btn_newsandevents:
                startActivity(new Intent(getApplicationContext(), NewsEvents.class));
                break;
            case R.id.btn_notification:
                startActivity(new Intent(getApplicationContext(), Notifications.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key does not close this activity; it starts Home on top
        // of it instead.
        startActivity(new Intent(getApplicationContext(), Home.class));
    }
}

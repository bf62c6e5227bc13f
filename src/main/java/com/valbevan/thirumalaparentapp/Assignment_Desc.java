/*
 * Shows the details of one assignment using static fields in Gvariables, which must be set before
 * this screen starts. onCreate wires five bottom buttons to one onClick, and each button opens a
 * different screen. Up navigation and the back key both start Assignment_activity. Pull to refresh
 * starts a fresh copy of this screen, which reads the same static fields again.
 */
package com.valbevan.thirumalaparentapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class Assignment_Desc extends AppCompatActivity implements View.OnClickListener {
    ImageButton btn_profile, btn_home, btn_public_chat, btn_notification, btn_news;
    TextView title, cdate, desc, sdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment__desc);
        btn_profile = (ImageButton) findViewById(R.id.btn_profile);
        btn_home = (ImageButton) findViewById(R.id.btn_home);
        btn_public_chat = (ImageButton) findViewById(R.id.btn_public_caht);
        btn_notification = (ImageButton) findViewById(R.id.btn_notification);
        btn_news = (ImageButton) findViewById(R.id.btn_newsandevents);

        // This activity is the listener for all five buttons, so onClick tells them apart by view
        // id.
        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_public_chat.setOnClickListener(this);
        btn_notification.setOnClickListener(this);
        btn_news.setOnClickListener(this);

        title = (TextView) findViewById(R.id.tv_assignment_title);
        cdate = (TextView) findViewById(R.id.tv_desc_date);
         desc = (TextView) findViewById(R.id.tv_assignment_desc);
         sdate = (TextView) findViewById(R.id.tv_s_desc_date);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle("Assignment");
            bar.setHomeButtonEnabled(true);
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowHomeEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The texts come from shared static fields, not from Intent extras, so they show whatever
        // the last writer stored there.
        title.setText(Gvariables.Assignment_title);
        cdate.setText(Gvariables.Assignment_cdate);
        sdate.setText(Gvariables.Assignment_sdate);
        // Html.fromHtml parses the markup into text. Concatenating it with "\n" turns the result
        // into a plain String that starts with a line break.
        desc.setText("\n"+Html.fromHtml(Gvariables.Assignment_desc));

        final SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts a new Assignment_Desc on top of this one, then stops the refresh spinner
                // at once instead of waiting for any loading.
                Assignment_Desc.this.startActivity(new Intent(Assignment_Desc.this.getApplicationContext(), Assignment_Desc.class));
                pullToRefresh.setRefreshing(false);
            }
        });
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Starts Assignment_activity as a new screen instead of finishing this one, and returns
        // true to mark up navigation as handled.
        startActivity(new Intent(getApplicationContext(), Assignment_activity.class));
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each case matches one of the five buttons registered in onCreate. Any other id falls
        // through and nothing happens.
        switch (v.getId()) {
            case R.id.btn_home: {
                startActivity(new Intent(getApplicationContext(), Home.class));
                break;
            }
            case R.id.btn_profile: {
                startActivity(new Intent(getApplicationContext(), Profile.class));
                break;
            }

            case R.id.btn_public_caht: {
                startActivity(new Intent(getApplicationContext(), Public_chat.class));
                break;
            }

            case R.id.btn_notification: {
                startActivity(new Intent(getApplicationContext(), Notifications.class));
                break;
            }
            case R.id.btn_newsandevents: {
                    startActivity(new Intent(getApplicationContext(), NewsEvents.class));
            break;
            }
        }
    }
    @Override
    public void onBackPressed() {
        // Starts Assignment_activity in place of the default back handling, so this activity is
        // not finished here.
        startActivity(new Intent(getApplicationContext(), Assignment_activity.class));
    }
}

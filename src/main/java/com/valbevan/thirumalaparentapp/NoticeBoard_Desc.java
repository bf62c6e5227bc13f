/*
 * Shows one announcement in full, reading its title, two dates and description from the Gvariables
 * fields that NoticeBoard fills when a row is tapped, so it should be opened only after those are
 * set. The description is rendered from HTML. The bottom buttons jump to other screens. Up and
 * Back both start NoticeBoard, which repeats its whole loading chain.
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

public class NoticeBoard_Desc extends AppCompatActivity implements View.OnClickListener{
    ImageButton btn_profile;
    ImageButton btn_home;
    ImageButton btn_public_chat;
    ImageButton btn_notification;
    ImageButton btn_news;
    TextView title, cdate, desc,sdate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_board__desc);
        btn_profile = (ImageButton) findViewById(R.id.btn_profile);
        btn_home = (ImageButton) findViewById(R.id.btn_home);
        btn_public_chat = (ImageButton) findViewById(R.id.btn_public_caht);
        btn_notification = (ImageButton) findViewById(R.id.btn_notification);
        btn_news = (ImageButton) findViewById(R.id.btn_newsandevents);


        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_public_chat.setOnClickListener(this);
        btn_notification.setOnClickListener(this);
        btn_news.setOnClickListener(this);

        title = (TextView) findViewById(R.id.tv_assignment_title);
        cdate = (TextView) findViewById(R.id.tv_desc_date);
        desc = (TextView) findViewById(R.id.tv_assignment_desc);
        sdate = (TextView) findViewById(R.id.tv_s_desc_date);
        // The toolbar title and Up arrow are set only when the theme supplies an action bar.
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle("Announcement");
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // The values come straight from the globals, so a refresh or reopen shows the memo that
        // was tapped last.
        title.setText(Gvariables.Assignment_title);
        cdate.setText(Gvariables.Assignment_cdate);
        sdate.setText(Gvariables.Assignment_sdate);
        // The description is parsed as HTML, and a newline is put in front so the text starts on
        // its own line.
        desc.setText("\n"+Html.fromHtml(Gvariables.Assignment_desc));

        final SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts this screen, which reads the same Gvariables again, so the
                // content does not change.
                startActivity(new Intent(getApplicationContext(), NoticeBoard_Desc.class));
                pullToRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {

        // Up returns to the list through a new intent, which makes NoticeBoard fetch everything
        // again.
        startActivity(new Intent(getApplicationContext(), NoticeBoard.class));
        return true;
    }

    @Override
    public void onClick(View v) {
        // The same bottom-bar ids as in NoticeBoard map to the same screens.
        switch (v.getId()){

            case R.id.btn_profile: startActivity(new Intent(getApplicationContext(), Profile.class));
                break;
            case R.id.btn_home: startActivity(new Intent(getApplicationContext(), Home.class));
                break;
            case R.id.btn_public_caht: startActivity(new Intent(getApplicationContext(), Public_chat.class));
                break;

            case R.id.btn_notification: startActivity(new Intent(getApplicationContext(), Notifications.class));
                break;
            case R.id.btn_newsandevents: startActivity(new Intent(getApplicationContext(), NewsEvents.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like Up and opens NoticeBoard instead of finishing.
        startActivity(new Intent(getApplicationContext(), NoticeBoard.class));

    }
}

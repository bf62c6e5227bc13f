/*
 * Shows one feedback entry chosen in FeedBack. Its title, date and description are read from the
 * Gvariables statics that FeedBack's row click filled in, and the description is rendered from
 * HTML. The action bar's up arrow returns to FeedBack, and the bottom-bar buttons open the other
 * main screens.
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

public class Feedback_desc extends AppCompatActivity implements View.OnClickListener {
    ImageButton btn_profile, btn_home, btn_public_chat, btn_news, btn_notification;

    TextView title,sdate,desc,cdate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_desc);


        btn_profile = (ImageButton) findViewById(R.id.btn_profile);
        btn_home = (ImageButton) findViewById(R.id.btn_home);
        btn_public_chat = (ImageButton) findViewById(R.id.btn_public_caht);
        btn_notification = (ImageButton) findViewById(R.id.btn_notification);
        btn_news = (ImageButton) findViewById(R.id.btn_newsandevents);

        ActionBar supportActionBar = getSupportActionBar();
        if(supportActionBar != null) {
            supportActionBar.setTitle("Feedback");
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_public_chat.setOnClickListener(this);
        btn_notification.setOnClickListener(this);
        btn_news.setOnClickListener(this);

        title  = (TextView)findViewById(R.id.tv_assignment_title);
        cdate  = (TextView)findViewById(R.id.tv_desc_date);
        desc = (TextView)findViewById(R.id.tv_assignment_desc);



        // These values are only as current as the last row tapped in FeedBack; nothing on this
        // screen fetches them again.
        title.setText(Gvariables.Assignment_title);
        cdate.setText(Gvariables.Assignment_cdate);


        // Html.fromHtml turns the stored markup into styled text, and the leading newline puts a
        // blank line above the body.
        desc.setText("\n"+ Html.fromHtml(Gvariables.Assignment_desc));



        final SwipeRefreshLayout pullToRefresh = findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshes by restarting this activity
                startActivity(new Intent(getApplicationContext(), Feedback_desc.class));

                // Stops the refresh indicator; the refresh itself just opens this screen again
                // with the same Gvariables values.
                pullToRefresh.setRefreshing(false);
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {

        // Starts FeedBack without finishing this screen, unlike the fee screen's up handler, which
        // calls finish first.
        Intent i = new Intent(getApplicationContext(), FeedBack.class);
        startActivity(i);

        return true;
    }


    @Override
    public void onClick(View v) {


        // Unlisted ids do nothing; each case opens its screen and leaves this one in place.
        switch (v.getId()) {
            case R.id.btn_profile:
                startActivity(new Intent(getApplicationContext(), Profile.class));
                break;

            case R.id.btn_home:
                startActivity(new Intent(getApplicationContext(), Home.class));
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
}

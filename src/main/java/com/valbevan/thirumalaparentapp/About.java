/*
 * Shows an about page with a row of five image buttons at the bottom, each opening another screen.
 * onCreate sets the layout. When an action bar exists, it titles the bar, enables its up arrow,
 * empties the text view and registers this activity as the click listener of all five buttons.
 * onClick maps the tapped view's id to the activity to start, and onSupportNavigateUp closes the
 * screen.
 */
package com.valbevan.thirumalaparentapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class About extends AppCompatActivity implements View.OnClickListener{
    TextView t;
    ImageButton btn_profile,btn_home,btn_public_chat,btn_notification,btn_news;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ActionBar actionBar =getSupportActionBar();
        // Button lookup and listener setup sit inside this check, so with no action bar the five
        // buttons are never wired and tapping them does nothing.
        if (actionBar != null) {
            actionBar.setTitle("About Us");
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            t= (TextView) findViewById(R.id.abt_txt);

            t.setText("");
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
        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }
    /**
     * Called for the action bar's up arrow; finishing returns to whichever activity started this
     * one, and returning true marks the navigation as handled.
     */
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
    @Override
    public void onClick(View v) {
        // Each case starts a new activity from the application context and leaves this screen on
        // the back stack beneath it; any other id matches no case and nothing happens.
        switch(v.getId()) {
            case R.id.btn_home:
                startActivity(new Intent(getApplicationContext(),Home.class));
                break;
            case R.id.btn_public_caht:
                startActivity(new Intent(getApplicationContext(),Public_chat.class));
                break;
            case R.id.btn_profile:
                startActivity(new Intent(getApplicationContext(), Profile.class));
                break;
            case R.id.btn_notification:
                startActivity(new Intent(getApplicationContext(),Notifications.class));
                break;
            case R.id.btn_newsandevents:
                startActivity(new Intent(getApplicationContext(),NewsEvents.class));
                break;

        }
    }
}

/*
 * A variant of the about screen that uses a toolbar from its own layout instead of the action bar.
 * onCreate titles the toolbar and gives it a back-arrow icon whose click finishes the activity. It
 * then wires the five bottom buttons to this activity, and onClick opens the screen that matches
 * the tapped button's id.
 */
package com.valbevan.thirumalaparentapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class About_us extends AppCompatActivity implements View.OnClickListener{
ImageButton btn_profile,btn_home,btn_public_chat,btn_notification,btn_news;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);


        // The toolbar is configured directly rather than installed as the support action bar, so
        // its back arrow is handled by the listener below and not by an onSupportNavigateUp
        // override.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("About Us");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

btn_profile= (ImageButton) findViewById(R.id.btn_profile);
btn_home = (ImageButton) findViewById(R.id.btn_home);
btn_public_chat= (ImageButton) findViewById(R.id.btn_public_caht);
        btn_notification = (ImageButton) findViewById(R.id.btn_notification);
        btn_news= (ImageButton) findViewById(R.id.btn_newsandevents);
// These listeners are set without any action bar check, so every button responds once the layout
// is inflated.
btn_profile.setOnClickListener(this);
btn_home.setOnClickListener(this);
btn_public_chat.setOnClickListener(this);
        btn_notification.setOnClickListener(this);
        btn_news.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Each tap starts a new activity instance, so tapping the same button twice stacks two
        // copies of that screen.
        switch(v.getId()) {
            case R.id.btn_home:
                startActivity(new Intent(getApplicationContext(),Home.class));
                break;
            case R.id.btn_public_caht:
                startActivity(new Intent(getApplicationContext(),Public_chat.class));
                break;
            case R.id.btn_profile:
                startActivity(new Intent(getApplicationContext(),Profile.class));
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

/*
 * Shows the pictures of one news item or album, from values set in Gvariables before this screen
 * starts. The action bar shows Gvariables.album_title. Each URL in Gvariables.news_images gets its
 * own ImageView, added in order to the image_list column. Glide then loads each picture into its
 * view. The bottom bar opens the same five screens as elsewhere.
 */
package com.valbevan.thirumalaparentapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows the pictures of the news item or album whose "read more" was tapped: the title in the
 * action bar and each URL of Gvariables.news_images in a scrolling column.
 */
public class MainActivity_news extends AppCompatActivity implements View.OnClickListener {
    ImageButton btn_profile, btn_home, btn_public_chat, btn_notification, btn_news;
    LinearLayout image_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activity_news);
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

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(Gvariables.album_title);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        image_list = (LinearLayout) findViewById(R.id.image_list);
        // Images appear in the order the URLs are stored; an empty collection leaves the column
        // empty.
        for (String url : Gvariables.news_images) {
            ImageView image = new ImageView(this);
            // Full width with wrapped height. Together with adjustViewBounds, the view's height
            // follows the picture's aspect ratio once Glide sets it.
            image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            image.setAdjustViewBounds(true);
            image_list.addView(image);
            // The view is added first and filled later, because Glide loads asynchronously.
            // with(this) ties each request to this activity's lifecycle.
            Glide.with(this).load(url).into(image);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes this screen and returns to the one that opened it, unlike the screens that
        // start Home.
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each bottom-bar button starts its screen as a new activity; any other id does nothing.
        switch (v.getId()) {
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
}

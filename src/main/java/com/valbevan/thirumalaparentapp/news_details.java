/*
 * Activity that only sets the activity_news_details layout, reading no data and adding no
 * behaviour.
 */
package com.valbevan.thirumalaparentapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class news_details extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
    }
}

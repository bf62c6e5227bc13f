/*
 * Activity that only sets the activity_event_list_row layout, reading no data and adding no
 * behaviour.
 */
package com.valbevan.thirumalaparentapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class event_list_row extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_list_row);
    }
}

/*
 * Shows the activity_asdf layout and holds no other behaviour or state.
 */
package com.valbevan.thirumalaparentapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Asdf extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asdf);
    }
}

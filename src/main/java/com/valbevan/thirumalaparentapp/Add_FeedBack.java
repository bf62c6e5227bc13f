/*
 * A form for sending feedback with a title and a description, plus the shared bottom navigation
 * buttons. Every click first reads both fields into member strings. The submit button checks the
 * title, then the description, for emptiness and either shows an alert or starts a background
 * task. The task passes the student roll number from Gvariables and the two strings to
 * Service.Feedback. Back on the main thread, it shows a toast and opens the FeedBack screen unless
 * the reply is "false".
 */
package com.valbevan.thirumalaparentapp;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class Add_FeedBack extends AppCompatActivity implements View.OnClickListener{
    EditText et_feedback_desc,et_feedback_title;
    ImageButton btn_add_feedback,btn_profile,btn_home,btn_public_chat,btn_notification,btn_news;
    /**
     * Set on the main thread in onClick and read later by AsyncCallWS on its worker thread, so
     * they hold the text from the click that started the send.
     */
    String feedback_title,feedback_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__feed_back);

        btn_add_feedback=(ImageButton)findViewById(R.id.btn_add_feedback);
        btn_add_feedback.setOnClickListener(this);
        et_feedback_title = (EditText) findViewById(R.id.et_feedback_title);
        et_feedback_desc = (EditText) findViewById(R.id.et_feedback_desc);
        btn_profile = (ImageButton) findViewById(R.id.btn_profile);
        btn_home = (ImageButton) findViewById(R.id.btn_home);
        btn_public_chat = (ImageButton) findViewById(R.id.btn_public_caht);
        btn_notification = (ImageButton) findViewById(R.id.btn_notification);
        btn_news = (ImageButton) findViewById(R.id.btn_newsandevents);
        ActionBar actionBar =getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Add Feedback");
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_public_chat.setOnClickListener(this);
        btn_notification.setOnClickListener(this);
        btn_news.setOnClickListener(this);
    }
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
    @Override
    public void onClick(View v) {
        // Both fields are read on every click, navigation buttons included, so they hold the
        // latest input before any case runs.
        feedback_title = et_feedback_title.getText().toString();
        feedback_desc = et_feedback_desc.getText().toString();

        switch(v.getId()) {
            case R.id.btn_add_feedback:
                // The title is checked before the description, so when both are empty only the
                // title alert appears; a title of only spaces has nonzero length and passes.
                if (feedback_title == null || feedback_title.length() == 0) {
                    AlertDialog alertDialog = new AlertDialog.Builder(Add_FeedBack.this).create();
                    alertDialog.setTitle("oops!");
                    alertDialog.setMessage("please enter Title");
                    alertDialog.show();

                }
                else if (feedback_desc == null || feedback_desc.length() == 0){

                    AlertDialog alertDialog = new AlertDialog.Builder(Add_FeedBack.this).create();
                    alertDialog.setTitle("oops!");
                    alertDialog.setMessage("please enter Description");
                    alertDialog.show();

                }else {
                    // A new task object is built for each submit because an AsyncTask instance can
                    // be executed only once; each valid tap starts its own send.
                    AsyncCallWS task = new AsyncCallWS();
                    task.execute();
                }
                break;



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

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(),FeedBack.class));
    }
/**
 * Does the network send off the main thread; resp is written in doInBackground and read in
 * onPostExecute, which AsyncTask runs after the background step completes.
 */
private class AsyncCallWS extends AsyncTask<String, Void, Void> {
    String resp = "";


    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Void doInBackground(String... params) {
        // Gives the pool thread a Looper before the service call; Looper.prepare throws if the
        // thread already has one, hence the check.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        Service webServiceAccess = new Service();
        resp  = webServiceAccess.Feedback(Gvariables.student_roll_number,feedback_title,feedback_desc);
        return null;
    }


    @Override
    protected void onPostExecute(Void result) {
        // The match ignores case, so "TRUE" also counts. A reply of "false" does nothing: no
        // toast, no navigation, and the form keeps its text. Any other reply takes the same path
        // as "true".
        if (resp.equalsIgnoreCase("true")) {
            Toast.makeText(getApplicationContext(),"sent Successfully",Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getApplicationContext(),FeedBack.class));

        } else if (resp.equalsIgnoreCase("false")) {
        } else {
            Toast.makeText(getApplicationContext(),"sent Successfully",Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getApplicationContext(),FeedBack.class));

        }
    }


    @Override
    protected void onProgressUpdate(Void... values) {



    }


}
}

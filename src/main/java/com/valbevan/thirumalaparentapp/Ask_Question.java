/*
 * Screen for typing a question and sending it. Clicks go to onClick, and a non-empty send runs
 * AsyncCallWS. That task passes the student roll number, the user's mobile number and the typed
 * text to Service.Ask_qsn on a worker thread, then shows a toast and opens Public_chat depending
 * on the reply. Empty input shows an alert instead, and the up arrow finishes the activity.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class Ask_Question extends AppCompatActivity implements View.OnClickListener {
    ImageButton ask_qsn;
    EditText et_qsn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask__question);

        ask_qsn = (ImageButton) findViewById(R.id.btn_send_qsn);
        et_qsn = (EditText) findViewById(R.id.et_ask_qsn);

        // Only the send button is registered here; the other onClick cases act only for views that
        // route their clicks to this listener.
        ask_qsn.setOnClickListener(this);



        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Ask Question");
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        final SwipeRefreshLayout pullToRefresh = findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        // Only stops the refresh spinner; nothing is reloaded.
                        pullToRefresh.setRefreshing(false);
                    }
                }
        );

    }
    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to whichever screen started this one instead of building a new parent
        // activity.
        finish();
        return true;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_public_caht:
                Intent p = new Intent(getApplicationContext(), Public_chat.class);
                startActivity(p);
                break;
            case R.id.btn_profile:
                Intent b = new Intent(getApplicationContext(), Profile.class);
                startActivity(b);
                break;
            case R.id.btn_home:
                Intent h = new Intent(getApplicationContext(), Home.class);
                startActivity(h);
                break;


            case R.id.btn_newsandevents:
                 // Reuses the Intent variable h declared in the btn_home case, which stays in
                 // scope for the whole switch block.
                 h = new Intent(getApplicationContext(), NewsEvents.class);
                startActivity(h);
                break;

            case R.id.btn_notification:
                h = new Intent(getApplicationContext(), Notifications.class);
                startActivity(h);
                break;


            case R.id.btn_send_qsn:
                // length() counts characters, so whitespace-only text passes this check and is
                // sent.
                if (et_qsn != null && et_qsn.length() != 0) {
                    new AsyncCallWS().execute();
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                    alertDialog.setTitle("oops!");
                    alertDialog.setMessage("please enter Description");

                    alertDialog.show();
                }

        }
    }


    private class AsyncCallWS extends AsyncTask<String, Void, Void> {

        String resp = "";

        @Override
        protected Void doInBackground(String... params) {
            // The check is needed because Looper.prepare throws if the thread already has a
            // Looper, and AsyncTask worker threads are reused.
            if (Looper.myLooper() == null)
                Looper.prepare();
            Service s = new Service();
            // The reply is kept in resp for onPostExecute, which runs afterwards on the main
            // thread.
            resp = s.Ask_qsn(Gvariables.student_roll_number, Gvariables.user_mob, et_qsn.getText().toString());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Matching ignores case. "true" opens Public_chat, "false" shows a failure toast, and
            // any other reply is reported as sent and opens Public_chat.
            if (resp.equalsIgnoreCase("true")) {
                Toast.makeText(getApplicationContext(), "sent Successfully", Toast.LENGTH_SHORT).show();
                Intent f=new Intent(getApplicationContext(),Public_chat.class);
                startActivity(f);
            } else if (resp.equalsIgnoreCase("false")) {
                Toast.makeText(getApplicationContext(), "failed to add Feedback", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "sent Successfully", Toast.LENGTH_SHORT).show();
                Intent f=new Intent(getApplicationContext(),Public_chat.class);
                startActivity(f);
            }
        }


        @Override
        protected void onPreExecute() {
        }


        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

}

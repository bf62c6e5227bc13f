/*
 * Shows a question held in Gvariables and lets the user type and send an answer to it. The Send
 * button checks that the answer box is not empty, then starts a background task that posts the
 * text through Service.send_ans with the student roll number and user mobile from Gvariables. When
 * the task finishes, its reply string decides whether a failure toast appears or Public_chat
 * opens. The bottom buttons open other screens, and pulling down to refresh only stops the
 * spinner.
 */
package com.valbevan.thirumalaparentapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class Send_Answer extends AppCompatActivity implements View.OnClickListener {
    TextView tv;
    Button bt;
    EditText et;
    ImageButton btn_home, btn_public_chat, btn_profile, btn_news, btn_notification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send__answer);
        tv = (TextView) findViewById(R.id.tv_ans_grg_qsn);
        // The title is copied once from the static Gvariables field when the screen is created, so
        // later changes to that field do not update this TextView.
        tv.setText(Gvariables.qsn_in_ans_frg_title);
        et = (EditText) findViewById(R.id.et_ans_des);
        bt = (Button) findViewById(R.id.btn_snd_answer);
        bt.setOnClickListener(this);

        // Only home, public chat and profile are registered with this listener, so onClick
        // receives those three plus the send button. The notification and news cases run only for
        // views that register this activity as their listener.
        btn_home = (ImageButton) findViewById(R.id.btn_home);
        btn_public_chat = (ImageButton) findViewById(R.id.btn_public_caht);
        btn_profile = (ImageButton) findViewById(R.id.btn_profile);
        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_public_chat.setOnClickListener(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Answer");
            // Enabling the up arrow routes its tap to onSupportNavigateUp below.
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        final SwipeRefreshLayout pullToRefresh;
        pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh gesture reloads nothing; it only clears the spinner straight away.
                pullToRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing returns to whatever activity is under this one in the back stack, instead of
        // starting a new one.
        finish();
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_snd_answer:
                // length() counts the characters in the box, so whitespace counts as text: a
                // single space has length 1 and is sent.
                if (et != null && et.length() != 0) {
                    // A new task is made on each tap because an AsyncTask instance can only be
                    // executed once.
                    new AsyncCallWS().execute();
                } else {
                    // The dialog's only button has an empty handler, so tapping it just closes the
                    // dialog and leaves the typed text as it was.
                    AlertDialog ad = new AlertDialog.Builder(this).create();
                    ad.setTitle("oops!");
                    ad.setMessage("please enter Description");
                    ad.setButton2("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    ad.show();
                }
                break;
            case R.id.btn_public_caht:
                // Each nav tap starts a fresh instance of the target activity and leaves this one
                // in the back stack.
                Intent it = new Intent(getApplicationContext(), Public_chat.class);
                startActivity(it);
                break;
            case R.id.btn_profile:
                Intent it1 = new Intent(getApplicationContext(), Profile.class);
                startActivity(it1);
                break;
            case R.id.btn_home:
                Intent it2 = new Intent(getApplicationContext(), Home.class);
                startActivity(it2);
                break;
            case R.id.btn_notification:
                Intent it3 = new Intent(getApplicationContext(), Notifications.class);
                startActivity(it3);
                break;
            case R.id.btn_newsandevents:
                Intent it4 = new Intent(getApplicationContext(), NewsEvents.class);
                startActivity(it4);

                break;
        }
    }

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        /**
         * Filled in on the worker thread and read in onPostExecute on the UI thread once
         * doInBackground has returned.
         */
        String resp = "";

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... params) {
            // Looper.prepare throws if the thread already has a Looper, and AsyncTask reuses pool
            // threads, so it is called only when none is attached yet.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }

            Service s = new Service();
            // The answer text is read from the EditText on the worker thread at the moment the
            // task runs.
            resp =s.send_ans(Gvariables.student_roll_number, Gvariables.user_mob, et.getText().toString());
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(Void result) {
            // "true" in any letter case opens Public_chat. An empty reply, the initial value, counts
            // as failure. Any other non-empty reply is also treated as sent and opens Public_chat.
            if (resp.equalsIgnoreCase("true")) {
                Toast.makeText(getApplicationContext(), "sent Successfully", Toast.LENGTH_SHORT).show();
                Intent it = new Intent(getApplicationContext(), Public_chat.class);
                startActivity(it);
            } else if (resp.length() == 0) {
                Toast.makeText(getApplicationContext(), "failed to add Feedback", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "sent Successfully", Toast.LENGTH_SHORT).show();
                Intent it = new Intent(getApplicationContext(), Public_chat.class);
                startActivity(it);
            }


        }
    }
}

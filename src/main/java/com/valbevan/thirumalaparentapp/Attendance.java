/*
 * Shows the pupil's attendance and resets the ATTENDANCE count. onCreate starts three requests,
 * all keyed by Gvariables.student_roll_number: one resets the count, one fetches the counts of
 * total, present and absent days for three TextViews, and one fetches the absent dates. Each
 * absent date becomes a one-field Assignment, shown through AssignmentAdapter1. The two fetches
 * finish in no fixed order. The spinner is hidden only by the absent-dates task, so counts may
 * appear before or after it goes away.
 */
package com.valbevan.thirumalaparentapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the pupil's days counted, present and absent, and lists the absent dates. Resets the
 * ATTENDANCE count.
 */
public class Attendance extends AppCompatActivity implements View.OnClickListener {
    ImageButton btn_profile, btn_home, btn_public_chat, btn_notification, btn_news;
    TextView total_days, present_days, absent_days;
    ProgressDialog mProgressBar;
    /**
     * Each Assignment here carries only an absent date, built with the one-string constructor.
     */
    private List<Assignment> assignmentList = new ArrayList<>();
    private RecyclerView recyclerView;
    private AssignmentAdapter1 mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);

        // Callbacks run on the main thread after onCreate returns, so the TextViews, adapter and
        // spinner created below exist by the time any onPostExecute uses them.
        new AsyncCallWS_notify().execute();
        new AsyncCallWS_chart().execute();
        new AsyncCallWS_absent().execute();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Attendance");
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        mProgressBar = new ProgressDialog(this);
        mProgressBar.setCancelable(true);
        mProgressBar.setMessage("Loading");
        // The spinner is cancelable, so it can be closed early; AsyncCallWS_absent hides it when
        // the dates arrive.
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();

        total_days = (TextView) findViewById(R.id.tv_total_days);
        present_days = (TextView) findViewById(R.id.tv_present_days);
        absent_days = (TextView) findViewById(R.id.tv_absent_days);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mAdapter = new AssignmentAdapter1(assignmentList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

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

    /**
     * Up starts Home rather than finishing. Back is not overridden here, so it keeps its default
     * behaviour.
     */
    @Override
    public boolean onSupportNavigateUp() {
        startActivity(new Intent(getApplicationContext(), Home.class));
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each bottom-bar button starts its screen as a new activity; any other id does nothing.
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
            case R.id.btn_notification:
                startActivity(new Intent(getApplicationContext(), Notifications.class));
                break;
            case R.id.btn_newsandevents:
                startActivity(new Intent(getApplicationContext(), NewsEvents.class));
                break;
        }
    }

    /**
     * One row of counts: total, present and absent days.
     */
    private class AsyncCallWS_chart extends AsyncTask<String, Void, Void> {
        JSONArray res = null;

        @Override
        protected Void doInBackground(String... params) {
            Service service = new Service();
            res = service.attendance_chart(Gvariables.student_roll_number);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Only the first row is read. An empty array leaves the three TextViews as the layout
            // set them, and a missing key leaves the later ones unset.
            if (res.length() > 0) {
                try {
                    JSONObject object = res.getJSONObject(0);
                    // Counts are shown as the strings the server sends, for example "180", "172"
                    // and "8", without any parsing.
                    total_days.setText(object.getString("TOTAL_DAYS"));
                    present_days.setText(object.getString("PRESENT_DAYS"));
                    absent_days.setText(object.getString("ABSENT_DAYS"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * One row per absent day, showing its date.
     */
    private class AsyncCallWS_absent extends AsyncTask<String, Void, Void> {
        JSONArray res = null;

        @Override
        protected Void doInBackground(String... params) {
            Service service = new Service();
            res = service.absent_date(Gvariables.student_roll_number);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The spinner is hidden here whether or not the counts have arrived yet.
            mProgressBar.hide();
            if (res.length() > 0) {
                // A row without ATTENDANCE_DATE is logged and skipped; the adapter is notified
                // once, after the loop.
                for (int i = 0; i < res.length(); i++) {
                    try {
                        JSONObject object = res.getJSONObject(i);
                        assignmentList.add(new Assignment(object.getString("ATTENDANCE_DATE")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                mAdapter.notifyDataSetChanged();
            } else {
                // With no absent dates, the list stays empty and a dialog says so, while the
                // counts from the other task are still shown.
                AlertDialog alertDialog = new AlertDialog.Builder(Attendance.this).create();
                alertDialog.setTitle("oops!");
                alertDialog.setMessage("No Absent days");
                alertDialog.setButton2("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.show();
            }
        }
    }

    /**
     * Resets the ATTENDANCE count for the current roll number.
     */
    private class AsyncCallWS_notify extends AsyncTask<String, Void, Void> {
        String res = null;

        @Override
        protected Void doInBackground(String... params) {
            Service service = new Service();
            // Nothing is read back or shown from this reply.
            res = service.sent_notification_count(Gvariables.student_roll_number, "ATTENDANCE");
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        mProgressBar.dismiss();
        super.onDestroy();
    }
}

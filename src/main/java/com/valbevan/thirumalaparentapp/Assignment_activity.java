/*
 * Lists the homework of the pupil's class and section, and resets the HOMEWORK count. onCreate
 * starts two requests: one resets the count, and the other fetches the homework. When the fetch
 * returns, the JSON array is copied into Gvariables.Assignment_data, turned into rows of
 * assignmentList, and the adapter is notified. A tap copies the chosen row into Gvariables and
 * opens Assignment_Desc, which reads them there. The spinner shown in onCreate is hidden when the
 * fetch returns and is dismissed in onDestroy.
 */
package com.valbevan.thirumalaparentapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;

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
 * Lists the homework of the pupil's class and section; a tap opens Assignment_Desc. Resets the
 * HOMEWORK count.
 */
public class Assignment_activity extends AppCompatActivity implements View.OnClickListener {
    ImageButton btn_profile, btn_home, btn_public_chat, btn_notification, btn_news;
    ProgressDialog mProgressBar;
    /**
     * The adapter wraps this same list, so adding rows and then calling notifyDataSetChanged is
     * enough to refresh the screen.
     */
    private List<Assignment> assignmentList = new ArrayList<>();
    private RecyclerView recyclerView;
    private AssignmentAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment_activity);

        // The tasks start before mProgressBar and mAdapter exist. onPostExecute is posted to the
        // main thread, so it can only run after onCreate returns, and by then both are set.
        new AsyncCallWS_notify().execute();
        new AsyncCallWS().execute();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Assignment");
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // This call sits outside the null check above.
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        mProgressBar = new ProgressDialog(this);
        // The spinner is cancelable, so the user can dismiss it before the list arrives;
        // AsyncCallWS hides it anyway when the fetch returns.
        mProgressBar.setCancelable(true);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();

        mAdapter = new AssignmentAdapter(assignmentList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView,
                new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        // Assignment_Desc reads these in its onCreate.
                        Assignment assignment = assignmentList.get(position);
                        Gvariables.Assignment_id = assignment.getId();
                        Gvariables.Assignment_title = assignment.gettitle();
                        Gvariables.Assignment_desc = assignment.getdesc();
                        Gvariables.Assignment_cdate = assignment.getdate();
                        Gvariables.Assignment_sdate = assignment.getsdate();
                        startActivity(new Intent(getApplicationContext(), Assignment_Desc.class));
                    }

                    @Override
                    public void onLongClick(View view, int position) {
                    }
                }));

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

    @Override
    public boolean onSupportNavigateUp() {
        // Up starts Home as a new activity instead of finishing this one.
        startActivity(new Intent(getApplicationContext(), Home.class));
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not close this screen; it starts Home on top of it
        // instead.
        startActivity(new Intent(getApplicationContext(), Home.class));
    }

    /**
     * One row per homework: the description as plain text for the list, the HTML kept for the
     * details screen.
     */
    private void AssignmentData() {
        // A row missing any of the six keys throws JSONException and is logged and skipped, so the
        // list can hold fewer rows than the array. The adapter is notified once, after the loop.
        for (int i = 0; i < Gvariables.Assignment_data.length(); i++) {
            try {
                JSONObject object = Gvariables.Assignment_data.getJSONObject(i);
                // The argument order is id, title, plain-text description, create date, raw HTML
                // description, submission date. Html.fromHtml strips tags for the list, so
                // "<b>Read</b> ch. 2" shows as "Read ch. 2", while the HTML is kept for the
                // details screen.
                Assignment a = new Assignment(object.getString("PK_HOMEWORK_ID"), object.getString("HOMEWORK_TITLE"), String.valueOf(Html.fromHtml(object.getString("HOMEWORK_DESC"))), object.getString("HOMEWORK_CDATE"), object.getString("HOMEWORK_DESC"), object.getString("HOMEWORK_SUBMISSION_DATE"));
                assignmentList.add(a);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mAdapter.notifyDataSetChanged();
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

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        /**
         * res is written in doInBackground and read in onPostExecute; AsyncTask runs these in that
         * order and on those threads.
         */
        JSONArray res = null;

        @Override
        protected Void doInBackground(String... params) {
            Service service = new Service();
            // Class and section come from Gvariables, so they must already be set before this
            // screen opens.
            res = service.assignment_details(Gvariables.student_class, Gvariables.student_section);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mProgressBar.hide();
            // An empty array leaves Gvariables.Assignment_data as it was and shows a dialog
            // instead of rows.
            if (res.length() > 0) {
                // The array is stored first because AssignmentData reads it from Gvariables, not
                // from res.
                Gvariables.Assignment_data = res;
                AssignmentData();
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(Assignment_activity.this).create();
                alertDialog.setTitle("oops!");
                alertDialog.setMessage("No Assignment yet");
                // The Ok button only closes the dialog.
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
     * Resets the HOMEWORK count for the current roll number.
     */
    private class AsyncCallWS_notify extends AsyncTask<String, Void, Void> {
        String res = null;

        @Override
        protected Void doInBackground(String... params) {
            Service service = new Service();
            res = service.sent_notification_count(Gvariables.student_roll_number, "HOMEWORK");
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here so it does not outlive the activity's window.
        mProgressBar.dismiss();
        super.onDestroy();
    }
}

/*
 * Shows the answers to the question chosen in Ask_Fragment, whose title and id arrive through
 * Gvariables.Ask_qsn_title and Ask_qsn_id. onCreate starts AsyncCallWS, which asks Service for the
 * answers using that id and the user's mobile number. On the main thread the rows are stored in
 * Gvariables.ans_list_askfragment_data, and AssignmentData adds one Assignment per row to the
 * adapter's list. An empty result shows a single "No Answers yet" row and a toast instead, while a
 * progress dialog covers the load and is hidden by AsyncCallWS and again by LoadDataTask after a
 * fixed pause.
 */
package com.valbevan.thirumalaparentapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Asked_Qsn_answers extends AppCompatActivity implements View.OnClickListener {
    ImageButton btn_profile,btn_home,btn_news,btn_public_chat,btn_notification;
    TextView tv;
    private List<Assignment> assignmentList = new ArrayList<>();
    private RecyclerView recyclerView;
    private AssignmentAdapter_ans_list mAdapter;
    ProgressDialog mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asked__qsn_answers);
        tv = (TextView) findViewById(R.id.asked_qsn);
        // Set before the fetch, so the question title shows even when no answers come back.
        tv.setText(Gvariables.Ask_qsn_title);

        recyclerView =(RecyclerView) findViewById(R.id.recycler_view);
        mProgressBar = new ProgressDialog(this);

        // mAdapter is assigned a few lines later, before onPostExecute can run, since that
        // callback waits for onCreate to return on the main thread.
        new AsyncCallWS().execute();
        startLoadData();


        mAdapter = new AssignmentAdapter_ans_list(assignmentList);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        btn_profile=(ImageButton)findViewById(R.id.btn_profile);
        btn_home=(ImageButton)findViewById(R.id.btn_home);

        btn_public_chat=(ImageButton)findViewById(R.id.btn_public_caht);
        // Three buttons are registered here; the other cases in onClick act only for views that
        // send their clicks to this activity.
        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_public_chat.setOnClickListener(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Ask");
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

                        // Only stops the refresh spinner; no data is fetched again.
                        pullToRefresh.setRefreshing(false);
                    }
                }
        );


    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }


    public void startLoadData() {

        mProgressBar.setCancelable(true);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        mProgressBar.show();

        // With execute(), this task waits on the same serial background thread as AsyncCallWS, so
        // its two-second pause starts after the request ends.
        new LoadDataTask().execute(0);
    }
    private void AssignmentData() {
        // A row missing any of the four keys throws JSONException and is skipped; the rest are
        // still added.
        for (int i = 0; i < Gvariables.ans_list_askfragment_data.length(); i++) {
            try {

                JSONObject c = Gvariables.ans_list_askfragment_data.getJSONObject(i);

                // Storing each json item in variable
                String ANSWER_id = c.getString("PK_ANSWER_ID");

                String ANSWER_Desc = c.getString("ANSWER_DESC");
                String ANSWER_Date = c.getString("ANSWER_CDATE");
                String Admission_father_name = c.getString("ADMISSION_FATHER_NAME");

                Assignment a = new Assignment();
                a.ans_list(ANSWER_id, ANSWER_Desc, ANSWER_Date,Admission_father_name);
                assignmentList.add(a);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // One refresh after all rows are appended, since no per-item notification is sent.
        mAdapter.notifyDataSetChanged();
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
                 // scope for the rest of the switch.
                 h = new Intent(getApplicationContext(), NewsEvents.class);
                startActivity(h);
                break;

            case R.id.btn_notification:
                h = new Intent(getApplicationContext(), Notifications.class);
                startActivity(h);
                break;
            case R.id.btn_send_ans:
                h = new Intent(getApplicationContext(), Send_Answer.class);
                startActivity(h);
                break;

        }
    }

    class LoadDataTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... values) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "Task Completed.";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            // hide() leaves the dialog alive for onDestroy to dismiss.
            mProgressBar.hide();

        }
    }

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {

        JSONArray res = null;

        @Override
        protected Void doInBackground(String... params) {


            Service s = new Service();

            // Both arguments come from globals, so Ask_qsn_id must be set before this screen
            // starts.
            res = s.ans_list_askfragment(Gvariables.Ask_qsn_id,Gvariables.user_mob);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            mProgressBar.hide();
            if (res.length() > 0) {
                try {



                    Gvariables.ans_list_askfragment_data=res;
                    AssignmentData();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {


                // The placeholder goes into the same list and a new adapter is attached, so the
                // screen shows one row with this text.
                Assignment a = new Assignment("No Answers yet");
                assignmentList.add(a);
                mAdapter = new AssignmentAdapter_ans_list(assignmentList);
                recyclerView.setAdapter(mAdapter);
                Toast.makeText(getApplicationContext(), "not able to get information", Toast.LENGTH_SHORT).show();

            }


        }


        @Override
        protected void onPreExecute() {
        }


        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed so the dialog is not left attached to the window of a destroyed activity.
        mProgressBar.dismiss();
        super.onDestroy();
    }
}

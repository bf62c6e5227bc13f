/*
 * Lists the answers to one question chosen elsewhere, whose id and title arrive through
 * Gvariables. onCreate shows the title, starts the web call and a fixed-delay spinner task, then
 * builds the RecyclerView over assignmentList. When the call returns on the main thread, a
 * non-empty JSON array is stored back in Gvariables, parsed row by row into Assignment objects,
 * and the adapter is notified. An empty array shows an alert instead. The buttons open other
 * screens, including one for sending an answer.
 */
package com.valbevan.thirumalaparentapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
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

public class Ans_frg_answer_for_qsn extends AppCompatActivity implements View.OnClickListener{

    /**
     * Passed to mAdapter by reference; AssignmentData appends to it and nothing here clears it.
     */
    private List<Assignment> assignmentList =new ArrayList<Assignment>();
    private RecyclerView recyclerView;
    private AssignmentAdapter_ans_list mAdapter;
    ImageButton btn_profile,btn_home,btn_public_chat,btn_notification,btn_news;
    Button send_answer;
    TextView tv;
    ImageButton b_p_chat,b_profile,b_home;
    ProgressDialog mProgressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ans_frg_answer_for_qsn);
        send_answer = (Button) findViewById(R.id.btn_send_ans);
        send_answer.setOnClickListener(this);
        tv = (TextView) findViewById(R.id.asked_qsn);
        // Shows the title that the opening screen stored in Gvariables, for example through
        // Answer_Fragment's row tap.
        tv.setText(Gvariables.qsn_in_ans_frg_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        btn_profile = (ImageButton) findViewById(R.id.btn_profile);

        btn_home = (ImageButton) findViewById(R.id.btn_home);
        btn_public_chat= (ImageButton) findViewById(R.id.btn_public_caht);
        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_public_chat.setOnClickListener(this);
        ActionBar actionBar =getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Answer");
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Created before either task starts, because the onPostExecute of each task calls hide on
        // it.
        mProgressBar = new ProgressDialog(Ans_frg_answer_for_qsn.this);
        // The task starts before mAdapter is assigned below. Its onPostExecute, which uses the
        // adapter, is posted to the main thread and so runs only after onCreate has returned.
        AsyncCallWS task = new AsyncCallWS();
        task.execute();
        startLoadData();



        mAdapter = new AssignmentAdapter_ans_list(assignmentList);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        final SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);

        // Pulling down only stops the refresh indicator; no data is fetched again.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullToRefresh.setRefreshing(false);
            }
        });
    }
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()) {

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
            // Opens the screen for writing an answer to the question shown here.
            case R.id.btn_send_ans:
                startActivity(new Intent(getApplicationContext(),Send_Answer.class));
                break;

        }
    }
    /**
     * Shows a cancelable spinner and starts a task that hides it after a fixed delay, whether or
     * not the answers have arrived.
     */
    public void startLoadData() {
        /**
         *
         * Show ProgressBar
         *
         * */
        mProgressBar.setCancelable(true);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();

        LoadDataTask loadDataTask = new LoadDataTask();
        loadDataTask.execute(0);


    }
    /*
     *
     * Class - To Simulate Load Data with AsyncTask
     *
     * */
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {

        }

        // The code to be executed in a background thread.
        @Override
        protected String doInBackground(Integer... params) {
            try {
                // Under AsyncTask.execute's default serial executor, this sleep starts only after
                // AsyncCallWS's background call ends, so this hide comes about two seconds after
                // the one in AsyncCallWS.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "Task Completed.";
        }

        @Override
        protected void onPostExecute(String result) {
            // hide only conceals the dialog; onDestroy dismisses it.
            mProgressBar.hide();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {



        }



    }
    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        JSONArray res=null;


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... params) {
            Service webServiceAccess = new Service();
            // Fetches the answers for the question id that the opening screen stored in
            // Gvariables.
            res = webServiceAccess.ans_list_ansfragment(Gvariables.qsn_in_ans_frg_id);
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            mProgressBar.hide();
            // An empty array shows "No Answers yet"; a non-empty one is stored in Gvariables
            // first, because AssignmentData reads it from there.
            if(res.length()>0){
                try{

                    Gvariables.ans_list_ansfragment_data=res;
                    AssignmentData();}
                catch(Exception e){
                    // Anything thrown while parsing or notifying lands here, so the list may be
                    // left partly filled and not redrawn.
                    e.printStackTrace();
                }
            }
            else{
                AlertDialog alertDialog = new AlertDialog.Builder(Ans_frg_answer_for_qsn.this).create();
                alertDialog.setTitle("oops!");
                alertDialog.setMessage("No Answers yet");
                alertDialog.show();
            }

        }




        @Override
        protected void onProgressUpdate(Void... values) {



        }


    }

    private void AssignmentData() {

        // The try sits inside the loop, so a row missing any of the four keys is skipped and the
        // rest still load; for example, three rows with the second lacking ANSWER_CDATE give two
        // entries.
        for(int i=0;i<Gvariables.ans_list_ansfragment_data.length();i++){

            try {
                JSONObject jsonObj = Gvariables.ans_list_ansfragment_data.getJSONObject(i);

                Assignment a=new Assignment();
                a.ans_list(jsonObj.getString("PK_ANSWER_ID"),jsonObj.getString("ANSWER_DESC"),jsonObj.getString("ANSWER_CDATE"),jsonObj.getString("ADMISSION_FATHER_NAME"));
                assignmentList.add(a);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // A single full refresh after all rows are added, instead of one notification per insert.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Dismissed rather than hidden, so the dialog's window is removed together with the
        // activity.
        mProgressBar.dismiss();
        super.onDestroy();
    }
}

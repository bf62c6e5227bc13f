/*
 * Lists the student's feedback entries and opens one in Feedback_desc when it is tapped. onCreate
 * sets up the toolbar, an add button leading to Add_FeedBack and the RecyclerView over
 * assignmentList, then starts AsyncCallWS. That task asks Service for the list by
 * Gvariables.student_roll_number. A non-empty result is stored in Gvariables.Feedback_data and
 * turned into rows by AssignmentData, while an empty one shows a notice dialog. A shared
 * ProgressDialog is shown during loading and hidden by whichever finishes first, the fetch or the
 * two-second timer.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedBack extends AppCompatActivity implements View.OnClickListener {

    ImageButton btn_profile,btn_home,btn_public_chat,btn_news,btn_notification;

    ProgressDialog mProgressBar;

    /**
     * mAdapter is built over this same list object, and AssignmentData appends to it in place.
     */
    private List<Assignment> assignmentList = new ArrayList<>();
    private RecyclerView recyclerView;
    private AssignmentAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);



        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);

        mToolbar.setTitle("FeedBack");
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts Home without finishing this screen, the same destination the back key
                // uses.
                startActivity(new Intent(getApplicationContext(),Home.class));
            }
        });

        FloatingActionButton myFab = (FloatingActionButton) findViewById(R.id.fab);
        myFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),Add_FeedBack.class));
            }
        });


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        mProgressBar = new ProgressDialog(this);

        mAdapter = new AssignmentAdapter(assignmentList);

        recyclerView.setHasFixedSize(true);
        //LayoutManager for recyclerview
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        // Dividers for recycler view
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // using default animator for recycler
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(mAdapter);

        // implement clicklistener actions
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Reset before the new values are copied in; Feedback_desc reads Assignment_title,
                // Assignment_cdate and Assignment_desc from these statics.
                Gvariables.Assignment_desc="";
                Assignment a = assignmentList.get(position);
                Gvariables.noti_title = a.gettitle();
                Gvariables.Assignment_cdate = a.getdate();

                Gvariables.Assignment_title = a.gettitle();
                Gvariables.Assignment_desc = a.getdesc();

                startActivity(new Intent(getApplicationContext(),Feedback_desc.class));

            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // The task starts before startLoadData shows the dialog, yet its hide always comes after
        // that show. This is because onPostExecute runs on the main thread only once onCreate has
        // returned.
        AsyncCallWS task = new AsyncCallWS();
        task.execute();
        startLoadData();


        btn_profile = (ImageButton)findViewById(R.id.btn_profile);
        btn_home = (ImageButton)findViewById(R.id.btn_home);
        btn_public_chat = (ImageButton)findViewById(R.id.btn_public_caht);
        btn_notification = (ImageButton)findViewById(R.id.btn_notification);
        btn_news = (ImageButton)findViewById(R.id.btn_newsandevents);

        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_public_chat.setOnClickListener(this);
        btn_notification.setOnClickListener(this);
        btn_news.setOnClickListener(this);


        final SwipeRefreshLayout pullToRefresh = findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshes by restarting this activity
                startActivity(new Intent(getApplicationContext(), FeedBack.class));

                // Stops the refresh indicator on this instance, which would otherwise keep
                // spinning.
                pullToRefresh.setRefreshing(false);
            }
        });

    }


    private class AsyncCallWS extends AsyncTask<String, Void, Void> {


        JSONArray res = null;
        @Override
        protected Void doInBackground(String... params) {

            Service f = new Service();

            // Network call off the main thread; the roll number must already be set in Gvariables.
            res = f.get_feedback_list(Gvariables.student_roll_number);


            return null;
        }


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Void result) {
            // Hides the spinner as soon as the list arrives, which may be before the two-second
            // timer does.
            mProgressBar.hide();


            // With zero elements the else branch runs: the rows and Feedback_data are left as they
            // were, and a dialog reports that there is no feedback.
            if (res.length() > 0) {
                try {
                    Gvariables.Feedback_data = res;
                    AssignmentData();



                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{


                AlertDialog alertDialog1 = new AlertDialog.Builder(FeedBack.this).create();
                alertDialog1.setTitle("oops!");
                alertDialog1.setMessage("No Feedback yet");
                // The listener is empty, so the button only closes the dialog.
                alertDialog1.setButton2("Ok",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                alertDialog1.show();


            }

        }
    }

    @Override
    public void onClick(View v) {


        // An id outside these five cases does nothing; each case starts its screen without closing
        // this one.
        switch (v.getId()){
            case R.id.btn_profile:
                startActivity(new Intent(getApplicationContext(),Profile.class));
                break;

            case R.id.btn_home:
                startActivity(new Intent(getApplicationContext(),Home.class));
                break;
            case R.id.btn_public_caht:
                startActivity(new Intent(getApplicationContext(), Public_chat.class));
                break;
            case R.id.btn_newsandevents:
                startActivity(new Intent(getApplicationContext(), NewsEvents.class));
                break;
            case R.id.btn_notification:
                startActivity(new Intent(getApplicationContext(), Notifications.class));
                break;
        }
    }

    public void startLoadData(){
        // Non-cancelable here, so the back key cannot dismiss the spinner; it stays until one of
        // the two hide calls runs.
        mProgressBar.setCancelable(false);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();

        new LoadDataTask().execute(0);

    }

    // Hides the loading dialog after a fixed two-second delay
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Integer... arg0) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "Task Completed.";
        }

        @Override
        protected void onPostExecute(String result) {

            // This is the second possible hide; if AsyncCallWS already hid the dialog, this call
            // changes nothing visible.
            mProgressBar.hide();

        }



        @Override
        protected void onProgressUpdate(Integer... values) {

        }


    }


    private void AssignmentData() {
        // One row per array element, in order. An element missing one of the three keys is logged
        // and skipped.
        for(int i=0;i<Gvariables.Feedback_data.length();i++){
            try {
                JSONObject jsonObject = Gvariables.Feedback_data.getJSONObject(i);
                // The second argument is the description with its HTML markup rendered to text,
                // and the fourth is the raw HTML string. The date keeps only the text before its
                // first space.
                Assignment a = new Assignment(jsonObject.getString("FEEDBACK_TITLE"), String.valueOf(Html.fromHtml(jsonObject.getString("FEEDBACK_DESC"))),jsonObject.getString("FEEDBACK_CDATE").split(" ")[0],jsonObject.getString("FEEDBACK_DESC"));
                assignmentList.add(a);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back starts Home instead of closing this activity.
        startActivity(new Intent(getApplicationContext(), Home.class));
    }

    @Override
    protected void onDestroy() {
        // Removes the dialog window before the activity goes away, whether or not a hide has
        // already run.
        mProgressBar.dismiss();
        super.onDestroy();
    }
}

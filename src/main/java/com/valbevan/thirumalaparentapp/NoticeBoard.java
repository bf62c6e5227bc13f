/*
 * Shows the school's announcements for the signed-in student as a tappable list, loaded through a
 * chain of background calls. onCreate starts AsyncCallWS, which looks up the student by roll
 * number and stores class and section in Gvariables. Only after that does AsyncCallWS_MEMO request
 * memos, because it reads those globals. AssignmentData parses the memo reply into assignmentList,
 * which is the list the adapter holds. A tapped row is copied into Gvariables before
 * NoticeBoard_Desc opens. The spinner from startLoadData stays up until the memo call returns or
 * the student lookup fails.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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

public class NoticeBoard extends AppCompatActivity implements View.OnClickListener{
    ImageButton btn_profile;
    ImageButton btn_home;
    ImageButton btn_public_chat;
    ImageButton btn_notification;
    ImageButton btn_news;
    ProgressDialog mProgressBar;
    /**
     * This list is passed by reference to mAdapter, so rows added here show once
     * notifyDataSetChanged runs. AssignmentData only appends to it and never clears it.
     */
    private List<Assignment> assignmentList = new ArrayList<>();
    private RecyclerView recyclerView;
    private AssignmentAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_board);
        // The task starts before mProgressBar is created further down. Its onPostExecute runs on
        // the main thread, which is busy until onCreate returns, so the dialog exists by the time
        // a callback hides it.
        new AsyncCallWS().execute();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Announcement");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Home.class));
            }
        });
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);

        mProgressBar =new ProgressDialog(this);
        mProgressBar.setCancelable(true);
        // The adapter shares assignmentList itself, so a row position here indexes the same list
        // the click handler reads.
        mAdapter = new AssignmentAdapter(assignmentList);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView,
                new RecyclerTouchListener.ClickListener()
                {
                    @Override
                    public void onClick(View view, final int position) {
                        Assignment assignment = null;
                        // NoticeBoard_Desc takes the memo's fields from these Gvariables, not from
                        // intent extras, so they must be set before startActivity.
                        Gvariables.Assignment_desc = "";
                        assignment = assignmentList.get(position);
                        Gvariables.Assignment_cdate = assignment.getdate();
                        Gvariables.Assignment_title = assignment.gettitle();
                        Gvariables.Assignment_id = assignment.getId();
                        Gvariables.Assignment_desc = assignment.getdesc();
                        Gvariables.Assignment_sdate = assignment.getsdate();
                        startActivity(new Intent(getApplicationContext(), NoticeBoard_Desc.class));

                    }
                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));
        // The spinner is not tied to LoadDataTask, whose onPostExecute does nothing. It is hidden
        // by AsyncCallWS_MEMO's onPostExecute, or by AsyncCallWS when the student lookup fails.
        startLoadData();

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

        final SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts NoticeBoard again rather than refetching into this list.
                // setRefreshing(false) stops this screen's indicator at once.
                startActivity(new Intent(getApplicationContext(), NoticeBoard.class));
                pullToRefresh.setRefreshing(false);
            }
        });

    }
    // Background task that only waits two seconds
    class LoadDataTask extends AsyncTask<Integer,Integer,String> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected String doInBackground(Integer... params) {
            try
            {Thread.sleep(2000);
            }
            catch(InterruptedException e) {e.printStackTrace();}
            return "Task Completed.";
        }
        @Override
        protected void onPostExecute(String result) {
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    public void startLoadData()
    {
        mProgressBar.setCancelable(true);
        mProgressBar.setMessage("Loading" );
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        mProgressBar.show();
        int data = 0;
        // The 0 passed here is ignored by doInBackground, which only sleeps.
        new LoadDataTask().execute(data);
    }

    private void AssignmentData() {

        // Each array element becomes one row. A JSONException from a missing key skips only that
        // element. For example, with three memos where the second lacks MEMO_DATE, two rows are
        // added.
        for(int i=0 ; i<Gvariables.Assignment_data.length();i++){

            try {
                JSONObject object = Gvariables.Assignment_data.getJSONObject(i);
                // The description goes in twice: once rendered from HTML into plain text, and once
                // as the raw string.
                Assignment a = new Assignment(object.getString("PK_MEMO_ID"), object.getString("MEMO_TITTLE"), String.valueOf(Html.fromHtml(object.getString("MEMO_DESCRIPTION"))),object.getString("MEMO_SENTDATE"),object.getString("MEMO_DESCRIPTION"),object.getString("MEMO_DATE"));
                assignmentList.add(a);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // The adapter is notified once, after the whole array is parsed, rather than per row.
        mAdapter.notifyDataSetChanged();
    }
    @Override
    public void onBackPressed() {
        // Back opens Home through an intent instead of finishing this screen.
        startActivity(new Intent(getApplicationContext(), Home.class));
    }


    @Override
    public void onClick(View v) {

        // Each bottom-bar button opens its own screen, matched by view id. An id not listed here
        // does nothing.
        switch (v.getId()){

            case R.id.btn_profile: startActivity(new Intent(getApplicationContext(), Profile.class));
                break;
            case R.id.btn_home: startActivity(new Intent(getApplicationContext(), Home.class));
                break;
            case R.id.btn_public_caht: startActivity(new Intent(getApplicationContext(), Public_chat.class));
                break;
            case R.id.btn_notification: startActivity(new Intent(getApplicationContext(), Notifications.class));
                break;
            case R.id.btn_newsandevents: startActivity(new Intent(getApplicationContext(), NewsEvents.class));
                break;

        }

    }
    private class AsyncCallWS_MEMO extends AsyncTask<String, Void, Void> {

        JSONArray res = null;
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... params) {
            Service service = new Service();
            // This call relies on student_class and student_section, which AsyncCallWS sets just
            // before it starts this task.
            res = service.notice_board_details(Gvariables.student_class, Gvariables.student_section);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // The spinner is hidden before the branch, so it goes away whether or not memos came
            // back. The notification-count request is started in both cases.
            mProgressBar.hide();

            AsyncCallWS_notify asyncCallWS_notify = new AsyncCallWS_notify();
            asyncCallWS_notify.execute();
            // An empty array shows an alert and a toast and leaves the list empty. A non-empty
            // array is first stored in Gvariables.Assignment_data, because AssignmentData reads
            // from there.
            if(res.length()>0){

                try {
                    Gvariables.Assignment_data = res;
                    AssignmentData();


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            else {
                AlertDialog alertDialog =new AlertDialog.Builder(NoticeBoard.this).create();
                alertDialog.setTitle("oops!");
                alertDialog.setMessage("No Memo yet");
                alertDialog.setButton2("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.show();

                Toast.makeText(getApplicationContext(),"not able to get information",Toast.LENGTH_SHORT).show();

            }


        }


        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
    private class AsyncCallWS_notify extends AsyncTask<String, Void, Void> {

        String res = null;
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... params) {
            Service service = new Service();
            // The roll number is sent with the fixed type "Notification". The reply is kept in
            // res, and onPostExecute takes no action on it.
            res = service.sent_notification_count(Gvariables.student_roll_number,"Notification");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {



        }


        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
    private class AsyncCallWS extends AsyncTask<String, Void, Void> {

        JSONArray res = null;
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... params) {
            Service service = new Service();
            // The student's record is fetched by roll number, which must already be set in
            // Gvariables.
            res = service.student_details(Gvariables.student_roll_number);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {






            // When the reply is empty, the spinner is hidden and a toast is shown, and no memo
            // request follows.
            if(res.length() > 0){
                try {
                    // Only the first record is read, while the whole array is kept in
                    // student_details.
                    JSONObject object = res.getJSONObject(0);
                    Gvariables.student_details= res;
                    Gvariables.student_class = object.getString("FK_STUD_ROLL_ADMISSION_CLASS");
                    Gvariables.student_acadamic_year = object.getString("FK_STUD_ROLL_ADMISSION_YEAR_ID");
                    Gvariables.student_section = object.getString("FK_STUD_ROLL_ADMISSION_SECTION");
                    Gvariables.student_class_actual = object.getString("CLASS_NAME");
                    Gvariables.student_section_actual = object.getString("SECTION_NAME");
                    Gvariables.driver_id = object.getString("FK_DRIVER_ID");
                    Gvariables.student_latitude = object.getString("ROUTE_LATITUDE_FROM");
                    Gvariables.student_longitude = object.getString("ROUTE_LONGITUDE_FROM");
                    Gvariables.student_image_name = object.getString("ADMISSION_STUDENT_PHOTO");
                    Gvariables.student_academic_year_id = object.getString("FK_STUD_ROLL_ADMISSION_YEAR_ID");
                    // Reached only if every key above was present. A missing key throws before
                    // this line, so memos are never requested; the catch hides the spinner and
                    // says so.
                    AsyncCallWS_MEMO asyncCallWS_memo = new AsyncCallWS_MEMO();
                    asyncCallWS_memo.execute();

                }
                catch (Exception e){
                    e.printStackTrace();
                    mProgressBar.hide();
                    Toast.makeText(getApplicationContext(),"not able to get information",Toast.LENGTH_SHORT).show();

                }



            }
            else {
                mProgressBar.hide();
                Toast.makeText(getApplicationContext(),"not able to get information",Toast.LENGTH_SHORT).show();
            }


        }


        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        mProgressBar.dismiss();
        super.onDestroy();
    }
}

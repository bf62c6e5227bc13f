/*
 * Shows the notifications for the student's class and section, and sends taps and the bottom bar
 * to other screens. onCreate starts a web call (AsyncCallWS) and a timed spinner task
 * (LoadDataTask), then builds the RecyclerView around assignmentList. When the call returns, its
 * array is stored in the shared Gvariables.Assignment_data. AssignmentData then turns each entry
 * into an Assignment, appends it to assignmentList and tells the adapter. Both tasks hide the same
 * ProgressDialog, and onDestroy dismisses it.
 */
package com.valbevan.thirumalaparentapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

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

public class Notifications extends AppCompatActivity implements View.OnClickListener {

    /**
     * The adapter uses this list by reference. Rows are added only in AssignmentData, and the
     * adapter must be notified after each change.
     */
    private List<Assignment> assignmentList = new ArrayList<>();
    private RecyclerView recyclerView;
    private NotificationAdapter mAdapter;

    /**
     * A single loading spinner. Both background tasks hide it, and onDestroy dismisses it.
     */
    ProgressDialog mProgressBar;
    ImageButton btn_news,btn_notification,btn_public_chat,btn_home,btn_profile;
    TextView notif_t,public_t,home_t,profile_t,nande_t;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        mProgressBar= new ProgressDialog(this);

        // The call starts before mAdapter exists. This works because onPostExecute runs on the
        // main thread, so it cannot run until onCreate has returned.
        new AsyncCallWS().execute();

        // The spinner is shown after the web call is already started, and either task's
        // onPostExecute may hide it first.
        startLoadData();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("ALL Notifications");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The toolbar arrow starts Home as a new activity instead of finishing this one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Home.class);
                startActivity(i);
            }
        });

        if(getSupportActionBar() != null ){

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }

        // The adapter wraps assignmentList itself, so rows appended later in AssignmentData appear
        // after notifyDataSetChanged.
        mAdapter = new NotificationAdapter(assignmentList);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);


        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(),
                recyclerView, new RecyclerTouchListener.ClickListener() {
            // The position indexes assignmentList directly, so it must match the adapter's row
            // order. The type must equal one of the four strings exactly, including case and the
            // space in "Home Work"; any other type does nothing.
            @Override
            public void onClick(View view, final int position) {
                // Open the screen that matches the notification type
                String  ntype  = assignmentList.get(position).getntype();

                if (ntype.equals("Notification")){

                    Intent intent =new Intent(getApplicationContext(),NoticeBoard.class);
                    startActivity(intent);


                }
                else if (ntype.equals("Album")){

                    Intent intent =new Intent(getApplicationContext(),Gallery_Home.class);
                    startActivity(intent);

                }
                else  if (ntype.equals("Home Work")){
                    Intent intent =new Intent(getApplicationContext(),Assignment_activity.class);
                    startActivity(intent);


                }
                else if (ntype.equals("Study Material")){
                    Intent intent =new Intent(getApplicationContext(),Study_material.class);
                    startActivity(intent);


                }


            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        home_t = (TextView)findViewById(R.id.tv_home_t);
        public_t=(TextView)findViewById(R.id.tv_public_t);
        profile_t=(TextView)findViewById(R.id.tv_profile_t);
        notif_t=(TextView)findViewById(R.id.notif_t);
        nande_t=(TextView)findViewById(R.id.nande_t);
        btn_profile= (ImageButton)findViewById(R.id.btn_profile);
        btn_home=(ImageButton)findViewById(R.id.btn_home);
        btn_public_chat=(ImageButton)findViewById(R.id.btn_public_caht);
        btn_notification = (ImageButton)findViewById(R.id.btn_notification);
        btn_news = (ImageButton)findViewById(R.id.btn_newsandevents);
        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_public_chat.setOnClickListener(this);
        btn_notification.setOnClickListener(this);
        btn_news.setOnClickListener(this);
        btn_home.setImageResource(R.drawable.home);
        btn_public_chat.setImageResource(R.drawable.public_chat);
        btn_profile.setImageResource(R.drawable.profile);
        btn_news.setImageResource(R.drawable.fnews);
        btn_notification.setImageResource(R.drawable.fnotification1);

        // Only the Notifications label is black, which marks this tab as the current one; the
        // other labels are grey.
        home_t.setTextColor(Color.parseColor("#6d6d6d"));
        public_t.setTextColor(Color.parseColor("#6d6d6d"));
        profile_t.setTextColor(Color.parseColor("#6d6d6d"));
        notif_t.setTextColor(Color.parseColor("#000000"));
        nande_t.setTextColor(Color.parseColor("#6d6d6d"));


        final SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
        // Pulling down does not reload the list. It opens FeedBack and stops the refresh indicator
        // at once.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Intent i = new Intent(getApplicationContext(), FeedBack.class);
                startActivity(i);
                pullToRefresh.setRefreshing(false);

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // android.R.id.home is the Up arrow enabled above. It opens Home, and the call still falls
        // through to the default handling.
        if(item.getItemId()== android.R.id.home){
            Intent i=new Intent(getApplicationContext(),Home.class);
            startActivity(i);
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Each bottom-bar button starts its screen as a new activity. The notification button
        // starts another Notifications even while this one is showing.
        switch (v.getId()) {
            case R.id.btn_newsandevents:
                Intent i = new Intent(getApplicationContext(), NewsEvents.class);
                startActivity(i);
                break;

            case R.id.btn_notification:
                Intent i1 = new Intent(getApplicationContext(), Notifications.class);
                startActivity(i1);
                break;

            case R.id.btn_home:
                Intent i2 = new Intent(getApplicationContext(), Home.class);
                startActivity(i2);
                break;

            case R.id.btn_public_caht:
                Intent i3 = new Intent(getApplicationContext(), Public_chat.class);
                startActivity(i3);
                break;

            case R.id.btn_profile:
                Intent i4 = new Intent(getApplicationContext(), Profile.class);
                startActivity(i4);
                break;
        }
    }



    /**
     * Shows the spinner and starts LoadDataTask, which hides it about two seconds later whether or
     * not data has arrived.
     */
    public void   startLoadData(){
        mProgressBar.setCancelable(true);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.setCancelable(true);
        mProgressBar.show();


        LoadDataTask  loadDataTask = new LoadDataTask();
        loadDataTask.execute(0);

    }


    /**
     * Fetches the notification array off the main thread and fills the list when it returns.
     */
    private class AsyncCallWS extends AsyncTask<String, Void, Void> {

        JSONArray res = null ;
        @Override
        protected Void doInBackground(String... params) {

            {

                Service s1 = new Service();
                // Runs on a background thread, so it must not touch views. The class and section
                // are read from the shared Gvariables at call time.
                res=s1.Notification_details( Gvariables.student_class,Gvariables.student_section);


            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {

            // Hides the spinner whatever the result. An empty array then shows a "No
            // Notifications" alert and leaves the list empty.
            mProgressBar.hide();
            // you can check the response from the server here
            if (res.length()>0) {
                try {

                    // Stored globally before parsing, because AssignmentData reads the array from
                    // Gvariables and not from res.
                    Gvariables.Assignment_data = res;
                    AssignmentData();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else {
                AlertDialog alertDialog = new AlertDialog.Builder(Notifications.this).create();
                alertDialog.setTitle("oops!");
                alertDialog.setMessage("No Notifications ");
                alertDialog.setButton2("Ok", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.show();
            }
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }


    /**
     * Works only as a timer: it sleeps two seconds off the main thread, then hides the spinner on
     * the main thread.
     */
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected String doInBackground(Integer... arg0) {

            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String s = "Task Completed.";
            return s;
        }

        @Override
        protected void onPostExecute(String result) {


            //hide progress here
            mProgressBar.hide();

        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

    }





    /**
     * Reads each entry of Gvariables.Assignment_data, takes its title, type, description and
     * created-date fields, and converts the description from HTML to plain text. It appends one
     * Assignment per entry. An entry missing a field throws JSONException, which skips only that
     * entry, and the list is appended to without being cleared first. For three entries where the
     * second lacks APP_NOTIFICATION_TYPE, two rows are added.
     */
    private void AssignmentData() {
        for (int i = 0; i < Gvariables.Assignment_data.length(); i++) {
            JSONObject jsonObject =null;

            try {
                jsonObject = Gvariables.Assignment_data.getJSONObject(i);

                Assignment assignment = new Assignment();
                assignment.notification(jsonObject.getString("APP_NOTIFICATION_TITLE"),jsonObject.getString("APP_NOTIFICATION_TYPE"),
                        String.valueOf(Html.fromHtml(jsonObject.getString("APP_NOTIFICATION_DESC"))),jsonObject.getString("APP_NOTIFICATION_CDATE"));

                assignmentList.add(assignment);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // A single refresh after the loop redraws all appended rows at once.
        mAdapter.notifyDataSetChanged();

    }


    /**
     * Back starts Home instead of closing this activity, and the default back behaviour is not
     * called.
     */
    @Override public void onBackPressed(){

        Intent i = new Intent(getApplicationContext(), Home.class);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        // The tasks only call hide(), which keeps the dialog attached. Dismissing it here releases
        // it along with the activity's window.
        mProgressBar.dismiss();
        super.onDestroy();
    }
}

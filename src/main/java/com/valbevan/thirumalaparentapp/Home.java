/*
 * Runs the home dashboard: onCreate binds the tile and bottom-bar buttons to one click handler
 * that opens the matching screen, starts network location updates, and fetches data from Service
 * on AsyncTasks. Each task calls the server in doInBackground and, in onPostExecute on the main
 * thread, writes the reply into Gvariables or into the badge views. The full set of loads runs
 * only while Gvariables.Home_loader is 1, behind an uncancellable spinner, while the
 * notification-count load runs on every creation. The student-details load also starts push
 * notifications and tags the device with the student's class and section.
 */
package com.valbevan.thirumalaparentapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class Home extends AppCompatActivity implements View.OnClickListener, LocationListener {
    /**
     * Created in onCreate and shown only on the first visit. The notification-count task hides it
     * when it finishes, and onDestroy dismisses it.
     */
    ProgressDialog mProgressBar;

    ImageButton btn_Attendence, btn_Result, btn_Assignment, btn_Exam_Routine, btn_Routine, btn_Notice_board, btn_Study_material, btn_gallery, btn_feedback, btn_about, btn_Fee, btn_online_test, btn_regular_tt, btn_examtt, btn_profile,btn_home,btn_public_chat,btn_notification,btn_news,btn_bustract;

    TextView tv_Attendence, tv_Result, tv_Assignment, tv_Routine, tv_Notice_board, tv_Study_material, tv_gallery, tv_feedback, tv_about, tv_fee, tv_online_test,home_t,public_t,profile_t,notif_t,nande_t;

    /**
     * Kept so onDestroy can unregister this activity as a listener. It is assigned before the
     * permission check can fail, so it is set even when updates were refused.
     */
    LocationManager locationManager;

    Button getLocationBtn;
    /**
     * Overwritten by each location update; both stay at 0.0 until the first fix arrives.
     */
    double longitude;
    double latitude;
    String lang,lat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Reset to "0" each time the home screen is created.
        Gvariables.btn_hide="0";
        // Location updates are requested before the views are looked up; the callback only touches
        // these fields and a Toast, so it needs no views.
        getLocation();

        // Starts on every creation, not only the first visit. Its onPostExecute uses mProgressBar,
        // which is assigned a few lines below; this works because onPostExecute is posted to the
        // main thread and cannot run until onCreate has returned.
        new AsyncCallWS_list_notifications().execute();
        // Refreshed on each creation of Home so other screens can read the current year.
        Gvariables.present_year=   Calendar.getInstance().get(Calendar.YEAR);

        mProgressBar = new ProgressDialog(this);

        home_t=findViewById(R.id.tv_home_t);
        public_t=findViewById(R.id.tv_public_t);
        profile_t=findViewById(R.id.tv_profile_t);
        notif_t=findViewById(R.id.notif_t);
        nande_t=findViewById(R.id.nande_t);

        tv_Attendence = findViewById(R.id.tv_Attendance);
        tv_Result = findViewById(R.id.tv_Result);
        tv_Assignment = findViewById(R.id.tv_Assignment);
        tv_Notice_board = findViewById(R.id.tv_Notice_Board);
        tv_Study_material = findViewById(R.id.tv_Study_Material);
        tv_gallery = findViewById(R.id.tv_Gallery);
        tv_feedback = findViewById(R.id.tv_FeedBack);
        tv_about = findViewById(R.id.tv_aboutus);

        btn_Attendence = findViewById(R.id.btn_Attendance);
        btn_Result = findViewById(R.id.btn_Result);
        btn_Assignment = findViewById(R.id.btn_Assignment);
        btn_Notice_board = findViewById(R.id.btn_Notice_Board);
        btn_Study_material = findViewById(R.id.btn_Study_Material);
        btn_gallery = findViewById(R.id.btn_Gallery);
        btn_Study_material = findViewById(R.id.btn_Study_Material);
        btn_feedback = findViewById(R.id.btn_FeedBack);
        btn_Fee = findViewById(R.id.btn_Fee);
        btn_about = findViewById(R.id.btn_aboutus);
        btn_profile = findViewById(R.id.btn_profile);
  btn_home = findViewById(R.id.btn_home);
  btn_public_chat = findViewById(R.id.btn_public_caht);
  btn_examtt= findViewById(R.id.btn_examtt);
  btn_regular_tt= findViewById(R.id.btn_regular_tt);
 btn_bustract=findViewById(R.id.btn_bustract);

 btn_notification=findViewById(R.id.btn_notification);
  btn_news=findViewById(R.id.btn_newsandevents);

        // Every button shares this activity as its listener, and onClick tells them apart by view
        // id.
        btn_Attendence.setOnClickListener(this);
        btn_Result.setOnClickListener(this);
        btn_Assignment.setOnClickListener(this);
        btn_Notice_board.setOnClickListener(this);
        btn_Study_material.setOnClickListener(this);
        btn_gallery.setOnClickListener(this);
        btn_feedback.setOnClickListener(this);
        btn_about.setOnClickListener(this);
        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_public_chat.setOnClickListener(this);
        btn_notification.setOnClickListener(this);
        btn_news.setOnClickListener(this);
        btn_news.setOnClickListener(this);
        btn_Fee.setOnClickListener(this);
        btn_examtt.setOnClickListener(this);
        btn_regular_tt.setOnClickListener(this);
        btn_bustract.setOnClickListener(this);

        // Marks Home as the selected bottom-bar item: the home icon and a black label, with the
        // other four labels in grey.
        btn_home.setImageResource(R.drawable.home1);
        btn_public_chat.setImageResource(R.drawable.public_chat);
        btn_profile.setImageResource(R.drawable.profile);
        btn_notification.setImageResource(R.drawable.fnotification);
        btn_news.setImageResource(R.drawable.fnews);
        home_t.setTextColor(Color.parseColor("#000000"));
        public_t.setTextColor(Color.parseColor("#6d6d6d"));
        profile_t.setTextColor(Color.parseColor("#6d6d6d"));
        notif_t.setTextColor(Color.parseColor("#6d6d6d"));
        nande_t.setTextColor(Color.parseColor("#6d6d6d"));

        SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);

        // Load the shared data only on the first visit of the home screen
        if(Gvariables.Home_loader==1){

            // AsyncTask.execute runs tasks one after another on a single background thread. These
            // loads therefore happen in the order they are started, after the notification-count
            // task started above.
            new AsyncCallWS().execute();
            new AsyncCallWS_Notification().execute();

            new AsyncCallWS_album().execute();
            new AsyncCallWS_news().execute();
            new AsyncCallWS_event().execute();
            // A second notification-count load. With serial execution the first one finishes
            // before these loads begin, and its hide() closes the spinner, so the spinner does not
            // wait for the album, news or event replies.
            new AsyncCallWS_list_notifications().execute();
            // Not cancellable, so the back key cannot close it; only hide() or dismiss() removes
            // it.
            mProgressBar.setCancelable(false);
            mProgressBar.setMessage("Loading");
            mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            mProgressBar.show();
            // Cleared as soon as the loads start, not when they succeed. Opening Home again later
            // in the same process skips them, even if one of them failed.
            Gvariables.Home_loader=0;
        }

    }

    /**
     * Registers this activity for network-provider fixes. Without location permission the
     * SecurityException is printed and no updates arrive, while the rest of onCreate continues.
     */
    void getLocation() {
        try {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // 5000 is the minimum time between updates in milliseconds, and 5 is the minimum
            // distance in metres.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 5, this);
        }
        catch(SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude=location.getLatitude();
        longitude=location.getLongitude();
        Toast.makeText(getApplicationContext(),"Latitude: "+ location.getLatitude()
                +"\n Longitude: " + location.getLongitude(),Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener so the manager stops calling a destroyed activity, and
        // dismisses the dialog so its window is not left attached.
        locationManager.removeUpdates(this);
        mProgressBar.dismiss();
        super.onDestroy();
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) { }

    @Override
    public void onProviderEnabled(String s) { }

    @Override
    public void onProviderDisabled(String s) { }

    @Override
    public void onClick(View v) {
        Intent i;

        switch (v.getId()) {
            case R.id.btn_examtt:
                i = new Intent(getApplicationContext(), Exam_Time_Table.class);
                startActivity(i);
                break;

            case R.id.btn_aboutus:
                i = new Intent(getApplicationContext(), About.class);
                startActivity(i);
                break;

            case R.id.btn_Attendance:

                i = new Intent(getApplicationContext(), Attendance.class);
                startActivity(i);

                break;

            case R.id.btn_FeedBack:
                i = new Intent(getApplicationContext(), FeedBack.class);
                startActivity(i);
                break;
            case R.id.btn_Assignment:
                i = new Intent(getApplicationContext(), Assignment_activity.class);
                startActivity(i);
                break;

            case R.id.btn_Notice_Board:
                i = new Intent(getApplicationContext(), NoticeBoard.class);
                startActivity(i);
                break;
            case R.id.btn_Study_Material:
                i = new Intent(getApplicationContext(), Study_material.class);
                startActivity(i);
                break;

            case R.id.btn_Gallery:
                i = new Intent(getApplicationContext(), Gallery_Home.class);
                startActivity(i);
                break;
            case R.id.btn_Result:
                i = new Intent(getApplicationContext(), Result.class);
                startActivity(i);
                break;

            case R.id.btn_Fee:
                i = new Intent(getApplicationContext(), Fee_managemnt.class);
                startActivity(i);
                break;

            case  R.id.btn_profile:
                i = new Intent(getApplicationContext(), Profile.class);
                startActivity(i);
                break;

            // Starts a new copy of Home. Because Home_loader is already 0, that copy only reloads
            // the notification counts.
            case R.id.btn_home:
                i = new Intent(getApplicationContext(), Home.class);
                startActivity(i);
                break;

            case R.id.btn_public_caht:
                i = new Intent(getApplicationContext(), Public_chat.class);
                startActivity(i);
                break;
case  R.id.btn_notification:
                i = new Intent(getApplicationContext(), Notifications.class);
                startActivity(i);
                break;

            case  R.id.btn_newsandevents:
                i = new Intent(getApplicationContext(), NewsEvents.class);
                startActivity(i);
                break;
            case  R.id.btn_bustract:
                i = new Intent(getApplicationContext(), Track.class);
                startActivity(i);
                break;
            case R.id.btn_regular_tt:
                i = new Intent(getApplicationContext(), Regular_Time_Table.class);
                startActivity(i);
                break;

        }

    }

    // Back sends the app to the launcher instead of closing the home screen
    @Override
    public void onBackPressed() {
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(a);
    }

    /**
     * Loads the selected student's record by roll number and copies its fields into Gvariables for
     * other screens. It then starts push notifications tagged with that student's class and
     * section.
     */
    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        JSONArray res = null;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... voids) {
            Service gs = new Service();

            // Sends whatever roll number Gvariables holds at the moment the task runs.
            res = gs.student_details(Gvariables.student_roll_number);

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            if (res.length() >= 0) {
                try {

                    // Only the first row is read. An empty reply makes getJSONObject(0) throw; the
                    // catch below logs it and every field stays unchanged.
                    JSONObject obj=res.getJSONObject(0);

                    // Each field is assigned before the next key is read. If a later getString
                    // throws for a missing key, the fields already set keep their new values and
                    // the rest keep their old ones.
                    Gvariables.student_details = res;
                    Gvariables.student_class= obj.getString("FK_STUD_ROLL_ADMISSION_CLASS");
                    // This field and student_academic_year_id below both receive the same year-id
                    // value.
                    Gvariables.student_acadamic_year= obj.getString("FK_STUD_ROLL_ADMISSION_YEAR_ID");
                    Gvariables.student_section=obj.getString("FK_STUD_ROLL_ADMISSION_SECTION");
                    Gvariables.student_class_actual=obj.getString("CLASS_NAME");
                    Gvariables.student_section_actual=obj.getString("SECTION_NAME");
                    Gvariables.driver_id=obj.getString("FK_DRIVER_ID");
                    // Replaces the default student coordinates with the route's starting point,
                    // still stored as strings.
                    Gvariables.student_latitude=obj.getString("ROUTE_LATITUDE_FROM");
                    Gvariables.student_longitude=obj.getString("ROUTE_LONGITUDE_FROM");
                    Gvariables.student_image_name=obj.getString("ADMISSION_STUDENT_PHOTO");
                    Gvariables.student_academic_year_id=obj.getString("FK_STUD_ROLL_ADMISSION_YEAR_ID");
                    // Push setup runs only when every key above was present; a missing key jumps
                    // to the catch and skips it.
                    InitOneSignal obj1=new InitOneSignal();
                    obj1.initOnesignal(getApplicationContext());
                    obj1.setUserTag(Gvariables.user_mob,Gvariables.student_class,Gvariables.student_section);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Fetches notification counts on a worker thread and reads the first row on the main thread;
     * an empty reply throws inside the try and is only logged.
     */
    private class AsyncCallWS_Notification extends AsyncTask<String, Void, Void> {
        JSONArray res = null;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... voids) {
            Service gs = new Service();

            res = gs.Notification_count();

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {

            if (res.length() >= 0) {
                try {
                    JSONObject obj=res.getJSONObject(0);

                    String memo = obj.getString("FK_STUD_ROLL_ADMISSION_CLASS");
                    String assignment = obj.getString("FK_STUD_ROLL_ADMISSION_CLASS");
                    String s_material = obj.getString("FK_STUD_ROLL_ADMISSION_CLASS");
                    String gallery = obj.getString("FK_STUD_ROLL_ADMISSION_CLASS");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Collects calendar event dates from the server into Gvariables.jsonevent.
     */
    private class AsyncCallWS_event extends AsyncTask<String, Void, Void> {
        JSONArray res = null;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... voids) {
            Service gs = new Service();

            res = gs.Event_fragment_calender();

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {

            // An empty reply leaves jsonevent as it was.
            if (res.length() > 0) {

                try {

                    for (int i = 0; i < res.length(); i++) {
                        JSONObject o = res.getJSONObject(i);
                        // Trimmed so that spaces around the value sent by the server do not end up
                        // in the stored date string.
                        String date__ = o.getString("CALENDER_EVENT_DATE").trim();
                        ArrayList<String> al = new ArrayList<>();
                        al.add(date__);
                        // Each date goes in as its own one-element list, appended after whatever
                        // the array already holds.
                        Gvariables.jsonevent.put(al);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Caches the news list in Gvariables.News_data.
     */
    private class AsyncCallWS_news extends AsyncTask<String, Void, Void> {
        JSONArray res = null;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... voids) {
            Service gs = new Service();

            res = gs.News();

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {

            // The shared array is replaced only by a non-empty reply. An empty reply keeps the
            // previous data, which is an empty array before any load.
            if (res.length() > 0) {
                try {

                    Gvariables.News_data = res;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Caches the album list in Gvariables.Album_data under the same rule: a non-empty reply
     * replaces the array, and an empty one leaves it.
     */
    private class AsyncCallWS_album extends AsyncTask<String, Void, Void> {
        JSONArray res = null;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... voids) {
            Service gs = new Service();

            res = gs.Albums();

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {

            if (res.length() > 0) {
                try {
                    Gvariables.Album_data = res;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Fetches per-section counts, shows each one on its tile badge, and hides the progress
     * spinner.
     */
    private class AsyncCallWS_list_notifications extends AsyncTask<String, Void, Void> {
        JSONArray res = null;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... voids) {
            Service gs = new Service();
            res = gs.list_notifications();

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            // Hidden before the reply is checked, so the spinner closes even when the reply is
            // empty or cannot be parsed.
            mProgressBar.hide();

            if (res.length() > 0) {

                try {
                    // A count of "0" hides the badge, anything else is shown on it
                    for (int i = 0; i < res.length(); i++) {
                        // Every row overwrites all six badges, so with several rows the last row
                        // decides. For example, a STUD_MEMO of "3" shows the notice-board badge
                        // with 3, while "0" hides it; only the exact string "0" hides a badge.
                        JSONObject obj = res.getJSONObject(i);
                        // A missing key throws a JSONException and ends the loop; badges already
                        // updated keep their new state.
                        if (obj.getString(("STUD_MEMO")).equals("0")) {
                            tv_Notice_board.setVisibility(View.GONE);
                        } else {
                            tv_Notice_board.setVisibility(View.VISIBLE);
                            tv_Notice_board.setText(obj.getString("STUD_MEMO"));
                        }
                        if (obj.getString("STUD_EXAM_RESULT").equals("0")) {
                            tv_Result.setVisibility(View.GONE);
                        } else {
                            tv_Result.setVisibility(View.VISIBLE);
                            tv_Result.setText(obj.getString("STUD_EXAM_RESULT"));
                        }
                        if (obj.getString("STUD_HOME_WORK").equals("0")) {
                            tv_Assignment.setVisibility(View.GONE);
                        } else {
                            tv_Assignment.setVisibility(View.VISIBLE);
                            tv_Assignment.setText(obj.getString("STUD_HOME_WORK"));
                        }

                        if (obj.getString("STUD_ATTENDANCE").equals("0")) {
                            tv_Attendence .setVisibility(View.GONE);
                        } else {
                            tv_Attendence.setVisibility(View.VISIBLE);

                            tv_Attendence.setText(obj.getString("STUD_ATTENDANCE"));

                        }

                        if (obj.getString("STUD_STUDY_MATERIAL").equals("0")) {
                            tv_Study_material .setVisibility(View.GONE);
                        } else {
                            tv_Study_material.setVisibility(View.VISIBLE);

                            tv_Study_material.setText(obj.getString("STUD_STUDY_MATERIAL"));

                        }
                        if (obj.getString("STUD_GALLERY").equals("0")) {
                            tv_gallery .setVisibility(View.GONE);
                        } else {
                            tv_gallery.setVisibility(View.VISIBLE);
                            tv_gallery.setText(obj.getString("STUD_GALLERY"));

                        }

                    }
                    // Feedback and about badges are hidden only after the loop completes; an
                    // exception inside the loop skips these two lines.
                    tv_feedback.setVisibility(View.GONE);
                    tv_about .setVisibility(View.GONE);

                        } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Reads the driver's position by driver id and stores it in Gvariables as doubles.
     */
    private class AsyncCallWS_location extends AsyncTask<String, Void, Void> {
        JSONArray res = null;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... voids) {
            Service gs = new Service();

            // Uses the driver_id stored by the student-details load.
            res = gs.diver_location(Gvariables.driver_id);

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {

            if (res.length() > 0) {

                try {

                    for (int i = 0; i < res.length(); i++) {
                        JSONObject o = res.getJSONObject(i);
                        // Parsed from strings; a non-numeric value throws a NumberFormatException,
                        // which the catch below handles. If only the longitude fails, the latitude
                        // already stored stays. With several rows the last row wins.
                        Gvariables.driver_latitute= Double.parseDouble(o.getString("LATITUDE"));
                        Gvariables.driver_longitude= Double.parseDouble(o.getString("LONGITUDE"));
                        Log.d("WebInvoke", "from service :"+Gvariables.driver_latitute);
                        // Shows both values run together after the label, once per row.
                        Toast.makeText(getApplicationContext(),"Driver lati"+Gvariables.driver_latitute+Gvariables.driver_longitude,Toast.LENGTH_SHORT).show();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

}

/*
 * Shows the selected student's profile from the first object of Gvariables.student_details, along
 * with the student's photo. It also has a five-button bottom bar for moving between screens and a
 * menu for switching child or logging out. onCreate binds the views, marks the profile tab as
 * current and fills the text fields. It then loads either the remote photo through Glide or a
 * bundled icon, and in both cases shows a spinner that LoadDataTask hides after two seconds. Tab
 * taps and menu items only start other activities; the logout path first rewrites the saved login
 * preferences.
 */
package com.valbevan.thirumalaparentapp;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

public class Profile extends AppCompatActivity implements View.OnClickListener {
    TextView name, clas, sec, dob, mob, address, home_t, public_t, profile_t, notif_t, nande_t;
    ImageView p_img;
    ImageButton btn_profile, btn_home, btn_public_chat, btn_notification, btn_news;
    ProgressDialog mProgressBar;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Profile");
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        mProgressBar = new ProgressDialog(this);
        name = (TextView) findViewById(R.id.tv_name);
        clas = (TextView) findViewById(R.id.tv_class);
        sec = (TextView) findViewById(R.id.tv_section);
        dob = (TextView) findViewById(R.id.tv_dob);
        mob = (TextView) findViewById(R.id.tv_mobile);
        address = (TextView) findViewById(R.id.tv_address);
        p_img = (ImageView) findViewById(R.id.profile_image);
        btn_profile = (ImageButton) findViewById(R.id.btn_profile);
        btn_home = (ImageButton) findViewById(R.id.btn_home);
        btn_public_chat = (ImageButton) findViewById(R.id.btn_public_caht);
        btn_notification = (ImageButton) findViewById(R.id.btn_notification);
        btn_news = (ImageButton) findViewById(R.id.btn_newsandevents);
        home_t = (TextView) findViewById(R.id.tv_home_t);
        public_t = (TextView) findViewById(R.id.tv_public_t);
        profile_t = (TextView) findViewById(R.id.tv_profile_t);
        notif_t = (TextView) findViewById(R.id.notif_t);
        nande_t = (TextView) findViewById(R.id.nande_t);
        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_public_chat.setOnClickListener(this);
        btn_notification.setOnClickListener(this);
        btn_news.setOnClickListener(this);

        //  selected tab changes
        btn_home.setImageResource(R.drawable.home);
        btn_public_chat.setImageResource(R.drawable.public_chat);
        btn_profile.setImageResource(R.drawable.profile1);
        btn_notification.setImageResource(R.drawable.fnotification);
        btn_news.setImageResource(R.drawable.fnews);
        // Only the profile label is black and only its icon uses the profile1 drawable, marking
        // this screen as the current tab; the other four labels use grey #6d6d6d.
        home_t.setTextColor(Color.parseColor("#6d6d6d"));
        public_t.setTextColor(Color.parseColor("#6d6d6d"));
        profile_t.setTextColor(Color.parseColor("#000000"));
        notif_t.setTextColor(Color.parseColor("#6d6d6d"));
        nande_t.setTextColor(Color.parseColor("#6d6d6d"));

        try {
            // An empty first object starts Home but does not finish this activity, so the field
            // filling below still runs; an empty array makes getJSONObject(0) throw, which is only
            // printed.
            if (Gvariables.student_details.getJSONObject(0).length() <= 0) {
                Intent std = new Intent(getApplicationContext(), Home.class);
                startActivity(std);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // All reads share one catch, so a missing key stops at that field: if CLASS_NAME is
            // absent, name, date of birth and mobile are set while class, section and address keep
            // their layout text.
            JSONObject js = Gvariables.student_details.getJSONObject(0);
            name.setText(js.getString("ADMISSION_NAME"));
            String dob1 = js.getString("ADMISSION_DOB_DATE");
            // Only the text before the first space is shown, so a value holding a date, a space
            // and a time shows just the date; without a space the whole value shows.
            String[] dob_ar = dob1.split(" ");
            dob.setText(dob_ar[0]);
            mob.setText(js.getString("ADMISSION_MOBILE_NUMBER"));
            clas.setText(js.getString("CLASS_NAME"));
            sec.setText(js.getString("SECTION_NAME"));
            address.setText(js.getString("ADMISSION_P_ADDRESS"));
        } catch (Exception mE) {
            mE.printStackTrace();
        }

        // The URL is a plain concatenation, so any separator between img_doc_url and the folder
        // path has to be at the end of img_doc_url.
        if (Gvariables.student_image_name.length() > 0) {
            Glide.with(getApplicationContext())
                    .load(Gvariables.img_doc_url + "tempfolder/studentsPhoto/" + Gvariables.student_image_name)
                    .into(p_img);
            // Both branches show the spinner, so it appears for two seconds whether or not a photo
            // is requested.
            startLoadData();
        } else {
            p_img.setImageResource(R.drawable.profile_icon);

            startLoadData();
        }
    }

    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each tab, including Profile itself, starts its activity with a plain intent and leaves
        // this one running underneath.
        switch (v.getId()) {
            case R.id.btn_home:
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                break;
            case R.id.btn_notification:
                Intent intent1 = new Intent(getApplicationContext(), Notifications.class);
                startActivity(intent1);
                break;
            case R.id.btn_public_caht:
                Intent intent2 = new Intent(getApplicationContext(), Public_chat.class);
                startActivity(intent2);
                break;
            case R.id.btn_profile:
                Intent intent3 = new Intent(getApplicationContext(), Profile.class);
                startActivity(intent3);
                break;
            case R.id.btn_newsandevents:
                Intent intent4 = new Intent(getApplicationContext(), NewsEvents.class);
                startActivity(intent4);
                break;

        }
    }

    public void startLoadData() {
        // Not cancelable, so the user cannot dismiss it and must wait out the two-second
        // LoadDataTask.
        mProgressBar.setCancelable(false);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();
        new LoadDataTask().execute(0);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The two checks are independent ifs, and every item, handled or not, still goes to the
        // superclass for the returned value.
        if (id == R.id.action_users) {

            Intent intent = new Intent(getApplicationContext(), Select_Child.class);
            startActivity(intent);
        }
        if (id == R.id.action_logout) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle("Logout");
                alert.setMessage("Are you Sure?");
                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Overwrites the Unm and roll entries of the Login preferences with "1"
                        // and "0" before opening Login; commit writes synchronously, so the values
                        // are stored before the next screen starts.
                        SharedPreferences userDetails = Profile.this.getSharedPreferences("Login", MODE_PRIVATE);
                        SharedPreferences.Editor edit = userDetails.edit();
                        edit.putString("Unm", "1");
                        edit.putString("roll", "0");
                        edit.commit();
                        Intent intent1 = new Intent(getApplicationContext(), Login.class);
                        startActivity(intent1);
                        // user wants to leave app.
                    }

                });
                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.cancel();
                        // user doesn't want to leave!
                    }

                });
                alert.setIcon(R.drawable.logout);
                alert.show();

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does no real work: it sleeps 2000 ms off the main thread and then hides the spinner, giving
     * the profile screen a fixed loading delay.
     */
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Integer... integers) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "Task Completed.";
        }

        @Override
        protected void onPostExecute(String result) {
            // hide keeps the dialog object alive; onDestroy dismisses it.
            mProgressBar.hide();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }

    @Override
    protected void onDestroy() {
        mProgressBar.dismiss();
        super.onDestroy();
    }
}

/*
 * Signs in a parent by mobile number and a code sent to that number. If the "Login" preferences
 * already hold both a mobile and a roll number, onCreate sets them into Gvariables, opens Home and
 * finishes before any layout is set. Otherwise sign-in takes two taps. Get OTP sends the mobile,
 * keeps the server's reply in otp, and reveals the code field and Verify button. Verify compares
 * the typed code with otp, then loads the mobile's pupils: one pupil is saved and opens Home,
 * several open Select_Child, and none shows a dialog.
 */
package com.valbevan.thirumalaparentapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sign-in by mobile number and the code the server sends to it. A sign-in remembered in the
 * "Login" preferences opens Home at once; Profile's logout writes "1" / "0" there.
 */
public class Login extends AppCompatActivity implements View.OnClickListener {
    EditText et_mobile, et_otp;
    Button btn_get_otp, btn_verify;
    ProgressDialog mProgressBar;
    String mobile, otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences userDetails = getSharedPreferences("Login", MODE_PRIVATE);
        // The defaults "1" and "0" mean nothing is stored. Both values must differ from their
        // defaults, so a stored mobile with roll "0" still shows this screen.
        String unm = userDetails.getString("Unm", "1");
        String roll = userDetails.getString("roll", "0");
        if (!unm.equals("1") && !roll.equals("0")) {
            Gvariables.user_mob = unm;
            Gvariables.student_roll_number = roll;
            startActivity(new Intent(getApplicationContext(), Home.class));
            // finish keeps Back on Home from returning here, and return skips setContentView and
            // the view lookups below.
            finish();
            return;
        }

        setContentView(R.layout.activity_login);
        getSupportActionBar().setTitle("Login");

        mProgressBar = new ProgressDialog(this);
        // The spinner cannot be cancelled, so each request blocks the screen until its
        // onPostExecute hides it.
        mProgressBar.setCancelable(false);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_otp = (EditText) findViewById(R.id.et_otp);
        btn_get_otp = (Button) findViewById(R.id.btn_get_otp);
        btn_verify = (Button) findViewById(R.id.btn_verify);
        btn_get_otp.setOnClickListener(this);
        btn_verify.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_otp:
                // mobile is captured only here, so Verify and the pupil lookup use the number
                // entered at the last Get OTP tap, even if the field was edited since.
                mobile = et_mobile.getText().toString();
                // Only an empty field is rejected; the number's format is left to the server.
                if (mobile.length() == 0) {
                    AlertDialog alertDialog = new AlertDialog.Builder(Login.this).create();
                    alertDialog.setTitle("oops!");
                    alertDialog.setMessage("please enter Mobile Number");
                    alertDialog.show();
                } else {
                    mProgressBar.show();
                    new AsyncCallWS_otp().execute();
                }
                break;

            case R.id.btn_verify:
                // Before any code has arrived, otp is null, so equals returns false and "Wrong
                // OTP" is shown.
                if (et_otp.getText().toString().equals(otp)) {
                    Gvariables.user_mob = mobile;
                    mProgressBar.show();
                    new AsyncCallWS_child().execute();
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(Login.this).create();
                    alertDialog.setTitle("oops!");
                    alertDialog.setMessage("Wrong OTP");
                    alertDialog.show();
                }
                break;
        }
    }

    /**
     * Asks the server to send a code to the mobile; the reply is the code, or "false" for a mobile
     * no pupil has.
     */
    private class AsyncCallWS_otp extends AsyncTask<String, Void, Void> {
        String res = "";

        @Override
        protected Void doInBackground(String... params) {
            Service service = new Service();
            res = service.Login(mobile);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mProgressBar.hide();
            // An empty reply, or "false" in any letter case, is treated as an unregistered mobile;
            // any other reply is taken as the code.
            if (res.length() == 0 || res.equalsIgnoreCase("false")) {
                AlertDialog alertDialog = new AlertDialog.Builder(Login.this).create();
                alertDialog.setTitle("oops!");
                alertDialog.setMessage("Mobile Number not registered");
                alertDialog.show();
            } else {
                // The reply is kept for Verify to compare against. The code field and Verify
                // button stay hidden until a code arrives.
                otp = res;
                et_otp.setVisibility(View.VISIBLE);
                btn_verify.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "OTP sent", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads the mobile's pupils. One becomes current and opens Home; several open Select_Child.
     */
    private class AsyncCallWS_child extends AsyncTask<String, Void, Void> {
        JSONArray res = null;

        @Override
        protected Void doInBackground(String... params) {
            Service service = new Service();
            res = service.child(mobile);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mProgressBar.hide();
            // Stored before branching, so Select_Child can read the list and its length.
            Gvariables.All_chidren_list = res;
            Gvariables.select_student_length = res.length();
            // Home loads the pupil's details again, as after a logout in the same process.
            Gvariables.Home_loader = 1;
            // With one pupil, its roll number becomes current and is saved with the mobile. commit
            // writes synchronously, so the pair is stored before Home starts. Unlike the
            // remembered path, this screen is not finished.
            if (res.length() == 1) {
                try {
                    JSONObject obj = res.getJSONObject(0);
                    Gvariables.student_roll_number = obj.getString("PK_STUD_ROLL_ID");
                    SharedPreferences userDetails = getSharedPreferences("Login", MODE_PRIVATE);
                    SharedPreferences.Editor edit = userDetails.edit();
                    edit.putString("Unm", mobile);
                    edit.putString("roll", Gvariables.student_roll_number);
                    edit.commit();
                    startActivity(new Intent(getApplicationContext(), Home.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (res.length() > 1) {
                // Nothing is saved here; the choice of pupil is left to Select_Child.
                startActivity(new Intent(getApplicationContext(), Select_Child.class));
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(Login.this).create();
                alertDialog.setTitle("oops!");
                alertDialog.setMessage("No Student found");
                alertDialog.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        mProgressBar.dismiss();
        super.onDestroy();
    }
}

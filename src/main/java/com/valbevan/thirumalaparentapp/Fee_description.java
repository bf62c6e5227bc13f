/*
 * Shows one fee receipt: its number, amount and date come from values already in Gvariables, and a
 * table of fee particulars comes from a background call to Service.Particulars_details. onCreate
 * binds the five bottom navigation buttons to onClick, points the toolbar's back arrow at
 * Fee_managemnt and starts PArticularAsyncallW. That task stores the JSON array in the field res.
 * On the main thread its onPostExecute either fills the header fields and calls init to build the
 * table, or shows a toast when the array is empty.
 */
package com.valbevan.thirumalaparentapp;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fee_description extends AppCompatActivity implements View.OnClickListener {
    TextView tv1,tv2,tv3,tv4;
    TextView title,des,date,amt,No;
    ImageButton btn_profile, btn_home, btn_public_chat, btn_notification, btn_news;
    TextView profile_t, public_t, home_t, notif_t, nande_t;
    /**
     * Written by the background task and read by onPostExecute and init on the main thread;
     * AsyncTask makes the write visible before onPostExecute runs.
     */
    JSONArray res=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_description);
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

        // The receipt number, amount and date views are looked up by generic ids; the mapping is
        // fixed here.
        No = (TextView) findViewById(R.id.textView8);
        amt = (TextView) findViewById(R.id.textView9);
        date = (TextView) findViewById(R.id.textView11);


        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_public_chat.setOnClickListener(this);
        btn_notification.setOnClickListener(this);
        btn_news.setOnClickListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Fee's Description");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The back arrow opens Fee_managemnt as a new activity rather than finishing this one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Fee_managemnt.class));

            }
        });

        // Whether a support action bar exists depends on the theme, since the toolbar is not
        // installed as one; the guard skips these calls when there is none.
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);}
        PArticularAsyncallW task = new PArticularAsyncallW();
        task.execute();



    }


    @Override
    public void onClick(View v) {
        // Each navigation button starts its activity; ids not listed fall through and do nothing.
        int id = v.getId();
        switch (id) {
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
     * Expects res to be non-null and must run on the main thread because it creates views. A
     * missing key throws out of the loop, keeping the rows already added: with three entries where
     * the second lacks NEW_FEES_FEEPAY_DET_PAY, only the first row appears.
     */
    public void init() throws JSONException {
        TableLayout layout = (TableLayout) findViewById(R.id.displayLinear);
        if (res.length() >= 0) {


            for (int j = 0; j < res.length(); j++) {
                JSONObject obj = res.getJSONObject(j);

                TableRow tr = new TableRow(this);
                TableLayout.LayoutParams trParams = new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels, so the table spacing changes with screen density.
                trParams.setMargins(10, 1, 10, 2);
                tr.setLayoutParams(trParams);
                tv1 = new TextView(this);
                tv2 = new TextView(this);

                tv1.setTextColor(Color.BLACK);
                tv2.setTextColor(Color.BLACK);

                TableRow.LayoutParams params1 = new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                // The two columns are placed by left margin: the name 70 px from the row start,
                // the amount 250 px from the end of the name view.
                params1.setMargins(70, 50, 0, 0);
                tv1.setLayoutParams(params1);

                TableRow.LayoutParams params2 = new TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                params2.setMargins(250, 50, 0, 0);
                tv2.setLayoutParams(params2);


                tv1.setText(obj.getString("NEW_FEES_PARTI_NAME"));
                tv2.setText(obj.getString("NEW_FEES_FEEPAY_DET_PAY"));

                tr.addView(tv1);
                tr.addView(tv2);
                // Inserting at index 0 puts each new row on top, so entries A, B, C are displayed
                // as C, B, A above any rows already there.
                layout.addView(tr, 0);
            }
        }
    }

    public class PArticularAsyncallW extends AsyncTask<String,Void,Void> {

        HashMap<String, String> c_data=new HashMap<String, String>();
        @Override
        protected Void doInBackground(String... params) {

            Service s=new Service();
            // The result goes into the activity field rather than the task's return value, which
            // is why the task's result type is Void.
            res=s.Particulars_details();



            return null;
        }

        @Override
        protected void onPostExecute(Void result) {


            // With at least one entry both the header and the table are filled; an empty array
            // only shows a toast and leaves the header fields unset.
            if(res.length()>0) {
                try {


                    // These values must be placed in Gvariables before this activity starts; they
                    // are not taken from the fetched array.
                    No.setText(Gvariables.recpt_id);
                    amt.setText(Gvariables.recit_amount);
                    date.setText(Gvariables.rect_date);


                    init();


                } catch (Exception ex) {
                    // A JSONException from init lands here, so the table stops at the rows built
                    // before the failing entry.
                    ex.printStackTrace();
                }
            } else
            {
                Toast.makeText(getApplicationContext(), "No details", Toast.LENGTH_SHORT).show();
            }



        }

    }

}

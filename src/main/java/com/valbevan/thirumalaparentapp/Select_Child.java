/*
 * Shows one row per pupil from Gvariables.All_chidren_list, fetching that list first through
 * Service.child when it is empty, and on a tap stores the pupil's roll in Gvariables and the Login
 * preferences before opening Home. A successful fetch keeps the list in Gvariables, so later
 * visits in the same process build the rows without a request.
 */
package com.valbevan.thirumalaparentapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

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
 * Lists the pupils of the signed-in mobile; a tap makes that pupil current and opens Home.
 */
public class Select_Child extends AppCompatActivity {
    ProgressDialog mProgressBar;
    /**
     * Rows the adapter reads; AssignmentData appends to it and the tap handler indexes it by
     * adapter position.
     */
    private List<Assignment> assignmentList = new ArrayList<>();
    private RecyclerView recyclerView;
    private AssignmentAdapter1 mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_child);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Select Child");
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mProgressBar = new ProgressDialog(this);

        mAdapter = new AssignmentAdapter1(assignmentList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // A tap on a row picks that pupil; a long press is ignored.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView,
                new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        // The row's id is the pupil's roll.
                        Gvariables.student_roll_number = assignmentList.get(position).getId();
                        // Saves the mobile and roll under Unm and roll in the Login preferences,
                        // so a later start finds this pupil already chosen; commit writes
                        // synchronously, before Home starts.
                        SharedPreferences userDetails = getSharedPreferences("Login", MODE_PRIVATE);
                        SharedPreferences.Editor edit = userDetails.edit();
                        edit.putString("Unm", Gvariables.user_mob);
                        edit.putString("roll", Gvariables.student_roll_number);
                        edit.commit();
                        // Home loads the new pupil's details again.
                        Gvariables.Home_loader = 1;
                        startActivity(new Intent(getApplicationContext(), Home.class));
                    }

                    @Override
                    public void onLongClick(View view, int position) {
                    }
                }));

        // After a remembered sign-in the list was never loaded in this process.
        if (Gvariables.All_chidren_list.length() == 0) {
            // Cancelable, so the user can back out of the spinner while the request runs.
            mProgressBar.setCancelable(true);
            mProgressBar.setMessage("Loading");
            mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressBar.show();
            new AsyncCallWS().execute();
        } else {
            // The list is already in memory, so rows are built without a request.
            AssignmentData();
        }
    }

    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * One row per pupil: name; class; section, with the roll as the row's id.
     */
    private void AssignmentData() {
        // Each call appends, so it runs once per screen. A pupil object missing any of the four
        // keys raises JSONException and is skipped, leaving the others; three pupils with one
        // lacking SECTION_NAME give two rows.
        for (int i = 0; i < Gvariables.All_chidren_list.length(); i++) {
            try {
                JSONObject object = Gvariables.All_chidren_list.getJSONObject(i);
                Assignment a = new Assignment(object.getString("PK_STUD_ROLL_ID"), object.getString("ADMISSION_NAME"), object.getString("CLASS_NAME"), object.getString("SECTION_NAME"), "", "");
                assignmentList.add(a);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        JSONArray res = null;

        @Override
        protected Void doInBackground(String... params) {
            Service service = new Service();
            res = service.child(Gvariables.user_mob);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the main thread after the request, so the spinner is hidden whether or not
            // pupils came back.
            mProgressBar.hide();
            if (res.length() > 0) {
                // Kept in Gvariables so the next visit takes the else branch of onCreate and skips
                // the request.
                Gvariables.All_chidren_list = res;
                Gvariables.select_student_length = res.length();
                AssignmentData();
            } else {
                // An empty answer leaves the list blank and says so; the Ok button only closes the
                // dialog.
                AlertDialog alertDialog = new AlertDialog.Builder(Select_Child.this).create();
                alertDialog.setTitle("oops!");
                alertDialog.setMessage("No Student found");
                alertDialog.setButton2("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // dismiss, not hide, removes the dialog's window along with the activity.
        mProgressBar.dismiss();
        super.onDestroy();
    }
}

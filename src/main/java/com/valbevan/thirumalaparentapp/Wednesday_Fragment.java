/*
 * Lists the timetable for the day requested with "3". A web fetch and a two-second spinner task
 * run together and share one ProgressDialog. A non-empty result is put in
 * Gvariables.Regulartt_list, then AssignmentData builds one Assignment per object and notifies the
 * RecyclerView's adapter.
 */
package com.valbevan.thirumalaparentapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Wednesday_Fragment extends Fragment {
    /**
     * Filled by AssignmentData. It survives onDestroyView, which is why onCreateView clears it.
     */
    private List<Assignment> assignmentList = new ArrayList<>();
    private RegularTimeTable_Adapter mAdapter;
    ProgressDialog mProgressBar;
    private RecyclerView recyclerView;
    String status="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.activity_wednesday__fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mProgressBar = new ProgressDialog(getContext());

        // Safe to start before mAdapter is set: onPostExecute waits on the main thread until this
        // method has returned.
        new Wednesday_Fragment.AsyncCallWS().execute();
        startLoadData();
        // Removes rows left from a previous view of the same fragment instance.
        assignmentList.clear();
        mAdapter = new RegularTimeTable_Adapter(assignmentList);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        return view;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                Intent intent = new Intent(getContext(), Home.class);
                startActivity(intent);
                break;
        }
        // Falls through to the base class even after starting Home.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Each object becomes one row whose second argument is ADMISSION_SUBJECT_NAME; the time and
     * teacher strings are the same for all rows. A JSONException skips only that object. The
     * adapter is notified once, after the loop.
     */
    private void AssignmentData() {
        for (int i = 0; i < Gvariables.Regulartt_list.length(); i++) {
            try {
                JSONObject js_time = Gvariables.Regulartt_list.getJSONObject(i);
                Assignment assignment = new Assignment();
                String From_time=js_time.getString("ADMISSION_SUBJECT_NAME");
                assignment.regulartt_list("10:00AM to 10:45AM", From_time, "Demo Teacher");
                assignmentList.add(assignment);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mAdapter.notifyDataSetChanged();
    }
    /**
     * LoadDataTask hides the dialog after two seconds whether or not the fetch has finished.
     */
    public void startLoadData() {
        mProgressBar.setCancelable(true);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();
        new Wednesday_Fragment.LoadDataTask().execute(0);
    }
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(Integer... params) {
            try  {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "Task Completed.";
        }
        @Override
        protected void onPostExecute(String result) {
            // hide rather than dismiss, so the fetch's own hide later still finds the dialog.
            mProgressBar.hide();
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }
    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        JSONArray res = null;
        @Override
        protected Void doInBackground(String... strings) {
            Service webService = new Service();
            // The fourth argument "3" is the only one not taken from Gvariables.
            res = webService.regulartt(Gvariables.student_acadamic_year, Gvariables.student_class, Gvariables.student_section, "3", Gvariables.student_roll_number);
            return null;
        }
        @Override
        protected void onProgressUpdate(Void... values) {
        }
        @Override
        protected void onPostExecute(Void result) {
            mProgressBar.hide();
            if (res.length() > 0) {
                try {
                    // Assigned before the call because AssignmentData reads Gvariables, not res.
                    Gvariables.Regulartt_list = res;
                    AssignmentData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        @Override
        protected void onPreExecute() {
        }
    }

    @Override
    public void onDestroyView() {
        // Closes the dialog even if neither task has finished.
        mProgressBar.dismiss();
        super.onDestroyView();
    }
}

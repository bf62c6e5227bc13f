/*
 * Shows one day's timetable as a scrolling list. onCreateView starts a web fetch (AsyncCallWS) and
 * a two-second spinner task (LoadDataTask) that share one ProgressDialog, then attaches an empty
 * adapter to the RecyclerView. When the fetch returns a non-empty array, the array is stored in
 * Gvariables.Regulartt_list, and AssignmentData turns each object into an Assignment row and
 * refreshes the adapter. Either task hides the dialog when it finishes, and onDestroyView
 * dismisses it.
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

public class Tuesday_Fragment extends Fragment {
    private List<Assignment> assignmentList = new ArrayList<>();
    private RegularTimeTable_Adapter mAdapter;
    /**
     * Both tasks hide this dialog, so whichever finishes first takes the spinner away.
     */
    ProgressDialog mProgressBar;
    private RecyclerView recyclerView;
    String status="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.activity_tuesday__fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mProgressBar = new ProgressDialog(getContext());

        // The fetch starts before mAdapter exists. Its onPostExecute runs on the main thread,
        // which is busy in this method until it returns, so mAdapter is assigned before
        // AssignmentData can use it.
        new Tuesday_Fragment.AsyncCallWS().execute();
        startLoadData();
        // The list field outlives a destroyed view of this fragment instance, so rows from an
        // earlier view are dropped here.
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
        // The base result is returned even after starting Home, so this method does not report the
        // item as handled itself.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Reads the shared Gvariables array rather than the task's own, which matches because the
     * caller assigns it just before on the same thread. Only ADMISSION_SUBJECT_NAME comes from the
     * JSON; every row gets the same fixed time and teacher strings. An object without that key
     * throws, is skipped, and the loop goes on, so five objects with one bad one give four rows.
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
     * Hides the dialog after two seconds even if the fetch is still running; cancelable lets the
     * user close it sooner.
     */
    public void startLoadData() {
        mProgressBar.setCancelable(true);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();
        new Tuesday_Fragment.LoadDataTask().execute(0);
    }
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... params) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "Task Completed.";
        }

        @Override
        protected void onPostExecute(String result) {
            // hide keeps the dialog object, so AsyncCallWS can still call hide on it later.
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
            // Passes "2" where Wednesday_Fragment passes "3"; the other arguments come from
            // Gvariables.
            res = webService.regulartt(Gvariables.student_acadamic_year, Gvariables.student_class, Gvariables.student_section, "2", Gvariables.student_roll_number);
            return null;
        }


        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            mProgressBar.hide();
            // An empty array leaves the list empty and shows no message.
            if (res.length() > 0) {
                try {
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
        // Dismissed so the dialog's window does not outlive the view.
        mProgressBar.dismiss();
        super.onDestroyView();
    }
}

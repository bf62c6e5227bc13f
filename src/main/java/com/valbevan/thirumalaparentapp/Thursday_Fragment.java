/*
 * Lists timetable periods for the student in a RecyclerView. onCreateView starts two tasks.
 * AsyncCallWS asks Service.regulartt for the timetable with the literal "4". LoadDataTask only
 * waits 2 s. Both hide the same progress dialog, so it disappears when the first of them finishes.
 * The fetched array goes to Gvariables.Regulartt_list, and AssignmentData turns each object into
 * an Assignment row in assignmentList for the adapter.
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

public class Thursday_Fragment extends Fragment {

    /**
     * Lives as long as the fragment instance rather than its view, so it survives view recreation;
     * hence the clear in onCreateView.
     */
    private List<Assignment> assignmentList = new ArrayList<>();
    private RecyclerView recyclerView;
    private RegularTimeTable_Adapter mAdapter;
    ProgressDialog mProgressBar;
    String status = "";

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_thursday__fragment,
                container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        mProgressBar = new ProgressDialog(getContext());

        AsyncCallWS task = new AsyncCallWS();
        task.execute();

        // Shows the spinner and starts a 2 s timer that hides it, even if the fetch is still
        // running.
        startLoadData();

        // Drops rows from an earlier view before the new adapter is built. The fetch started above
        // cannot add rows yet, because its onPostExecute runs only after onCreateView returns.
        assignmentList.clear();

        mAdapter = new RegularTimeTable_Adapter(assignmentList);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);



        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up arrow opens Home as a new activity; the item is still passed on, and super's
        // result is returned.
        if (id == android.R.id.home) {

            Intent in = new Intent(getContext(), Home.class);
            startActivity(in);

        }
        return super.onOptionsItemSelected(item);
    }

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {

        JSONArray res = null;

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected Void doInBackground(String... params) {


            res = new Service().regulartt(Gvariables.student_acadamic_year,Gvariables.student_class,Gvariables.student_section,
                    "4",Gvariables.student_roll_number);

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {


        }

        @Override
        protected void onPostExecute(Void result) {

            // Hidden whatever the result, so an empty array leaves an empty list with no message.
            mProgressBar.hide();

            if (res.length() > 0) {

                try {

                    // Stored globally first, because AssignmentData reads
                    // Gvariables.Regulartt_list, not res.
                    Gvariables.Regulartt_list = res;
                    AssignmentData();


                } catch (Exception e) {

                    e.printStackTrace();


                }
            }


        }

    }

    /**
     * Appends one row per object and then refreshes the adapter once. It does not clear the list,
     * so a second call adds each period twice.
     */
    private void AssignmentData() {

        for (int i=0;i<Gvariables.Regulartt_list.length();i++){

            try {

                JSONObject logindata = Gvariables.Regulartt_list.getJSONObject(i);

                Assignment assignment = new Assignment();
                // Only the subject name comes from the server; every row gets the same time text
                // "10:00AM to 10:45AM" and the text "Teacher".
                assignment.regulartt_list("10:00AM to 10:45AM",logindata.getString("ADMISSION_SUBJECT_NAME"),"Teacher");
                assignmentList.add(assignment);

            }catch (JSONException e) {
                e.printStackTrace();
            }
        }


        mAdapter.notifyDataSetChanged();


    }

    public void startLoadData() {

        mProgressBar.setCancelable(true);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();
        new LoadDataTask().execute(0);

    }

    class LoadDataTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Integer... wait) {
            try {
                // The wait is fixed and ignores the argument given to execute.
                Thread.sleep(2000);
            } catch (InterruptedException ie) {
                ie.printStackTrace();

            }

            return "Task Completed.";
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressBar.hide();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }


    }

    @Override
    public void onDestroyView() {
        mProgressBar.dismiss();
        super.onDestroyView();
    }
}

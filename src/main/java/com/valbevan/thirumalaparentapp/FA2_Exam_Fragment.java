/*
 * Fetches an exam timetable from a web-service call on a background thread, turns each JSON entry
 * into an Assignment and lists them in a vertical RecyclerView. onCreateView starts two
 * AsyncTasks. AsyncCallWS calls Service.ExamTT with the student's year, class and section.
 * LoadDataTask shows a spinner dialog and hides it after a two-second sleep. When the call
 * returns, its array goes into the static Gvariables.Examtt_list, and AssignmentData reads it from
 * there, appends rows to the list the adapter holds and notifies the adapter. Both tasks share one
 * ProgressDialog, and whichever finishes first hides it.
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

public class FA2_Exam_Fragment extends Fragment {

    /**
     * The adapter is given this same list object, so rows appended here appear once the adapter is
     * notified; the field outlives the view, which is why onCreateView clears it.
     */
    private List<Assignment> assignmentList = new ArrayList<>();
    private RecyclerView recyclerView;
    private ExamTimeTable_Adapter mAdapter;
    String status="";
    ProgressDialog mProgressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.activity_fa2__exam__fragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // The dialog must exist before startLoadData or either task touches it; both tasks hide it
        // and onDestroyView dismisses it.
        mProgressBar = new ProgressDialog(getContext());
        // Starting the call before the adapter exists works because onPostExecute runs on the main
        // thread, which is busy in this method, so mAdapter is assigned before AssignmentData can
        // use it.
        AsyncCallWS task = new AsyncCallWS();
        task.execute();
        startLoadData();
        // Clearing drops rows left from an earlier view of this same fragment instance, so a
        // recreated view does not list them twice.
        assignmentList.clear();
        mAdapter = new ExamTimeTable_Adapter(assignmentList);

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        return rootView;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // No break follows, so control still reaches the super call after Home is started.
                startActivity(new Intent(getContext(), Home.class));

        }

        return super.onOptionsItemSelected(item);
    }

    private class AsyncCallWS extends AsyncTask<String,Void,Void> {

        JSONArray res=null;
        @Override
        protected Void doInBackground(String... params) {
            Service s = new Service();

            // The first argument is a fixed literal; year, class and section come from the student
            // details kept in Gvariables.
            res = s.ExamTT("2",Gvariables.student_acadamic_year,Gvariables.student_class,Gvariables.student_section);

            return null;
        }


        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Void result) {
            // Hides the spinner as soon as the result is back, even if the two-second LoadDataTask
            // has not finished.
            mProgressBar.hide();


            // Only a non-empty array is published; with zero entries the list stays empty and no
            // message is shown.
            if (res.length()>0) {


                try {


                    // Stored in the shared static because AssignmentData reads from there, not
                    // from res.
                    Gvariables.Examtt_list = res;
                    AssignmentData();

                }


                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }




        }

    }

    /**
     * Appends one row per array entry without clearing first. An entry lacking any of the four
     * keys throws in getString and only that entry is skipped: with entries 0 and 2 complete and
     * entry 1 missing EXAM_DATE, two rows are added.
     */
    private void AssignmentData() {
        for (int i=0;i<Gvariables.Examtt_list.length();i++){
            try {
                JSONObject obj = Gvariables.Examtt_list.getJSONObject(i);
                Assignment data = new Assignment();
                data.examtt_list(obj.getString("FK_SUBJECT_ID"),obj.getString("EXAM_STARTTIME")      ,obj.getString("EXAM_ENDTIME"),obj.getString("EXAM_DATE"));

                assignmentList.add(data);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // One full refresh after the loop rather than a notification per item.
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Requires mProgressBar to have been created; the user can cancel the spinner.
     */
    public void startLoadData() {
        mProgressBar.setCancelable(true);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();
        new LoadDataTask().execute(0);
    }

    // Keeps the loading dialog visible for about two seconds.
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Integer... idArrays) {
            try {
                // Runs on the worker thread; an interrupt is only logged and the task still
                // completes.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "Task Completed.";
        }

        @Override
        protected void onPostExecute(String result) {
            // Hides the spinner after the delay whether or not the timetable call has returned.
            mProgressBar.hide();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }

    @Override
    public void onDestroyView() {
        // Dismissing here removes the dialog window while the fragment's context is still
        // attached.
        mProgressBar.dismiss();
        super.onDestroyView();
    }
}

/*
 * Loads an exam timetable through a background web-service call and shows one RecyclerView row per
 * returned entry. onCreateView creates the shared ProgressDialog and starts AsyncCallWS, which
 * calls Service.ExamTT with the literal "4" and the student's year, class and section. It also
 * starts LoadDataTask, which shows the spinner and hides it after two seconds. The result is
 * stored in the static Gvariables.Examtt_list. AssignmentData then turns each JSON object there
 * into an Assignment, adds it to the list the adapter was built on and triggers one refresh. The
 * spinner is hidden by whichever task completes first and dismissed in onDestroyView.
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

public class FA3_Exam_Fragment extends Fragment {

        /**
         * Shared by reference with mAdapter; the list lives as long as the fragment object, not
         * just its view, so onCreateView empties it before reuse.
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
                    R.layout.activity_fa3__exam__fragment, container, false);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
            // Must be built before startLoadData and before either task's callbacks, which all
            // call methods on it.
            mProgressBar = new ProgressDialog(getContext());
            // The adapter is only created a few lines later, but onPostExecute is posted to the
            // main thread, which cannot run it until this method returns, so mAdapter is set by
            // then.
            AsyncCallWS task = new AsyncCallWS();
            task.execute();
            startLoadData();
            // Removes rows from a previous view of this fragment instance so they are not repeated
            // when the view is recreated.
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
                    // Without a break, execution continues to the super call after the Home
                    // activity is started.
                    startActivity(new Intent(getContext(), Home.class));

            }

            return super.onOptionsItemSelected(item);
        }

        private class AsyncCallWS extends AsyncTask<String,Void,Void> {

            JSONArray res=null;
            @Override
            protected Void doInBackground(String... params) {
                Service s = new Service();

                // Only the first argument is a fixed literal; the other three are read from
                // Gvariables at call time.
                res = s.ExamTT("4",Gvariables.student_acadamic_year,Gvariables.student_class,Gvariables.student_section);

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
                // The spinner goes away here even when LoadDataTask's two-second delay is still
                // running.
                mProgressBar.hide();


                // A non-empty array fills the list; an empty one leaves the list empty without any
                // message.
                if (res.length()>0) {


                    try {


                        // AssignmentData reads the static, not res, so the array must be stored
                        // before that call.
                        Gvariables.Examtt_list = res;
                        AssignmentData();

                    }


                    catch (Exception ex) {
                        // Any runtime failure while filling the list is logged and the rows added
                        // so far stay.
                        ex.printStackTrace();
                    }
                }




            }

        }

        /**
         * Appends rather than replaces, so each call adds all entries again. A getString on a
         * missing key throws JSONException, which skips only that entry: three entries with the
         * middle one lacking FK_SUBJECT_ID give two rows.
         */
        private void AssignmentData() {
            for (int i=0;i<Gvariables.Examtt_list.length();i++){
                try {
                    JSONObject obj = Gvariables.Examtt_list.getJSONObject(i);
                    Assignment data = new Assignment();
                    // Passes subject, start time, end time and date in that order.
                    data.examtt_list(obj.getString("FK_SUBJECT_ID"),obj.getString("EXAM_STARTTIME")      ,obj.getString("EXAM_ENDTIME"),obj.getString("EXAM_DATE"));

                    assignmentList.add(data);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // A single refresh once every entry has been processed.
            mAdapter.notifyDataSetChanged();
        }
        /**
         * Depends on mProgressBar already existing; setCancelable lets the user dismiss the
         * spinner early.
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
                    // Sleeps on the worker thread; if interrupted it logs and still returns.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return "Task Completed.";
            }

            @Override
            protected void onPostExecute(String result) {
                // Hides the spinner once the delay ends, regardless of whether the timetable has
                // arrived.
                mProgressBar.hide();
            }

            @Override
            protected void onProgressUpdate(Integer... values) {

            }
        }

    @Override
    public void onDestroyView() {
        // Removes the dialog window before the view is torn down while the context is still valid.
        mProgressBar.dismiss();
        super.onDestroyView();
    }
}

/*
 * Shows the timetable of one exam for the student's class. onCreateView starts AsyncCallWS, which
 * asks Service.ExamTT for exam "1" with the academic year, class and section held in Gvariables,
 * and shows a spinner through startLoadData. When a non-empty result arrives it replaces
 * Gvariables.Examtt_list, and AssignmentData turns each record into an Assignment that
 * ExamTimeTable_Adapter shows.
 */
package com.valbevan.thirumalaparentapp;

import android.annotation.SuppressLint;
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

public class FA1_Exam_Fragment extends Fragment {

    /**
     * Kept with the fragment instance, which can outlive its view, so onCreateView clears it
     * before reuse.
     */
    private List<Assignment> assignmentList = new ArrayList<>();
    private RecyclerView recyclerView;
    private ExamTimeTable_Adapter mAdapter;
    ProgressDialog mProgressBar;
    String status = "";
    // The exam asked for; SA1_Exam_Fragment and SA2_Exam_Fragment ask for theirs.
    String exam = "1";

    public FA1_Exam_Fragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View myView = inflater.inflate(R.layout.activity_fa1__exam__fragment, container, false);

        recyclerView = (RecyclerView) myView.findViewById(R.id.recycler_view);

        mProgressBar = new ProgressDialog(getContext());

        // The result is handled in onPostExecute on the main thread, which runs only after this
        // method returns, so the adapter created below already exists by then.
        new AsyncCallWS().execute();
        startLoadData();

        // Clears entries left from an earlier view of this same fragment instance, which would
        // otherwise be shown twice.
        assignmentList.clear();
        mAdapter = new ExamTimeTable_Adapter(assignmentList);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        return myView;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow opens Home; the item is still passed to the superclass afterwards.
        if (id == android.R.id.home) {
            startActivity(new Intent(getContext(), Home.class));          }

        return super.onOptionsItemSelected(item);


    }

    /**
     * Appends one Assignment per record of Gvariables.Examtt_list (subject id, start time, end
     * time, date) and notifies the adapter. A record missing one of the four keys is skipped and
     * the rest still appear. It does not clear the list first, so a second call would add the
     * records again.
     */
    private void AssignmentData(){
        for (int i = 0; i < Gvariables.Examtt_list.length(); i++) {
            try {
                JSONObject jsonObject = Gvariables.Examtt_list.getJSONObject(i);
                Assignment assignment = new Assignment();
                assignment.examtt_list(jsonObject.getString("FK_SUBJECT_ID"),
                        jsonObject.getString("EXAM_STARTTIME"),
                        jsonObject.getString("EXAM_ENDTIME"),
                        jsonObject.getString("EXAM_DATE"));
                assignmentList.add(assignment);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        mAdapter.notifyDataSetChanged();

    }



    /**
     * Shows the spinner and starts LoadDataTask, which hides it after about a second; AsyncCallWS
     * also hides it when the fetch returns.
     */
    public void startLoadData() {
        mProgressBar.setCancelable(true);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();
        // LoadDataTask will run asynchronously
        new LoadDataTask().execute(0);
    }
    /**
     * Sleeps about one second off the main thread and then hides mProgressBar; its result string
     * is not used.
     */
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... integers) {
            String status = "";
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            status = "Task Completed.";
            return status;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            mProgressBar.hide(); // Hide Progress Dialog
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        JSONArray res = null;

        @Override
        protected Void doInBackground(String... voids) {

            Service a = new Service();
            // exam and the Gvariables fields are read on the background thread when the task runs.
            res = a.ExamTT(exam,Gvariables.student_acadamic_year,Gvariables.student_class,Gvariables.student_section);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            mProgressBar.hide();
            // An empty result leaves both the list and Gvariables.Examtt_list as they were, so
            // nothing new is shown.
            if (res.length() > 0) {
                try {
                    Gvariables.Examtt_list = res;
                    AssignmentData();



                }catch(Exception e){
                    e.printStackTrace();
                }
            }

        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    @Override
    public void onDestroyView() {
        // dismiss() rather than hide(), so the dialog does not stay attached after the view is
        // gone.
        mProgressBar.dismiss();
        super.onDestroyView();
    }
}

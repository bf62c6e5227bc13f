/*
 * A fragment that lists questions fetched from the service; tapping one opens its answers screen.
 * onCreateView starts the web task, shows a spinner, empties the list and attaches the adapter and
 * a touch listener. The task's onPostExecute stores a non-empty result in Gvariables and parses it
 * into Assignment rows, or shows a toast when the result is empty. A tap copies the chosen
 * question's id and title into Gvariables, which Ans_frg_answer_for_qsn reads in its onCreate.
 * onDestroyView cancels the task and dismisses the dialog.
 */
package com.valbevan.thirumalaparentapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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

public class Answer_Fragment extends Fragment implements View.OnClickListener {

    /**
     * Belongs to the fragment instance, which can outlive its view, so onCreateView clears it each
     * time a view is built.
     */
    private List<Assignment> assignmentList = new ArrayList<Assignment>();
    private RecyclerView recyclerView;
    private Answer_frg_Adapter1 mAdapter;
    ProgressDialog mProgressBar;
    AsyncCallWS task;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.activity_answer__fragment, container, false);

        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        // The task starts before mProgressBar exists. Its onPostExecute, which hides the dialog,
        // runs on the main thread only after onCreateView has returned.
        task = new AsyncCallWS();
        task.execute();
        mProgressBar = new ProgressDialog(getContext());
        startLoadData();

        // Drops rows from an earlier view, so a rebuilt view does not show them twice when the new
        // fetch appends its results.
        assignmentList.clear();
        mAdapter = new Answer_frg_Adapter1(assignmentList);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The globals are set before the activity starts because Ans_frg_answer_for_qsn
                // reads the id and title in onCreate; Assignment_desc is reset at the same time.
                Gvariables.Assignment_desc="";
                Assignment a = assignmentList.get(position);
               Gvariables. qsn_in_ans_frg_id=a.get_ask_qsn_id();
                Gvariables.qsn_in_ans_frg_title=a.gettitle();
                startActivity(new Intent(getContext(), Ans_frg_answer_for_qsn.class));
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        return v;
    }
/**
 * Kept in the task field so that onDestroyView can cancel the running instance.
 */
private class AsyncCallWS extends AsyncTask<String, Void, Void> {
    JSONArray res=null;


    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Void doInBackground(String... params) {
        Service webServiceAccess = new Service();
        res = webServiceAccess.Ans_fragment_qsns();
        return null;
    }


    @Override
    protected void onPostExecute(Void result) {
        mProgressBar.hide();
        // An empty result shows a toast; a non-empty one is stored in Gvariables, and
        // AssignmentData then parses it from there.
        if(res.length()>0){
            try{

                Gvariables.qsn_in_ans_fragment_data=res;
                AssignmentData();}
            catch(Exception e){
                e.printStackTrace();
            }
        }
        else{
            Toast.makeText(getContext(),"not able to get information",Toast.LENGTH_SHORT).show();
        }
    }




    @Override
    protected void onProgressUpdate(Void... values) {



    }



}
    private void AssignmentData() {
        for(int i=0;i<Gvariables.qsn_in_ans_fragment_data.length();i++){

            try {
                JSONObject jsonObj = Gvariables.qsn_in_ans_fragment_data.getJSONObject(i);

                Assignment a=new Assignment();
                // Each row needs three keys; a row lacking any of them throws, is caught below and
                // left out, while the other rows still load.
                a.ask_qsn_list(jsonObj.getString("PK_QUESTION_ID").toString(),jsonObj.getString("QUESTION_DESC"),jsonObj.getString("QUESTION_CDATE"),"");
                assignmentList.add(a);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        mAdapter.notifyDataSetChanged();
    }
    public void startLoadData() {
        /**
         *
         * Show ProgressBar
         *
         * */
        mProgressBar.setCancelable(true);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();

        LoadDataTask loadDataTask = new LoadDataTask();
        loadDataTask.execute(0);


    }
    /*
     *
     * Class - To Simulate Load Data with AsyncTask
     *
     * */
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {

        }

        // The code to be executed in a background thread.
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
            mProgressBar.hide();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {



        }



    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        // cancel(false) lets a service call that is already running finish, but stops
        // onPostExecute from running, so the result is never applied to a view that is gone.
        task.cancel(false);
        mProgressBar.dismiss();
        super.onDestroyView();
    }
}

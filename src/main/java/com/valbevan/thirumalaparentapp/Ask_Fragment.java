/*
 * Lists asked questions in a RecyclerView and opens the answers screen for a tapped one.
 * onCreateView starts AsyncCallWS, which asks Service for the questions; on the main thread it
 * stores them in Gvariables.ASK_fragemt_qsns_data, and AssignmentData turns each row into an
 * Assignment for the adapter. A progress dialog shows meanwhile and is hidden both by that task
 * and by LoadDataTask after a fixed pause. Tapping a row passes its id and title to
 * Asked_Qsn_answers through Gvariables, and the floating button opens Ask_Question.
 */
package com.valbevan.thirumalaparentapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ask_Fragment extends Fragment {
    private List<Assignment> assignmentList = new ArrayList<>();
    private RecyclerView recyclerView;
    private AssignmentAdapter_ask_frg mAdapter;
    ProgressDialog mProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_ask__fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mProgressBar = new ProgressDialog(getContext());

        // Started before mAdapter exists, which works because onPostExecute runs on the main
        // thread only after onCreateView has returned.
        new AsyncCallWS().execute();
        startLoadData();

        FloatingActionButton actionA = (FloatingActionButton) view.findViewById(R.id.fab1);

        actionA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent a = new Intent(getContext(), Ask_Question.class);
                startActivity(a);
            }


        });


        // The list field outlives the view, so it is emptied here to keep a recreated view from
        // showing rows twice.
        assignmentList.clear();
        mAdapter = new AssignmentAdapter_ask_frg(assignmentList);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);


        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                Assignment assignment = assignmentList.get(position);
                // The answers screen reads these globals in its onCreate, so they must be set
                // before startActivity.
                Gvariables.Ask_qsn_id = assignment.get_ask_qsn_id();
                Gvariables.Ask_qsn_title = assignment.gettitle();
                Intent intent = new Intent(getContext(), Asked_Qsn_answers.class);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        final SwipeRefreshLayout pullToRefresh = view.findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        // Only stops the refresh spinner; no data is requested again.
                        pullToRefresh.setRefreshing(false);
                    }
                }
        );

        return view;

    }

    private void AssignmentData() {
        // A row missing one of the four keys throws JSONException and is skipped, while the other
        // rows are still added.
        for (int i = 0; i < Gvariables.ASK_fragemt_qsns_data.length(); i++) {
            try {


                JSONObject c = Gvariables.ASK_fragemt_qsns_data.getJSONObject(i);

                // Storing each json item in variable
                String Question_id = c.getString("PK_QUESTION_ID").toString();

                String Question_Desc = c.getString("QUESTION_DESC");
                String Question_Date = c.getString("QUESTION_CDATE");
                String Asnwer_Desc = c.getString("ANSWER_DESC");
                Assignment a = new Assignment();
                a.ask_qsn_list(Question_id, Question_Desc, Question_Date, Asnwer_Desc);

                assignmentList.add(a);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // One full refresh after the loop, since rows are appended without item-level
        // notifications.
        mAdapter.notifyDataSetChanged();
    }

    public void startLoadData() {

        mProgressBar.setCancelable(true);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        mProgressBar.show();

        // With execute(), AsyncTasks share one serial background thread, so this two-second pause
        // starts only after AsyncCallWS has finished its request.
        new LoadDataTask().execute(0);
    }

    class LoadDataTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... values) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "Task Completed.";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            // hide() keeps the dialog object so it can be shown again; onDestroyView dismisses it
            // for good.
            mProgressBar.hide();

        }
    }

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {

        /**
         * Filled on the worker thread and read in onPostExecute, which AsyncTask runs afterwards
         * on the main thread.
         */
        JSONArray res = null;

        @Override
        protected Void doInBackground(String... params) {


            Service s = new Service();

            res = s.ASK_fragment_qsns();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            mProgressBar.hide();

            // more_visibility becomes "1" when questions arrive and "0" for an empty result, which
            // leaves the list as it was.
            if (res.length() > 0) {
                try {


                    Gvariables.more_visibility = "1";
                    Gvariables.ASK_fragemt_qsns_data = res;
                    AssignmentData();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                Gvariables.more_visibility = "0";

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
        // Dismissed here so the dialog is not left attached after the fragment's view is gone.
        mProgressBar.dismiss();
        super.onDestroyView();
    }
}

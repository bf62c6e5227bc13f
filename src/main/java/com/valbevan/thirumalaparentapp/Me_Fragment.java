/*
 * Public_chat's ME tab, listing the answers sent from Gvariables.user_mob, each under its
 * question. onCreateView shows a spinner, starts the request, empties assignmentList and attaches
 * a new adapter over it. When the request returns, the array goes into
 * Gvariables.qsn_ans_ne_fragment_data, and AssignmentData turns each element into a row.
 * onDestroyView cancels the request and dismisses the spinner, so a recreated view starts a fresh
 * load.
 */
package com.valbevan.thirumalaparentapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public_chat's ME tab: the answers sent from the parent's mobile, each under its question.
 */
public class Me_Fragment extends Fragment {

    private List<Assignment> assignmentList = new ArrayList<Assignment>();
    private RecyclerView recyclerView;
    private AssignmentAdapter_ans_qsn mAdapter;
    ProgressDialog mProgressBar;
    /**
     * Kept so onDestroyView can cancel the request still in flight.
     */
    AsyncCallWS task;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_me__fragment, container, false);

        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        mProgressBar = new ProgressDialog(getContext());
        mProgressBar.setMessage("Loading");
        mProgressBar.show();
        task = new AsyncCallWS();
        // onPostExecute runs on the main thread only after onCreateView returns, so mAdapter,
        // assigned below, is set by the time AssignmentData uses it.
        task.execute();

        // The list outlives a recreated view, so it is cleared before the new adapter wraps it.
        assignmentList.clear();
        mAdapter = new AssignmentAdapter_ans_qsn(assignmentList);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        return v;
    }

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        JSONArray res = null;

        @Override
        protected Void doInBackground(String... params) {
            Service webServiceAccess = new Service();
            res = webServiceAccess.qsn_ans_me_fragment(Gvariables.user_mob);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // hide, not dismiss; the dialog is only dismissed in onDestroyView.
            mProgressBar.hide();
            if (res.length() > 0) {
                // Stored in Gvariables because AssignmentData reads the rows from there, not from
                // res.
                Gvariables.qsn_ans_ne_fragment_data = res;
                AssignmentData();
            } else {
                // An empty reply adds no rows and shows a dialog instead.
                AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
                alertDialog.setTitle("oops!");
                alertDialog.setMessage("No Answers yet");
                alertDialog.show();
            }
        }
    }

    /**
     * One row per answer: the question as title, the answer as description, the answer's date.
     * A row missing a key is skipped.
     */
    private void AssignmentData() {
        for (int i = 0; i < Gvariables.qsn_ans_ne_fragment_data.length(); i++) {
            try {
                JSONObject jsonObj = Gvariables.qsn_ans_ne_fragment_data.getJSONObject(i);
                // Built with the no-argument constructor, then filled by qsn_ans_list in the order
                // answer id, question, answer date, answer text.
                Assignment a = new Assignment();
                a.qsn_ans_list(jsonObj.getString("PK_ANSWER_ID"), jsonObj.getString("QUESTION_DESC"), jsonObj.getString("ANSWER_CDATE"), jsonObj.getString("ANSWER_DESC"));
                assignmentList.add(a);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The adapter is notified once, after every row has been added.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // cancel(false) does not interrupt a request already running, but if it is cancelled
        // before completing, AsyncTask calls onCancelled instead of onPostExecute, so no rows are
        // added to a destroyed view.
        task.cancel(false);
        mProgressBar.dismiss();
        super.onDestroyView();
    }
}

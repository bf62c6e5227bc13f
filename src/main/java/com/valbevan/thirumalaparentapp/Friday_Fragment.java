/*
 * Lists timetable rows in a RecyclerView for the fixed value "5" passed to Service.regulartt. On
 * view creation it starts that request in the background and shows a progress dialog with a
 * two-second timer task that hides it. It then sets up the adapter over assignmentList. When the
 * request returns a non-empty array, the array is stored in the shared Gvariables.Regulartt_list
 * and turned into list rows.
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

public class Friday_Fragment extends Fragment {
    private RegularTimeTable_Adapter mAdapter;
    private List<Assignment> assignmentList = new ArrayList<Assignment>();
    private RecyclerView recyclerView;
    String status = "";
    ProgressDialog mProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.activity_friday__fragment,container,false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        mProgressBar = new ProgressDialog(getContext());
        // Both tasks are posted, and their onPostExecute runs only after this method returns, so
        // mAdapter is already set when AssignmentData uses it. Whichever task finishes first hides
        // the dialog.
        new AsyncCallWS().execute();
        startLoadData();

        // Cleared so a recreated view does not append to rows left over from an earlier view.
        assignmentList.clear();

        mAdapter = new RegularTimeTable_Adapter(assignmentList);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);


        return v;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Opens Home and still passes the item on to the superclass.
            case android.R.id.home:
                startActivity(new Intent(getContext(), Home.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one Assignment per entry of the shared Gvariables.Regulartt_list, taking only
     * ADMISSION_SUBJECT_NAME from each entry; the time and teacher text are the same fixed strings
     * for every row. Entries that throw JSONException are skipped. Rows are appended to the list
     * instance given to the adapter, and the adapter is notified once after the loop.
     */
    private void AssignmentData()
    {

        JSONObject obj;

        for (int i = 0;i < Gvariables.Regulartt_list.length();i++)
        {
            try
            {
                obj = Gvariables.Regulartt_list.getJSONObject(i);

                Assignment a = new Assignment();
                a.regulartt_list("10:00AM to 10:45AM",obj.getString("ADMISSION_SUBJECT_NAME"),"Sample Teacher");
                assignmentList.add(a);

            }catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void startLoadData(){

        mProgressBar.setCancelable(true);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();
        new LoadDataTask().execute(0);
    }

    /**
     * Sleeps two seconds and then hides the dialog, so the dialog closes after about two seconds
     * even if the request is still running.
     */
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected String doInBackground(Integer... params) {
            try {
                Thread.sleep(2000);
            }
            catch (InterruptedException e) {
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

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {

        JSONArray res=null;

        @Override
        protected void onPreExecute() {}

        @Override
        protected Void doInBackground(String... params) {

            Service download = new Service();
            // The fourth argument is the fixed "5" rather than a value from Gvariables.
            res = download.regulartt(Gvariables.student_acadamic_year,Gvariables.student_class,Gvariables.student_section,"5",Gvariables.student_roll_number);


            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {}

        @Override
        protected void onPostExecute(Void result) {
            mProgressBar.hide();

            // An empty array leaves the list empty; the dialog was already hidden above.
            if(res.length()>0)
            {
                try
                {

                    // Stored globally before AssignmentData runs, because that method reads the
                    // global rather than res.
                    Gvariables.Regulartt_list = res;
                    AssignmentData();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }



            }
        }

    }

    @Override
    public void onDestroyView() {
        mProgressBar.dismiss();
        super.onDestroyView();
    }
}

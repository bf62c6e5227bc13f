/*
 * Shows one student's marks for a fixed exam type in a six-row table. When the view is created, it
 * starts a background request, shows a loading dialog, then binds the subject, marks and activity
 * TextViews and the TableRows of each row. The request writes "4" into the shared
 * Gvariables.exam_type. It then passes that value to Service.result along with the student's year,
 * class, section and roll number. The returned JSON array fills the table on the main thread, and
 * destroying the view cancels the request and dismisses the dialog.
 */
package com.valbevan.thirumalaparentapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public class FourFragment extends Fragment{

    /**
     * The six table rows; only tr6 has its visibility changed, and only when a sixth result entry
     * arrives.
     */
    TableRow tr1,tr2,tr3,tr4,tr5,tr6;
    TextView sub1,sub2,sub3,sub4,sub5,sub6;
    TextView max_m1,max_m2,max_m3,max_m4,max_m5,max_m6;
    TextView obt_m1,obt_m2,obt_m3,obt_m4,obt_m5,obt_m6;
    TextView a_max_m1,a_max_m2,a_max_m3,a_max_m4,a_max_m5,a_max_m6;
    TextView a_obt_m1,a_obt_m2,a_obt_m3,a_obt_m4,a_obt_m5,a_obt_m6;
    /**
     * Per-row copies of the values last read from the response, numbered by row; each group of
     * five holds the subject name, the maximum and obtained marks, and the maximum and obtained
     * activity marks.
     */
    String s1,s2,s3,s4,s5,s6;
    String mm1,mm2,mm3,mm4,mm5,mm6;
    String om1,om2,om3,om4,om5,om6;
    String amm1,amm2,amm3,amm4,amm5,amm6;
    String aom1,aom2,aom3,aom4,aom5,aom6;
    ProgressDialog dialog;
    /**
     * Kept so that onDestroyView can cancel the request started for this view.
     */
    AsyncCallWS task;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.activity_four_fragment, container, false);

        // The task starts before the dialog and views are assigned. This works because
        // onPostExecute is posted to the main thread and cannot run until this method has
        // returned.
        task = new AsyncCallWS();
        task.execute();

        // The dialog is cancelable, so the user can close it with back before data arrives;
        // onPostExecute still calls hide on it afterwards.
        dialog = new ProgressDialog(getActivity());

        dialog.setMessage("Loading ");
        dialog.setCancelable(true);
        dialog.setInverseBackgroundForced(false);
        dialog.show();

        sub1 = (TextView) v.findViewById(R.id.tv_sub1);
        max_m1 = (TextView) v.findViewById(R.id.tv_max_m1);
        obt_m1 = (TextView) v.findViewById(R.id.tv_obt_m1);
        a_max_m1 = (TextView) v.findViewById(R.id.tv_a_max_m1);
        a_obt_m1 = (TextView) v.findViewById(R.id.tv_a_bot_m1);

        sub2 = (TextView) v.findViewById(R.id.tv_sub2);
        sub3 = (TextView) v.findViewById(R.id.tv_sub3);
        sub4 = (TextView) v.findViewById(R.id.tv_sub4);
        sub5 = (TextView) v.findViewById(R.id.tv_sub5);
        sub6 = (TextView) v.findViewById(R.id.tv_sub6);

        max_m2 = (TextView) v.findViewById(R.id.tv_max_m2);
        max_m3 = (TextView) v.findViewById(R.id.tv_max_m3);
        max_m4 = (TextView) v.findViewById(R.id.tv_max_m4);
        max_m5 = (TextView) v.findViewById(R.id.tv_max_m5);
        max_m6 = (TextView) v.findViewById(R.id.tv_max_m6);

        obt_m2 = (TextView) v.findViewById(R.id.tv_obt_m2);
        obt_m3 = (TextView) v.findViewById(R.id.tv_obt_m3);
        obt_m4 = (TextView) v.findViewById(R.id.tv_obt_m4);
        obt_m5 = (TextView) v.findViewById(R.id.tv_obt_m5);
        obt_m6 = (TextView) v.findViewById(R.id.tv_obt_m6);

        a_max_m2 = (TextView) v.findViewById(R.id.tv_a_max_m2);
        a_max_m3 = (TextView) v.findViewById(R.id.tv_a_max_m3);
        a_max_m4 = (TextView) v.findViewById(R.id.tv_a_max_m4);
        a_max_m5 = (TextView) v.findViewById(R.id.tv_a_max_m5);
        a_max_m6 = (TextView) v.findViewById(R.id.tv_a_max_m6);

        a_obt_m2 = (TextView) v.findViewById(R.id.tv_a_bot_m2);
        a_obt_m3 = (TextView) v.findViewById(R.id.tv_a_bot_m3);
        a_obt_m4 = (TextView) v.findViewById(R.id.tv_a_bot_m4);
        a_obt_m5 = (TextView) v.findViewById(R.id.tv_a_bot_m5);
        a_obt_m6 = (TextView) v.findViewById(R.id.tv_a_bot_m6);


        // tr1 to tr5 keep whatever visibility the layout gives them.
        tr1 = (TableRow) v.findViewById(R.id.tr1);
        tr2 = (TableRow) v.findViewById(R.id.tr2);
        tr3 = (TableRow) v.findViewById(R.id.tr3);
        tr4 = (TableRow) v.findViewById(R.id.tr4);
        tr5 = (TableRow) v.findViewById(R.id.tr5);
        tr6 = (TableRow) v.findViewById(R.id.tr6);


        final SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) v.findViewById(R.id.pullToRefresh);
        // The refresh gesture only stops the spinner straight away; it does not run the request
        // again, so the table keeps its first result.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                pullToRefresh.setRefreshing(false);

            }
        });

        return  v;
    }


    /**
     * Runs the marks request off the main thread and fills the table with the result; res carries
     * the array from the background step to the main-thread step.
     */
    private class AsyncCallWS extends AsyncTask<String, Void, Void> {

        JSONArray res=null;


        @Override
        protected Void doInBackground(String... params) {

            // Sets the exam type in shared global state before the request, so any other code that
            // reads Gvariables.exam_type afterwards sees "4".
            Gvariables.exam_type = "4";
            Service download = new Service();
            res = download.result(Gvariables.student_acadamic_year,Gvariables.student_class,Gvariables.student_section,Gvariables.exam_type,Gvariables.student_roll_number);


            return null;
        }

        @Override
        protected void onPreExecute() {}

        @Override
        protected void onProgressUpdate(Void... values) {}

        @Override
        protected void onPostExecute(Void result) {

            // An empty array hides the dialog and shows the toast.
            if(res.length()>0)
            {
                // Entry i fills row i+1, so entry 0 goes to row 1 and entry 5 to row 6. An array
                // of seven or more entries loops over the extras without showing them. One with
                // fewer than six leaves the later rows with their layout text.
                for (int i=0;i<res.length();i++)
                {
                    // Each entry has its own try, so a bad entry is skipped and the loop goes on
                    // to the next row.
                    try {
                        JSONObject obj = res.getJSONObject(i);
                        if(i==0)
                        {
                            // All five getString calls run before any setText, so if one key is
                            // missing the JSONException skips the whole row's display rather than
                            // filling part of it.
                            s1 = obj.getString("ADMISSION_SUBJECT_NAME");
                            mm1 = (obj.getString("ACTUAL_MAX_MARKS")).toString();
                            om1 = (obj.getString("OBTAINED_MAX_MARKS")).toString();
                            amm1 = (obj.getString("ACTUAL_MAX_ACTIVITIES")).toString();
                            aom1 = (obj.getString("OBTAINED_MAX_ACTIVITIES")).toString();
                            sub1.setText(s1);
                            max_m1.setText(mm1);
                            obt_m1.setText(om1);
                            a_max_m1.setText(amm1);
                            a_obt_m1.setText(aom1);


                        }
                        else if(i==1)
                        {
                            s2 = obj.getString("ADMISSION_SUBJECT_NAME");
                            mm2 = (obj.getString("ACTUAL_MAX_MARKS")).toString();
                            om2 = (obj.getString("OBTAINED_MAX_MARKS")).toString();
                            amm2 = (obj.getString("ACTUAL_MAX_ACTIVITIES")).toString();
                            aom2 = (obj.getString("OBTAINED_MAX_ACTIVITIES")).toString();

                            sub2.setText(s2);
                            max_m2.setText(mm2);
                            obt_m2.setText(om2);
                            a_max_m2.setText(amm2);
                            a_obt_m2.setText(aom2);
                        }
                        else if(i==2)
                        {
                            s3 = obj.getString("ADMISSION_SUBJECT_NAME");
                            mm3 = (obj.getString("ACTUAL_MAX_MARKS")).toString();
                            om3 = (obj.getString("OBTAINED_MAX_MARKS")).toString();
                            amm3 = (obj.getString("ACTUAL_MAX_ACTIVITIES")).toString();
                            aom3 = (obj.getString("OBTAINED_MAX_ACTIVITIES")).toString();
                            sub3.setText(s3);
                            max_m3.setText(mm3);
                            obt_m3.setText(om3);
                            a_max_m3.setText(amm3);
                            a_obt_m3.setText(aom3);
                        }
                        else if(i==3)
                        {
                            s4 = obj.getString("ADMISSION_SUBJECT_NAME");
                            mm4 = (obj.getString("ACTUAL_MAX_MARKS")).toString();
                            om4 = (obj.getString("OBTAINED_MAX_MARKS")).toString();
                            amm4 = (obj.getString("ACTUAL_MAX_ACTIVITIES")).toString();
                            aom4 = (obj.getString("OBTAINED_MAX_ACTIVITIES")).toString();

                            sub4.setText(s4);
                            max_m4.setText(mm4);
                            obt_m4.setText(om4);
                            a_max_m4.setText(amm4);
                            a_obt_m4.setText(aom4);
                        }
                        else if(i==4)
                        {
                            s5 = obj.getString("ADMISSION_SUBJECT_NAME");
                            mm5 = (obj.getString("ACTUAL_MAX_MARKS")).toString();
                            om5 = (obj.getString("OBTAINED_MAX_MARKS")).toString();
                            amm5 = (obj.getString("ACTUAL_MAX_ACTIVITIES")).toString();
                            aom5 = (obj.getString("OBTAINED_MAX_ACTIVITIES")).toString();

                            sub5.setText(s5);
                            max_m5.setText(mm5);
                            obt_m5.setText(om5);
                            a_max_m5.setText(amm5);
                            a_obt_m5.setText(aom5);

                        }
                        else if(i==5)
                        {
                            // The sixth row is made visible before its fields are read, so it
                            // still appears, with its layout text, if a key below is missing.
                            tr6.setVisibility(View.VISIBLE);

                            s6 = obj.getString("ADMISSION_SUBJECT_NAME");
                            mm6 = (obj.getString("ACTUAL_MAX_MARKS")).toString();
                            om6 = (obj.getString("OBTAINED_MAX_MARKS")).toString();
                            amm6 = (obj.getString("ACTUAL_MAX_ACTIVITIES")).toString();
                            aom6 = (obj.getString("OBTAINED_MAX_ACTIVITIES")).toString();


                            sub6.setText(s6);
                            max_m6.setText(mm6);
                            obt_m6.setText(om6);
                            a_max_m6.setText(amm6);
                            a_obt_m6.setText(aom6);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                // The dialog is hidden rather than dismissed, which leaves the final dismiss to
                // onDestroyView.
                dialog.hide();
            }
            else
            {
                dialog.hide();
                Toast.makeText(getActivity(),"Failed to get information",Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onDestroyView() {
        // cancel(false) does not interrupt a running request, but once the task is cancelled
        // AsyncTask calls onCancelled instead of onPostExecute, so the views of this destroyed
        // view are not written.
        task.cancel(false);
        // Dismissed here so the dialog does not outlive the fragment's view.
        dialog.dismiss();
        super.onDestroyView();
    }
}

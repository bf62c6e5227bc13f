/*
 * Loads one student's exam results into a fixed table of six rows. onCreateView shows a spinner,
 * starts AsyncCallWS and looks up every cell, so all views exist before the result arrives on the
 * main thread. The task sets the shared Gvariables.exam_type to "1" and asks Service.result for
 * the year, class, section, exam type and roll number. It writes each of the first six entries
 * into the matching row's subject, marks and activity cells. The dialog is hidden when data
 * arrives and dismissed in onDestroyView.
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

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;

import org.json.JSONArray;
import org.json.JSONObject;

public class OneFragment extends Fragment {

    /**
     * Row cells are numbered 1 to 6 and filled from array entries 0 to 5 in that order.
     */
    TextView sub1,sub2,sub3,sub4,sub5,sub6;
    TextView max_m1,max_m2,max_m3,max_m4,max_m5,max_m6;
    TextView obt_m1,obt_m2,obt_m3,obt_m4,obt_m5,obt_m6;
    TextView a_max_m1,a_max_m2,a_max_m3,a_max_m4,a_max_m5,a_max_m6;
    TextView a_obt_m1,a_obt_m2,a_obt_m3,a_obt_m4,a_obt_m5,a_obt_m6;
    /**
     * Of these rows, the code changes only tr6, and only to make it visible; rows 1 to 5 keep the
     * visibility the layout gives them.
     */
    TableRow tr1,tr2,tr3,tr4,tr5,tr6;
    BarChart barChart;
    ProgressDialog dialog;
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); }
    /**
     * Inflates the table layout, starts the fetch and binds all thirty cells and six rows. The
     * returned view becomes the fragment's root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_one_fragment, container, false);

        // Shown before the task starts, so it covers the whole call. It is cancelable, so the user
        // can close it before the data arrives.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading ");
        dialog.setCancelable(true);
        dialog.setInverseBackgroundForced(false);
        dialog.show();
        // Starts before the findViewById calls below. This works because onPostExecute runs on the
        // main thread only after onCreateView has returned.
        new AsyncCallWS().execute();


        sub1  = (TextView)view.findViewById(R.id.tv_sub1);

        max_m1 = (TextView)view.findViewById(R.id.tv_max_m1);
        obt_m1 = (TextView)view.findViewById(R.id.tv_obt_m1);

        a_max_m1 = (TextView)view.findViewById(R.id.tv_a_max_m1);
        a_obt_m1 = (TextView)view.findViewById(R.id.tv_a_bot_m1);



        sub2  = (TextView)view.findViewById(R.id.tv_sub2);
        sub3  = (TextView)view.findViewById(R.id.tv_sub3);
        sub4  = (TextView)view.findViewById(R.id.tv_sub4);
        sub5  = (TextView)view.findViewById(R.id.tv_sub5);
        sub6  = (TextView)view.findViewById(R.id.tv_sub6);

        max_m2 = (TextView)view.findViewById(R.id.tv_max_m2);
        max_m3 = (TextView)view.findViewById(R.id.tv_max_m3);
        max_m4 = (TextView)view.findViewById(R.id.tv_max_m4);
        max_m5 = (TextView)view.findViewById(R.id.tv_max_m5);
        max_m6 = (TextView)view.findViewById(R.id.tv_max_m6);

        obt_m2 = (TextView)view.findViewById(R.id.tv_obt_m2);
        obt_m3 = (TextView)view.findViewById(R.id.tv_obt_m3);
        obt_m4 = (TextView)view.findViewById(R.id.tv_obt_m4);
        obt_m5 = (TextView)view.findViewById(R.id.tv_obt_m5);
        obt_m6 = (TextView)view.findViewById(R.id.tv_obt_m6);

        a_max_m2 = (TextView)view.findViewById(R.id.tv_a_max_m2);
        a_max_m3 = (TextView)view.findViewById(R.id.tv_a_max_m3);
        a_max_m4 = (TextView)view.findViewById(R.id.tv_a_max_m4);
        a_max_m5 = (TextView)view.findViewById(R.id.tv_a_max_m5);
        a_max_m6 = (TextView)view.findViewById(R.id.tv_a_max_m6);

        a_obt_m2 = (TextView)view.findViewById(R.id.tv_a_bot_m2);
        a_obt_m3 = (TextView)view.findViewById(R.id.tv_a_bot_m3);
        a_obt_m4 = (TextView)view.findViewById(R.id.tv_a_bot_m4);
        a_obt_m5 = (TextView)view.findViewById(R.id.tv_a_bot_m5);
        a_obt_m6 = (TextView)view.findViewById(R.id.tv_a_bot_m6);

        tr1 = (TableRow)view.findViewById(R.id.tr1);
        tr2 = (TableRow)view.findViewById(R.id.tr2);
        tr3 = (TableRow)view.findViewById(R.id.tr3);
        tr4 = (TableRow)view.findViewById(R.id.tr4);
        tr5 = (TableRow)view.findViewById(R.id.tr5);
        tr6 = (TableRow)view.findViewById(R.id.tr6);


        // The pull gesture only clears the refresh indicator; it does not fetch the results again.
        final SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullToRefresh.setRefreshing(false);

            }
        });


        return view;
    }

    /**
     * Per-row copies of the strings written into the table, filled in the same step that sets each
     * view.
     */
    String s1,s2,s3,s4,s5,s6;
    String mm1,mm2,mm3,mm4,mm5,mm6;
    String om1,om2,om3,om4,om5,om6;
    String amm1,amm2,amm3,amm4,amm5,amm6;
    String aom1,aom2,aom3,aom4,aom5,aom6;


    /**
     * Fetches the result array off the main thread and fills the table when it returns.
     */
    private class AsyncCallWS extends AsyncTask<String, Void, Void> {

        JSONArray res = null;


        @Override
        protected Void doInBackground(String... params) {

            Service s= new Service();

            // Writes the shared global, so any code that later reads Gvariables.exam_type sees
            // "1".
            Gvariables.exam_type= "1";

            // All five arguments are read from Gvariables when the call runs, on the background
            // thread.
            res = s.result(Gvariables.student_acadamic_year,Gvariables.student_class,Gvariables.student_section,Gvariables.exam_type,Gvariables.student_roll_number);


            return null;
        }


        /**
         * Runs on the main thread after doInBackground, so it can update the views directly.
         */
        @Override
        protected void onPostExecute(Void result) {



            (dialog).hide();
            // you can check the response from the server here

            if (res.length()> 0)
            {
                // Entry i goes to row i+1, and entries after the sixth match no branch. For
                // example, an array of four entries fills rows 1 to 4 and leaves rows 5 and 6 as
                // the layout defines them. An empty array leaves the whole table unchanged and
                // shows no message.
                for (int i=0 ; i< res.length(); i++) {

                    try {

                        JSONObject jsonObject = res.getJSONObject(i) ;

                        if(i==0) {
                            // getString also returns numeric JSON values as text, so marks are
                            // shown exactly as the server formats them.
                            s1 = jsonObject.getString("ADMISSION_SUBJECT_NAME");
                            mm1 = jsonObject.getString("ACTUAL_MAX_MARKS").toString();
                            om1 = jsonObject.getString("OBTAINED_MAX_MARKS").toString();
                            amm1 = jsonObject.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom1 = jsonObject.getString("OBTAINED_MAX_ACTIVITIES").toString();

                            sub1.setText(s1);
                            max_m1.setText(mm1);
                            obt_m1.setText(om1);
                            a_max_m1.setText(amm1);
                            a_obt_m1.setText(aom1);

                        }
                        else  if(i==1) {
                            s2 = jsonObject.getString("ADMISSION_SUBJECT_NAME");
                            mm2 = jsonObject.getString("ACTUAL_MAX_MARKS").toString();
                            om2 = jsonObject.getString("OBTAINED_MAX_MARKS").toString();
                            amm2 = jsonObject.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom2 = jsonObject.getString("OBTAINED_MAX_ACTIVITIES").toString();

                            sub2.setText(s2);
                            max_m2.setText(mm2);
                            obt_m2.setText(om2);
                            a_max_m2.setText(amm2);
                            a_obt_m2.setText(aom2);

                        }


                        else if(i==2) {
                            s3 = jsonObject.getString("ADMISSION_SUBJECT_NAME");
                            mm3 = jsonObject.getString("ACTUAL_MAX_MARKS").toString();
                            om3 = jsonObject.getString("OBTAINED_MAX_MARKS").toString();
                            amm3 = jsonObject.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom3 = jsonObject.getString("OBTAINED_MAX_ACTIVITIES").toString();

                            sub3.setText(s3);
                            max_m3.setText(mm3);
                            obt_m3.setText(om3);
                            a_max_m3.setText(amm3);
                            a_obt_m3.setText(aom3);

                        }


                        else if (i==3) {
                            s4 = jsonObject.getString("ADMISSION_SUBJECT_NAME");
                            mm4 = jsonObject.getString("ACTUAL_MAX_MARKS").toString();
                            om4 = jsonObject.getString("OBTAINED_MAX_MARKS").toString();
                            amm4 = jsonObject.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom4 = jsonObject.getString("OBTAINED_MAX_ACTIVITIES").toString();

                            sub4.setText(s4);
                            max_m4.setText(mm4);
                            obt_m4.setText(om4);
                            a_max_m4.setText(amm4);
                            a_obt_m4.setText(aom4);



                        } else if (i==4) {
                            s5 = jsonObject.getString("ADMISSION_SUBJECT_NAME");
                            mm5 = jsonObject.getString("ACTUAL_MAX_MARKS").toString();
                            om5 = jsonObject.getString("OBTAINED_MAX_MARKS").toString();
                            amm5 = jsonObject.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom5 = jsonObject.getString("OBTAINED_MAX_ACTIVITIES").toString();

                            sub5.setText(s5);
                            max_m5.setText(mm5);
                            obt_m5.setText(om5);
                            a_max_m5.setText(amm5);
                            a_obt_m5.setText(aom5);

                        }

                        else if (i==5) {
                            // The row is made visible before its fields are read, so if a field is
                            // missing, the row still shows with whatever text the layout holds.
                            tr6.setVisibility(View.VISIBLE);
                            s6 = jsonObject.getString("ADMISSION_SUBJECT_NAME");
                            mm6 = jsonObject.getString("ACTUAL_MAX_MARKS").toString();
                            om6 = jsonObject.getString("OBTAINED_MAX_MARKS").toString();
                            amm6 = jsonObject.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom6 = jsonObject.getString("OBTAINED_MAX_ACTIVITIES").toString();

                            sub6.setText(s6);
                            max_m6.setText(mm6);
                            obt_m6.setText(om6);
                            a_max_m6.setText(amm6);
                            a_obt_m6.setText(aom6);

                        }



                    } catch (Exception e) {
                        // A missing field throws before any setText for that row, so the row keeps
                        // its earlier text and the loop moves on to the next entry.
                        e.printStackTrace();
                    }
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
        // onPostExecute only hides the dialog; dismissing it here releases it together with the
        // view.
        dialog.dismiss();
        super.onDestroyView();
    }
}

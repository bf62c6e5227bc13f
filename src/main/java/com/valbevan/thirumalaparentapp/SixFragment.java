/*
 * Shows one student's results for exam type "6" in a table of up to six subject rows. Creating the
 * view starts a background Service.result call with academic year, class, section, exam type and
 * roll number taken from Gvariables, and shows a loading dialog. When the call returns,
 * onPostExecute fills each row from the JSON object at the matching index and hides the dialog.
 * onDestroyView cancels the task and dismisses the dialog.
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

import com.github.mikephil.charting.charts.BarChart;

import org.json.JSONArray;
import org.json.JSONObject;

public class SixFragment extends Fragment {
    /**
     * Per-row values kept after display: the digit suffix is the row number, so the JSON object at
     * index 0 fills the fields ending in 1.
     */
    String amm1, amm2, amm3, amm4, amm5, amm6, aom1, aom2, aom3, aom4, aom5, aom6;
    String mm1, mm2, mm3, mm4, mm5, mm6, om1, om2, om3, om4, om5, om6;
    String s1, s2, s3, s4, s5, s6;
    TextView sub1, sub2, sub3, sub4, sub5, sub6, max_m1, max_m2, max_m3, max_m4, max_m5, max_m6, obt_m1, obt_m2, obt_m3, obt_m4, obt_m5, obt_m6;
    /**
     * The a_obt_m fields are bound to the tv_a_bot_m ids in the layout.
     */
    TextView a_max_m1, a_max_m2, a_max_m3, a_max_m4, a_max_m5, a_max_m6, a_obt_m1, a_obt_m2, a_obt_m3, a_obt_m4, a_obt_m5, a_obt_m6;
    /**
     * Of these rows, only tr6 has its visibility changed by this code.
     */
    TableRow tr1, tr2, tr3, tr4, tr5, tr6;
    ProgressDialog dialog;
    /**
     * Kept so onDestroyView can cancel the fetch.
     */
    AsyncCallWS task;
    BarChart barChart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.activity_six_fragment, container, false);
        // The task starts before the dialog and views are assigned. This still works because
        // onPostExecute is posted to the main thread, which cannot run it until onCreateView has
        // returned.
        task = new AsyncCallWS();
        task.execute();
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading ");
        // The user can close the dialog with Back; this does not stop the fetch.
        dialog.setCancelable(true);
        dialog.setInverseBackgroundForced(false);
        dialog.show();

        sub1 = (TextView) view.findViewById(R.id.tv_sub1);
        max_m1 = (TextView) view.findViewById(R.id.tv_max_m1);
        obt_m1 = (TextView) view.findViewById(R.id.tv_obt_m1);
        a_max_m1 = (TextView) view.findViewById(R.id.tv_a_max_m1);
        a_obt_m1 = (TextView) view.findViewById(R.id.tv_a_bot_m1);

        sub2 = (TextView) view.findViewById(R.id.tv_sub2);
        sub3 = (TextView) view.findViewById(R.id.tv_sub3);
        sub4 = (TextView) view.findViewById(R.id.tv_sub4);
        sub5 = (TextView) view.findViewById(R.id.tv_sub5);
        sub6 = (TextView) view.findViewById(R.id.tv_sub6);

        max_m2 = (TextView) view.findViewById(R.id.tv_max_m2);
        max_m3 = (TextView) view.findViewById(R.id.tv_max_m3);
        max_m4 = (TextView) view.findViewById(R.id.tv_max_m4);
        max_m5 = (TextView) view.findViewById(R.id.tv_max_m5);
        max_m6 = (TextView) view.findViewById(R.id.tv_max_m6);

        obt_m2 = (TextView) view.findViewById(R.id.tv_obt_m2);
        obt_m3 = (TextView) view.findViewById(R.id.tv_obt_m3);
        obt_m4 = (TextView) view.findViewById(R.id.tv_obt_m4);
        obt_m5 = (TextView) view.findViewById(R.id.tv_obt_m5);
        obt_m6 = (TextView) view.findViewById(R.id.tv_obt_m6);

        a_max_m2 = (TextView) view.findViewById(R.id.tv_a_max_m2);
        a_max_m3 = (TextView) view.findViewById(R.id.tv_a_max_m3);
        a_max_m4 = (TextView) view.findViewById(R.id.tv_a_max_m4);
        a_max_m5 = (TextView) view.findViewById(R.id.tv_a_max_m5);
        a_max_m6 = (TextView) view.findViewById(R.id.tv_a_max_m6);

        a_obt_m2 = (TextView) view.findViewById(R.id.tv_a_bot_m2);
        a_obt_m3 = (TextView) view.findViewById(R.id.tv_a_bot_m3);
        a_obt_m4 = (TextView) view.findViewById(R.id.tv_a_bot_m4);
        a_obt_m5 = (TextView) view.findViewById(R.id.tv_a_bot_m5);
        a_obt_m6 = (TextView) view.findViewById(R.id.tv_a_bot_m6);

        tr1 = (TableRow) view.findViewById(R.id.tr1);
        tr2 = (TableRow) view.findViewById(R.id.tr2);
        tr3 = (TableRow) view.findViewById(R.id.tr3);
        tr4 = (TableRow) view.findViewById(R.id.tr4);
        tr5 = (TableRow) view.findViewById(R.id.tr5);
        tr6 = (TableRow) view.findViewById(R.id.tr6);


        final SwipeRefreshLayout pullToRefresh;
        pullToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh gesture does not fetch again; it only clears the spinner.
                pullToRefresh.setRefreshing(false);
            }
        });
        return view;
    }

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        /**
         * Stays null until doInBackground assigns the Service reply.
         */
        JSONArray res = null;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... params) {
            // Writes the shared static exam_type before the request, so other code that reads
            // Gvariables.exam_type afterwards sees "6".
            Gvariables.exam_type = "6";
            Service s = new Service();
            res = s.result(Gvariables.student_acadamic_year, Gvariables.student_class, Gvariables.student_section, Gvariables.exam_type, Gvariables.student_roll_number);

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(Void result) {
            // With an empty array the loading dialog is hidden and a toast is shown.
            if (res.length() > 0) {
                // Each index picks one row: 0 to 5 fill rows 1 to 6, and any index from 6 up has
                // no branch and is skipped. For example, 8 objects fill six rows and drop the last
                // two, while 3 objects leave rows 4 to 6 as the layout set them.
                for (int i = 0; i < res.length(); i++) {
                    // The try wraps one element at a time, so a missing key only skips that
                    // element. If element 2 lacks OBTAINED_MAX_MARKS, s3 and mm3 are already set
                    // but no row-3 text is changed, because every setText comes after all the
                    // reads.
                    try {
                        JSONObject j = res.getJSONObject(i);
                        if (i == 0) {
                            s1 = j.getString("ADMISSION_SUBJECT_NAME");
                            // getString turns a numeric JSON value into its text, so 100 is shown
                            // as "100".
                            mm1 = j.getString("ACTUAL_MAX_MARKS").toString();
                            om1 = j.getString("OBTAINED_MAX_MARKS").toString();
                            amm1 = j.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom1 = j.getString("OBTAINED_MAX_ACTIVITIES").toString();
                            sub1.setText(s1);
                            max_m1.setText(mm1);
                            obt_m1.setText(om1);
                            a_max_m1.setText(amm1);
                            a_obt_m1.setText(aom1);
                        } else if (i == 1) {
                            s2 = j.getString("ADMISSION_SUBJECT_NAME");
                            mm2 = j.getString("ACTUAL_MAX_MARKS").toString();
                            om2 = j.getString("OBTAINED_MAX_MARKS").toString();
                            amm2 = j.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom2 = j.getString("OBTAINED_MAX_ACTIVITIES").toString();
                            sub2.setText(s2);
                            max_m2.setText(mm2);
                            obt_m2.setText(om2);
                            a_max_m2.setText(amm2);
                            a_obt_m2.setText(aom2);
                        } else if (i == 2) {
                            s3 = j.getString("ADMISSION_SUBJECT_NAME");
                            mm3 = j.getString("ACTUAL_MAX_MARKS").toString();
                            om3 = j.getString("OBTAINED_MAX_MARKS").toString();

                            amm3 = j.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom3 = j.getString("OBTAINED_MAX_ACTIVITIES").toString();

                            sub3.setText(s3);
                            max_m3.setText(mm3);
                            obt_m3.setText(om3);
                            a_max_m3.setText(amm3);
                            a_obt_m3.setText(aom3);
                        } else if (i == 3) {
                            s4 = j.getString("ADMISSION_SUBJECT_NAME");
                            mm4 = j.getString("ACTUAL_MAX_MARKS").toString();
                            om4 = j.getString("OBTAINED_MAX_MARKS").toString();
                            amm4 = j.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom4 = j.getString("OBTAINED_MAX_ACTIVITIES").toString();
                            sub4.setText(s4);
                            max_m4.setText(mm4);
                            obt_m4.setText(om4);
                            a_max_m4.setText(amm4);
                            a_obt_m4.setText(aom4);
                        } else if (i == 4) {
                            s5 = j.getString("ADMISSION_SUBJECT_NAME");
                            mm5 = j.getString("ACTUAL_MAX_MARKS").toString();
                            om5 = j.getString("OBTAINED_MAX_MARKS").toString();
                            amm5 = j.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom5 = j.getString("OBTAINED_MAX_ACTIVITIES").toString();
                            sub5.setText(s5);
                            max_m5.setText(mm5);
                            obt_m5.setText(om5);
                            a_max_m5.setText(amm5);
                            a_obt_m5.setText(aom5);
                        } else if (i == 5) {
                            // Row 6 is made visible before its values are read, so it appears even
                            // if a later getString for that element throws.
                            tr6.setVisibility(View.VISIBLE);
                            s6 = j.getString("ADMISSION_SUBJECT_NAME");
                            mm6 = j.getString("ACTUAL_MAX_MARKS").toString();
                            om6 = j.getString("OBTAINED_MAX_MARKS").toString();
                            amm6 = j.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom6 = j.getString("OBTAINED_MAX_ACTIVITIES").toString();
                            sub6.setText(s6);
                            max_m6.setText(mm6);
                            obt_m6.setText(om6);
                            a_max_m6.setText(amm6);
                            a_obt_m6.setText(aom6);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }


                // hide() keeps the dialog attached to the activity; onDestroyView dismisses it for
                // good.
                dialog.hide();
            } else {
                dialog.hide();
                Toast.makeText(getActivity(), "Failed to get information", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // cancel(false) does not interrupt doInBackground, but once it has been cancelled,
        // onCancelled runs instead of onPostExecute, so the views of a destroyed fragment are not
        // written to.
        task.cancel(false);
        dialog.dismiss();
        super.onDestroyView();
    }
}

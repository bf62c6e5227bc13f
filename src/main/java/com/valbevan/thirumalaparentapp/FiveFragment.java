/*
 * Shows one student's marks for exam type "5" in a table of up to six subject rows. onCreateView
 * inflates the layout, starts the background task, shows a cancellable progress dialog and binds
 * every row and text view to fields. The task writes the shared Gvariables.exam_type, calls
 * Service.result with the student details held in Gvariables, and keeps the returned JSON array.
 * Back on the main thread it copies each of the first six objects into the matching row and hides
 * the dialog. onDestroyView cancels the task and dismisses the dialog.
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

public class FiveFragment extends Fragment {
    /**
     * Table rows for subjects one to six; only tr6 has its visibility changed in this class.
     */
    TableRow tr1, tr2, tr3, tr4, tr5, tr6;
    /**
     * Five text views per row, in the order subject, max marks, obtained marks, activity max and
     * activity obtained; the numeric suffix is the row number from 1 to 6.
     */
    TextView sub1, sub2, sub3, sub4, sub5, sub6, max_m1, max_m2, max_m3, max_m4, max_m5, max_m6, obt_m1, obt_m2, obt_m3, obt_m4, obt_m5, obt_m6, a_max_m1, a_max_m2, a_max_m3, a_max_m4, a_max_m5, a_max_m6
            , a_obt_m1, a_obt_m2, a_obt_m3, a_obt_m4, a_obt_m5, a_obt_m6;
    /**
     * Shared by onCreateView, onPostExecute and onDestroyView; it is hidden after loading and only
     * dismissed when the view is destroyed.
     */
    ProgressDialog dialog;
    /**
     * Kept so that onDestroyView can cancel the fetch if the view goes away first.
     */
    AsyncCallWS task;

    public FiveFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fiveFragment = inflater.inflate(R.layout.activity_five_fragment, container, false);
        // The task starts before the dialog and views are assigned below. This still works because
        // onPostExecute is posted to the main thread and cannot run until onCreateView has
        // returned.
        task = new AsyncCallWS();
        task.execute();
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading ");
        // Backing out closes the dialog but does not stop the task, which still fills the table
        // when it finishes.
        dialog.setCancelable(true);
        dialog.setInverseBackgroundForced(false);
        dialog.show();

        sub1 = fiveFragment.findViewById(R.id.tv_sub1);
        max_m1 = fiveFragment.findViewById(R.id.tv_max_m1);
        obt_m1 = fiveFragment.findViewById(R.id.tv_obt_m1);

        a_max_m1 = fiveFragment.findViewById(R.id.tv_a_max_m1);
        a_obt_m1 = fiveFragment.findViewById(R.id.tv_a_bot_m1);

        sub2 = fiveFragment.findViewById(R.id.tv_sub2);
        sub3 = fiveFragment.findViewById(R.id.tv_sub3);
        sub4 = fiveFragment.findViewById(R.id.tv_sub4);
        sub5 = fiveFragment.findViewById(R.id.tv_sub5);
        sub6 = fiveFragment.findViewById(R.id.tv_sub6);
        max_m2 = fiveFragment.findViewById(R.id.tv_max_m2);
        max_m3 = fiveFragment.findViewById(R.id.tv_max_m3);
        max_m4 = fiveFragment.findViewById(R.id.tv_max_m4);
        max_m5 = fiveFragment.findViewById(R.id.tv_max_m5);
        max_m6 = fiveFragment.findViewById(R.id.tv_max_m6);
        obt_m2 = fiveFragment.findViewById(R.id.tv_obt_m2);
        obt_m3 = fiveFragment.findViewById(R.id.tv_obt_m3);
        obt_m4 = fiveFragment.findViewById(R.id.tv_obt_m4);
        obt_m5 = fiveFragment.findViewById(R.id.tv_obt_m5);
        obt_m6 = fiveFragment.findViewById(R.id.tv_obt_m6);

        a_max_m2 = fiveFragment.findViewById(R.id.tv_a_max_m2);
        a_max_m3 = fiveFragment.findViewById(R.id.tv_a_max_m3);
        a_max_m4 = fiveFragment.findViewById(R.id.tv_a_max_m4);
        a_max_m5 = fiveFragment.findViewById(R.id.tv_a_max_m5);
        a_max_m6 = fiveFragment.findViewById(R.id.tv_a_max_m6);
        a_obt_m2 = fiveFragment.findViewById(R.id.tv_a_bot_m2);
        a_obt_m3 = fiveFragment.findViewById(R.id.tv_a_bot_m3);
        a_obt_m4 = fiveFragment.findViewById(R.id.tv_a_bot_m4);
        a_obt_m5 = fiveFragment.findViewById(R.id.tv_a_bot_m5);
        a_obt_m6 = fiveFragment.findViewById(R.id.tv_a_bot_m6);
        tr1 = fiveFragment.findViewById(R.id.tr1);
        tr2 = fiveFragment.findViewById(R.id.tr2);
        tr3 = fiveFragment.findViewById(R.id.tr3);
        tr4 = fiveFragment.findViewById(R.id.tr4);
        tr5 = fiveFragment.findViewById(R.id.tr5);
        tr6 = fiveFragment.findViewById(R.id.tr6);
        SwipeRefreshLayout pullToRefresh = fiveFragment.findViewById(R.id.pullToRefresh);
        // The listener only stops the spinner and does not fetch again, so the table keeps the
        // data from the first load.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullToRefresh.setRefreshing(false);
            }
        });

        return fiveFragment;
    }

    /**
     * Copies of the last values read from the JSON, one set per row, with the same suffixes as the
     * text views.
     */
    String s1, s2, s3, s4, s5, s6, mm1, mm2, mm3, mm4, mm5, mm6, om1, om2, om3, om4, om5, om6, amm1, amm2, amm3, amm4, amm5, amm6, aom1, aom2, aom3, aom4, aom5, aom6;

    /**
     * No execute parameters are used. The array is handed to onPostExecute through the res field
     * rather than through the return value.
     */
    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        JSONArray res = null;

        @Override
        protected Void doInBackground(String... strings) {
            // Sets the global exam type before the request, so other code that reads Gvariables
            // will see "5" once this fragment has loaded.
            Gvariables.exam_type = "5";
            Service se = new Service();
            // Arguments in order: academic year, class, section, exam type, roll number.
            res = se.result(Gvariables.student_acadamic_year, Gvariables.student_class, Gvariables.student_section, Gvariables.exam_type, Gvariables.student_roll_number);
            return null;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            // An empty array hides the dialog and shows a failure toast, leaving the table as laid
            // out.
            if (res.length() > 0) {
                // Fill one table row per subject, up to six subjects
                for (int i = 0; i < res.length(); i++) {
                    try {
                        // A JSONException from any missing key is caught per entry, so only that
                        // row stays unfilled. For example, if entry 2 lacks OBTAINED_MAX_MARKS, s3
                        // and mm3 are already assigned, but row 3 gets no text because every
                        // setText comes after the five reads.
                        JSONObject o = res.getJSONObject(i);
                        // Index i fills row i + 1. With eight entries, rows 1 to 6 are filled and
                        // entries 6 and 7 are read but match no branch.
                        if (i == 0) {
                            s1 = o.getString("ADMISSION_SUBJECT_NAME");
                            // getString already returns a String, so toString leaves the value as
                            // it is.
                            mm1 = o.getString("ACTUAL_MAX_MARKS").toString();
                            om1 = o.getString("OBTAINED_MAX_MARKS").toString();
                            amm1 = o.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom1 = o.getString("OBTAINED_MAX_ACTIVITIES").toString();
                            sub1.setText(s1);
                            max_m1.setText(mm1);
                            obt_m1.setText(om1);
                            a_max_m1.setText(amm1);
                            a_obt_m1.setText(aom1);
                        }
                        if (i == 1) {
                            s2 = o.getString("ADMISSION_SUBJECT_NAME");
                            mm2 = o.getString("ACTUAL_MAX_MARKS").toString();
                            om2 = o.getString("OBTAINED_MAX_MARKS").toString();
                            amm2 = o.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom2 = o.getString("OBTAINED_MAX_ACTIVITIES").toString();
                            sub2.setText(s2);
                            max_m2.setText(mm2);
                            obt_m2.setText(om2);
                            a_max_m2.setText(amm2);
                            a_obt_m2.setText(aom2);
                        }
                        if (i == 2) {
                            s3 = o.getString("ADMISSION_SUBJECT_NAME");
                            mm3 = o.getString("ACTUAL_MAX_MARKS").toString();
                            om3 = o.getString("OBTAINED_MAX_MARKS").toString();
                            amm3 = o.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom3 = o.getString("OBTAINED_MAX_ACTIVITIES").toString();
                            sub3.setText(s3);
                            max_m3.setText(mm3);
                            obt_m3.setText(om3);
                            a_max_m3.setText(amm3);
                            a_obt_m3.setText(aom3);
                        }
                        if (i == 3) {
                            s4 = o.getString("ADMISSION_SUBJECT_NAME");
                            mm4 = o.getString("ACTUAL_MAX_MARKS").toString();
                            om4 = o.getString("OBTAINED_MAX_MARKS").toString();
                            amm4 = o.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom4 = o.getString("OBTAINED_MAX_ACTIVITIES").toString();
                            sub4.setText(s4);
                            max_m4.setText(mm4);
                            obt_m4.setText(om4);
                            a_max_m4.setText(amm4);
                            a_obt_m4.setText(aom4);
                        }
                        if (i == 4) {
                            s5 = o.getString("ADMISSION_SUBJECT_NAME");
                            mm5 = o.getString("ACTUAL_MAX_MARKS").toString();
                            om5 = o.getString("OBTAINED_MAX_MARKS").toString();
                            amm5 = o.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom5 = o.getString("OBTAINED_MAX_ACTIVITIES").toString();
                            sub5.setText(s5);
                            max_m5.setText(mm5);
                            obt_m5.setText(om5);
                            a_max_m5.setText(amm5);
                            a_obt_m5.setText(aom5);
                        }
                        if (i == 5) {
                            // The sixth row is made visible only when a sixth entry arrives; rows
                            // 1 to 5 keep whatever visibility the layout gives them.
                            tr6.setVisibility(View.VISIBLE);
                            s6 = o.getString("ADMISSION_SUBJECT_NAME");
                            mm6 = o.getString("ACTUAL_MAX_MARKS").toString();
                            om6 = o.getString("OBTAINED_MAX_MARKS").toString();
                            amm6 = o.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom6 = o.getString("OBTAINED_MAX_ACTIVITIES").toString();
                            sub6.setText(s6);
                            max_m6.setText(mm6);
                            obt_m6.setText(om6);
                            a_max_m6.setText(amm6);
                            a_obt_m6.setText(aom6);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // hide keeps the dialog object alive, and onDestroyView later dismisses it.
                dialog.hide();

            } else {
                dialog.hide();
                // Reached only when the array has no entries.
                Toast.makeText(getActivity(), "Failed to get information", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onDestroyView() {
        // With cancel(false), a doInBackground call that is already running may finish, but
        // AsyncTask then calls onCancelled instead of onPostExecute, so the destroyed views are
        // not written.
        task.cancel(false);
        // Dismissing here removes the dialog window before the fragment's view is gone, whether or
        // not it was already hidden.
        dialog.dismiss();
        super.onDestroyView();
    }
}

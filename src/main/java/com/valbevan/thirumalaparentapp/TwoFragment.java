/*
 * Shows one student's exam results in a fixed table of up to six subject rows. onCreateView starts
 * AsyncCallWS, shows a cancelable ProgressDialog, and binds the row TextViews. The task sets
 * Gvariables.exam_type to "2" and calls the result service off the main thread. onPostExecute
 * copies the first six JSON objects into the matching rows and hides the dialog, or shows a toast
 * when the array is empty. onDestroyView cancels the task so that onPostExecute does not run once
 * the views are gone.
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

public class TwoFragment extends Fragment {

    /**
     * Each holds one field of one row as last read, for example mm3 gets ACTUAL_MAX_MARKS of the
     * third object and aom3 gets OBTAINED_MAX_ACTIVITIES. Nothing here reads them after they are
     * set.
     */
    String s1,s2,s3,s4,s5,s6,mm1,mm2,mm3,mm4,mm5,mm6,om1,om2,om3,om4,om5,om6,amm1,amm2,amm3,amm4,amm5,amm6,aom1,aom2,aom3,aom4,aom5,aom6;
    /**
     * Five columns by six rows. The a_obt_m fields are bound to ids spelled tv_a_bot_.
     */
    TextView sub1,sub2,sub3,sub4,sub5,sub6,max_m1,max_m2,max_m3,max_m4,max_m5,max_m6,obt_m1,obt_m2,obt_m3,obt_m4,obt_m5,obt_m6,a_max_m1,a_max_m2,a_max_m3,a_max_m4,a_max_m5,a_max_m6,a_obt_m1,a_obt_m2,a_obt_m3,a_obt_m4,a_obt_m5,a_obt_m6;
    ProgressDialog dialog;
    /**
     * Kept as a field so onDestroyView can cancel it.
     */
    AsyncCallWS task;
    /**
     * Of these rows, only tr6 is used in code: it is made visible when a sixth object arrives.
     */
    TableRow tr1,tr2,tr3,tr4,tr5,tr6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.activity_two_fragment, container, false);
        // The task starts before the dialog and TextViews are assigned. That works because
        // onPostExecute is delivered on the main thread, which cannot run it until this method
        // returns with every field set.
        task = new TwoFragment.AsyncCallWS();
        task.execute();
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading ");
        dialog.setCancelable(true);
        dialog.setInverseBackgroundForced(false);
        // The dialog is hidden when the answer arrives, with results or empty; being cancelable
        // lets the user dismiss it before.
        dialog.show();
        sub1=(TextView)view.findViewById(R.id.tv_sub1);
        max_m1=(TextView)view.findViewById(R.id.tv_max_m1);
        obt_m1=(TextView)view.findViewById(R.id.tv_obt_m1);
        a_max_m1=(TextView)view.findViewById(R.id.tv_a_max_m1);
        a_obt_m1=(TextView)view.findViewById(R.id.tv_a_bot_m1);

        sub2=(TextView)view.findViewById(R.id.tv_sub2);
        sub3=(TextView)view.findViewById(R.id.tv_sub3);
        sub4=(TextView)view.findViewById(R.id.tv_sub4);
        sub5=(TextView)view.findViewById(R.id.tv_sub5);
        sub6=(TextView)view.findViewById(R.id.tv_sub6);

        max_m2=(TextView)view.findViewById(R.id.tv_max_m2);
        max_m3=(TextView)view.findViewById(R.id.tv_max_m3);
        max_m4=(TextView)view.findViewById(R.id.tv_max_m4);
        max_m5=(TextView)view.findViewById(R.id.tv_max_m5);
        max_m6=(TextView)view.findViewById(R.id.tv_max_m6);

        obt_m2=(TextView)view.findViewById(R.id.tv_obt_m2);
        obt_m3=(TextView)view.findViewById(R.id.tv_obt_m3);
        obt_m4=(TextView)view.findViewById(R.id.tv_obt_m4);
        obt_m5=(TextView)view.findViewById(R.id.tv_obt_m5);
        obt_m6=(TextView)view.findViewById(R.id.tv_obt_m6);

        a_max_m2=(TextView)view.findViewById(R.id.tv_a_max_m2);
        a_max_m3=(TextView)view.findViewById(R.id.tv_a_max_m3);
        a_max_m4=(TextView)view.findViewById(R.id.tv_a_max_m4);
        a_max_m5=(TextView)view.findViewById(R.id.tv_a_max_m5);
        a_max_m6=(TextView)view.findViewById(R.id.tv_a_max_m6);

        a_obt_m2=(TextView)view.findViewById(R.id.tv_a_bot_m2);
        a_obt_m3=(TextView)view.findViewById(R.id.tv_a_bot_m3);
        a_obt_m4=(TextView)view.findViewById(R.id.tv_a_bot_m4);
        a_obt_m5=(TextView)view.findViewById(R.id.tv_a_bot_m5);
        a_obt_m6=(TextView)view.findViewById(R.id.tv_a_bot_m6);

        tr1=(TableRow)view.findViewById(R.id.tr1);
        tr2=(TableRow)view.findViewById(R.id.tr2);
        tr3=(TableRow) view.findViewById(R.id.tr3);
        tr4=(TableRow) view.findViewById(R.id.tr4);
        tr5=(TableRow)view.findViewById(R.id.tr5);
        tr6=(TableRow)view.findViewById(R.id.tr6);

        final SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This only stops the refresh spinner. No new request is made, so results load
                // once per view creation.
                pullToRefresh.setRefreshing(false);
            }
        });
        return view;
    }
    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        JSONArray res = null;
        @Override
        protected Void doInBackground(String... strings) {
            // Written on the background thread before the call, leaving the shared
            // Gvariables.exam_type at "2" for any code that reads it later.
            Gvariables.exam_type = "2";
            Service webService = new Service();
            // The network call stays in doInBackground, and res is read only once the call
            // finishes, in onPostExecute.
            res = webService.result(Gvariables.student_acadamic_year,Gvariables.student_class,Gvariables.student_section,Gvariables.exam_type,Gvariables.student_roll_number);
            return null;
        }
        @Override
        protected void onProgressUpdate(Void... values) {
        }
        @Override
        protected void onPostExecute(Void result) {
            // An empty array hides the dialog and shows a toast instead of filling rows.
            if(res.length()>0)
            {
                // Indices 0 to 5 map to rows 1 to 6. Objects after the sixth are fetched but match
                // no branch. With four objects, rows 1 to 4 are filled and rows 5 and 6 keep the
                // layout's text.
                for (int i = 0; i < res.length(); i++) {
                    try {
                        JSONObject exam_js = res.getJSONObject(i);
                        // Each branch reads all five keys before setting any text. A missing key
                        // throws before that row's TextViews change, so the row keeps its old text
                        // and the loop moves on.
                        if (i == 0) {
                            s1 =  exam_js.getString("ADMISSION_SUBJECT_NAME");
                            mm1= exam_js.getString("ACTUAL_MAX_MARKS").toString();
                            om1= exam_js.getString("OBTAINED_MAX_MARKS").toString();
                            amm1= exam_js.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom1= exam_js.getString("OBTAINED_MAX_ACTIVITIES").toString();
                            sub1.setText(s1);
                            max_m1.setText(mm1);
                            obt_m1.setText(om1);
                            a_max_m1.setText(amm1);
                            a_obt_m1.setText(aom1);
                        } else if (i == 1) {
                            s2 =  exam_js.getString("ADMISSION_SUBJECT_NAME");
                            mm2= exam_js.getString("ACTUAL_MAX_MARKS").toString();
                            om2= exam_js.getString("OBTAINED_MAX_MARKS").toString();
                            amm2= exam_js.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom2= exam_js.getString("OBTAINED_MAX_ACTIVITIES").toString();
                            sub2.setText(s2);
                            max_m2.setText(mm2);
                            obt_m2.setText(om2);
                            a_max_m2.setText(amm2);
                            a_obt_m2.setText(aom2);
                        } else if (i == 2) {
                            s3 =  exam_js.getString("ADMISSION_SUBJECT_NAME");
                            mm3= exam_js.getString("ACTUAL_MAX_MARKS").toString();
                            om3= exam_js.getString("OBTAINED_MAX_MARKS").toString();
                            amm3= exam_js.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom3= exam_js.getString("OBTAINED_MAX_ACTIVITIES").toString();
                            sub3.setText(s3);
                            max_m3.setText(mm3);
                            obt_m3.setText(om3);
                            a_max_m3.setText(amm3);
                            a_obt_m3.setText(aom3);
                        } else if (i == 3) {
                            s4 =  exam_js.getString("ADMISSION_SUBJECT_NAME");
                            mm4= exam_js.getString("ACTUAL_MAX_MARKS").toString();
                            om4= exam_js.getString("OBTAINED_MAX_MARKS").toString();
                            amm4= exam_js.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom4= exam_js.getString("OBTAINED_MAX_ACTIVITIES").toString();
                            sub4.setText(s4);
                            max_m4.setText(mm4);
                            obt_m4.setText(om4);
                            a_max_m4.setText(amm4);
                            a_obt_m4.setText(aom4);
                        } else if (i == 4) {
                            s5 =  exam_js.getString("ADMISSION_SUBJECT_NAME");
                            mm5= exam_js.getString("ACTUAL_MAX_MARKS").toString();
                            om5= exam_js.getString("OBTAINED_MAX_MARKS").toString();
                            amm5= exam_js.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom5= exam_js.getString("OBTAINED_MAX_ACTIVITIES").toString();
                            sub5.setText(s5);
                            max_m5.setText(mm5);
                            obt_m5.setText(om5);
                            a_max_m5.setText(amm5);
                            a_obt_m5.setText(aom5);
                        } else if (i == 5) {
                            // Done before the keys are read, so the sixth row becomes visible even
                            // if its data then fails.
                            tr6.setVisibility(View.VISIBLE);
                            s6 =  exam_js.getString("ADMISSION_SUBJECT_NAME");
                            mm6= exam_js.getString("ACTUAL_MAX_MARKS").toString();
                            om6= exam_js.getString("OBTAINED_MAX_MARKS").toString();
                            amm6= exam_js.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom6= exam_js.getString("OBTAINED_MAX_ACTIVITIES").toString();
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
                // Hidden only after every row is set; the dialog is dismissed later in
                // onDestroyView.
                dialog.hide();
            } else {
                dialog.hide();
                Toast.makeText(getActivity(),"Failed to get information", Toast.LENGTH_SHORT).show();
            }
        }
        @Override
        protected void onPreExecute() {
        }
    }

    @Override
    public void onDestroyView() {
        // With false, a running request is not interrupted. Once cancelled, AsyncTask calls
        // onCancelled instead of onPostExecute, so the destroyed views and dialog are never
        // written to.
        task.cancel(false);
        // Removes the window that hide left in place.
        dialog.dismiss();
        super.onDestroyView();
    }
}

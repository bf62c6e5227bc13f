/*
 * Shows one student's marks for up to six subjects for exam type "3" in a fixed table.
 * onCreateView starts AsyncCallWS and shows a loading dialog, then binds the row and text views.
 * This order works because onPostExecute is queued on the main thread and cannot run before
 * onCreateView returns. The background step stores the exam type in Gvariables and asks Service
 * for results using the student fields kept there, and onPostExecute copies the i-th JSON object
 * into the i-th table row. onDestroyView cancels the task and dismisses the dialog, so a late
 * reply does not touch views that are gone.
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

public class ThreeFragment extends Fragment{
    /**
     * Text for each row, numbered 1 to 6 by row: s is the subject name, mm and om the maximum and
     * obtained marks, amm and aom the maximum and obtained activity marks. Each is written and
     * shown in the same onPostExecute branch.
     */
    String s1,s2,s3,s4,s5,s6,mm1,mm2,mm3,mm4,mm5,mm6,om1,om2,om3,om4,om5,om6,aom1,aom2,aom3,aom4,aom5,aom6,amm1,amm2,amm3,amm4,amm5,amm6;

    TableRow tr1,tr2,tr3,tr4,tr5,tr6;
    /**
     * Row views in the same 1 to 6 numbering: max and obt show the marks, a_max and a_obt the
     * activity marks. The a_obt views are bound to ids spelled tv_a_bot.
     */
    TextView max_m1,max_m2,max_m3,max_m4,max_m5,max_m6,
            obt_m1,obt_m2,obt_m3,obt_m4,obt_m5,obt_m6,
            a_max_m1,a_max_m2,a_max_m3,a_max_m4,a_max_m5,a_max_m6,
            a_obt_m1,a_obt_m2,a_obt_m3,a_obt_m4,a_obt_m5,a_obt_m6;
    TextView sub1,sub2,sub3,sub4,sub5,sub6;



    ProgressDialog dialog;
    /**
     * Kept as a field so onDestroyView can cancel it.
     */
    AsyncCallWS task;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);




    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_three_fragment,
                container, false);



        // A new task is created each time the view is created, so coming back to this screen
        // fetches again.
        task = new AsyncCallWS();
        task.execute();
        dialog=new ProgressDialog(getActivity());
        dialog.setMessage("Loading ");
        // Cancelable, so back dismisses the spinner without stopping the fetch.
        dialog.setCancelable(true);
        dialog.setInverseBackgroundForced(false);
        dialog.show();


        sub1 = (TextView)view.findViewById(R.id.tv_sub1);
        max_m1 = (TextView)view.findViewById(R.id.tv_max_m1);
        obt_m1 = (TextView)view.findViewById(R.id.tv_obt_m1);


        a_max_m1 = (TextView)view.findViewById(R.id.tv_a_max_m1);
        a_obt_m1 = (TextView)view.findViewById(R.id.tv_a_bot_m1);

        sub2 = (TextView)view.findViewById(R.id.tv_sub2);
        sub3 = (TextView)view.findViewById(R.id.tv_sub3);
        sub4 = (TextView)view.findViewById(R.id.tv_sub4);
        sub5 = (TextView)view.findViewById(R.id.tv_sub5);
        sub6 = (TextView)view.findViewById(R.id.tv_sub6);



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
        // Only tr6 is changed later, made visible when a sixth subject arrives; tr1 to tr5 keep
        // their layout visibility.
        tr6 = (TableRow)view.findViewById(R.id.tr6);


        // Lookup pull to refresh layout
        final SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.pullToRefresh);

        // Pulling only ends the refresh indicator; no data is reloaded
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullToRefresh.setRefreshing(false);
            }
        });


        return view;
    }



    private class AsyncCallWS extends AsyncTask<String, Void, Void> {

        JSONArray res = null;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... params) {


            // Written to the shared Gvariables on the worker thread just before the call that
            // reads it, so this request passes "3" whatever another screen stored there earlier.
            Gvariables.exam_type = "3";

            // Blocks this worker thread until Service returns, and leaves the array in res for
            // onPostExecute, which runs on the main thread.
            res = new Service().result(Gvariables.student_acadamic_year,Gvariables.student_class,Gvariables.student_section,
                    Gvariables.exam_type,Gvariables.student_roll_number);
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {


        }

        @Override
        protected void onPostExecute(Void result) {

            // On an empty result the loading dialog is hidden and a toast shows.
            if (res.length() > 0) {

                // Objects past index 5 match no branch and are skipped, so at most six subjects
                // show; with fewer objects, the unused rows keep their layout text.
                for (int i=0;i<res.length();i++){

                    // The try is per object, so a bad object leaves only its own row unfilled and
                    // the loop goes on with the next index.
                    try {

                        final JSONObject logindata = res.getJSONObject(i);

                        if (i==0){
                            // All five values are read before any setText, so if one key is
                            // missing, getString throws and none of this row's views change.
                            // Example: an object 0 without OBTAINED_MAX_ACTIVITIES leaves row 1
                            // wholly unchanged.
                            s1 = logindata.getString("ADMISSION_SUBJECT_NAME");
                            mm1 = logindata.getString("ACTUAL_MAX_MARKS").toString();
                            om1 = logindata.getString("OBTAINED_MAX_MARKS").toString();
                            amm1 = logindata.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom1 = logindata.getString("OBTAINED_MAX_ACTIVITIES").toString();

                            sub1.setText(s1);
                            max_m1.setText(mm1);
                            obt_m1.setText(om1);
                            a_max_m1.setText(amm1);
                            a_obt_m1.setText(aom1);
                        }else  if (i==1){
                            s2 = logindata.getString("ADMISSION_SUBJECT_NAME");
                            mm2 = logindata.getString("ACTUAL_MAX_MARKS").toString();
                            om2 = logindata.getString("OBTAINED_MAX_MARKS").toString();
                            amm2 = logindata.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom2 = logindata.getString("OBTAINED_MAX_ACTIVITIES").toString();

                            sub2.setText(s2);
                            max_m2.setText(mm2);
                            obt_m2.setText(om2);
                            a_max_m2.setText(amm2);
                            a_obt_m2.setText(aom2);
                        }else  if (i==2){

                            s3 = logindata.getString("ADMISSION_SUBJECT_NAME");
                            mm3 = logindata.getString("ACTUAL_MAX_MARKS").toString();
                            om3 = logindata.getString("OBTAINED_MAX_MARKS").toString();
                            amm3 = logindata.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom3 = logindata.getString("OBTAINED_MAX_ACTIVITIES").toString();

                            sub3.setText(s3);
                            max_m3.setText(mm3);
                            obt_m3.setText(om3);
                            a_max_m3.setText(amm3);
                            a_obt_m3.setText(aom3);
                        }else  if (i==3){

                            s4 = logindata.getString("ADMISSION_SUBJECT_NAME");
                            mm4 = logindata.getString("ACTUAL_MAX_MARKS").toString();
                            om4 = logindata.getString("OBTAINED_MAX_MARKS").toString();
                            amm4 = logindata.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom4 = logindata.getString("OBTAINED_MAX_ACTIVITIES").toString();

                            sub4.setText(s4);
                            max_m4.setText(mm4);
                            obt_m4.setText(om4);
                            a_max_m4.setText(amm4);
                            a_obt_m4.setText(aom4);
                        }else  if (i==4){

                            s5 = logindata.getString("ADMISSION_SUBJECT_NAME");
                            mm5 = logindata.getString("ACTUAL_MAX_MARKS").toString();
                            om5 = logindata.getString("OBTAINED_MAX_MARKS").toString();
                            amm5 = logindata.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom5 = logindata.getString("OBTAINED_MAX_ACTIVITIES").toString();

                            sub5.setText(s5);
                            max_m5.setText(mm5);
                            obt_m5.setText(om5);
                            a_max_m5.setText(amm5);
                            a_obt_m5.setText(aom5);

                        }else  if (i==5){

                            // Row six is made visible before its fields are read, so a bad sixth
                            // object still shows the row, with its text unchanged.
                            tr6.setVisibility(View.VISIBLE);
                            s6 = logindata.getString("ADMISSION_SUBJECT_NAME");
                            mm6 = logindata.getString("ACTUAL_MAX_MARKS").toString();
                            om6 = logindata.getString("OBTAINED_MAX_MARKS").toString();
                            amm6 = logindata.getString("ACTUAL_MAX_ACTIVITIES").toString();
                            aom6 = logindata.getString("OBTAINED_MAX_ACTIVITIES").toString();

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


                // hide keeps the dialog object, so onDestroyView can still dismiss it.
                dialog.hide();

            }else {
                // Empty array: no rows are filled, the spinner hides and a short toast reports the
                // failure.
                dialog.hide();
                Toast.makeText(getActivity(),"Failed to get information",Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onDestroyView() {
        // cancel(false) lets a running request finish, but once the task is cancelled AsyncTask
        // skips onPostExecute, so no views of the destroyed layout are set.
        task.cancel(false);
        // dismiss, unlike the hide in onPostExecute, removes the dialog window before the view
        // goes away.
        dialog.dismiss();
        super.onDestroyView();
    }
}

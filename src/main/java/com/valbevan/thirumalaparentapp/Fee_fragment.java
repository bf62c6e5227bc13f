/*
 * Shows a student's fee totals and a tappable list of payment receipts inside a tab. onCreateView
 * starts two background fetches through Service, one for the totals and one for the receipts, and
 * a two-second loading spinner. It then wires the RecyclerView to assignmentList through
 * Fee_adapter. The receipts task stores its JSON array in Gvariables.fee_recy_data, and
 * AssignmentData turns each element into an Assignment row. The totals task writes straight into
 * the five TextViews, and tapping a row copies that receipt's fields into Gvariables statics and
 * opens Fee_description.
 */
package com.valbevan.thirumalaparentapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbevan.thirumalaparentapp.databinding.ActivityNewsFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fee_fragment extends Fragment{


    ActivityNewsFragmentBinding binding;
    TextView t_bal,t_fee,t_paid,discount,t_fine;

    ProgressDialog mProgressBar;

    /**
     * mAdapter is built over this same list object; rows are appended to it in place and then
     * announced with notifyDataSetChanged.
     */
    private List<Assignment> assignmentList = new ArrayList<Assignment>();
    RecyclerView recyclerView;
    private Fee_adapter mAdapter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fee_fragment, container, false);
        // Both fetches start before the TextViews and adapter below are assigned. This works
        // because their onPostExecute runs on the main thread, which can only happen after
        // onCreateView has returned.
        new Fees_AsyncallW().execute();
        new Fees_recy_AsyncallW().execute();
        // The dialog has to exist before startLoadData, which configures it, shows it and starts
        // the timer that hides it.
        mProgressBar = new ProgressDialog(getContext());
        startLoadData();


        t_bal = (TextView)view.findViewById(R.id.t_bal);
        t_fee = (TextView)view.findViewById(R.id.t_fee);
        t_paid = (TextView)view.findViewById(R.id.t_paid);
        discount = (TextView)view.findViewById(R.id.discount);
        t_fine = (TextView)view.findViewById(R.id.t_fine);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mProgressBar.setCancelable(true);
        mAdapter = new Fee_adapter(assignmentList);
        recyclerView.setHasFixedSize(true);
        //LayoutManager for recyclerview
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Dividers for recycler view
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // using default animator for recycler
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(mAdapter);

        // implement clicklistener actions
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // position indexes assignmentList directly, which matches the order rows were
                // appended in AssignmentData.
                Assignment a = assignmentList.get(position);
                // The tapped receipt is passed on through static Gvariables fields rather than
                // Intent extras, before Fee_description is started.
                Gvariables.Receipt_unique = a.getId();
                Gvariables.recit_amount = a. getDes();
                Gvariables.rect_date = a. getdate();
                Gvariables.recpt_id = a. gettitle();

                startActivity(new Intent(getContext(),Fee_description.class));

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));



        return view;
    }

    private void AssignmentData() {
        // Builds one row per element of the receipts array, in array order. An element missing any
        // of the four keys throws JSONException, which is logged, and that element is skipped so
        // the rest still load.
        for(int i=0;i<Gvariables.fee_recy_data.length();i++){
            try {
                JSONObject jsonObject = Gvariables.fee_recy_data.getJSONObject(i);
                Assignment a = new Assignment();
                // split(" ")[0] keeps only the text before the first space, so a value with a time
                // after a space is cut to its date part; a value with no space passes through
                // whole.
                a.fee_recy_data(jsonObject.getString("NEW_FEES_FEEPAY_RECIPET_NO"),jsonObject.getString("NEW_FEES_FEEPAY_TOTAL_PAYMENT"),jsonObject.getString("NEW_FEES_FEEPAY_FEE_DATE").split(" ")[0],jsonObject.getString("PK_FEEPAYMENT_MAIN_ID"));
                assignmentList.add(a);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // One full refresh after the loop covers every row appended above.
        mAdapter.notifyDataSetChanged();
    }



    /**
     * Called once from onCreateView. The dialog is cancelable here, so the user can dismiss it
     * before the timer fires.
     */
    public void startLoadData(){
        mProgressBar.setCancelable(true);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();

        new LoadDataTask().execute(0);

    }
    // Hides the loading dialog after a fixed two-second delay
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Integer... arg0) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "Task Completed.";
        }

        @Override
        protected void onPostExecute(String result) {

            // Runs after the two-second sleep whether or not either fee fetch has finished. hide
            // keeps the dialog object, and onDestroyView is what dismisses it.
            mProgressBar.hide();

        }



        @Override
        protected void onProgressUpdate(Integer... values) {

        }


    }


    public class Fees_recy_AsyncallW extends AsyncTask<String, Void, Void> {

        HashMap<String, String> c_data = new HashMap<String, String>();
        JSONArray res = null;


        @Override
        protected Void doInBackground(String... voids) {

            Service f = new Service();

            // Runs off the main thread, and the result is read only in onPostExecute.
            res = f.Receipts();

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {


            // An empty array leaves both the list and the shared fee_recy_data unchanged.
            if (res.length() > 0) {
                try {
                    // Published to Gvariables before the loop, so it stays set even if a later
                    // step throws.
                    Gvariables.fee_recy_data = res;
                    // Every element is fetched as a JSONObject before any row is built. If one is
                    // not an object, the catch is taken, AssignmentData never runs and no rows
                    // appear.
                    for (int i = 0; i < res.length(); i++) {
                        JSONObject j = res.getJSONObject(i);
                    }
                    AssignmentData();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }
    }


    public class Fees_AsyncallW extends AsyncTask<String, Void, Void> {

        HashMap<String, String> c_data = new HashMap<String, String>();
        JSONArray res = null;
        @Override
        protected Void doInBackground(String... voids) {

            Service f = new Service();

            res = f.Fee();

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {

            if (res.length() > 0) {
                try {
                    // Each element overwrites all five TextViews, so with two elements the second
                    // one's totals are what stay shown. A missing key throws and ends the loop,
                    // keeping whatever fields were already set.
                    for (int i = 0; i < res.length(); i++) {
                        JSONObject j = res.getJSONObject(i);
                        t_fee.setText(j.getString("TOTAL_FEES"));
                        t_paid.setText((j.getString("TOTAL_PAID")));
                        t_bal.setText(j.getString("TOTAL_BALANCE"));
                        discount.setText(j.getString("TOTAL_DISC"));
                        t_fine.setText(j.getString("TOTAL_FINE"));



                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }
    }
    private void prepareSampleReceipts() {
        Assignment receipt = new Assignment("1", "1000", "12/7/2019");
        assignmentList.add(receipt);

        receipt = new Assignment("2", "1000", "12/7/2019");
        assignmentList.add(receipt);

        receipt = new Assignment("3", "1000", "12/7/2019");
        assignmentList.add(receipt);

        receipt = new Assignment("4", "1000", "12/7/2019");
        assignmentList.add(receipt);

        receipt = new Assignment("5", "1000", "12/7/2019");
        assignmentList.add(receipt);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // dismiss, not hide, removes the dialog window together with the fragment's view.
        mProgressBar.dismiss();
        super.onDestroyView();
    }
}

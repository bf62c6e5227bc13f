/*
 * Shows a list of fee particulars as two columns of text, with names in one container and amounts
 * in another. onCreateView looks up the containers and starts PArticularAsyncallW, which fetches
 * the particulars off the main thread into res. It also shows a spinner that LoadDataTask hides
 * after a fixed two-second sleep. When the fetch finishes, onPostExecute calls init on the main
 * thread, which adds one name view and one amount view per entry. The spinner timing is not tied
 * to the fetch, so rows may appear before or after it hides.
 */
package com.valbevan.thirumalaparentapp;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valbevan.thirumalaparentapp.databinding.ActivityNewsFragmentBinding;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Particulars_fragment extends Fragment{
    ProgressDialog mProgressBar;
    /**
     * Written by PArticularAsyncallW.doInBackground and read by init; it stays null until that
     * background call returns.
     */
    JSONArray res=null;
    ActivityNewsFragmentBinding binding;
    public TextView title, des, date;
    TableRow row;
    TextView tv1,tv3,tv4,tv2;
    LinearLayout myLinearLayout,myLinearLayout_amt;
    TableLayout ll;
    /**
     * The views, indexed by entry position. init() sizes both arrays to the response, so every
     * entry is kept however many there are.
     */
    TextView[] myTextViews;
    TextView[] myTextViews1;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v= inflater.inflate(R.layout.activity_particulars_fragment, container, false);
        ll=(TableLayout)v.findViewById(R.id.displayLinear);
        myLinearLayout=(LinearLayout)v.findViewById(R.id.linearLayout3);
        myLinearLayout_amt=(LinearLayout)v.findViewById(R.id.linearLayout);
        row=new TableRow(v.getContext());
        tv1=new TextView(v.getContext());
        tv2=new TextView(v.getContext());
        // The containers must already be found at this point, because init adds views into them
        // when this task completes.
        new PArticularAsyncallW().execute();
        mProgressBar=new ProgressDialog(getContext());
        startLoadData();
        return v;

    }
    /**
     * Must run on the main thread after res is set, since it adds views and reads res.length().
     * For a response of three entries it adds three name views and three amount views, filling
     * indexes 0 to 2 of both arrays.
     */
    public void init() throws JSONException {
        myTextViews = new TextView[res.length()];
        myTextViews1 = new TextView[res.length()];
        for (int i = 0; i < res.length(); i++){
            JSONObject jsonObject = res.getJSONObject(i);
            TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 1, 10, 2);
            row.setLayoutParams(params);
            TableRow.LayoutParams params1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            params1.setMargins(40, 30, 0, 0);
            TableRow.LayoutParams params2 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            params2.setMargins(100, 30, 0, 0);
            // getString throws if either key is absent, which ends the loop; views added for
            // earlier entries stay, and onPostExecute prints the exception.
            final String nameText = jsonObject.getString("NEW_FEES_PARTI_NAME");
            final String amountText = jsonObject.getString("CAT_PARTI_DET_AMOUNT");
             TextView tv3=new TextView(getContext());
            TextView tv4=new TextView(getContext());
            tv3.setText(nameText);
            tv4.setText(amountText);
            tv3.setLayoutParams(params1);
            tv4.setLayoutParams(params2);
            tv3.setTextColor(Color.BLACK);
            tv4.setTextColor(Color.BLACK);
            // Names and amounts sit in separate containers, so entry i's name and amount line up
            // only by their order of addition.
            myLinearLayout.addView(tv3);
            myLinearLayout_amt.addView(tv4);
            myTextViews[i] = tv3;
            myTextViews1[i]=tv4;

        }
    }
    public class PArticularAsyncallW extends AsyncTask<String, Void, Void> {
        HashMap<String, String> c_data = new HashMap<>();

        @Override
        protected Void doInBackground(String... arg0) {
            Service sh = new Service();
            res=sh.Particulars_module();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // An empty array skips init, leaving both view arrays null and adding no rows.
            if(res.length()>0)
            {
                try {
                    init();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        }
    }
    public void startLoadData(){
        mProgressBar.setCancelable(true);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();
        new LoadDataTask().execute(0);
    }
    class LoadDataTask extends AsyncTask<Integer,Integer,String> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Integer... integers) {
            try {
                // The spinner is shown for this fixed 2000 ms whatever the state of the fetch.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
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

    @Override
    public void onDestroyView() {
        // Dismissed here so the dialog is not left attached once the fragment's view is torn down;
        // the hide call in LoadDataTask leaves the dialog in existence.
        mProgressBar.dismiss();
        super.onDestroyView();
    }
}

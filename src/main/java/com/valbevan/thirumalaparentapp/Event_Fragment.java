/*
 * Shows a month calendar of school events and, below it, the events of the month the calendar is
 * scrolled to. On creation it starts two tasks: AsyncCallWS11 fetches event records through
 * Service, and LoadDataTask only holds a spinner for about a second. When the records arrive they
 * are stored in Gvariables. Each CALENDER_EVENT_DATE (day/month/year split on "/") adds a
 * "month/year" key to Gvariables.event_month_array and a "day month year" string to list. set()
 * turns those strings into green calendar markers. Scrolling the calendar matches the new month
 * against those keys and lets EventData fill assignmentList for Eventadapter.
 */
package com.valbevan.thirumalaparentapp;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.valbevan.thirumalaparentapp.databinding.ActivityNewsFragmentBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Event_Fragment extends Fragment implements DatePickerDialog.OnDateSetListener{

    private ActionBar toolbar;
    private CheckBox titleDate, modeDarkDate, vibrateDate, dismissDate, highlightDays, showVersion2;
    private CheckBox limitSelectableDays, modeCustomAccentDate, showYearFirst;
    private TextView dateTextView;
    CompactCalendarView compactCalendar;
    TextView tv_mon,tv_total,tv_present,tv_absent;
    ImageButton btn_profile, btn_home, btn_public_chat, btn_notification,btn_news;
    /**
     * Heading text for tv_mon: the full month name in the default locale, a hyphen, a space and
     * the four-digit year.
     */
    private SimpleDateFormat dateFormatMonth = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());
    /**
     * Static, so it is shared by every instance of this fragment; it is replaced by each fetched
     * array.
     */
    public static JSONArray event_aray_date = new JSONArray();
    /**
     * Handed to Eventadapter as the same list object, so clearing or refilling it here changes
     * what the adapter shows.
     */
    private List<Assignment> assignmentList = new ArrayList<>();
    private RecyclerView recyclerView;
    private Eventadapter mAdapter;
    float absent, present, total;
    PieChart pieChart;

    private float[] yData = new float[2];
    private String[] Data = {"Events"};

    /**
     * Event dates rewritten with spaces ("05 03 YYYY" style) in AsyncCallWS11.onPostExecute and
     * read by set().
     */
    List<String> list = new ArrayList<>();
    ProgressDialog dialog,mProgressBar;
    private static String TAG = "MainActivity";

    public Event_Fragment( ) {
        // Required empty public constructor
    }
    ActivityNewsFragmentBinding binding;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View myView = inflater.inflate(R.layout.activity_event_fragment, container, false);

        // Created before startLoadData and before either task runs, because startLoadData shows it
        // and each task's onPostExecute hides it.
        mProgressBar = new ProgressDialog(getContext());

        compactCalendar = myView.findViewById(R.id.compactcalendar_view1);
        tv_mon = myView.findViewById(R.id.tv_mon1);

        compactCalendar.setUseThreeLetterAbbreviation(true);

        recyclerView = (RecyclerView) myView.findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL));
        // AsyncTask.execute runs tasks one after another on a single background executor, so
        // LoadDataTask's one-second wait starts only after this fetch's background work ends.
        new AsyncCallWS11().execute();
        startLoadData();

        Calendar cal = Calendar.getInstance();
        long milliTime = cal.getTimeInMillis();
        System.out.println("Time in milliseconds using Calendar: " + milliTime);
        // Marks the current moment with a fixed green event, independent of the fetched data.
        Event ev2 = new Event(Color.GREEN, cal.getTimeInMillis(), "Teachers' Professional Day");
        compactCalendar.addEvent(ev2);

        // Assigned after AsyncCallWS11 was started; this still works because that task's
        // onPostExecute runs on the main thread, which cannot happen before onCreateView returns.
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("Loading ");
        dialog.setCancelable(true);
        dialog.setInverseBackgroundForced(false);
        dialog.show();

        compactCalendar.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                Context context = getActivity().getApplicationContext();
                String d = new SimpleDateFormat("M/d/yyyy").format(dateClicked);
                String user[] = new String[Gvariables.event_date__new.size()];
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                tv_mon.setText(dateFormatMonth.format(firstDayOfNewMonth));
                // Zero-padded key such as "03/YYYY"; it only equals a stored key when the record's
                // month part also has two digits.
                String format = new SimpleDateFormat("MM/yyyy").format(firstDayOfNewMonth).toString();

                // Reset first so a month with no matching key leaves no selection behind.
                Gvariables.selected_month_for_event = "";
                assignmentList.clear();

                // Show the events of the scrolled-to month if it has any
                if(Gvariables.event_month_array.size() > 0) {
                    for (int i = 0; i < Gvariables.event_month_array.size(); i++){
                        if(format.toString().trim().equals(Gvariables.event_month_array.get(i))){
                            // event_month_array holds one key per record, so a month with three
                            // events matches three times; clearing before each EventData call
                            // keeps a single copy of each event.
                            assignmentList.clear();
                            Gvariables.selected_month_for_event = Gvariables.event_month_array.get(i);
                            EventData(Gvariables.selected_month_for_event);
                        }else if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        return myView;
    }

    /**
     * Filters Gvariables.event_fragment_data to the records whose date falls in month key f and
     * shows them in a new Eventadapter. A record with a JSON error is skipped and the rest still
     * load. It appends to assignmentList, so callers clear the list first.
     */
    private void EventData(String f){

        for (int i = 0; i < Gvariables.event_fragment_data.length(); i++) {
            try {
                JSONObject jsonObject = Gvariables.event_fragment_data.getJSONObject(i);
                String Transport = jsonObject.getString("CALENDER_EVENT_DATE");
                String[] Division = Transport.split("/");
                // Drops the day: parts 1 and 2 of "05/03/YYYY" give "03/YYYY", the same form
                // onMonthScroll builds.
                String  addres = Division[1]+ "/" + Division[2];
                if (f.toString().trim().equals(addres)) {
                    Assignment event = new Assignment();
                    // Only the day part ("05") is stored as the date, since the month is already
                    // the one shown.
                    event.event_list(jsonObject.getString("CALENDER_EVENT_DATE").split("/")[0],jsonObject.getString("CALENDER_EVENT_TITTLE"),
                            jsonObject.getString("CALENDER_EVENT_DESC"));
                    assignmentList.add(event);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A fresh adapter and layout manager are attached on every call; mAdapter is then the
        // adapter that onMonthScroll notifies.
        mAdapter = new Eventadapter(assignmentList);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(llm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * Parses each string in list as "dd MM yyyy" in the default time zone and adds a green marker
     * at that moment; a string that does not parse is printed and skipped.
     */
    public void set() {

        for (int i = 0; i < list.size(); i++) {
            String arr = list.get(i);
            SimpleDateFormat sdf = new SimpleDateFormat("dd MM yyyy");
            Date mDate;
            long timeInMilliseconds = 0;
            try {
                mDate = sdf.parse(arr);
                timeInMilliseconds = mDate.getTime();
                System.out.println("Date in milli :: " + timeInMilliseconds);
                Event ev3 = new Event(Color.GREEN, timeInMilliseconds, "Event");
                compactCalendar.addEvent(ev3);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows mProgressBar, then starts LoadDataTask to hide it after about a second; mProgressBar
     * must already be created.
     */
    public void startLoadData() {
        mProgressBar.setCancelable(true);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();
        // LoadDataTask will run asynchronously
        new LoadDataTask().execute(0);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

    }

    /**
     * Sleeps about one second off the main thread and then hides mProgressBar; its result string
     * is not used.
     */
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Integer... integers) {
            String status = "";
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            status = "Task Completed.";
            return status;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            // hide() keeps the dialog attached; onDestroyView dismisses it.
            mProgressBar.hide(); // Hide Progress Dialog
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class AsyncCallWS11 extends AsyncTask<String, Void, Void> {
        JSONArray res = null;

        @Override
        protected Void doInBackground(String... voids) {

            Service a = new Service();
            // Runs on the background thread; res is read later in onPostExecute on the main
            // thread.
            res = a.Event_fragment_calender();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Both spinners are hidden as soon as the fetch returns, whatever its result.
            mProgressBar.hide();
            dialog.hide();
            if (res.length() >= 0) {
                try {

                    // Kept in Gvariables for EventData to filter on each month scroll, and also in
                    // the static event_aray_date.
                    Gvariables.event_fragment_data = res;
                    event_aray_date = res;
                    for (int i = 0; i < res.length(); i++) {
                        JSONObject jsonObject = res.getJSONObject(i);

                        // Appends the record's JSON text to a shared list; the list is added to on
                        // each fetch, not replaced.
                        Gvariables.event_dataa__new.add(Gvariables.event_fragment_data.getString(i));

                        String addres = jsonObject.getString("CALENDER_EVENT_DATE");
                        // "05/03/YYYY" becomes "05 03 YYYY", the form set() parses.
                        String replace_data = addres.replace("/" , " ");
                        String[] finalData = addres.split(" ");
                        String[] event_data = addres.split("/");
                        System.out.println("Date: " + event_data[0]);
                        // Gives the month key "03/YYYY" for that example; one key is added per
                        // record, so months repeat.
                        Gvariables.event_month_array.add(event_data[1] +"/"+ event_data[2]);

                         list.add(replace_data);

                    }

                    set();

                }catch(Exception e){
                    // Any error, such as a date without two "/", ends the loop here, so the
                    // remaining records and set() are skipped.
                    e.printStackTrace();
                }
            }else {

                Toast.makeText(getContext(), "not able to get information", Toast.LENGTH_SHORT).show();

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
        // Dismisses both dialogs so they are not left on screen once the view is gone.
        dialog.dismiss();
        mProgressBar.dismiss();
        super.onDestroyView();
    }
}

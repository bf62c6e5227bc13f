/*
 * Runs three requests on Service: one resets the STUDYMATERIAL count, one fills the upper list
 * with subjects, and one, started by each subject tap, refills the lower list with that subject's
 * materials. Gvariables.subject carries the tapped subject to the material request, and a tap on a
 * material hands the file's address to an ACTION_VIEW intent. One progress dialog is shared: shown
 * at start and on each subject tap, hidden when the subject or material answer arrives. A bottom
 * bar of buttons opens other screens.
 */
package com.valbevan.thirumalaparentapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the class's subjects; a tap on one lists its study materials, and a tap on a material
 * opens its file. Resets the STUDYMATERIAL count.
 */
public class Study_material extends AppCompatActivity implements View.OnClickListener {
    ImageButton btn_profile, btn_home, btn_public_chat, btn_notification, btn_news;
    ProgressDialog mProgressBar;
    /**
     * Upper list of subjects; each row's id holds the subject id a tap passes on.
     */
    private List<Assignment> subjectList = new ArrayList<>();
    /**
     * Lower list of materials for the last tapped subject; cleared and refilled on each answer.
     */
    private List<Assignment> assignmentList = new ArrayList<>();
    private RecyclerView recyclerSubject, recyclerView;
    /**
     * Two adapters of the same type, one over each list, so each list is notified on its own.
     */
    private AssignmentAdapter sAdapter, mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_material);

        // Both tasks start before the dialog is shown, yet their onPostExecute runs on the main
        // thread only after onCreate returns, so the hide in the subject task always follows this
        // show.
        new AsyncCallWS_notify().execute();
        new AsyncCallWS_subject().execute();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Study Material");
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        mProgressBar = new ProgressDialog(this);
        mProgressBar.setCancelable(true);
        mProgressBar.setMessage("Loading");
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressBar.show();

        recyclerSubject = (RecyclerView) findViewById(R.id.recycler_subject);
        sAdapter = new AssignmentAdapter(subjectList);
        recyclerSubject.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerSubject.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerSubject.setItemAnimator(new DefaultItemAnimator());
        recyclerSubject.setAdapter(sAdapter);
        // A tap on a subject, not a long press, loads its materials.
        recyclerSubject.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerSubject,
                new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        // getstudy_material reads the subject id from Gvariables.subject.
                        Gvariables.subject = subjectList.get(position).getId();
                        // Shows the shared dialog again; the material task's onPostExecute hides
                        // it.
                        mProgressBar.show();
                        // Each tap starts its own task; the list ends with whichever answer
                        // arrives last.
                        new AsyncCallWS_material().execute();
                    }

                    @Override
                    public void onLongClick(View view, int position) {
                    }
                }));

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mAdapter = new AssignmentAdapter(assignmentList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView,
                new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        // The stored file name is appended to Gvariables.img_doc_url as is, so it
                        // must be a path relative to that base; a row with file docs/a.pdf opens
                        // the base followed by docs/a.pdf.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Gvariables.img_doc_url + assignmentList.get(position).getfile()));
                        startActivity(i);
                    }

                    @Override
                    public void onLongClick(View view, int position) {
                    }
                }));

        btn_profile = (ImageButton) findViewById(R.id.btn_profile);
        btn_home = (ImageButton) findViewById(R.id.btn_home);
        btn_public_chat = (ImageButton) findViewById(R.id.btn_public_caht);
        btn_notification = (ImageButton) findViewById(R.id.btn_notification);
        btn_news = (ImageButton) findViewById(R.id.btn_newsandevents);

        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_public_chat.setOnClickListener(this);
        btn_notification.setOnClickListener(this);
        btn_news.setOnClickListener(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        startActivity(new Intent(getApplicationContext(), Home.class));
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each bottom-bar button starts its screen; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.btn_profile:
                startActivity(new Intent(getApplicationContext(), Profile.class));
                break;
            case R.id.btn_home:
                startActivity(new Intent(getApplicationContext(), Home.class));
                break;
            case R.id.btn_public_caht:
                startActivity(new Intent(getApplicationContext(), Public_chat.class));
                break;
            case R.id.btn_notification:
                startActivity(new Intent(getApplicationContext(), Notifications.class));
                break;
            case R.id.btn_newsandevents:
                startActivity(new Intent(getApplicationContext(), NewsEvents.class));
                break;
        }
    }

    /**
     * Alert with a title and the given message; its Ok button only closes it.
     */
    private void oops(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(Study_material.this).create();
        alertDialog.setTitle("oops!");
        alertDialog.setMessage(message);
        alertDialog.setButton2("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }

    /**
     * Subjects of the pupil's class; each row keeps the subject's id.
     */
    private class AsyncCallWS_subject extends AsyncTask<String, Void, Void> {
        JSONArray res = null;

        @Override
        protected Void doInBackground(String... params) {
            Service service = new Service();
            res = service.getsubject();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Hidden before the rows are built, on the empty path too.
            mProgressBar.hide();
            if (res.length() > 0) {
                for (int i = 0; i < res.length(); i++) {
                    try {
                        JSONObject object = res.getJSONObject(i);
                        // Subject rows use the one-argument Assignment for the name, then setId so
                        // a tap can read the subject id back with getId.
                        Assignment a = new Assignment(object.getString("ADMISSION_SUBJECT_NAME"));
                        a.setId(object.getString("PK_SUBJECT_ID"));
                        subjectList.add(a);
                    } catch (JSONException e) {
                        // A subject without either key is skipped; the rest still show.
                        e.printStackTrace();
                    }
                }
                sAdapter.notifyDataSetChanged();
            } else {
                // Shown only when the answer has no entries at all; skipped bad rows give no
                // dialog.
                oops("No Subjects yet");
            }
        }
    }

    /**
     * Materials of the subject in Gvariables.subject; they replace the rows shown before.
     */
    private class AsyncCallWS_material extends AsyncTask<String, Void, Void> {
        JSONArray res = null;

        @Override
        protected Void doInBackground(String... params) {
            Service service = new Service();
            res = service.getstudy_material();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mProgressBar.hide();
            // Kept in Gvariables as well, and the loop reads it from there.
            Gvariables.Study_material_data = res;
            // Cleared first so a second subject's materials replace the first's instead of
            // following them.
            assignmentList.clear();
            for (int i = 0; i < Gvariables.Study_material_data.length(); i++) {
                try {
                    JSONObject object = Gvariables.Study_material_data.getJSONObject(i);
                    // The third value, the file, is what a tap on the row appends to img_doc_url.
                    assignmentList.add(new Assignment(object.getString("STUDY_MATERIAL_TITLE"), object.getString("STUDY_MATERIAL_DESC"), object.getString("STUDY_MATERIAL_FILE")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Notified before the empty check, so the old rows disappear even when the dialog
            // reports nothing.
            mAdapter.notifyDataSetChanged();
            if (res.length() == 0) {
                oops("No Study Material yet");
            }
        }
    }

    /**
     * Resets the STUDYMATERIAL count for the current roll number.
     */
    private class AsyncCallWS_notify extends AsyncTask<String, Void, Void> {
        String res = null;

        @Override
        protected Void doInBackground(String... params) {
            Service service = new Service();
            res = service.sent_notification_count(Gvariables.student_roll_number, "STUDYMATERIAL");
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // dismiss removes the dialog window with the activity, whether it is showing or hidden.
        mProgressBar.dismiss();
        super.onDestroy();
    }
}

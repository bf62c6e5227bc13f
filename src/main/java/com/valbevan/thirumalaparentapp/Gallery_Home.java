/*
 * Shows the photo albums held in Gvariables.Album_data as a RecyclerView list, with a row of
 * buttons that open other screens. onCreate starts a background notification-count request for the
 * student's roll number with the "ALBUM" tag. It then builds the list synchronously from the
 * shared album data, so the loading dialog is shown and hidden within the same call. Up navigation
 * finishes the activity, and onDestroy dismisses the dialog.
 */
package com.valbevan.thirumalaparentapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valbevan.thirumalaparentapp.databinding.ActivityGalleryHomeBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Gallery_Home extends AppCompatActivity implements View.OnClickListener {
    ImageButton btn_profile, btn_home, btn_public_chat;
    ImageButton btn_news,btn_notification;
    ActivityGalleryHomeBinding binding;
    ProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request runs in the background while the list below is built; the list does not
        // depend on its result.
        AsyncCallWS_notify task_n = new AsyncCallWS_notify();
        task_n.execute();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Gallery");

        dialog = new ProgressDialog(Gallery_Home.this);

        dialog.setMessage("Loading ");
        dialog.setCancelable(true);
        dialog.setInverseBackgroundForced(false);
        dialog.show();
        // Data binding sets the content view here, which must happen before the findViewById calls
        // and before binding.contactList is used.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery__home);
        LinearLayoutManager layoutManager = new LinearLayoutManager(Gallery_Home.this);

        btn_profile = (ImageButton) findViewById(R.id.btn_profile);
        btn_home = (ImageButton) findViewById(R.id.btn_home);
        btn_public_chat = (ImageButton) findViewById(R.id.btn_public_caht);
        btn_home = (ImageButton) findViewById(R.id.btn_home);
        btn_public_chat = (ImageButton) findViewById(R.id.btn_public_caht);
        btn_notification = (ImageButton) findViewById(R.id.btn_notification);
        btn_news = (ImageButton) findViewById(R.id.btn_newsandevents);

        btn_profile.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        btn_public_chat.setOnClickListener(this);
        btn_notification.setOnClickListener(this);
        btn_news.setOnClickListener(this);

        binding.contactList.setLayoutManager(layoutManager);

        List<Article> Album_list = new ArrayList<>();

        JSONObject obj;
        // Each album entry becomes an Article. Its title is the album name, and its second text is
        // the name, a newline and the creation date. Its image URL is Gvariables.img_doc_url
        // followed by tempfold/ and the stored image name, and the album id string is parsed to an
        // int. Entries with a missing key are skipped by the JSONException catch.
        for (int i=0;i<Gvariables.Album_data.length();i++)
        {
            try
            {
                obj = Gvariables.Album_data.getJSONObject(i);

                Article a = new Article(obj.getString("GalleryAlbum_Name"), obj.getString("GalleryAlbum_Name") + " \n"+  obj.getString("GalleryAlbum_CRET_DATE"), true,  Gvariables.img_doc_url+"tempfold/"+ obj.getString("GalleryAlbum_Image"),Integer.parseInt(obj.getString("GalleryAlbum_ID")));
                Album_list.add(a);

            }catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        EventsFragmentAdapter adapter = new EventsFragmentAdapter(Album_list, Gallery_Home.this);

        binding.contactList.setAdapter(adapter);

        // The dialog is hidden rather than dismissed; onDestroy dismisses it.
        dialog.hide();


    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Each button starts its screen on top of this one without finishing this activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_home:
                startActivity(new Intent(getApplicationContext(), Home.class));

                break;

            case R.id.btn_public_caht:
                startActivity(new Intent(getApplicationContext(), Public_chat.class));

                break;
            case R.id.btn_profile:
                startActivity(new Intent(getApplicationContext(), Profile.class));

                break;
            case R.id.btn_notification:
                startActivity(new Intent(getApplicationContext(), Notifications.class));

                break;
            case R.id.btn_newsandevents:
                startActivity(new Intent(getApplicationContext(), NewsEvents.class));

                break;
        }
    }

    private class AsyncCallWS_notify extends AsyncTask<String, Void, Void> {

        String res=null;

        @Override
        protected void onPreExecute() {}

        @Override
        protected Void doInBackground(String... params) {

            Service download = new Service();
            // Sends the roll number with the fixed "ALBUM" tag; the returned string is kept in
            // res.
            res = download.sent_notification_count(Gvariables.student_roll_number,"ALBUM");


            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {}

        @Override
        protected void onPostExecute(Void result) {

            res.length();
        }

    }

    @Override
    protected void onDestroy() {
        // Dismissed so the dialog does not outlive the activity.
        dialog.dismiss();
        super.onDestroy();
    }
}

/*
 * Shows a map with school, parent and bus markers and keeps the bus marker following the driver. A
 * one-thread scheduler runs AsyncCallWS_location, whose onPostExecute stores the reply in
 * Gvariables.driver_latitute and driver_longitude. Once the map is ready, a main-thread Handler
 * copies those globals onto the bus marker. The two loops share only those globals, and onDestroy
 * stops both.
 */
package com.valbevan.thirumalaparentapp;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class Track extends FragmentActivity implements
        GoogleMap.OnMarkerClickListener,
        OnMapReadyCallback {

    private GoogleMap mMap;
    ScheduledExecutorService scheduler;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);

        // The layout must hold a SupportMapFragment with id map; otherwise this lookup returns
        // null and getMapAsync throws.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        // onMapReady is called later on the main thread, once the map is loaded.
        mapFragment.getMapAsync(this);

        Runnable r = new Runnable() {
            public void run() {
                AsyncCallWS_location ws = new AsyncCallWS_location();
                ws.execute();



            }
        };

        // The first poll runs at once, then every 5 s on a pool thread. Each tick stores the
        // fetched position in Gvariables.driver_latitute/longitude. The scheduler is stopped in
        // onDestroy.
        scheduler =
                Executors.newScheduledThreadPool(1);
        scheduler.scheduleAtFixedRate(r, 0, 5, TimeUnit.SECONDS);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {

        // One extra fetch, 3 s after the map is ready, in addition to the scheduled polls.
        Handler client=new Handler();
        client.postDelayed(new Runnable() {
            @Override
            public void run() {

                AsyncCallWS_location ws = new AsyncCallWS_location();
                ws.execute();
            }
        }, 3000);
        mMap = googleMap;



        BitmapDescriptor defalt = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);

        Log.d("WebInvoke", "Gvariables.driver_latitute :" + Gvariables.driver_latitute);


        // Uses whatever driver position is stored at this moment; until the first reply arrives,
        // this is the value already in Gvariables.
        LatLng busPosition = new LatLng(Gvariables.driver_latitute, Gvariables.driver_longitude);
        mMap.animateCamera(CameraUpdateFactory.zoomIn());
        mMap.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);


        // This position, centred on the bus at zoom 12, is applied by the last animateCamera call,
        // after the two zoom steps above.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(busPosition)      // Sets the center of the map to the bus location
                .zoom(12)                   // Sets the zoom
                .bearing(90)                // Sets the orientation of the camera to east
                .tilt(90)                   // Sets the tilt of the camera
                .build();                   // Creates a CameraPosition from the builder

        mMap.addMarker(new MarkerOptions().position(new LatLng(12.3414, 76.6268)).title("School"));
        // The parent position is kept as text in Gvariables and parsed here. Non-numeric text
        // makes parseDouble throw NumberFormatException, which ends onMapReady before the bus
        // marker is added.
        mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(Gvariables.student_latitude),Double.parseDouble(Gvariables.student_longitude))).title("Parent").icon(defalt));



        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));


        double latitute_0 = Gvariables.driver_latitute;
        double longitude_0 = Gvariables.driver_longitude;

        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.bus1);

        // create marker
        final Marker busMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(latitute_0, longitude_0)).title("Bus").icon(icon));


        // Moves the bus marker every 5 s on the main thread, using the last stored position. It
        // does not fetch. Because this timer is not synced with the poll, a new position can take
        // up to about 5 s to show. onDestroy removes it.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                double latitute = Gvariables.driver_latitute;
                double longitude = Gvariables.driver_longitude;

                LatLng newPos = new LatLng(latitute, longitude);
                busMarker.setPosition(newPos);
                // Re-posts itself, giving a 5 s repeat until onDestroy clears the handler's queue.
                handler.postDelayed(this, 5000);
            }
        }, 5000);

        mMap.setOnMarkerClickListener(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        String marker_name = marker.getTitle();

        // Do not make Toast message if current location is clicked
        if (marker_name != null && !"Current".equals(marker_name)) {

            // Display the msg on the map
            Toast.makeText(this, marker.getTitle() + " has been clicked ", Toast.LENGTH_SHORT).show();

        }
        // Returning false keeps the map's default click behaviour: the camera centres on the
        // marker and its info window opens.
        return false;
    }


    @Override
    protected void onDestroy() {
        scheduler.shutdownNow();
        // handler is only set in onMapReady, so it is still null if the activity closes before the
        // map loads.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Starts Home and does not call super, so the back press itself does not finish this activity.
     */
    public void onBackPressed() {

        Intent back = new Intent(getApplicationContext(),Home.class);
        startActivity(back);

        return; }


    private class AsyncCallWS_location extends AsyncTask<String, Void, Void> {

        JSONArray res = null;

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected Void doInBackground(String... params) {


            // Blocks the worker thread on the service call with the stored driver id and keeps the
            // reply in res.
            res = new Service().diver_location(Gvariables.driver_id);


            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {


        }

        @Override
        protected void onPostExecute(Void result) {



            if (res.length() > 0) {

                try {


                    int i;
                    // Each object overwrites the same two globals, so the last one wins: with
                    // three objects, the third one's LATITUDE and LONGITUDE are kept.
                    for (i = 0; i < res.length(); i++) {

                        JSONObject logindata = res.getJSONObject(i);



                        // If LATITUDE parses but LONGITUDE then throws, the catch ends the loop
                        // with the new latitude stored and the old longitude kept.
                        Gvariables.driver_latitute = Double.parseDouble(logindata.getString("LATITUDE"));
                        Gvariables.driver_longitude = Double.parseDouble(logindata.getString("LONGITUDE"));

                        Log.d("WebInvoke", "from service :" + Gvariables.driver_latitute);

                    }

                } catch (Exception e) {

                    e.printStackTrace();

                }
            }
        }

    }

}

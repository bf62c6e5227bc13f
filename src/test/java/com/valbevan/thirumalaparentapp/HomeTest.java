/*
 * Checks what Home does once a parent is signed in: the pupil details it copies into Gvariables,
 * the push library calls it logs, the badge counts on its tiles, where each tile and bottom button
 * leads, and the toast it shows for location updates. The tests reach the server through the
 * static Gvariables.url, which the first test points at a server it starts and stops itself.
 */
package com.valbevan.thirumalaparentapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import schoolserver.SchoolServer;

public class HomeTest extends AppTestBase {

    @Test
    public void homeLoadsThePupilRegistersPushTagsAndShowsTheBadges() throws Exception {
        // A server of its own, fresh from the seed: other tests' screens reset the counts.
        SchoolServer fresh = SchoolServer.start(0);
        // Port 0 is passed to start, and the port in use is read back through port() to build the
        // URL Home calls.
        Gvariables.url = "http://127.0.0.1:" + fresh.port() + "/schoolapp.svc/";
        try {
            Home home = signedIn(PARENT_OF_TWO, "1001");

            // The class and section are kept twice, as the codes 21 and 31 and as the labels V and
            // A.
            assertEquals("21", Gvariables.student_class);
            assertEquals("31", Gvariables.student_section);
            assertEquals("V", Gvariables.student_class_actual);
            assertEquals("A", Gvariables.student_section_actual);
            assertEquals("7", Gvariables.student_academic_year_id);
            assertEquals("4", Gvariables.driver_id);
            assertEquals("12.300000", Gvariables.student_latitude);
            assertEquals("1001.png", Gvariables.student_image_name);

            // The push library's calls show up as log lines under its tag. The first is init; the
            // second is sendTags followed by a JSON object, which is parsed once that prefix is
            // stripped.
            List<ShadowLog.LogItem> push = ShadowLog.getLogsForTag("OneSignal");
            assertEquals("init", push.get(0).msg);
            JSONObject tags = new JSONObject(push.get(1).msg.substring("sendTags ".length()));
            assertEquals(PARENT_OF_TWO, tags.getString("phno"));
            assertEquals("21", tags.getString("clas"));
            assertEquals("31", tags.getString("sec"));

            assertEquals("2", text(home, R.id.tv_Notice_Board));
            assertEquals("1", text(home, R.id.tv_Result));
            assertEquals("3", text(home, R.id.tv_Assignment));
            assertEquals("2", text(home, R.id.tv_Study_Material));
            assertEquals("1", text(home, R.id.tv_Gallery));
            assertEquals(View.VISIBLE, home.findViewById(R.id.tv_Gallery).getVisibility());
            assertEquals(View.GONE, home.findViewById(R.id.tv_Attendance).getVisibility());
            assertEquals(View.GONE, home.findViewById(R.id.tv_FeedBack).getVisibility());
        } finally {
            // Stopping in finally frees the server even when an assertion above fails.
            fresh.stop();
        }
    }

    @Test
    public void everyTileAndBottomButtonOpensItsScreen() {
        Home home = signedIn(PARENT_OF_TWO, "1001");
        Object[][] routes = {
                {R.id.btn_Attendance, Attendance.class}, {R.id.btn_Result, Result.class},
                {R.id.btn_Assignment, Assignment_activity.class}, {R.id.btn_Notice_Board, NoticeBoard.class},
                {R.id.btn_Study_Material, Study_material.class}, {R.id.btn_Gallery, Gallery_Home.class},
                {R.id.btn_FeedBack, FeedBack.class}, {R.id.btn_Fee, Fee_managemnt.class},
                {R.id.btn_aboutus, About.class}, {R.id.btn_examtt, Exam_Time_Table.class},
                {R.id.btn_regular_tt, Regular_Time_Table.class}, {R.id.btn_bustract, Track.class},
                {R.id.btn_home, Home.class}, {R.id.btn_public_caht, Public_chat.class},
                {R.id.btn_profile, Profile.class}, {R.id.btn_notification, Notifications.class},
                {R.id.btn_newsandevents, NewsEvents.class}};
        // getNextStartedActivity takes each intent off the queue, so every check sees only the
        // intent from its own click; the bottom buttons, Home included, are checked the same way.
        for (Object[] route : routes) {
            home.findViewById((Integer) route[0]).performClick();
            assertEquals(((Class<?>) route[1]).getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aLocationUpdateShowsItsToastUntilHomeIsClosed() {
        // Both location permissions are granted before Home is created, because the simulated
        // update below can reach only a listener that Home has registered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Home home = signedIn(PARENT_OF_TWO, "1001");

        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(12.31);
        location.setLongitude(76.66);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
        assertEquals("Latitude: 12.31\n Longitude: 76.66", ShadowToast.getTextOfLatestToast());

        // The toast count is taken before Home is destroyed. A second, later update must add no
        // toast, so Home has to stop listening once it is destroyed.
        int shown = ShadowToast.shownToastCount();
        controller.destroy();
        location.setLatitude(12.4);
        location.setElapsedRealtimeNanos(6_000_000_000L); // past Home's 5 s between updates
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}

package com.valbevan.thirumalaparentapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

public class TrackTest extends AppTestBase {

    private static String at(LatLng position) {
        return position.latitude + "," + position.longitude;
    }

    @Test
    public void mapShowsSchoolParentAndBusAndTheBusMovesToTheDriversNewPosition() throws InterruptedException {
        // Track's 5 s scheduler polls from its own thread until the screen is destroyed. Its first
        // poll is refused, which ends that periodic task: it can't race this test's polls.
        CountDownLatch refused = new CountDownLatch(1);
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                refused.countDown();
                throw new RejectedExecutionException("Track's scheduler");
            }
            task.run();
        });
        Track track = open(signedIn(PARENT_OF_TWO, "1001"), R.id.btn_bustract, Track.class);
        assertTrue(refused.await(5, TimeUnit.SECONDS));
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) track.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> map[0] = m);

        List<Marker> markers = map[0].getMarkers();
        assertEquals(3, markers.size());
        assertEquals("School", markers.get(0).getTitle());
        assertEquals("12.3414,76.6268", at(markers.get(0).getPosition()));
        assertEquals("Parent", markers.get(1).getTitle());
        assertEquals("12.3,76.65", at(markers.get(1).getPosition()));
        Marker bus = markers.get(2);
        assertEquals("Bus", bus.getTitle());
        assertEquals(at(map[0].getCameraPosition().target), at(bus.getPosition()));

        // The pupil's bus is now driven by the other driver, who is elsewhere: the next poll (3 s
        // after the map is ready) fetches that driver's position, and the bus marker follows it.
        Gvariables.driver_id = "5";
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("12.284,76.6409", at(bus.getPosition()));

        // Once the screen is closed, it polls no more and its bus marker stays where it was.
        controller.destroy();
        assertTrue(track.scheduler.isShutdown());
        Gvariables.driver_latitute = 12.3;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("12.284,76.6409", at(bus.getPosition()));
    }
}

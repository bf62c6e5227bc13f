/*
 * Opens the about screens and checks their titles and views: About from a Home tile for a parent
 * of one pupil, About_us directly with its bottom-bar buttons, and three plain screens.
 */
package com.valbevan.thirumalaparentapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class AboutTest extends AppTestBase {

    @Test
    public void aboutScreensOpenWithTheirViews() {
        About about = open(signedIn(PARENT_OF_ONE, "2001"), R.id.btn_aboutus, About.class);
        assertEquals("About Us", about.getSupportActionBar().getTitle());
        assertEquals("", text(about, R.id.abt_txt));
        assertNotNull(about.findViewById(R.id.btn_home));

        About_us aboutUs = Robolectric.buildActivity(About_us.class).setup().get();
        assertEquals("About Us", ((Toolbar) aboutUs.findViewById(R.id.toolbar)).getTitle());
        assertNotNull(aboutUs.findViewById(R.id.btn_profile));
        // open asserts the tap started that screen and then starts it.
        open(aboutUs, R.id.btn_notification, Notifications.class);
        open(aboutUs, R.id.btn_newsandevents, NewsEvents.class);

        // These screens need only inflate: each sets one content view, so the content frame holds
        // exactly one child.
        for (Class<? extends Activity> screen : List.of(Asdf.class, news_details.class, event_list_row.class)) {
            ViewGroup content = Robolectric.buildActivity(screen).setup().get().findViewById(android.R.id.content);
            assertEquals(1, content.getChildCount());
        }
    }
}

package com.valbevan.thirumalaparentapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import schoolserver.SchoolServer;

/**
 * Runs the app against the school server stand-in, started once on a free port. AsyncTasks run their
 * background step at once; their results reach the screen when the main looper is idled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String PARENT_OF_TWO = "9876500001";
    static final String PARENT_OF_ONE = "9876500002";
    static SchoolServer server;
    /** The controller of the screen that next() started last, to end that screen as Android would. */
    static ActivityController<?> controller;

    @Before
    public void pointAppAtServer() throws IOException {
        if (server == null) {
            server = SchoolServer.start(0);
        }
        Gvariables.url = "http://127.0.0.1:" + server.port() + "/schoolapp.svc/";
        Gvariables.img_doc_url = "http://127.0.0.1:" + server.port() + "/";
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void restoreExecutor() {
        ShadowPausedAsyncTask.overrideExecutor(null);
    }

    /** Holds back the background steps of the AsyncTasks started from now on, to be run later. */
    static List<Runnable> holdTasks() {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as a remembered parent and pupil, as Login finds them, and returns the Home it opens. */
    static Home signedIn(String mobile, String roll) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE)
                .edit().putString("Unm", mobile).putString("roll", roll).commit();
        Gvariables.Home_loader = 1;
        Activity login = Robolectric.buildActivity(Login.class).setup().get();
        return next(login, Home.class);
    }

    /** Asserts that the activity started the given screen, and starts it as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> started = Robolectric.buildActivity(screen, intent).setup();
        controller = started;
        idle();
        return started.get();
    }

    /** Taps the screen's button (a Home tile, a bottom-bar button...) and returns the screen it starts. */
    static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        from.findViewById(button).performClick();
        return next(from, screen);
    }

    /** The row at that position of the list, laid out as on a screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** For every row of the list, the texts of the given views in it, joined by a space. */
    static List<String> rows(RecyclerView list, int... ids) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            List<String> texts = new ArrayList<>();
            for (int id : ids) {
                texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
            }
            rows.add(String.join(" ", texts));
        }
        return rows;
    }

    /** Taps the row at that position as a finger would: down and up, which RecyclerTouchListener reads. */
    static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // not a double tap with the last one
        View row = row(list, position);
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Taps tab i of the screen's tabs, asserts its label, and returns the view of the page it shows. */
    static View page(Activity screen, int tabs, int i, String label) {
        TabLayout.Tab tab = ((TabLayout) screen.findViewById(tabs)).getTabAt(i);
        assertEquals(label, tab.getText().toString());
        tab.select();
        idle();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The list of the page of tab i, tapped as page() does. */
    static RecyclerView list(Activity screen, int tabs, int i, String label) {
        return page(screen, tabs, i, label).findViewById(R.id.recycler_view);
    }

    /** The message of the dialog shown last. */
    static String lastDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

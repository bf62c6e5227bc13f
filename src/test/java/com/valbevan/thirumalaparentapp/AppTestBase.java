package com.valbevan.thirumalaparentapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;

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
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return started;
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

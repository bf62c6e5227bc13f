package com.valbevan.thirumalaparentapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import schoolserver.SchoolServer;

/**
 * The app's start (README: mvn -q test -Dtest=StartApp). Does the host's part and no more: runs the
 * school server stand-in on a free port of 127.0.0.1, points the app at it, lets Robolectric create
 * the application (SmsVerificationApp) and the launcher activity (Login), and prints what the first
 * screen shows. Not a test: its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        SchoolServer server = SchoolServer.start(0);
        Gvariables.url = "http://127.0.0.1:" + server.port() + "/schoolapp.svc/";
        Gvariables.img_doc_url = "http://127.0.0.1:" + server.port() + "/";
        AppCompatActivity screen = Robolectric.buildActivity(Login.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(screen.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            System.out.println("[field] " + ((EditText) view).getHint());
        } else if (view instanceof android.widget.Button) {
            System.out.println("[button] " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

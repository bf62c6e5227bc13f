/*
 * Walks the Login screen from mobile number to code to Home. A parent of one pupil goes straight
 * to Home, and a parent of two picks the pupil on Select_Child first. askCode starts a fresh
 * Login, types the mobile and asks for a code, and typeCode enters a code and verifies it. The
 * code is read from the screen's otp field, and the chosen pupil is checked both in Gvariables and
 * in the Login shared preferences. The refusals, and the profile menu's switch-child and logout
 * actions, are covered too.
 */
package com.valbevan.thirumalaparentapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class SignInTest extends AppTestBase {

    private static Login askCode(String mobile) {
        // Each call builds and sets up a new Login through Robolectric, so every check starts from
        // a freshly created screen.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((Button) login.findViewById(R.id.btn_get_otp)).performClick();
        idle();
        return login;
    }

    private static void typeCode(Login login, String code) {
        ((EditText) login.findViewById(R.id.et_otp)).setText(code);
        ((Button) login.findViewById(R.id.btn_verify)).performClick();
    }

    private static String saved(String key) {
        // A missing key reads as the empty string.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("Login", Context.MODE_PRIVATE).getString(key, "");
    }

    @Test
    public void parentOfOnePupilSignsInWithTheCodeAndHomeOpens() {
        Login login = askCode(PARENT_OF_ONE);
        typeCode(login, login.otp);
        Home home = next(login, Home.class);

        assertEquals(PARENT_OF_ONE, Gvariables.user_mob);
        // With one pupil the sign-in skips Select_Child, and the roll number is both held in
        // Gvariables and saved under roll.
        assertEquals("2001", Gvariables.student_roll_number);
        assertEquals("2001", saved("roll"));
        assertEquals("21", Gvariables.student_class);
    }

    @Test
    public void parentOfTwoPupilsPicksOneOnSelectChildAndHomeOpens() {
        Login login = askCode(PARENT_OF_TWO);
        typeCode(login, login.otp);
        Select_Child select = next(login, Select_Child.class);

        RecyclerView list = select.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("Asha Kumar", "Arjun Kumar"), rows(list, R.id.title));
        // Each row shows a pupil's name, class and section in title, des and date.
        assertEquals(Arrays.asList("V", "VIII"), rows(list, R.id.des));
        assertEquals(Arrays.asList("A", "B"), rows(list, R.id.date));

        tap(list, rows(list, R.id.title).indexOf("Arjun Kumar"));
        next(select, Home.class);
        assertEquals(PARENT_OF_TWO, Gvariables.user_mob);
        assertEquals("1002", Gvariables.student_roll_number);
        assertEquals("1002", saved("roll"));
        assertEquals("24", Gvariables.student_class);
    }

    @Test
    public void signInRefusesAnEmptyMobileAnUnknownMobileAndAWrongCode() {
        askCode("");
        assertEquals("please enter Mobile Number", lastDialogMessage());

        askCode("9000000000");
        assertEquals("Mobile Number not registered", lastDialogMessage());

        Login login = askCode(PARENT_OF_ONE);
        // Appending a digit makes the code differ from the real one, whatever that one is.
        typeCode(login, login.otp + "0");
        assertEquals("Wrong OTP", lastDialogMessage());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void profileSwitchChildLoadsThePupilsAndHomeLoadsThePickedOne() {
        // Emptying the cached pupil list means Select_Child, opened from the profile menu, has to
        // load the pupils itself.
        Gvariables.All_chidren_list = new JSONArray(); // as in a new process after a remembered sign-in
        Profile profile = open(signedIn(PARENT_OF_TWO, "1001"), R.id.btn_profile, Profile.class);
        shadowOf(profile).clickMenuItem(R.id.action_users);
        Select_Child select = next(profile, Select_Child.class);

        RecyclerView list = select.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("Asha Kumar", "Arjun Kumar"), rows(list, R.id.title));
        tap(list, rows(list, R.id.title).indexOf("Arjun Kumar"));
        next(select, Home.class);
        assertEquals("1002", saved("roll"));
        assertEquals("24", Gvariables.student_class);
    }

    @Test
    public void profileLogoutForgetsTheSignInAndTheNextStartAsksTheMobile() {
        Profile profile = open(signedIn(PARENT_OF_TWO, "1001"), R.id.btn_profile, Profile.class);
        shadowOf(profile).clickMenuItem(R.id.action_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Login login = next(profile, Login.class);

        // After logout the preferences hold 1 under Unm and 0 under roll, and the Login that
        // follows shows the mobile field and starts nothing by itself.
        assertEquals("1", saved("Unm"));
        assertEquals("0", saved("roll"));
        assertNotNull(login.findViewById(R.id.et_mobile));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}

package com.valbevan.thirumalaparentapp;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SignInTest extends AppTestBase {

    private static Login askCode(String mobile) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((Button) login.findViewById(R.id.btn_get_otp)).performClick();
        idle();
        return login;
    }

    @Test
    public void parentOfOnePupilSignsInWithTheCodeAndHomeOpens() {
        Login login = askCode(PARENT_OF_ONE);
        ((EditText) login.findViewById(R.id.et_otp)).setText(login.otp);
        ((Button) login.findViewById(R.id.btn_verify)).performClick();
        Home home = next(login, Home.class);

        assertEquals(PARENT_OF_ONE, Gvariables.user_mob);
        assertEquals("2001", Gvariables.student_roll_number);
        assertEquals("2001", RuntimeEnvironment.getApplication()
                .getSharedPreferences("Login", Context.MODE_PRIVATE).getString("roll", ""));
        assertEquals("21", Gvariables.student_class);
    }
}

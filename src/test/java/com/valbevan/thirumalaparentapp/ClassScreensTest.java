package com.valbevan.thirumalaparentapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Homework, study material and attendance, each opened from its Home tile. */
public class ClassScreensTest extends AppTestBase {

    private static <T extends android.app.Activity> T open(Home home, int tile, Class<T> screen) {
        home.findViewById(tile).performClick();
        return next(home, screen);
    }

    private static RecyclerView laidOut(android.app.Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv;
    }

    /** The text of the given view in every row of the list. */
    private static List<String> rows(android.app.Activity activity, int list, int id) {
        RecyclerView rv = laidOut(activity, list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.getLayoutManager().findViewByPosition(i);
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Taps a row as a finger would: down and up on it, which RecyclerTouchListener reads. */
    private static void tap(android.app.Activity activity, int list, int position) {
        RecyclerView rv = laidOut(activity, list);
        View row = rv.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void homeworkOfThePupilsClassOpensItsDetailsAndResetsTheBadge() throws JSONException {
        Home home = signedIn(PARENT_OF_TWO, "1001");
        Assignment_activity list = open(home, R.id.btn_Assignment, Assignment_activity.class);

        assertEquals(Arrays.asList("Fractions worksheet", "Essay: My village"),
                rows(list, R.id.recycler_view, R.id.title));
        assertEquals("0", new Service().list_notifications().getJSONObject(0).getString("STUD_HOME_WORK"));

        tap(list, R.id.recycler_view, 1);
        Assignment_Desc desc = next(list, Assignment_Desc.class);
        assertEquals("Essay: My village", text(desc, R.id.tv_assignment_title));
        assertEquals("11/07/2024", text(desc, R.id.tv_desc_date));
        assertEquals("15/07/2024", text(desc, R.id.tv_s_desc_date));
        assertEquals("One page, in English.", text(desc, R.id.tv_assignment_desc).trim());
    }

    @Test
    public void studyMaterialOfASubjectOpensItsFileAndAnEmptySubjectSaysOops() {
        Home home = signedIn(PARENT_OF_TWO, "1001");
        Study_material screen = open(home, R.id.btn_Study_Material, Study_material.class);
        assertEquals(Arrays.asList("English", "Mathematics", "Science"),
                rows(screen, R.id.recycler_subject, R.id.title));

        tap(screen, R.id.recycler_subject, 1);
        assertEquals(Arrays.asList("Fractions notes"), rows(screen, R.id.recycler_view, R.id.title));
        tap(screen, R.id.recycler_view, 0);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Gvariables.img_doc_url + "tempfold/studymaterial/fractions.png", view.getDataString());

        tap(screen, R.id.recycler_subject, 0);
        assertEquals("No Study Material yet", lastDialogMessage());
        assertTrue(rows(screen, R.id.recycler_view, R.id.title).isEmpty());
    }

    @Test
    public void attendanceCountsTheDaysAndListsTheAbsences() {
        Home home = signedIn(PARENT_OF_TWO, "1001");
        Attendance screen = open(home, R.id.btn_Attendance, Attendance.class);
        assertEquals("8", text(screen, R.id.tv_total_days));
        assertEquals("6", text(screen, R.id.tv_present_days));
        assertEquals("2", text(screen, R.id.tv_absent_days));
        assertEquals(Arrays.asList("05/06/2024", "02/07/2024"), rows(screen, R.id.recycler_view, R.id.title));
    }

    @Test
    public void aPupilNeverAbsentGetsTheAlert() {
        Home home = signedIn(PARENT_OF_ONE, "2001");
        Attendance screen = open(home, R.id.btn_Attendance, Attendance.class);
        assertEquals("0", text(screen, R.id.tv_absent_days));
        assertEquals("No Absent days", lastDialogMessage());
    }
}

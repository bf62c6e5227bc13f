/*
 * Drives each of these screens for a signed-in parent and compares what it shows with the server's
 * seeded data. Every test signs in for one pupil, opens a Home tile with open, reads the row texts
 * of a RecyclerView with rows, and taps rows to reach detail screens. The homework test also asks
 * the server directly, through Service, for the pupil's homework count.
 */
package com.valbevan.thirumalaparentapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;
import org.junit.Test;

import java.util.Arrays;

/** Homework, study material and attendance, each opened from its Home tile. */
public class ClassScreensTest extends AppTestBase {

    @Test
    public void homeworkOfThePupilsClassOpensItsDetailsAndResetsTheBadge() throws JSONException {
        Assignment_activity list =
                open(signedIn(PARENT_OF_TWO, "1001"), R.id.btn_Assignment, Assignment_activity.class);

        RecyclerView homework = list.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("Fractions worksheet", "Essay: My village"), rows(homework, R.id.title));
        // Opening the list is enough to clear the homework count on the server: the first
        // notifications record reads zero before any row is tapped.
        assertEquals("0", new Service().list_notifications().getJSONObject(0).getString("STUD_HOME_WORK"));

        // Row 1 is the second homework, so the detail screen must show that item's title and both
        // of its dates, not the first row's.
        tap(homework, 1);
        Assignment_Desc desc = next(list, Assignment_Desc.class);
        assertEquals("Essay: My village", text(desc, R.id.tv_assignment_title));
        assertEquals("11/07/2024", text(desc, R.id.tv_desc_date));
        assertEquals("15/07/2024", text(desc, R.id.tv_s_desc_date));
        assertEquals("One page, in English.", text(desc, R.id.tv_assignment_desc).trim());
    }

    @Test
    public void studyMaterialOfASubjectOpensItsFileAndAnEmptySubjectSaysOops() {
        Study_material screen = open(signedIn(PARENT_OF_TWO, "1001"), R.id.btn_Study_Material, Study_material.class);
        RecyclerView subjects = screen.findViewById(R.id.recycler_subject);
        RecyclerView materials = screen.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("English", "Mathematics", "Science"), rows(subjects, R.id.title));

        // Row 1 is Mathematics. Its materials replace the lower list, and tapping the only one
        // hands the file to the platform as an ACTION_VIEW intent whose data is the document base
        // URL plus the file's path.
        tap(subjects, 1);
        assertEquals(Arrays.asList("Fractions notes"), rows(materials, R.id.title));
        tap(materials, 0);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Gvariables.img_doc_url + "tempfold/studymaterial/fractions.png", view.getDataString());

        // English has no material, so the dialog appears and the lower list is cleared rather than
        // left showing the Mathematics rows.
        tap(subjects, 0);
        assertEquals("No Study Material yet", lastDialogMessage());
        assertTrue(rows(materials, R.id.title).isEmpty());
    }

    @Test
    public void attendanceCountsTheDaysAndListsTheAbsences() {
        Attendance screen = open(signedIn(PARENT_OF_TWO, "1001"), R.id.btn_Attendance, Attendance.class);
        // The three counts agree, 6 present plus 2 absent giving the 8 days, and the two dates
        // listed are exactly the absences.
        assertEquals("8", text(screen, R.id.tv_total_days));
        assertEquals("6", text(screen, R.id.tv_present_days));
        assertEquals("2", text(screen, R.id.tv_absent_days));
        assertEquals(Arrays.asList("05/06/2024", "02/07/2024"),
                rows(screen.findViewById(R.id.recycler_view), R.id.title));
    }

    @Test
    public void aPupilNeverAbsentGetsTheAlert() {
        Attendance screen = open(signedIn(PARENT_OF_ONE, "2001"), R.id.btn_Attendance, Attendance.class);
        assertEquals("0", text(screen, R.id.tv_absent_days));
        assertEquals("No Absent days", lastDialogMessage());
    }
}

/*
 * Robolectric tests that sign a parent in, open the results, exam-timetable or weekly-timetable
 * screen from its home button, and compare each tab's rows with expected text. Each tab is reached
 * by its index and expected title, then its rows are flattened to one space-joined string per row:
 * by the base class's rows for lists, and by marks for the fixed marks table. The results tests
 * also check that opening the screen resets the result count, that an exam with no marks shows
 * nothing plus a toast, and that answers arriving after the screen is destroyed show nothing.
 */
package com.valbevan.thirumalaparentapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Results, exam timetable and weekly timetable: tabs of a ViewPager, each showing one exam or day. */
public class TimetableTest extends AppTestBase {

    /**
     * Six rows of five ids each. The column order (subject, max, obtained, activities max,
     * activities obtained) is the order of the words in the expected strings, and a seventh filled
     * row would not be read.
     */
    private static final int[][] MARK_ROWS = {
            {R.id.tv_sub1, R.id.tv_max_m1, R.id.tv_obt_m1, R.id.tv_a_max_m1, R.id.tv_a_bot_m1},
            {R.id.tv_sub2, R.id.tv_max_m2, R.id.tv_obt_m2, R.id.tv_a_max_m2, R.id.tv_a_bot_m2},
            {R.id.tv_sub3, R.id.tv_max_m3, R.id.tv_obt_m3, R.id.tv_a_max_m3, R.id.tv_a_bot_m3},
            {R.id.tv_sub4, R.id.tv_max_m4, R.id.tv_obt_m4, R.id.tv_a_max_m4, R.id.tv_a_bot_m4},
            {R.id.tv_sub5, R.id.tv_max_m5, R.id.tv_obt_m5, R.id.tv_a_max_m5, R.id.tv_a_bot_m5},
            {R.id.tv_sub6, R.id.tv_max_m6, R.id.tv_obt_m6, R.id.tv_a_max_m6, R.id.tv_a_bot_m6}};

    /** The marks table's filled rows: subject, max, marks, activities' max and marks. */
    private static List<String> marks(View tab) {
        List<String> rows = new ArrayList<>();
        for (int[] row : MARK_ROWS) {
            StringBuilder line = new StringBuilder();
            // Each cell's text is followed by a space. For example, "English", "100", "78", "20"
            // and "15" give "English 100 78 20 15 ", which is trimmed below.
            for (int id : row) line.append(((TextView) tab.findViewById(id)).getText()).append(' ');
            // If all five cells are blank, the trimmed line is empty and the row is left out, so
            // an exam with no marks gives an empty list. A row with only some blank cells keeps
            // the doubled spaces inside it, because trim removes spaces only at the ends.
            if (line.toString().trim().length() > 0) rows.add(line.toString().trim());
        }
        return rows;
    }

    @Test
    public void resultTabsShowThePupilsMarksInEachExamAndResetTheResultBadge() throws JSONException {
        Activity result = open(signedIn(PARENT_OF_TWO, "1001"), R.id.btn_Result, Result.class);
        // Opening the screen must already have set the pupil's result count to "0", read back
        // through Service before any tab is checked.
        assertEquals("0", new Service().list_notifications().getJSONObject(0).getString("STUD_EXAM_RESULT"));
        // The tabs come in the order FA1, FA2, SA1, FA3, FA4, SA2, and the tab index passed must
        // match the expected title.
        assertEquals(Arrays.asList("English 100 78 20 15", "Mathematics 100 91 20 18", "Science 100 85 20 17"),
                marks(page(result, R.id.tabs, 0, "FA1")));
        assertEquals(Arrays.asList("English 50 40 10 8", "Mathematics 50 45 10 9"),
                marks(page(result, R.id.tabs, 1, "FA2")));
        assertEquals(Arrays.asList("Mathematics 100 88 20 16", "Science 100 72 20 14"),
                marks(page(result, R.id.tabs, 2, "SA1")));
        assertEquals(Arrays.asList("English 50 38 10 7", "Science 50 44 10 9"),
                marks(page(result, R.id.tabs, 3, "FA3")));
        assertEquals(Arrays.asList("Mathematics 50 47 10 10"), marks(page(result, R.id.tabs, 4, "FA4")));
        assertEquals(Arrays.asList("English 100 81 20 17", "Mathematics 100 93 20 19", "Science 100 79 20 16"),
                marks(page(result, R.id.tabs, 5, "SA2")));
    }

    @Test
    public void anExamWithoutMarksSaysSo() {
        Activity result = open(signedIn(PARENT_OF_ONE, "2001"), R.id.btn_Result, Result.class);
        assertEquals(Arrays.asList("English 100 77 20 15"), marks(page(result, R.id.tabs, 2, "SA1")));
        // Pupil 2001 has SA1 marks but none for FA3, so the FA3 tab fills no rows and the latest
        // toast is the failure message.
        assertEquals(Arrays.asList(), marks(page(result, R.id.tabs, 3, "FA3")));
        assertEquals("Failed to get information", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultsLeftBeforeTheirEmptyAnswersArriveShowNothingMore() {
        Home home = signedIn(PARENT_OF_ONE, "9999");
        // The tasks held here run only after controller.destroy(), so their answers reach a screen
        // that is already finished. The test passes only if no toast at all has been shown.
        List<Runnable> held = holdTasks();
        page(open(home, R.id.btn_Result, Result.class), R.id.tabs, 2, "SA1");
        controller.destroy();
        held.forEach(Runnable::run);
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void examTimetableTabsShowEachExamsDatesForThePupilsClass() {
        Activity table = open(signedIn(PARENT_OF_TWO, "1001"), R.id.btn_examtt, Exam_Time_Table.class);
        // The order of the ids is the order of the words in each expected row: subject, date,
        // start time, end time.
        int[] row = {R.id.sub, R.id.date, R.id.ftime, R.id.ttime};
        assertEquals(Arrays.asList("English 05/08/2024 09:30 AM 11:00 AM", "Mathematics 06/08/2024 09:30 AM 11:00 AM"),
                rows(list(table, R.id.tabs, 0, "FA1"), row));
        assertEquals(Arrays.asList("Science 09/09/2024 10:00 AM 11:30 AM"),
                rows(list(table, R.id.tabs, 1, "FA2"), row));
        assertEquals(Arrays.asList("English 23/09/2024 09:30 AM 12:30 PM", "Mathematics 24/09/2024 09:30 AM 12:30 PM"),
                rows(list(table, R.id.tabs, 2, "SA1"), row));
        assertEquals(Arrays.asList("Mathematics 11/11/2024 10:00 AM 11:30 AM"),
                rows(list(table, R.id.tabs, 3, "FA3"), row));
        assertEquals(Arrays.asList("Science 13/01/2025 10:00 AM 11:30 AM"),
                rows(list(table, R.id.tabs, 4, "FA4"), row));
        assertEquals(Arrays.asList("English 10/03/2025 09:30 AM 12:30 PM", "Science 12/03/2025 09:30 AM 12:30 PM"),
                rows(list(table, R.id.tabs, 5, "SA2"), row));
    }

    @Test
    public void weeklyTimetableTabsShowEachDaysSubjects() {
        Activity table = open(signedIn(PARENT_OF_TWO, "1001"), R.id.btn_regular_tt, Regular_Time_Table.class);
        assertEquals("Regular TimeTable", ((Regular_Time_Table) table).getSupportActionBar().getTitle().toString());
        // Passing two ids gives "time subject" for each row, while the other days pass only the
        // subject id. The days' tabs start at index 0 with TUE.
        assertEquals(Arrays.asList("10:00AM to 10:45AM English", "10:00AM to 10:45AM Mathematics"),
                rows(list(table, R.id.tabs, 0, "TUE"), R.id.time, R.id.sub));
        assertEquals(Arrays.asList("Mathematics", "Science"), rows(list(table, R.id.tabs, 1, "WED"), R.id.sub));
        assertEquals(Arrays.asList("English", "Science"), rows(list(table, R.id.tabs, 2, "THU"), R.id.sub));
        assertEquals(Arrays.asList("Mathematics"), rows(list(table, R.id.tabs, 3, "FRI"), R.id.sub));
    }
}

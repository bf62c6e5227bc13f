/*
 * Checks a pupil's feedback list, its detail screen and the add form. A sent feedback returns to a
 * new list, where it must come first, dated today, ahead of the older one. The form refuses an
 * empty title, then an empty description, and starts nothing while refusing.
 */
package com.valbevan.thirumalaparentapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.time.LocalDate;

public class FeedbackTest extends AppTestBase {

    @Test
    public void thePupilsFeedbackOpensItsDescAndASentOneShowsFirst() {
        FeedBack list = open(signedIn(PARENT_OF_ONE, "2001"), R.id.btn_FeedBack, FeedBack.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Canteen", rows(rv, R.id.title).get(0));
        assertEquals("Please add fruit to the menu.", rows(rv, R.id.des).get(0).trim());
        assertEquals("2024-07-01", rows(rv, R.id.date).get(0));

        tap(rv, 0);
        Feedback_desc desc = next(list, Feedback_desc.class);
        assertEquals("Canteen", text(desc, R.id.tv_assignment_title));
        assertEquals("2024-07-01", text(desc, R.id.tv_desc_date));
        assertEquals("Please add fruit to the menu.", text(desc, R.id.tv_assignment_desc).trim());

        Add_FeedBack add = open(list, R.id.fab, Add_FeedBack.class);
        // The nanoTime suffix keeps the title unique, so the row 0 match is this run's feedback
        // even though the server keeps what earlier runs sent.
        String title = "Gate closed early " + System.nanoTime();
        ((EditText) add.findViewById(R.id.et_feedback_title)).setText(title);
        ((EditText) add.findViewById(R.id.et_feedback_desc)).setText("The side gate was shut at 3 pm.");
        list = open(add, R.id.btn_add_feedback, FeedBack.class);
        rv = list.findViewById(R.id.recycler_view);
        assertEquals(title, rows(rv, R.id.title).get(0));
        assertEquals("The side gate was shut at 3 pm.", rows(rv, R.id.des).get(0).trim());
        // LocalDate.now().toString() gives yyyy-MM-dd, the same form as the seeded date, so the
        // new row must carry the device's current day.
        assertEquals(LocalDate.now().toString(), rows(rv, R.id.date).get(0));
        assertEquals("Canteen", rows(rv, R.id.title).get(1));
    }

    @Test
    public void anEmptyTitleThenAnEmptyDescriptionAreRefused() {
        FeedBack list = open(signedIn(PARENT_OF_TWO, "1002"), R.id.btn_FeedBack, FeedBack.class);
        Add_FeedBack add = open(list, R.id.fab, Add_FeedBack.class);
        ((EditText) add.findViewById(R.id.et_feedback_desc)).setText("No title given");
        // Only the description is filled, so the title check must be the one that fires.
        add.findViewById(R.id.btn_add_feedback).performClick();
        idle();
        assertEquals("please enter Title", lastDialogMessage());

        ((EditText) add.findViewById(R.id.et_feedback_title)).setText("No description given");
        ((EditText) add.findViewById(R.id.et_feedback_desc)).setText("");
        // With a title present the description check comes next; the empty string is set
        // explicitly to clear the text left from the first attempt.
        add.findViewById(R.id.btn_add_feedback).performClick();
        idle();
        assertEquals("please enter Description", lastDialogMessage());
        // Neither refused attempt may start another screen.
        assertNull(shadowOf(add).getNextStartedActivity());
    }
}

package com.valbevan.thirumalaparentapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.time.LocalDate;

public class FeedbackTest extends AppTestBase {

    /** The row at that position of the list, laid out as on a screen. */
    private static View row(FeedBack list, int position) {
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void thePupilsFeedbackOpensItsDescAndASentOneShowsFirst() {
        Home home = signedIn(PARENT_OF_ONE, "2001");
        home.findViewById(R.id.btn_FeedBack).performClick();
        FeedBack list = next(home, FeedBack.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        View row = row(list, 0);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Canteen", text(row, R.id.title));
        assertEquals("Please add fruit to the menu.", text(row, R.id.des).trim());
        assertEquals("2024-07-01", text(row, R.id.date));

        float x = row.getLeft() + 10, y = row.getTop() + 10;
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        Feedback_desc desc = next(list, Feedback_desc.class);
        assertEquals("Canteen", text(desc, R.id.tv_assignment_title));
        assertEquals("2024-07-01", text(desc, R.id.tv_desc_date));
        assertEquals("Please add fruit to the menu.", text(desc, R.id.tv_assignment_desc).trim());

        list.findViewById(R.id.fab).performClick();
        Add_FeedBack add = next(list, Add_FeedBack.class);
        String title = "Gate closed early " + System.nanoTime();
        ((EditText) add.findViewById(R.id.et_feedback_title)).setText(title);
        ((EditText) add.findViewById(R.id.et_feedback_desc)).setText("The side gate was shut at 3 pm.");
        add.findViewById(R.id.btn_add_feedback).performClick();
        list = next(add, FeedBack.class);
        row = row(list, 0);
        assertEquals(title, text(row, R.id.title));
        assertEquals("The side gate was shut at 3 pm.", text(row, R.id.des).trim());
        assertEquals(LocalDate.now().toString(), text(row, R.id.date));
        assertEquals("Canteen", text(row(list, 1), R.id.title));
    }

    @Test
    public void anEmptyTitleThenAnEmptyDescriptionAreRefused() {
        Home home = signedIn(PARENT_OF_TWO, "1002");
        home.findViewById(R.id.btn_FeedBack).performClick();
        FeedBack list = next(home, FeedBack.class);
        list.findViewById(R.id.fab).performClick();
        Add_FeedBack add = next(list, Add_FeedBack.class);
        ((EditText) add.findViewById(R.id.et_feedback_desc)).setText("No title given");
        add.findViewById(R.id.btn_add_feedback).performClick();
        idle();
        assertEquals("please enter Title", lastDialogMessage());

        ((EditText) add.findViewById(R.id.et_feedback_title)).setText("No description given");
        ((EditText) add.findViewById(R.id.et_feedback_desc)).setText("");
        add.findViewById(R.id.btn_add_feedback).performClick();
        idle();
        assertEquals("please enter Description", lastDialogMessage());
        assertNull(shadowOf(add).getNextStartedActivity());
    }
}

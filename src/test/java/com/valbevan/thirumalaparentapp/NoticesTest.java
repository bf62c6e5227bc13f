package com.valbevan.thirumalaparentapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NoticesTest extends AppTestBase {

    /** The texts of one view of every row, the list laid out as on a screen. */
    private static List<String> column(Activity screen, int id) {
        RecyclerView rv = screen.findViewById(R.id.recycler_view);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.getLayoutManager().findViewByPosition(i);
            out.add(((TextView) row.findViewById(id)).getText().toString().trim());
        }
        return out;
    }

    /** Taps the row at that position as a finger would. */
    private static void tapRow(Activity screen, int position) {
        RecyclerView rv = screen.findViewById(R.id.recycler_view);
        View row = rv.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + 10, y = row.getTop() + 10;
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The screen a tap on that row starts (only named: the screens have their own tests). */
    private static String opens(Activity screen, int position) {
        tapRow(screen, position);
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    private static Notifications notifications(String mobile, String roll) {
        Home home = signedIn(mobile, roll);
        home.findViewById(R.id.btn_notification).performClick();
        return next(home, Notifications.class);
    }

    @Test
    public void notificationsOfThePupilsClassSectionAndAllOpenTheScreenOfTheirType() {
        Notifications list = notifications(PARENT_OF_TWO, "1001");
        assertEquals(Arrays.asList("Fee reminder", "Holiday on Friday", "Maths homework", "Sports day photos"),
                column(list, R.id.title));
        assertEquals("The school is closed on Friday for the festival.", column(list, R.id.des).get(1));
        assertEquals("12/07/2024", column(list, R.id.date).get(1));
        assertEquals(NoticeBoard.class.getName(), opens(list, 1));
        assertEquals(Assignment_activity.class.getName(), opens(list, 2));
        assertEquals(Gallery_Home.class.getName(), opens(list, 3));

        list = notifications(PARENT_OF_TWO, "1002");
        assertEquals("Geography notes", column(list, R.id.title).get(1));
        assertEquals(Study_material.class.getName(), opens(list, 1));
    }

    @Test
    public void noNotificationsShowTheAlert() {
        Notifications list = notifications(PARENT_OF_ONE, "9999");
        assertEquals("No Notifications ", lastDialogMessage());
        assertEquals(0, column(list, R.id.title).size());
    }

    @Test
    public void noticeBoardShowsTheMemosOpensOneAndResetsTheMemoBadge() {
        Home home = signedIn(PARENT_OF_TWO, "1002");
        assertEquals("1", text(home, R.id.tv_Notice_Board));
        home.findViewById(R.id.btn_Notice_Board).performClick();
        NoticeBoard board = next(home, NoticeBoard.class);
        assertEquals(Arrays.asList("School reopens", "VIII-B science fair"), column(board, R.id.title));
        assertEquals(Arrays.asList("01/06/2024", "02/07/2024"), column(board, R.id.date));

        tapRow(board, 1);
        NoticeBoard_Desc memo = next(board, NoticeBoard_Desc.class);
        assertEquals("VIII-B science fair", text(memo, R.id.tv_assignment_title));
        assertEquals("02/07/2024", text(memo, R.id.tv_desc_date));
        assertEquals("20/07/2024", text(memo, R.id.tv_s_desc_date));
        assertEquals("Projects for the science fair are due.", text(memo, R.id.tv_assignment_desc).trim());

        memo.findViewById(R.id.btn_home).performClick();
        home = next(memo, Home.class);
        assertEquals(View.GONE, home.findViewById(R.id.tv_Notice_Board).getVisibility());
    }
}

/*
 * Checks the notifications list and the notice board. A pupil's notifications are listed with
 * title, text and date, and a tap starts the screen that matches the item's kind; opens names that
 * screen by class without running it. A pupil with no record gets a dialog on the list and a toast
 * on the notice board. The notice board badge on Home disappears once a memo has been read.
 */
package com.valbevan.thirumalaparentapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class NoticesTest extends AppTestBase {

    /** The screen a tap on that row starts (only named: the screens have their own tests). */
    private static String opens(Activity screen, int position) {
        // The tap must start a screen. Its class name is read off the intent the shadow recorded,
        // and that intent is taken off the queue so the next call sees only its own.
        tap(screen.findViewById(R.id.recycler_view), position);
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void notificationsOfThePupilsClassSectionAndAllOpenTheScreenOfTheirType() {
        Notifications list = open(signedIn(PARENT_OF_TWO, "1001"), R.id.btn_notification, Notifications.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("Fee reminder", "Holiday on Friday", "Maths homework", "Sports day photos"),
                rows(rv, R.id.title));
        assertEquals("The school is closed on Friday for the festival.", rows(rv, R.id.des).get(1).trim());
        assertEquals("12/07/2024", rows(rv, R.id.date).get(1));
        // Rows 1 to 3 are a holiday notice, homework and photos, so each leads to a different
        // screen.
        assertEquals(NoticeBoard.class.getName(), opens(list, 1));
        assertEquals(Assignment_activity.class.getName(), opens(list, 2));
        assertEquals(Gallery_Home.class.getName(), opens(list, 3));

        // The second pupil's list has a study material item at row 1, which reaches the fourth
        // kind of screen.
        list = open(signedIn(PARENT_OF_TWO, "1002"), R.id.btn_notification, Notifications.class);
        assertEquals("Geography notes", rows(list.findViewById(R.id.recycler_view), R.id.title).get(1));
        assertEquals(Study_material.class.getName(), opens(list, 1));
    }

    @Test
    public void aPupilWithoutARecordGetsTheNoNotificationsAlertAndANoticeBoardThatSaysSo() {
        Notifications list = open(signedIn(PARENT_OF_ONE, "9999"), R.id.btn_notification, Notifications.class);
        // The expected message keeps its trailing space.
        assertEquals("No Notifications ", lastDialogMessage());
        assertEquals(0, rows(list.findViewById(R.id.recycler_view), R.id.title).size());

        // Home is reached through the list's own home button before the notice board is opened;
        // the board must then close its progress dialog and toast that it got no information.
        NoticeBoard board = open(open(list, R.id.btn_home, Home.class), R.id.btn_Notice_Board, NoticeBoard.class);
        assertFalse(board.mProgressBar.isShowing());
        assertEquals("not able to get information", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticeBoardShowsTheMemosOpensOneAndResetsTheMemoBadge() {
        Home home = signedIn(PARENT_OF_TWO, "1002");
        assertEquals("1", text(home, R.id.tv_Notice_Board));
        NoticeBoard board = open(home, R.id.btn_Notice_Board, NoticeBoard.class);
        RecyclerView memos = board.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("School reopens", "VIII-B science fair"), rows(memos, R.id.title));
        assertEquals(Arrays.asList("01/06/2024", "02/07/2024"), rows(memos, R.id.date));

        tap(memos, 1);
        NoticeBoard_Desc memo = next(board, NoticeBoard_Desc.class);
        assertEquals("VIII-B science fair", text(memo, R.id.tv_assignment_title));
        assertEquals("02/07/2024", text(memo, R.id.tv_desc_date));
        assertEquals("20/07/2024", text(memo, R.id.tv_s_desc_date));
        assertEquals("Projects for the science fair are due.", text(memo, R.id.tv_assignment_desc).trim());

        // Back on Home after reading a memo, the badge that showed 1 must now be hidden.
        home = open(memo, R.id.btn_home, Home.class);
        assertEquals(View.GONE, home.findViewById(R.id.tv_Notice_Board).getVisibility());
    }
}

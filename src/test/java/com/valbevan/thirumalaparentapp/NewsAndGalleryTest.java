/*
 * Covers the gallery list, the news and events tabs of NewsEvents, and the picture screen that
 * both open through a read-more button. readMoreShows is the shared check: it clicks a row's read
 * more, takes the MainActivity_news screen started next, and compares its action bar title and the
 * number of pictures in its image list. The events tab is checked through its CompactCalendarView,
 * for which days carry an event and which events are listed after scrolling to a month.
 */
package com.valbevan.thirumalaparentapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class NewsAndGalleryTest extends AppTestBase {

    /**
     * The month is zero-based, like the Calendar constants passed in; the time is set to noon so
     * the instant falls mid-day rather than on a day boundary.
     */
    private static Date day(int year, int month, int day) {
        return new GregorianCalendar(year, month, day, 12, 0).getTime();
    }

    @Test
    public void galleryListsTheAlbumsResetsTheirCountAndReadMoreShowsAnAlbumsPictures() throws Exception {
        Gallery_Home gallery = open(signedIn(PARENT_OF_TWO, "1002"), R.id.btn_Gallery, Gallery_Home.class);
        RecyclerView albums = gallery.findViewById(R.id.contact_list);
        assertEquals(Arrays.asList("Sports Day 2024", "Annual Day"), rows(albums, R.id.title));
        // Just opening the gallery sets the server's gallery count to zero, which is read here
        // directly through Service.
        assertEquals("0", new Service().list_notifications().getJSONObject(0).getString("STUD_GALLERY"));

        // Every "read more" shows its own album, an album read before included.
        readMoreShows(gallery, albums, 0, "Sports Day 2024", 2);
        readMoreShows(gallery, albums, 1, "Annual Day", 1);
        readMoreShows(gallery, albums, 0, "Sports Day 2024", 2);
    }

    private static void readMoreShows(Activity screen, RecyclerView list, int position, String title, int pictureCount) {
        row(list, position).findViewById(R.id.read_more).performClick();
        MainActivity_news pictures = next(screen, MainActivity_news.class);
        assertEquals(title, pictures.getSupportActionBar().getTitle());
        assertEquals(pictureCount, ((LinearLayout) pictures.findViewById(R.id.image_list)).getChildCount());
    }

    @Test
    public void newsTabListsTheNewsAndReadMoreShowsAnItemsPictures() {
        NewsEvents screen = open(signedIn(PARENT_OF_ONE, "2001"), R.id.btn_newsandevents, NewsEvents.class);
        // Tab 0 must be labelled News, and the news list is found inside the view that page
        // returns for it.
        RecyclerView news = page(screen, R.id.tabs1, 0, "News").findViewById(R.id.contact_list);
        assertEquals(Arrays.asList("Science fair winners", "New library wing"), rows(news, R.id.title));

        readMoreShows(screen, news, 1, "New library wing", 1);
    }

    @Test
    public void eventsTabMarksTheEventDaysAndListsTheMonthScrolledTo() {
        NewsEvents screen = open(signedIn(PARENT_OF_ONE, "2001"), R.id.btn_newsandevents, NewsEvents.class);
        View events = page(screen, R.id.tabs1, 1, "Events");
        // The Events fragment's dialog must already be closed by the time its page is shown.
        assertFalse(((Event_Fragment) ((FragmentPagerAdapter) ((ViewPager) screen.findViewById(R.id.viewpager))
                .getAdapter()).getItem(1)).dialog.isShowing());
        CompactCalendarView calendar = events.findViewById(R.id.compactcalendar_view1);
        // A day with an event holds exactly one, and the day after it holds none.
        assertEquals(1, calendar.getEvents(day(2024, Calendar.JUNE, 21)).size());
        assertEquals(0, calendar.getEvents(day(2024, Calendar.JUNE, 22)).size());
        assertEquals(1, calendar.getEvents(day(2024, Calendar.AUGUST, 15)).size());

        // Starting from May and scrolling right one month must move both the header and the list
        // to June, listing that month's events with their two-digit day of month.
        calendar.setCurrentDate(day(2024, Calendar.MAY, 1));
        calendar.scrollRight();
        assertEquals("June- 2024", ((TextView) events.findViewById(R.id.tv_mon1)).getText().toString());
        RecyclerView month = events.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("School reopens", "Yoga day"), rows(month, R.id.title));
        assertEquals(Arrays.asList("03", "21"), rows(month, R.id.date));
    }
}

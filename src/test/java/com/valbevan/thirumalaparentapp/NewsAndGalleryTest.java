package com.valbevan.thirumalaparentapp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class NewsAndGalleryTest extends AppTestBase {

    /** The texts of the given view in each row shown. */
    private static List<String> rows(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static MainActivity_news readMore(Activity screen, RecyclerView list, int row) {
        rows(list, R.id.title);
        list.getChildAt(row).findViewById(R.id.read_more).performClick();
        return next(screen, MainActivity_news.class);
    }

    private static NewsEvents newsAndEvents(int tab) {
        Home home = signedIn(PARENT_OF_ONE, "2001");
        home.findViewById(R.id.btn_newsandevents).performClick();
        NewsEvents screen = next(home, NewsEvents.class);
        ((TabLayout) screen.findViewById(R.id.tabs1)).getTabAt(tab).select();
        idle();
        return screen;
    }

    private static View page(NewsEvents screen, Class<? extends Fragment> page) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    private static Date day(int year, int month, int day) {
        return new GregorianCalendar(year, month, day, 12, 0).getTime();
    }

    @Test
    public void galleryListsTheAlbumsResetsTheirCountAndReadMoreShowsAnAlbumsPictures() throws Exception {
        Home home = signedIn(PARENT_OF_TWO, "1002");
        home.findViewById(R.id.btn_Gallery).performClick();
        Gallery_Home gallery = next(home, Gallery_Home.class);
        RecyclerView albums = gallery.findViewById(R.id.contact_list);
        assertEquals(Arrays.asList("Sports Day 2024", "Annual Day"), rows(albums, R.id.title));
        assertEquals("0", new Service().list_notifications().getJSONObject(0).getString("STUD_GALLERY"));

        MainActivity_news pictures = readMore(gallery, albums, 0);
        assertEquals("Sports Day 2024", pictures.getSupportActionBar().getTitle());
        assertEquals(2, ((LinearLayout) pictures.findViewById(R.id.image_list)).getChildCount());
    }

    @Test
    public void newsTabListsTheNewsAndReadMoreShowsAnItemsPictures() {
        NewsEvents screen = newsAndEvents(0);
        RecyclerView news = page(screen, NewsFragment.class).findViewById(R.id.contact_list);
        assertEquals(Arrays.asList("Science fair winners", "New library wing"), rows(news, R.id.title));

        MainActivity_news pictures = readMore(screen, news, 1);
        assertEquals("New library wing", pictures.getSupportActionBar().getTitle());
        assertEquals(1, ((LinearLayout) pictures.findViewById(R.id.image_list)).getChildCount());
    }

    @Test
    public void eventsTabMarksTheEventDaysAndListsTheMonthScrolledTo() {
        View events = page(newsAndEvents(1), Event_Fragment.class);
        CompactCalendarView calendar = events.findViewById(R.id.compactcalendar_view1);
        assertEquals(1, calendar.getEvents(day(2024, Calendar.JUNE, 21)).size());
        assertEquals(0, calendar.getEvents(day(2024, Calendar.JUNE, 22)).size());
        assertEquals(1, calendar.getEvents(day(2024, Calendar.AUGUST, 15)).size());

        calendar.setCurrentDate(day(2024, Calendar.MAY, 1));
        calendar.scrollRight();
        assertEquals("June- 2024", ((TextView) events.findViewById(R.id.tv_mon1)).getText().toString());
        RecyclerView month = events.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("School reopens", "Yoga day"), rows(month, R.id.title));
        assertEquals(Arrays.asList("03", "21"), rows(month, R.id.date));
    }
}

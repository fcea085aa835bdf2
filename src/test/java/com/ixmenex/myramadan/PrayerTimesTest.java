/*
 * Robolectric tests that open the prayer-times screen from the home list and compare the six times
 * it shows, and the one row it stores in prayer_times, with the times in the widget script. setUp
 * resets the database, starts StubServer, adds an active profile and computes today's date string
 * in the Singapore time zone, which the screen's header and the stored date column must both
 * match. The first test also checks that a second visit shows the stored row instead of fetching
 * again. The second test makes every https connection fail and checks that blank times are shown,
 * nothing is stored and the next visit fetches the times.
 */
package com.ixmenex.myramadan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.StubServer;

/**
 * Job 11: today's prayer times, fetched from the widget server (the stand-in) and stored.
 */
@RunWith(RobolectricTestRunner.class)
public class PrayerTimesTest {
    private SQLiteDatabase db;
    private String today;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        StubServer.start();
        TestSupport.addProfile("Aisha", 0, true);
        db = MyDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // The pattern and zone must give exactly the header text: the day with a leading zero,
        // such as 05, then the full month name, the year and the weekday.
        SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy, EEEE", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Singapore"));
        today = format.format(new Date());
    }

    @Test
    public void fetchesShowsAndStoresTodaysTimesThenReadsTheStoredRow() throws Exception {
        // What the stand-in serves today, in the widget's order.
        String js = new String(new URL("https://www.muslimpro.com/muslimprowidget.js?cityid=1880252")
                .openStream().readAllBytes());
        List<String> expected = new ArrayList<>();
        // Each match captures the second cell of a two-cell row, the time that follows its name,
        // and exactly six matches are required.
        Matcher m = Pattern.compile("<td>[^<]+</td><td>([^<]+)</td>").matcher(js);
        while (m.find()) {
            expected.add(m.group(1));
        }
        assertEquals(6, expected.size());

        MainActivity activity = openPrayerTimes();
        assertEquals(expected, shown(activity));
        assertEquals(expected, stored());

        // A second visit on the same date shows the stored row without fetching.
        db.execSQL("UPDATE prayer_times SET subuh = '4:44'");
        // Leaves the prayer-times screen, so the next click on the home list opens it and loads it
        // again.
        TestSupport.navController(activity).navigateUp();
        TestSupport.idle();
        // The edited subuh value can show up only if the screen read the stored row, because a new
        // fetch would bring back the served time.
        expected.set(0, "4:44");
        assertEquals(expected, openPrayerTimes(activity));
    }

    @Test
    public void anUnreachableServerShowsBlankTimesAndTheNextVisitFetchesThem() throws Exception {
        // A proxy on a closed port makes every https connection fail.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        MainActivity activity;
        try {
            activity = openPrayerTimes();
            assertEquals(Arrays.asList("", "", "", "", "", ""), shown(activity));
            assertNull(stored());
        } finally {
            // Cleared in finally, so the next visit and later tests can reach the network again.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
        TestSupport.navController(activity).navigateUp();
        TestSupport.idle();
        List<String> times = openPrayerTimes(activity);
        // The second visit must show and store the same times, each in hours and minutes such as
        // 5:48 or 13:05.
        assertEquals(stored(), times);
        assertEquals(6, times.stream().filter(time -> time.matches("[0-9]+:[0-9]{2}")).count());
    }

    private MainActivity openPrayerTimes() throws Exception {
        MainActivity activity = TestSupport.startMain();
        TestSupport.navController(activity).navigate(R.id.homepage_fragment);
        TestSupport.idle();
        openPrayerTimes(activity);
        return activity;
    }

    private List<String> openPrayerTimes(MainActivity activity) throws Exception {
        RecyclerView home = activity.findViewById(R.id.recycler_view);
        // Home position 5 opens prayer times, which the destination check below confirms.
        home.findViewHolderForAdapterPosition(5).itemView.performClick();
        TestSupport.idle();
        PrayerTimesAdapter adapter = (PrayerTimesAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        // Waits up to 200 rounds of 50 ms, about 10 seconds, for the background load to fill
        // timeValues, running pending main-thread work on each round.
        for (int i = 0; i < 200 && adapter.timeValues.isEmpty(); i++) {
            TestSupport.idle();
            Thread.sleep(50);
        }
        TestSupport.idle();
        // Checks that the click really reached the prayer-times screen before the list is read.
        assertEquals(R.id.prayer_times_fragment, TestSupport.navController(activity).getCurrentDestination().getId());
        return shown(activity);
    }

    /** The date header and the six times as the list shows them; checks the header is today. */
    private List<String> shown(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Position 0 is the date header, and it must show today's date.
        assertEquals(today, text(list, 0, R.id.date));
        List<String> times = new ArrayList<>();
        // Positions 1 to 6 hold the times in the order the widget lists them.
        for (int i = 1; i <= 6; i++) {
            times.add(text(list, i, R.id.time_value));
        }
        return times;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Today's stored times, or null while no row is stored; the table keeps one row. */
    private List<String> stored() {
        // try-with-resources closes the cursor on every path, including failed assertions.
        try (Cursor c = db.rawQuery("SELECT subuh, syuruk, zohor, asar, maghrib, isyak, date FROM prayer_times", null)) {
            if (!c.moveToNext()) {
                return null;
            }
            // The count is checked only after a row is found, so an empty table returns null
            // instead of failing.
            assertEquals(1, c.getCount());
            // The stored date must be today's, in the same format as the header.
            assertEquals(today, c.getString(6));
            List<String> times = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                times.add(c.getString(i));
            }
            return times;
        }
    }
}

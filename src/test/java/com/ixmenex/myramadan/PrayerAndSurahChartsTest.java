/*
 * Robolectric tests of the daily prayer chart (home tile 3) and the surah chart (home tile 4) for
 * the active one of two profiles. Each test seeds a status 3 row for the inactive profile and
 * opens the chart. It sets a cell through drag events on its detail screen and checks the cell and
 * the stored row, then clears the cell by dropping off the area. It finally confirms Reset and
 * checks that only the active profile's rows are removed.
 */
package com.ixmenex.myramadan;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Jobs 7 and 8: the five daily prayers chart and the surah chart.
 */
@RunWith(RobolectricTestRunner.class)
// Tall enough that the surah grid lays out rows under its header.
@Config(qualifiers = "h1000dp")
public class PrayerAndSurahChartsTest {
    /**
     * Id of the inactive profile, whose seeded rows must stay hidden and survive Reset.
     */
    private long other;
    /**
     * Id of the active profile, added second so the chart shows its rows.
     */
    private long active;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
        other = TestSupport.addProfile("Umar", 2, false);
        active = TestSupport.addProfile("Aisha", 1, true);
    }

    @Test
    public void dailyPrayerStatusIsSavedUnderTodayShownAndReset() {
        // Gives text such as "01 March 2025, Saturday" in the Singapore zone. The count below
        // finds the row only if the app stores today's date in this same text.
        SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy, EEEE", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Singapore"));
        String today = format.format(new Date());
        // Another profile's row stays hidden and survives Reset.
        insert("daily_prayer", other, "time", 2, today);
        MainActivity activity = openChart(3, R.id.daily_prayers_fragment);
        // Position 2 of the prayer chart is Zuhr.
        assertEquals("Zuhr", text(activity, 2));

        setStatus(activity, 2, R.id.daily_prayer_fragment, 2);
        // The detail screen puts the prayer's name in the toolbar.
        assertEquals("Zuhr", activity.getSupportActionBar().getTitle().toString());
        goBack(activity);
        assertEquals(View.INVISIBLE, cellText(activity, 2).getVisibility());
        assertEquals(1, count("daily_prayer", "id = " + active + " AND time = 2 AND status = 2 AND date = '" + today + "'"));
        // Clearing keeps the row with status 0 rather than deleting it, as the count after it
        // expects.
        setStatus(activity, 2, R.id.daily_prayer_fragment, 0);
        goBack(activity);
        assertEquals("Zuhr", text(activity, 2));
        assertEquals(1, count("daily_prayer", "id = " + active + " AND time = 2 AND status = 0"));

        // An older date of the active profile goes with Reset as well.
        insert("daily_prayer", active, "time", 4, "01 March 2025, Saturday");
        reset(activity);
        assertEquals(View.VISIBLE, cellText(activity, 2).getVisibility());
        assertEquals("Zuhr", text(activity, 2));
        assertEquals(0, count("daily_prayer", "id = " + active));
        assertEquals(1, count("daily_prayer", "id = " + other));
    }

    @Test
    public void surahStatusIsSavedShownAndReset() {
        insert("surahs", other, "day", 5, null);
        MainActivity activity = openChart(4, R.id.surahs_fragment);
        // Position n shows day n, so the 31 items are days 1 to 30 plus position 0.
        assertEquals(31, recycler(activity).getAdapter().getItemCount());
        assertEquals("5", text(activity, 5));

        setStatus(activity, 5, R.id.surah_fragment, 2);
        goBack(activity);
        assertEquals(View.INVISIBLE, cellText(activity, 5).getVisibility());
        assertEquals(1, count("surahs", "id = " + active + " AND day = 5 AND status = 2"));
        setStatus(activity, 5, R.id.surah_fragment, 0);
        goBack(activity);
        assertEquals(View.VISIBLE, cellText(activity, 5).getVisibility());
        assertEquals(1, count("surahs", "id = " + active + " AND day = 5 AND status = 0"));

        reset(activity);
        assertEquals("5", text(activity, 5));
        assertEquals(View.VISIBLE, cellText(activity, 5).getVisibility());
        assertEquals(0, count("surahs", "id = " + active));
        assertEquals(1, count("surahs", "id = " + other));
    }

    /**
     * Starts MainActivity, goes home, taps the tile, and asserts that the expected chart opened.
     */
    private static MainActivity openChart(int tile, int chart) {
        MainActivity activity = TestSupport.startMain();
        TestSupport.navController(activity).navigate(R.id.homepage_fragment);
        TestSupport.idle();
        recycler(activity).findViewHolderForAdapterPosition(tile).itemView.performClick();
        TestSupport.idle();
        assertEquals(chart, TestSupport.navController(activity).getCurrentDestination().getId());
        return activity;
    }

    /**
     * Drops icon 2 on the area, or with status 0 the placed icon off the area, which clears it.
     */
    private static void setStatus(MainActivity activity, int cell, int detail, int status) {
        recycler(activity).findViewHolderForAdapterPosition(cell).itemView.performClick();
        TestSupport.idle();
        assertEquals(detail, TestSupport.navController(activity).getCurrentDestination().getId());
        // A view group takes a drop only after it has shown interest in the drag's start.
        View target = status > 0 ? activity.findViewById(R.id.droppable_area) : current(activity).requireView();
        // Both events go to the same target, with DRAG_STARTED first so the target will accept the
        // DROP.
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP}) {
            target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action)
                    .setClipData(ClipData.newPlainText("status", String.valueOf(status))).build());
        }
        // After a drop on the area the droppable icon is shown; after the drop off the area it is
        // hidden.
        assertEquals(status > 0 ? View.VISIBLE : View.INVISIBLE, activity.findViewById(R.id.droppable_view).getVisibility());
    }

    /**
     * The nav host's primary navigation child is the fragment now on screen.
     */
    private static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void goBack(MainActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idle();
    }

    /**
     * The menu item only opens a confirmation dialog; nothing is removed until the positive button
     * is pressed.
     */
    private static void reset(MainActivity activity) {
        current(activity).onOptionsItemSelected(new RoboMenuItem(R.id.action_reset));
        TestSupport.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }

    private static RecyclerView recycler(MainActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    private static TextView cellText(MainActivity activity, int cell) {
        return recycler(activity).findViewHolderForAdapterPosition(cell).itemView.findViewById(R.id.text_view);
    }

    private static String text(MainActivity activity, int cell) {
        return cellText(activity, cell).getText().toString();
    }

    private static SQLiteDatabase db() {
        return MyDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /**
     * Every seeded row gets status 3. The date column is set only when a date is given, and the
     * surah rows are inserted without one.
     */
    private static void insert(String table, long id, String key, int value, String date) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put(key, value);
        values.put("status", 3);
        if (date != null) {
            values.put("date", date);
        }
        db().insertOrThrow(table, null, values);
    }

    /**
     * The where clause is raw SQL built by callers, so date literals must carry their own quotes.
     */
    private static long count(String table, String where) {
        return DatabaseUtils.queryNumEntries(db(), table, where);
    }
}

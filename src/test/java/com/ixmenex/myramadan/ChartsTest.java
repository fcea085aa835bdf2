/*
 * Robolectric tests of the fasting and tarawih charts, reached from home tiles 1 and 2, and of
 * their day screens, where a status icon is dragged onto a drop area. Helpers open a chart by
 * tile, tap a day cell and send drag events to the day screen, then go back. They then compare the
 * cell's number text or icon with the status stored in that tile's table. TABLE, DETAIL and ICON
 * are indexed by tile or status number. The activity field must be set before any helper runs,
 * because every helper reads views through it.
 */
package com.ixmenex.myramadan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 5 and 6: the fasting and tarawih charts, their day screens, clearing and Reset.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartsTest {
    /**
     * Indexed by tile number, 1 for fastings and 2 for tarawihs; slot 0 is never read.
     */
    private static final String[] TABLE = {null, "fastings", "tarawihs"};
    /**
     * Day-screen destination for each tile, indexed like TABLE.
     */
    private static final int[] DETAIL = {0, R.id.fasting_fragment, R.id.tarawih_fragment};
    /**
     * Drawable expected for statuses 1 to 3; assertCell reads it only when the status is above 0.
     */
    private static final int[] ICON = {0, R.drawable.fs1, R.drawable.fs2, R.drawable.fs3};
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    @Test
    public void fastingDaySetOnItsScreenShowsOnTheChart() {
        daySetOnItsScreenShowsOnTheChart(1);
    }

    @Test
    public void tarawihDaySetOnItsScreenShowsOnTheChart() {
        daySetOnItsScreenShowsOnTheChart(2);
        RecyclerView chart = chart();
        // Thirty cells, side by side within the chart's width.
        for (int i = 1; i <= 30; i++) {
            // Each cell is compared with every earlier one, so all 435 pairs among the 30 cells
            // are checked for overlap.
            Rect a = cell(chart, i);
            assertTrue(a.right <= chart.getWidth());
            for (int j = 1; j < i; j++)
                assertFalse(i + "/" + j, Rect.intersects(a, cell(chart, j)));
        }
    }

    @Test
    public void clearResetAndProfileSwitchKeepEachProfilesChart() {
        long a = TestSupport.addProfile("Aisha", 1, true);
        long b = TestSupport.addProfile("Bilal", 2, false);
        activity = TestSupport.startMain();
        for (int tile = 1; tile <= 2; tile++) {
            // The row belongs to the inactive Bilal, so the active Aisha's chart must still show
            // day 3 as 0.
            db().execSQL("INSERT INTO " + TABLE[tile] + " (id, day, status) VALUES (?, 3, 1)", new Object[]{b});
            openChart(tile);
            assertCell(3, 0);
            setStatus(tile, 3, 2);
            setStatus(tile, 5, 3);

            // activate changes the table directly, so openChart must reload the chart from the
            // database to show Bilal's day 3 as 1.
            activate(b);
            openChart(tile);
            assertCell(3, 1);
            assertCell(5, 0);
            activate(a);
            openChart(tile);
            assertCell(3, 2);
            // Leaving the day's screen without a drop keeps its status.
            setStatus(tile, 3, -1);
            assertCell(3, 2);

            // The placed icon dropped off the area clears the day.
            setStatus(tile, 3, 0);
            assertCell(3, 0);
            assertEquals(0, stored(tile, a, 3));

            // The activity's primary navigation fragment is the nav host, and the host's own
            // primary child is the chart currently shown.
            Fragment fragment = activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_reset));
            TestSupport.idle();
            // Reset first asks for confirmation, so day 5 still holds status 3 until the positive
            // button is pressed.
            assertEquals(3, stored(tile, a, 5));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestSupport.idle();
            assertCell(5, 0);
            // After confirming, all of Aisha's rows in this table are gone, while Bilal's day 3
            // keeps status 1.
            assertEquals(0, DatabaseUtils.queryNumEntries(db(), TABLE[tile], "id = " + a));
            assertEquals(1, stored(tile, b, 3));
        }
    }

    @Test
    public void aChosenStatusOutlivesRecreatingTheDayScreen() {
        long id = TestSupport.addProfile("Aisha", 1, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (int tile = 1; tile <= 2; tile++) {
            // After recreate, get returns the new instance, so activity is read again on each pass
            // and after recreation.
            activity = controller.get();
            TestSupport.idle();
            openChart(tile);
            drop(tile, 3, 2);
            controller.recreate();
            activity = controller.get();
            TestSupport.idle();
            // The recreated activity must come back on the day screen, not on the chart.
            assertEquals(DETAIL[tile], TestSupport.navController(activity).getCurrentDestination().getId());
            activity.getOnBackPressedDispatcher().onBackPressed();
            TestSupport.idle();
            assertCell(3, 2);
            assertEquals(2, stored(tile, id, 3));
        }
    }

    @Test
    public void anIconDraggedAndDroppedNowhereShowsAgain() {
        TestSupport.addProfile("Aisha", 1, true);
        activity = TestSupport.startMain();
        for (int tile = 1; tile <= 2; tile++) {
            openChart(tile);
            drop(tile, 3, 2);
            for (int icon : new int[]{R.id.draggable_view_1, R.id.droppable_view}) {
                View view = activity.findViewById(icon);
                // A touch-down at (5, 5) starts a drag, which hides the touched icon until the
                // drag ends.
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
                assertEquals(View.INVISIBLE, view.getVisibility());
                View root = (View) activity.findViewById(R.id.droppable_area).getParent();
                // A drag that starts and ends with no drop must bring the hidden icon back.
                for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_ENDED})
                    root.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(view).build());
                assertEquals(View.VISIBLE, view.getVisibility());
            }
            activity.getOnBackPressedDispatcher().onBackPressed();
            TestSupport.idle();
        }
    }

    private void daySetOnItsScreenShowsOnTheChart(int tile) {
        long id = TestSupport.addProfile("Aisha", 1, true);
        activity = TestSupport.startMain();
        openChart(tile);
        setStatus(tile, 3, 2);
        assertCell(3, 2);
        assertCell(4, 0);
        assertEquals(2, stored(tile, id, 3));
    }

    /**
     * Home and chart both use R.id.recycler_view, so chart() returns the home tiles here and
     * returns the chart itself after the tap.
     */
    private void openChart(int tile) {
        TestSupport.navController(activity).navigate(R.id.homepage_fragment);
        TestSupport.idle();
        click(chart(), tile);
    }

    private RecyclerView chart() {
        return activity.findViewById(R.id.recycler_view);
    }

    /** Taps the day, drops the status icon on the area (0: the placed icon off it; -1: none), goes back. */
    private void setStatus(int tile, int day, int status) {
        drop(tile, day, status);
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idle();
    }

    /** Taps the day and drops the status icon as setStatus does, staying on the day's screen. */
    private void drop(int tile, int day, int status) {
        click(chart(), day);
        assertEquals(DETAIL[tile], TestSupport.navController(activity).getCurrentDestination().getId());
        View area = activity.findViewById(R.id.droppable_area);
        View root = (View) area.getParent();
        // The clip text is the status number, for example "2" for status 2.
        ClipData clip = ClipData.newPlainText("status", String.valueOf(status));
        if (status >= 0) {
            // DRAG_STARTED goes to the root so the views below it can accept the drop that
            // follows.
            root.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_STARTED, clip));
            (status > 0 ? area : root).dispatchDragEvent(drag(DragEvent.ACTION_DROP, clip));
            root.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_ENDED, clip));
        }
    }

    /**
     * Only ACTION_DROP carries the ClipData itself; every other action carries just its
     * description and result true.
     */
    private static DragEvent drag(int action, ClipData clip) {
        DragEventBuilder builder = DragEventBuilder.newBuilder().setAction(action).setClipDescription(clip.getDescription());
        // The drop was taken, so the drag ends with a result.
        return (action == DragEvent.ACTION_DROP ? builder.setClipData(clip) : builder.setResult(true)).build();
    }

    /**
     * Finds only holders already laid out; a position off screen gives null and fails with an
     * exception.
     */
    private static void click(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.idle();
    }

    private static Rect cell(RecyclerView chart, int day) {
        View view = chart.findViewHolderForAdapterPosition(day).itemView;
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /**
     * Status 0 means the day number text is visible and shows the day. A positive status hides the
     * text, and the image must come from ICON[status].
     */
    private void assertCell(int day, int status) {
        View cell = chart().findViewHolderForAdapterPosition(day).itemView;
        TextView text = cell.findViewById(R.id.text_view);
        assertEquals(status > 0 ? View.INVISIBLE : View.VISIBLE, text.getVisibility());
        if (status == 0)
            assertEquals(String.valueOf(day), text.getText().toString());
        else
            assertEquals(ICON[status], shadowOf(((ImageView) cell.findViewById(R.id.image_view)).getDrawable()).getCreatedFromResId());
    }

    private static SQLiteDatabase db() {
        return MyDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    private static void activate(long id) {
        // The expression (id = ?) gives 1 for the matching row and 0 for every other row, so only
        // the given profile ends up active.
        db().execSQL("UPDATE profiles SET active = (id = ?)", new Object[]{id});
    }

    /**
     * Returns -1 when no row exists for that profile and day. Clearing keeps a row with status 0,
     * which is why the clear step expects 0 rather than -1.
     */
    private static int stored(int tile, long id, int day) {
        return (int) DatabaseUtils.longForQuery(db(), "SELECT IFNULL((SELECT status FROM " + TABLE[tile]
                + " WHERE id = ? AND day = ?), -1)",
                new String[]{String.valueOf(id), String.valueOf(day)});
    }
}

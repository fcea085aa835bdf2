package com.ixmenex.myramadan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 1 to 4: the start, creating a profile, the profiles list and the home tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    @Test
    public void firstStartOpensCreateProfileAndRefusesBack() {
        MainActivity activity = TestSupport.startMain();
        NavController controller = TestSupport.navController(activity);
        assertEquals(R.id.create_profile_fragment, controller.getCurrentDestination().getId());
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle().toString());

        activity.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idle();
        assertEquals(R.id.create_profile_fragment, controller.getCurrentDestination().getId());

        // An empty name does nothing.
        activity.findViewById(R.id.create_button).performClick();
        TestSupport.idle();
        assertEquals(R.id.create_profile_fragment, controller.getCurrentDestination().getId());
        assertEquals(0, count("SELECT * FROM profiles"));
    }

    @Test
    public void creatingTheFirstProfileMakesItActiveAndShowsItInTheDrawer() {
        MainActivity activity = TestSupport.startMain();
        activity.findViewById(R.id.next_button).performClick();
        ((EditText) activity.findViewById(R.id.name_edit_text)).setText("Aisha");
        activity.findViewById(R.id.create_button).performClick();
        TestSupport.idle();

        assertEquals(R.id.profiles_fragment, TestSupport.navController(activity).getCurrentDestination().getId());
        View row = row(activity, 1);
        assertEquals("Profile: Aisha", text(row, R.id.name_text_view));
        assertEquals("Status: Active", text(row, R.id.status_text_view));
        assertEquals(1, count("SELECT * FROM profiles WHERE name = 'Aisha' AND image = 2 AND active = 1"));
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
        View header = ((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.navigation_view)).getHeaderView(0);
        assertEquals("Aisha", text(header, R.id.text_view));
        assertEquals(R.drawable.pm2, shadowOf(((ImageView) header.findViewById(R.id.image_view)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aTakenNameIsRefusedAndBackReturnsToTheList() {
        TestSupport.addProfile("Aisha", 1, true);
        MainActivity activity = TestSupport.startMain();
        row(activity, 0).findViewById(R.id.button).performClick();
        TestSupport.idle();
        NavController controller = TestSupport.navController(activity);
        assertEquals(R.id.create_profile_fragment, controller.getCurrentDestination().getId());

        ((EditText) activity.findViewById(R.id.name_edit_text)).setText("Aisha");
        activity.findViewById(R.id.create_button).performClick();
        TestSupport.idle();
        assertEquals("That name is already taken, please use a different name", dialogMessage());
        assertEquals(1, count("SELECT * FROM profiles"));

        activity.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idle();
        assertEquals(R.id.profiles_fragment, controller.getCurrentDestination().getId());
    }

    @Test
    public void profilesCanBeRenamedUsedAndRemovedButNotTheActiveOne() {
        TestSupport.addProfile("Aisha", 1, true);
        TestSupport.addProfile("Omar", 2, false);
        MainActivity activity = TestSupport.startMain();

        row(activity, 1).findViewById(R.id.delete_profile_button).performClick();
        TestSupport.idle();
        assertEquals("Please change your active profile first before removing Aisha", dialogMessage());

        row(activity, 2).findViewById(R.id.edit_name_button).performClick();
        TestSupport.idle();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEditText(rename.getWindow().getDecorView());
        input.setText("Aisha");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("That name is already taken, please use a different name", dialogMessage());
        row(activity, 2).findViewById(R.id.edit_name_button).performClick();
        TestSupport.idle();
        rename = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(rename.getWindow().getDecorView()).setText("Yusuf");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("Profile: Yusuf", text(row(activity, 2), R.id.name_text_view));

        row(activity, 2).findViewById(R.id.use_profile_button).performClick();
        TestSupport.idle();
        assertEquals(1, count("SELECT * FROM profiles WHERE name = 'Yusuf' AND active = 1"));
        assertEquals(0, count("SELECT * FROM profiles WHERE name = 'Aisha' AND active = 1"));
        assertEquals("Status: Inactive", text(row(activity, 1), R.id.status_text_view));

        row(activity, 1).findViewById(R.id.delete_profile_button).performClick();
        TestSupport.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(0, count("SELECT * FROM profiles WHERE name = 'Aisha'"));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void theCreateRowIsGoneAtFiveProfiles() {
        TestSupport.addProfile("A", 1, true);
        for (String name : new String[]{"B", "C", "D", "E"}) {
            TestSupport.addProfile(name, 1, false);
        }
        MainActivity activity = TestSupport.startMain();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Profile: A", text(row(activity, 0), R.id.name_text_view));
    }

    @Test
    public void eachHomeTileOpensItsSection() {
        TestSupport.addProfile("Aisha", 1, true);
        MainActivity activity = TestSupport.startMain();
        NavController controller = TestSupport.navController(activity);
        int[] sections = {R.id.fastings_fragment, R.id.tarawihs_fragment, R.id.daily_prayers_fragment,
                R.id.surahs_fragment, R.id.prayer_times_fragment, R.id.dua_fragment,
                R.id.sunnah_food_bites_fragment, R.id.backup_fragment};
        for (int tile = 1; tile <= 8; tile++) {
            controller.navigate(R.id.homepage_fragment);
            TestSupport.idle();
            row(activity, tile).performClick();
            TestSupport.idle();
            assertEquals(sections[tile - 1], controller.getCurrentDestination().getId());
        }
    }

    private static View row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int count(String sql) {
        SQLiteDatabase db = MyDatabase.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            return cursor.getCount();
        }
    }
}

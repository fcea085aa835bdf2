package com.ixmenex.myramadan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;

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
    public void firstStartOpensCreateProfileWithTheDrawerLocked() {
        MainActivity activity = TestSupport.startMain();
        assertEquals(R.id.create_profile_fragment, TestSupport.navController(activity).getCurrentDestination().getId());
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void creatingTheFirstProfileMakesItActiveAndListsIt() {
        MainActivity activity = TestSupport.startMain();
        ((EditText) activity.findViewById(R.id.name_edit_text)).setText("Aisha");
        activity.findViewById(R.id.create_button).performClick();
        TestSupport.idle();

        assertEquals(R.id.profiles_fragment, TestSupport.navController(activity).getCurrentDestination().getId());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View row = list.getChildAt(1);
        assertEquals("Profile: Aisha", ((TextView) row.findViewById(R.id.name_text_view)).getText().toString());
        assertEquals("Status: Active", ((TextView) row.findViewById(R.id.status_text_view)).getText().toString());
        assertEquals("Aisha", ((TextView) activity.findViewById(R.id.navigation_view).getRootView()
                .findViewById(R.id.text_view)).getText().toString());
    }
}

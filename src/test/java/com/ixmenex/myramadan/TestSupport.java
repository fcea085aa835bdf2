package com.ixmenex.myramadan;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Shared steps of the tests. MyDatabase keeps one instance per class loader while Robolectric
 * gives each test a fresh data folder, so every test drops that instance first.
 */
final class TestSupport {
    private TestSupport() {
    }

    static void resetDatabase() throws Exception {
        Field field = MyDatabase.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        MyDatabase database = (MyDatabase) field.get(null);
        if (database != null) {
            database.close();
        }
        field.set(null, null);
    }

    static long addProfile(String name, int image, boolean active) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("image", image);
        values.put("active", active ? 1 : 0);
        return MyDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .insert("profiles", null, values);
    }

    static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static NavController navController(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Hosts the app's navigation: a toolbar and a side drawer wired to a navigation host, with the
 * drawer opened up only when the profiles table has an active row. onCreate builds the views and
 * navigation once. reload runs on every onStart and, being public, can be called from elsewhere;
 * it reads the active profile to fill the drawer header and sets the drawer's lock mode.
 */
package com.ixmenex.myramadan;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.ixmenex.myramadan.databinding.ActivityMainBinding;

public class MainActivity extends AppCompatActivity {
    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On Android 12 and later the splash screen API swaps the launch theme. Older versions get
        // the app theme set directly, which has to happen before super.onCreate and view inflation
        // so the views pick it up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Handle the splash screen transition.
            SplashScreen.installSplashScreen(this);
        } else {
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        // The drawer starts locked closed, and only reload unlocks it, once an active profile
        // exists.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = navHostFragment.getNavController();

        // These destinations are treated as top level, so on each of them the toolbar shows the
        // drawer icon instead of an up arrow.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.homepage_fragment,
                R.id.profiles_fragment,
                R.id.fastings_fragment,
                R.id.tarawihs_fragment,
                R.id.daily_prayers_fragment,
                R.id.surahs_fragment,
                R.id.sunnah_food_bites_fragment,
                R.id.dua_fragment,
                R.id.prayer_times_fragment,
                R.id.alif_aisya_fragment,
                R.id.backup_fragment,
                R.id.credits_fragment)
                .setOpenableLayout(binding.drawerLayout).build();

        NavigationUI.setupWithNavController(binding.toolbar, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(binding.navigationView, navController);
    }

    @Override
    protected void onDestroy() {
        binding = null;
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        reload();
    }

    /**
     * Only the first active row is read. Its image number picks one of two drawables by parity, so
     * 4 gives "pm2" and 3 gives "pm1". With no active row the drawer is locked closed again, which
     * also undoes an earlier unlock.
     */
    public void reload() {
        SQLiteDatabase db = MyDatabase.getInstance(this).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT name, image FROM profiles WHERE active = 1;", null);
        if (cursor.moveToNext()) {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

            int image = cursor.getInt(cursor.getColumnIndexOrThrow("image"));
            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));

            int imageId = getResources().getIdentifier(String.format("pm%s", image % 2 == 0 ? "2" : "1"), "drawable", getPackageName());
            binding.imageView.setImageResource(imageId);
            binding.textView.setText(name);
        } else {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        cursor.close();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when the drawer is already
        // closed.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}

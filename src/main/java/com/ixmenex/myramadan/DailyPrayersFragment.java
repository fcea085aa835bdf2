/*
 * Shows today's chart of the five daily prayers for the active profile and records the status
 * chosen for each one. onViewCreated builds the grid from a custom layout manager and the adapter,
 * then observes an activity-scoped view model. When a result arrives there, it is written to the
 * daily_prayer table under the current date and the chart is reloaded. reload runs on every
 * onStart; it recomputes the date string and refills the adapter's time-to-status map from the
 * database. Tapping a cell navigates to the single-prayer destination with the current date, and
 * the reset menu item deletes the active profile's whole chart after confirmation.
 */
package com.ixmenex.myramadan;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.ixmenex.myramadan.databinding.FragmentRecyclerViewBinding;
import com.ixmenex.myramadan.viewmodel.DailyPrayerViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DailyPrayersFragment extends Fragment implements DailyPrayersAdapter.Listener {

    /**
     * Cell width and height, passed as both dimensions, so cells are square.
     */
    static final float CELL_DIM = 125f;
    static final float DEFAULT_WIDTH = 428f;
    /**
     * Five cell positions given as matching x and y arrays; they reach the layout manager together
     * with the screen width and DEFAULT_WIDTH.
     */
    private static final float[] CELL_X = {61f, 240f, 61f, 240f, 151f};
    private static final float[] CELL_Y = {308f, 308f, 455f, 455f, 602f};

    private FragmentRecyclerViewBinding binding;
    private DailyPrayersAdapter adapter;
    private SimpleDateFormat dateFormat;
    /**
     * Date string from the latest reload; saves and navigation both use it, so they refer to the
     * day the chart shows.
     */
    private String date;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false);
        // Without this, onCreateOptionsMenu is never called and the reset action does not appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The fragment outlives its view, so dropping the binding stops it from holding the
        // destroyed view hierarchy.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundResource(R.color.colorDailyPrayers);

        // The fixed US locale and Singapore time zone make the date key independent of device
        // settings, so rows saved earlier in the day are found again by reload.
        dateFormat = new SimpleDateFormat("dd MMMM yyyy, EEEE", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Singapore"));

        binding.recyclerView.setHasFixedSize(true);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        //noinspection deprecation
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final CustomLayoutManager layoutManager = new CustomLayoutManager(
                displayMetrics.widthPixels, CELL_X, CELL_Y, CELL_DIM, CELL_DIM, DEFAULT_WIDTH);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new DailyPrayersAdapter(getActivity(), this);
        binding.recyclerView.setAdapter(adapter);

        // Scoped to the activity, so other fragments in the same activity that get this view model
        // share the instance; that is how results reach this observer.
        DailyPrayerViewModel model = new ViewModelProvider(getActivity()).get(DailyPrayerViewModel.class);
        model.getDailyPrayer().observe(getViewLifecycleOwner(), dailyPrayer -> {
            if (dailyPrayer == null) return;
            final int time = dailyPrayer.getTime();
            final int status = dailyPrayer.getStatus();
            // Passing null back marks the result as consumed; if it is delivered again, the guard
            // above returns before anything is saved twice.
            model.setDailyPrayer(null);

            MyDatabase myDatabase = MyDatabase.getInstance(getActivity());
            SQLiteDatabase sqLiteDatabase = myDatabase.getWritableDatabase();
            // The subquery picks the active profile's id. SQLite's REPLACE removes any row that
            // clashes with the new one on a uniqueness constraint, then inserts the new row.
            sqLiteDatabase.execSQL(
                    "REPLACE INTO daily_prayer (id, time, date, status) VALUES ((SELECT id FROM profiles WHERE active = 1), ?, ?, ?);",
                    new Object[] { time, date, status });
            reload();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        reload();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.activity_action, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_reset) {
            reset();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void reload() {
        MyDatabase myDatabase = MyDatabase.getInstance(getActivity());
        SQLiteDatabase sqLiteDatabase = myDatabase.getReadableDatabase();
        // Recomputed on each reload, so a chart left open past midnight in that zone moves to the
        // new day on the next onStart.
        date = dateFormat.format(new Date());

        // Cleared first so the map holds only today's rows and keeps nothing from the previous
        // load.
        adapter.statuses.clear();
        // If no profile is active, the subquery yields NULL; id = NULL then matches nothing and
        // the chart stays empty.
        Cursor cursor = sqLiteDatabase.rawQuery(
                "SELECT time, status FROM daily_prayer WHERE id = (SELECT id FROM profiles WHERE active = 1) AND date = ?;",
                new String[] { date });
        while (cursor.moveToNext()) {
            final int time = cursor.getInt(cursor.getColumnIndexOrThrow("time"));
            final int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
            adapter.statuses.put(time, status);
        }
        cursor.close();
        adapter.notifyDataSetChanged();
    }

    private void reset() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("Delete chart")
                .setMessage("Are you sure you want to delete your 5 Daily Prayers chart?")
                .setPositiveButton("Delete", (dialogInterface, i) -> {
                    MyDatabase myDatabase = MyDatabase.getInstance(getActivity());
                    SQLiteDatabase sqLiteDatabase = myDatabase.getWritableDatabase();
                    // Removes the active profile's rows for every date, not just today.
                    sqLiteDatabase.execSQL("DELETE FROM daily_prayer WHERE id = (SELECT id FROM profiles WHERE active = 1);");

                    reload();

                    new AlertDialog.Builder(getActivity())
                            .setTitle("Success!")
                            .setMessage("5 Daily Prayers chart deleted")
                            .setPositiveButton("OK", null)
                            .show();
                })
                .setNegativeButton("Cancel", null)
                .create();

        // getButton returns the button only after the dialog has been shown, so the colour is set
        // in the show listener.
        alertDialog.setOnShowListener(dialogInterface -> {
            Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setTextColor(getResources().getColor(R.color.colorPrimaryNormal));
        });
        alertDialog.show();
    }

    @Override
    public void onDailyPrayer(String title, int time, int status) {
        NavController navController = NavHostFragment.findNavController(this);
        // A second tap that lands after navigation has begun would find a different destination
        // current, where this action is not defined; this check drops that tap.
        if (navController.getCurrentDestination().getId() == R.id.daily_prayers_fragment) {
            navController.navigate(DailyPrayersFragmentDirections.dailyPrayersToDailyPrayer().setTitle(title).setDate(date).setTime(time).setStatus(status));
        }
    }
}

/*
 * Shows a three-column grid of day cells under one full-width header row and keeps each cell's
 * status in step with the surahs table for the active profile. reload reads that profile's (day,
 * status) rows into the adapter's statuses map and redraws the grid. A non-null surah posted to
 * the activity-scoped SurahViewModel is written to the table and then reloaded. The reset menu
 * action deletes the profile's rows and reloads. Tapping a cell calls onSurah, which navigates to
 * the single-day screen with that day and status.
 */
package com.ixmenex.myramadan;

import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixmenex.myramadan.databinding.FragmentRecyclerViewBinding;
import com.ixmenex.myramadan.viewmodel.SurahViewModel;

public class SurahsFragment extends Fragment implements SurahsAdapter.Listener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is usable only while the view
     * exists.
     */
    private FragmentRecyclerViewBinding binding;

    /**
     * Created in onViewCreated; reload fills its statuses map, so reload must not run before the
     * view is created.
     */
    private SurahsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false);
        // Without this, onCreateOptionsMenu is not called and the reset action never appears.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setBackgroundResource(R.color.colorSurahs);

        binding.recyclerView.setHasFixedSize(true);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new SurahsAdapter(getActivity(), this);
        binding.recyclerView.setAdapter(adapter);

        // Position 0 is the header and spans all three columns; every other position is a day cell
        // taking one column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (position == 0) ? layoutManager.getSpanCount() : 1;
            }
        });

        // The gaps are given for a 428-pixel-wide reference screen and scaled to the real width.
        // On a 1080-pixel screen the scale is about 2.52, which gives gaps of 50, 55 and 75 pixels
        // after truncation.
        float scale = (float) Resources.getSystem().getDisplayMetrics().widthPixels / 428;
        int intermediateGap = (int) (20 * scale);
        int sidesGap = (int) (22 * scale);
        int bottomGap = (int) (30 * scale);
        binding.recyclerView
                .addItemDecoration(new ItemDecoration(sidesGap, intermediateGap, sidesGap, intermediateGap,
                        3, bottomGap, sidesGap, true));

        // Scoped to the activity, so a surah set by another screen of the same activity reaches
        // this observer.
        SurahViewModel surahViewModel = new ViewModelProvider(getActivity()).get(SurahViewModel.class);
        surahViewModel.getSurah().observe(getViewLifecycleOwner(), surah -> {
            if (surah == null) {
                return;
            }
            int day = surah.getDay();
            int status = surah.getStatus();
            // Clearing the value first stops it from being written again when a new observer, such
            // as this fragment's next view, receives the latest LiveData value.
            surahViewModel.setSurah(null);
            SQLiteDatabase database = MyDatabase.getInstance(getActivity()).getWritableDatabase();
            // The row's id is the active profile's id, looked up inside the statement. REPLACE
            // inserts the row or replaces one that clashes with it on a unique constraint.
            database.execSQL("REPLACE INTO surahs (id, day, status) " +
                    "VALUES ((SELECT id FROM profiles WHERE active = 1), ?, ?);", new Object[]{day, status});
            reload();
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated, so the adapter exists when its statuses are filled.
        reload();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_action, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_reset) {
            reset();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void reload() {
        SQLiteDatabase database = MyDatabase.getInstance(getActivity()).getReadableDatabase();
        // Cleared first so that days whose rows were deleted do not keep an old status.
        adapter.statuses.clear();
        Cursor cursor = database.rawQuery("SELECT day, status FROM surahs WHERE id = (SELECT id FROM profiles WHERE active = 1);", null);
        while (cursor.moveToNext()) {
            int day = cursor.getInt(cursor.getColumnIndexOrThrow("day"));
            int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
            adapter.statuses.put(day, status);
        }
        cursor.close();
        adapter.notifyDataSetChanged();
    }

    private void reset() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("Delete chart")
                .setMessage("Are you sure you want to delete your Surah chart?")
                .setPositiveButton("Delete", (dialog1, which) -> {
                    SQLiteDatabase database = MyDatabase.getInstance(getActivity()).getWritableDatabase();
                    database.execSQL("DELETE FROM surahs WHERE id = (SELECT id FROM profiles WHERE active = 1);");
                    reload();
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Success!")
                            .setMessage("Surah chart deleted")
                            .setPositiveButton("OK", null)
                            .show();
                })
                .setNegativeButton("Cancel", null)
                .create();
        // The positive button can be looked up only once the dialog is shown, so its colour is set
        // from the show listener.
        dialog.setOnShowListener(dialogInterface -> {
            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setTextColor(getResources().getColor(R.color.colorPrimaryNormal));
        });
        dialog.show();
    }

    @Override
    public void onSurah(int day, int status) {
        NavController navController = NavHostFragment.findNavController(this);
        // A tap that arrives after navigation has already left this screen is ignored, because the
        // action is defined from this destination.
        if (navController.getCurrentDestination().getId() != R.id.surahs_fragment) {
            return;
        }
        navController.navigate(
                SurahsFragmentDirections.surahsToSurah().setDay(day).setStatus(status));
    }
}

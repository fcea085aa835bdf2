/*
 * Lays out the 30 tarawih day cells at fixed design-unit positions scaled to the display width and
 * fills them with statuses from the tarawihs table for the active profile. A tap reaches onTarawih
 * through TarawihsAdapter.Listener and navigates to the single-day screen with that day and its
 * status. When a non-null Tarawih appears on the activity-scoped TarawihViewModel, it is cleared,
 * saved with REPLACE and the chart reloaded. reload rebuilds adapter.statuses from the database,
 * so it needs onViewCreated to have created the adapter first. The menu's reset action asks for
 * confirmation and then deletes every row for the active profile.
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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.ixmenex.myramadan.databinding.FragmentRecyclerViewBinding;
import com.ixmenex.myramadan.viewmodel.TarawihViewModel;

/**
 * Shows the 30-day tarawih chart for the active profile and opens a single day's screen when a
 * cell is tapped.
 */
public class TarawihsFragment extends Fragment implements TarawihsAdapter.Listener {
    // Cell positions in design-width units (DEFAULT_WIDTH). Four 88-unit columns 103 apart leave
    // 15 units between cells; the last column ends at 412.
    private static final float[] CELL_X = {15.0f, 118.0f, 221.0f, 324.0f,
            15.0f, 118.0f, 221.0f, 324.0f,
            15.0f, 118.0f, 221.0f, 324.0f,
            15.0f, 118.0f, 221.0f, 324.0f,
            15.0f, 118.0f, 221.0f, 324.0f,
            15.0f, 118.0f, 221.0f, 324.0f,
            15.0f, 118.0f, 221.0f, 324.0f,
            15.0f, 118.0f};
    /**
     * Entry i pairs with CELL_X[i], giving 30 entries, one per day cell. Eight rows of up to four
     * days, 100 units apart, read left to right from the top.
     */
    private static final float[] CELL_Y = {548.0f, 548.0f, 548.0f, 548.0f,
            648.0f, 648.0f, 648.0f, 648.0f,
            748.0f, 748.0f, 748.0f, 748.0f,
            848.0f, 848.0f, 848.0f, 848.0f,
            948.0f, 948.0f, 948.0f, 948.0f,
            1048.0f, 1048.0f, 1048.0f, 1048.0f,
            1148.0f, 1148.0f, 1148.0f, 1148.0f,
            1248.0f, 1248.0f};
    /**
     * Design width that CELL_X, CELL_Y and CELL_DIM are measured in. It goes to
     * CustomLayoutManager together with the display width in pixels.
     */
    static final float DEFAULT_WIDTH = 428.0f;
    /**
     * Used for both width and height, so day cells are square. TarawihsAdapter sizes its cells
     * with the same 88 / 428 ratio.
     */
    static final float CELL_DIM = 88.0f;

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views once its
     * view is gone.
     */
    private FragmentRecyclerViewBinding binding;
    /**
     * Created in onViewCreated. reload and the observer write into its statuses map.
     */
    private TarawihsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false);
        // Without this call onCreateOptionsMenu is not invoked and the reset action never appears.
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
        binding.recyclerView.setHasFixedSize(true);
        DisplayMetrics metrics = new DisplayMetrics();
        // Takes the width of the whole display, not of the RecyclerView, as the pixel width the
        // layout is scaled to.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        CustomLayoutManager manager = new CustomLayoutManager(metrics.widthPixels, CELL_X, CELL_Y, CELL_DIM, CELL_DIM, DEFAULT_WIDTH);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new TarawihsAdapter(getActivity(), this);
        binding.recyclerView.setAdapter(adapter);

        // Scoped to the activity, so fragments of the same activity share one TarawihViewModel
        // instance.
        TarawihViewModel model = new ViewModelProvider(getActivity()).get(TarawihViewModel.class);
        model.getTarawih().observe(getViewLifecycleOwner(), tarawih -> {
            // Nulls are skipped, including the null that this observer sets on the model below.
            if (tarawih == null)
                return;
            // Day and status are read first because the model's value is cleared next.
            int day = tarawih.getDay();
            int status = tarawih.getStatus();
            model.setTarawih(null);
            SQLiteDatabase database = MyDatabase.getInstance(getActivity()).getWritableDatabase();
            // REPLACE overwrites only when a unique constraint on tarawihs matches. With no active
            // profile, the subquery yields NULL for id.
            String sql = "REPLACE INTO tarawihs (id, day, status) VALUES ((SELECT id FROM profiles WHERE active = 1), ?, ?);";
            // Day and status are bound as arguments instead of being spliced into the SQL text.
            database.execSQL(sql, new Object[]{day, status});
            // Reloads from the table after the write, so the cell shows the stored status.
            reload();
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the adapter exists when the chart is first filled.
        reload();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_action, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_reset) {
            reset();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    private void reload() {
        SQLiteDatabase database = MyDatabase.getInstance(getActivity()).getReadableDatabase();
        // Cleared first, so a day whose row is gone does not keep its old status.
        adapter.statuses.clear();
        // With no active profile the subquery yields NULL, id = NULL matches no row, and the chart
        // comes up empty.
        String sql = "SELECT day, status FROM tarawihs WHERE id = (SELECT id FROM profiles WHERE active = 1);";
        Cursor cursor = database.rawQuery(sql, null);
        // If a day appears in more than one row, the row read last sets its status.
        while (cursor.moveToNext()) {
            int day = cursor.getInt(cursor.getColumnIndexOrThrow("day"));
            int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
            adapter.statuses.put(day, status);
        }
        cursor.close();
        // Redraws every cell, since any number of days may have changed.
        adapter.notifyDataSetChanged();
    }

    private void reset() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("Delete chart")
                .setMessage("Are you sure you want to delete your Tarawih chart?")
                .setPositiveButton("Delete", (dialogInterface, i) -> {
                    SQLiteDatabase database = MyDatabase.getInstance(getActivity()).getWritableDatabase();
                    // Removes only the active profile's rows and leaves other profiles' charts
                    // untouched.
                    database.execSQL("DELETE FROM tarawihs WHERE id = (SELECT id FROM profiles WHERE active = 1)");
                    // Reloads before the success dialog, so the emptied chart is already shown
                    // behind it.
                    reload();
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Success!")
                            .setMessage("Tarawih chart deleted")
                            .setPositiveButton("OK", null)
                            .show();
                })
                .setNegativeButton("Cancel", null)
                .create();
        // The dialog's buttons exist only once it is shown, so the positive button is recolored in
        // the show listener.
        dialog.setOnShowListener(dialogInterface -> {
            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setTextColor(getResources().getColor(R.color.colorPrimaryNormal));
        });
        dialog.show();
    }

    @Override
    public void onTarawih(int day, int status) {
        NavController controller = NavHostFragment.findNavController(this);
        // Navigates only while this fragment is the current destination, so a second quick tap
        // after navigation has started does nothing.
        if (controller.getCurrentDestination().getId() == R.id.tarawihs_fragment) {
            NavDirections directions = TarawihsFragmentDirections.tarawihsToTarawih()
                    .setDay(day)
                    .setStatus(status);
            controller.navigate(directions);
        }
    }
}

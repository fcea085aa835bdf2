/*
 * Shows the active profile's fasting chart as a RecyclerView placed by CustomLayoutManager from
 * fixed design coordinates and filled by FastingsAdapter. reload copies the rows of the fastings
 * table whose id matches the active profile into the adapter's map. Tapping a day navigates to the
 * fasting destination with that day and status. An edited entry comes back through the
 * activity-scoped FastingViewModel, is written to the table, and triggers another reload. A menu
 * action deletes the whole chart after confirmation.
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
import com.ixmenex.myramadan.viewmodel.FastingViewModel;

public class FastingsFragment extends Fragment implements FastingsAdapter.Listener {
    // Cell positions in design-width units (DEFAULT_WIDTH)
    private static final float[] CELL_X = {130.0f, 217.0f, 218.0f, 130.0f, 44.0f, 45.0f, 130.0f, 36.0f,
            127.0f, 216.0f, 303.0f, 304.0f, 216.0f, 131.0f, 216.0f, 32.0f,
            46.0f, 131.0f, 218.0f, 219.0f, 131.0f, 44.0f, 131.0f, 310.0f,
            249.0f, 149.0f, 112.0f, 170.0f, 271.0f, 210.0f};
    /**
     * CELL_X and CELL_Y each hold 30 values, the same count as the adapter's day cells.
     */
    private static final float[] CELL_Y = {548.0f, 601.0f, 700.0f, 752.0f, 700.0f, 601.0f, 650.0f, 827.0f,
            906.0f, 857.0f, 905.0f, 1007.0f, 1057.0f, 1007.0f, 956.0f, 1076.0f,
            1205.0f, 1152.0f, 1205.0f, 1304.0f, 1355.0f, 1304.0f, 1253.0f, 1578.0f,
            1659.0f, 1645.0f, 1553.0f, 1471.0f, 1487.0f, 1565.0f};
    /**
     * Reference width for CELL_X, CELL_Y and CELL_DIM; FastingsAdapter also divides by it to size
     * cells.
     */
    static final float DEFAULT_WIDTH = 428.0f;
    static final float CELL_DIM = 88.0f;

    private FragmentRecyclerViewBinding binding;
    private FastingsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false);
        // Without this, onCreateOptionsMenu is not called and the reset action never appears.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The binding holds the view tree; dropping it lets that tree be released while the
        // fragment instance lives on.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setHasFixedSize(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The layout manager scales against the full display width in pixels, and both cell sides
        // are CELL_DIM because day cells are square.
        CustomLayoutManager manager = new CustomLayoutManager(metrics.widthPixels, CELL_X, CELL_Y, CELL_DIM, CELL_DIM, DEFAULT_WIDTH);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new FastingsAdapter(getActivity(), this);
        binding.recyclerView.setAdapter(adapter);

        // The model is scoped to the activity so that the fasting destination can post an edited
        // day back here; observing with the view lifecycle owner stops delivery once the view is
        // destroyed.
        FastingViewModel model = new ViewModelProvider(getActivity()).get(FastingViewModel.class);
        model.getFasting().observe(getViewLifecycleOwner(), fasting -> {
            if (fasting == null)
                return;
            int day = fasting.getDay();
            int status = fasting.getStatus();
            // The pending value is cleared before the write, and a null delivery is ignored by the
            // check above.
            model.setFasting(null);
            SQLiteDatabase database = MyDatabase.getInstance(getActivity()).getWritableDatabase();
            // The profile id comes from a subquery on the active profile; SQLite's REPLACE deletes
            // any row that conflicts on a uniqueness constraint before inserting, so a matching
            // entry is overwritten, not duplicated.
            String sql = "REPLACE INTO fastings (id, day, status) VALUES ((SELECT id FROM profiles WHERE active = 1), ?, ?);";
            database.execSQL(sql, new Object[]{day, status});
            reload();
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the adapter already exists when the first load fills it.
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
        // The map is rebuilt from scratch, so a day removed from the table falls back to status 0;
        // if two rows share a day, the later row wins.
        adapter.statuses.clear();
        String sql = "SELECT day, status FROM fastings WHERE id = (SELECT id FROM profiles WHERE active = 1);";
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            int day = cursor.getInt(cursor.getColumnIndexOrThrow("day"));
            int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
            adapter.statuses.put(day, status);
        }
        cursor.close();
        // Every cell is redrawn because any number of days may have changed.
        adapter.notifyDataSetChanged();
    }

    private void reset() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("Delete chart")
                .setMessage("Are you sure you want to delete your Fasting chart?")
                .setPositiveButton("Delete", (dialogInterface, i) -> {
                    SQLiteDatabase database = MyDatabase.getInstance(getActivity()).getWritableDatabase();
                    // Only the active profile's rows are deleted; other profiles keep their
                    // charts.
                    database.execSQL("DELETE FROM fastings WHERE id = (SELECT id FROM profiles WHERE active = 1)");
                    reload();
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Success!")
                            .setMessage("Fasting chart deleted")
                            .setPositiveButton("OK", null)
                            .show();
                })
                .setNegativeButton("Cancel", null)
                .create();
        // A dialog's buttons exist only once it is shown, so the positive button is tinted in the
        // show listener and not right after create.
        dialog.setOnShowListener(dialogInterface -> {
            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setTextColor(getResources().getColor(R.color.colorPrimaryNormal));
        });
        dialog.show();
    }

    @Override
    public void onFasting(int day, int status) {
        NavController controller = NavHostFragment.findNavController(this);
        // A second quick tap can arrive after navigation has left this destination, and navigating
        // this action from another destination would throw.
        if (controller.getCurrentDestination().getId() == R.id.fastings_fragment) {
            NavDirections directions = FastingsFragmentDirections.fastingsToFasting()
                    .setDay(day)
                    .setStatus(status);
            controller.navigate(directions);
        }
    }
}

/*
 * Lists the stored profiles and handles the list's callbacks to rename, activate, delete or create
 * one. reload reads every row of the profiles table into four parallel lists owned by the adapter
 * (ids, names, images, statuses) and refreshes the list; onStart calls it, so the list is current
 * each time the fragment becomes visible. Each callback finds its row by list position in those
 * lists, writes through the shared MyDatabase instance, then calls reload so the lists match the
 * table again. The adapter is only created in onViewCreated, so reload and the callbacks depend on
 * the view having been created first.
 */
package com.ixmenex.myramadan;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmenex.myramadan.databinding.FragmentRecyclerViewBinding;

public class ProfilesFragment extends Fragment implements ProfilesAdapter.Listener {

    /**
     * Set in onCreateView and cleared in onDestroyView; it is only valid between those two calls.
     */
    private FragmentRecyclerViewBinding binding;
    /**
     * Built in onViewCreated; reload fills its lists so that index i in every list describes the
     * same profile, and callbacks pass that index as position.
     */
    private ProfilesAdapter adapter;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding lets the view hierarchy be freed while the fragment object itself
        // can live on, for example on the back stack.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new ProfilesAdapter(getActivity(), this);
        binding.recyclerView.setAdapter(adapter);

        // The divider follows the layout manager's orientation, which is vertical for a
        // LinearLayoutManager built this way.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(), layoutManager.getOrientation());
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading on every start, not once per view, picks up rows added elsewhere, such as a
        // profile made on the create screen, when the user comes back here.
        reload();
    }

    private void reload() {
        MyDatabase myDatabase = MyDatabase.getInstance(getActivity());
        SQLiteDatabase db = myDatabase.getReadableDatabase();

        // All four lists are cleared together so they stay the same length and stay aligned by
        // index.
        adapter.ids.clear();
        adapter.names.clear();
        adapter.images.clear();
        adapter.statuses.clear();

        Cursor c = db.rawQuery("SELECT * FROM profiles", null);

        while (c.moveToNext()) {
            // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, and
            // nothing in reload catches it.
            int id = c.getInt(c.getColumnIndexOrThrow("id"));
            String name = c.getString(c.getColumnIndexOrThrow("name"));
            int image = c.getInt(c.getColumnIndexOrThrow("image"));
            int status = c.getInt(c.getColumnIndexOrThrow("active"));
            adapter.ids.add(id);
            adapter.names.add(name);
            adapter.images.add(image);
            // Only the stored value 1 counts as active; 0 or any other integer becomes false.
            adapter.statuses.add(status == 1);
        }

        c.close();

        // Notified once after all rows are added, so the list redraws a single time.
        adapter.notifyDataSetChanged();

        // With no profiles stored, the user is sent straight to the create screen; coming back
        // runs onStart and this check again.
        if (adapter.ids.isEmpty()) {
            onCreateProfile();
        }
    }

    @Override
    public void onCreateProfile() {
        NavController navController = NavHostFragment.findNavController(this);
        // Navigation only happens while this fragment is the current destination, so a second
        // call, such as a double tap or an empty reload while the create screen is already open,
        // does nothing instead of navigating with an action that does not start from that screen.
        if (navController.getCurrentDestination().getId() == R.id.profiles_fragment) {
            NavDirections action = ProfilesFragmentDirections.profilesToCreateProfile();
            navController.navigate(action);
        }
    }

    @Override
    public void onEditName(int position) {
        // position indexes the adapter's lists; the current name prefills the field so the user
        // edits it rather than retyping it.
        final String currentName = adapter.names.get(position);

        final EditText inputEditText = new EditText(getActivity());
        inputEditText.setHint("What's your name");
        inputEditText.setText(currentName);

        // Padding is given in dp and converted with the system density: at density 2.0 the sides
        // get 40 px and the top 20 px.
        float scaleRatio = Resources.getSystem().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding((int) (20 * scaleRatio), (int) (10 * scaleRatio), (int) (20 * scaleRatio), 0);
        layout.addView(inputEditText);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("Change your name?")
                .setView(layout)
                .setPositiveButton("Change", (dialog, which) -> {
                    String name = inputEditText.getText().toString();
                    // A blank or whitespace-only name closes the dialog with no write and no
                    // message.
                    if (name == null || name.trim().isEmpty()) {
                        return;
                    }

                    MyDatabase myDatabase = MyDatabase.getInstance(getActivity());
                    SQLiteDatabase db = myDatabase.getWritableDatabase();

                    int rowsUpdated = 0;
                    try {
                        ContentValues values = new ContentValues();
                        values.put("name", name);
                        String selectionCriteria = "id = ?";
                        // The row id is read from the lists when Change is pressed, using the
                        // position captured when the dialog was opened.
                        String primaryKey = String.valueOf(adapter.ids.get(position));
                        // update returns the number of changed rows; if it throws, for example on
                        // a constraint failure, the exception is logged and rowsUpdated stays 0.
                        rowsUpdated = db.update(
                                "profiles",
                                values,
                                selectionCriteria,
                                new String[]{
                                        primaryKey
                                });
                    } catch (Exception e) {
                        Log.e(null, e.toString());
                    } finally {
                        // Any count other than one, including 0 after an exception, shows the same
                        // name-taken message and skips both reloads.
                        if (rowsUpdated != 1) {
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("Oops!")
                                    .setMessage("That name is already taken, please use a different name")
                                    .setPositiveButton("OK", null)
                                    .show();
                            return;
                        }

                        ((MainActivity) getActivity()).reload();
                        // MainActivity is reloaded first so it shows the new name, then this list
                        // is rebuilt from the table.
                        reload();

                        new AlertDialog.Builder(getActivity())
                                .setTitle("Success!")
                                .setMessage(name + " profile changed")
                                .setPositiveButton("OK", null)
                                .show();
                    }
                })
                .setNegativeButton("Cancel", null);
        AlertDialog dialog = builder.create();
        // The button colour is set in the show listener because AlertDialog only creates its
        // buttons when it is shown.
        dialog.setOnShowListener(dialogInterface -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimaryNormal)));
        dialog.setOnDismissListener(dialogInterface -> {
            // Runs on every dismissal, whether by either button or by back, and hides the keyboard
            // that the text field opened.
            InputMethodManager imm = (InputMethodManager) builder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        });
        dialog.show();
    }

    @Override
    public void onUseProfile(int position) {
        String name = adapter.names.get(position);
        // Choosing the profile that is already active only shows the confirmation; nothing is
        // written.
        if (adapter.statuses.get(position)) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("Success!")
                    .setMessage("You are using " + name + " profile now")
                    .setPositiveButton("OK", null)
                    .show();
            return;
        }

        MyDatabase myDatabase = MyDatabase.getInstance(getActivity());
        SQLiteDatabase db = myDatabase.getWritableDatabase();

        // Clearing the old active flag and setting the new one share one transaction, so
        // endTransaction without setTransactionSuccessful rolls both back and the previous profile
        // stays active.
        db.beginTransaction();
        boolean active = false;
        try {
            ContentValues values = new ContentValues();
            values.put("active", 0);
            String selectionCriteria = "active = 1";
            int rowsUpdated = db.update(
                    "profiles",
                    values,
                    selectionCriteria,
                    null);

            // Exactly one profile must have been active; with zero or several, this return still
            // runs finally, which rolls back and shows the failure dialog because active is still
            // false.
            if (rowsUpdated != 1) {
                return;
            }

            values.clear();
            values.put("active", 1);
            selectionCriteria = "id = ?";
            String primaryKey = String.valueOf(adapter.ids.get(position));
            rowsUpdated = db.update(
                    "profiles",
                    values,
                    selectionCriteria,
                    new String[]{
                            primaryKey
                    });

            // The transaction is marked successful only after both updates changed one row each.
            if (rowsUpdated == 1) {
                active = true;
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Log.e(null, e.toString());
        } finally {
            db.endTransaction();
            if (!active) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("Oops!")
                        .setMessage("Failed changing profile, please try again")
                        .setPositiveButton("OK", null)
                        .show();
                return;
            }

            ((MainActivity) getActivity()).reload();
            reload();

            new AlertDialog.Builder(getActivity())
                    .setTitle("Success!")
                    .setMessage("You are using " + name + " profile now")
                    .setPositiveButton("OK", null)
                    .show();
        }
    }

    @Override
    public void onDeleteProfile(int position) {
        final String name = adapter.names.get(position);
        // The active profile cannot be removed, which keeps an active profile in place while
        // others are deleted.
        if (adapter.statuses.get(position)) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("Oops!")
                    .setMessage("Please change your active profile first before removing " + name)
                    .setPositiveButton("OK", null)
                    .show();
            return;
        }

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("Remove " + name)
                .setMessage("Are you sure you want to remove " + name + "?")
                .setPositiveButton("Remove", (dialogInterface, i) -> {
                    MyDatabase myDatabase = MyDatabase.getInstance(getActivity());
                    SQLiteDatabase db = myDatabase.getWritableDatabase();

                    String selectionCriteria = "id = ?";
                    // The id is read when Remove is confirmed, using the position captured when
                    // this dialog was opened.
                    String[] primaryKey = {String.valueOf(adapter.ids.get(position))};
                    int deletedRows = db.delete("profiles", selectionCriteria, primaryKey);
                    // Only this list is rebuilt after a removal; when nothing is deleted the lists
                    // stay as they were.
                    if (deletedRows == 1) {
                        reload();

                        new AlertDialog.Builder(getActivity())
                                .setTitle("Success!")
                                .setMessage(name + " profile removed")
                                .setPositiveButton("OK", null)
                                .show();
                    } else {
                        new AlertDialog.Builder(getActivity())
                                .setTitle("Oops!")
                                .setMessage("Failed removing profile, please try again")
                                .setPositiveButton("OK", null)
                                .show();
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
        dialog.setOnShowListener(dialogInterface -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimaryNormal)));
        dialog.show();
    }
}

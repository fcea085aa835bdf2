/*
 * Takes a name and one of two profile images, then inserts a profile row in a transaction and
 * marks it active when it is the only profile. A back-press callback lets the user leave only once
 * an active profile exists. The callback is switched on in onResume and off in onPause, so it acts
 * only while this screen is in front. After a successful insert the keyboard is hidden,
 * MainActivity reloads and the screen is popped off the navigation stack.
 */
package com.ixmenex.myramadan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.ixmenex.myramadan.databinding.FragmentCreateProfileBinding;

public class CreateProfileFragment extends Fragment {
    private FragmentCreateProfileBinding binding;
    /**
     * Registered against the view's lifecycle owner, so it is removed when the view is destroyed.
     */
    private OnBackPressedCallback callback;

    /**
     * Zero-based image choice; the drawable name and the stored image value both use index + 1, so
     * index 0 means drawable pc1 and image 1.
     */
    private int mCurrentImageIndex = 0;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentCreateProfileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        callback = new OnBackPressedCallback(true) {
            // With no active profile the press is consumed and nothing happens, which keeps the
            // user on this screen.
            @Override
            public void handleOnBackPressed() {
                boolean hasProfile = false;
                SQLiteDatabase db = MyDatabase.getInstance(getActivity()).getReadableDatabase();
                Cursor cursor = db.rawQuery("SELECT name, image FROM profiles WHERE active = 1;", null);
                if (cursor.moveToNext()) {
                    hasProfile = true;
                }
                cursor.close();
                if (hasProfile) {
                    // Disabled first, or the activity hands back to this same callback.
                    setEnabled(false);
                    requireActivity().onBackPressed();
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);

        binding.previousButton.setOnClickListener(view1 -> onPrevious());

        binding.nextButton.setOnClickListener(view1 -> onNext());

        binding.createButton.setOnClickListener(view1 -> onCreate());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Finds the drawable by name, e.g. index 1 gives "pc2"; done on every start so the shown
        // image matches the kept index.
        int id = getResources().getIdentifier(String.format("pc%s",
                mCurrentImageIndex + 1), "drawable", getActivity().getPackageName());
        binding.profileImageView.setImageResource(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        callback.setEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        callback.setEnabled(false);
    }

    /**
     * Steps back through the two images, wrapping from index 0 to 1.
     */
    private void onPrevious() {
        if (mCurrentImageIndex == 0) {
            mCurrentImageIndex = 1;
        } else {
            mCurrentImageIndex--;
        }
        int id = getResources().getIdentifier(String.format("pc%s",
                mCurrentImageIndex + 1), "drawable", getActivity().getPackageName());
        binding.profileImageView.setImageResource(id);
    }

    /**
     * Steps forward, wrapping from index 1 to 0; with only two images both buttons switch between
     * the same pair.
     */
    private void onNext() {
        if (mCurrentImageIndex == 1) {
            mCurrentImageIndex = 0;
        } else {
            mCurrentImageIndex++;
        }
        int id = getResources().getIdentifier(String.format("pc%s",
                mCurrentImageIndex + 1), "drawable", getActivity().getPackageName());
        binding.profileImageView.setImageResource(id);
    }

    private void onCreate() {
        // An empty name does nothing: no insert and no message.
        if (binding.nameEditText.getText().length() > 0) {
            SQLiteDatabase db = MyDatabase.getInstance(getActivity()).getWritableDatabase();
            // Insert, count and activation share one transaction; calling endTransaction without
            // setTransactionSuccessful rolls all of it back.
            db.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                values.put("name", binding.nameEditText.getText().toString());
                values.put("image", mCurrentImageIndex + 1);
                // insert returns -1 on failure, and this code reports that as a name that is
                // already taken.
                if (db.insert("profiles", null, values) != -1L) {
                    int profileCount = 0;
                    Cursor cursor = db.rawQuery("SELECT COUNT(id) FROM profiles;", null);
                    if (cursor.moveToNext()) {
                        // The column is found by the text of the expression, "COUNT(id)", which
                        // SQLite uses as the name of an unaliased result column.
                        profileCount = cursor.getInt(cursor.getColumnIndexOrThrow("COUNT(id)"));
                        cursor.close();
                        // A count of 1 means the new row is the only profile, so the update with
                        // no WHERE clause marks just that row active.
                        if (profileCount == 1) { // first profile
                            values.clear();
                            values.put("active", 1);
                            if (db.update("profiles", values, null, null) == -1L) {
                                // The transaction is closed before the dialog appears, so the
                                // failed change is rolled back.
                                db.endTransaction();
                                new AlertDialog.Builder(requireActivity())
                                        .setTitle("Oops!")
                                        .setMessage("Please try to create again")
                                        .setPositiveButton("OK", null)
                                        .show();
                                return;
                            }
                        }
                        db.setTransactionSuccessful();
                    }
                } else {
                    db.endTransaction();
                    new AlertDialog.Builder(requireActivity())
                            .setTitle("Oops!")
                            .setMessage("That name is already taken, please use a different name")
                            .setPositiveButton("OK", null)
                            .show();
                    return;
                }
            } catch (Exception ex) {
                // Any exception rolls back and shows the generic retry message.
                Log.e(null, ex.toString());
                db.endTransaction();
                new AlertDialog.Builder(requireActivity())
                        .setTitle("Oops!")
                        .setMessage("Please try to create again")
                        .setPositiveButton("OK", null)
                        .show();
                return;
            }
            // Reached only when the try block did not return; it commits if
            // setTransactionSuccessful was called.
            db.endTransaction();
            InputMethodManager imm = (InputMethodManager) requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when a focused view exists to supply the window token.
            if (imm != null && requireActivity().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
            ((MainActivity) getActivity()).reload();
            // Returns to the previous destination once the profile is stored.
            NavHostFragment.findNavController(CreateProfileFragment.this).popBackStack();
        }
    }
}

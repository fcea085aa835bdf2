/*
 * Shows every stored profile in a list where the user can uncheck whole profiles or just their
 * fasting, tarawih or surah data, then shares a backup file called MyRamadan.mrd. The adapter owns
 * the shared state: the id and name lists that reload() fills, and four sets of unchecked ids that
 * the onToggle callbacks edit and backup() reads. When nothing is unchecked, backup() copies the
 * database file byte for byte into the cache directory. Otherwise it attaches an empty cache file
 * to the open database and copies only the selected rows into it. Either way the file goes out
 * through a share chooser as a CachedFileProvider content URI.
 */
package com.ixmenex.myramadan;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmenex.myramadan.databinding.FragmentBackupBinding;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * As the adapter's listener, each checkbox tap in a row comes back through one of the four
 * onToggle methods, which change the unchecked sets and redraw the list.
 */
public class BackupFragment extends Fragment implements BackupAdapter.Listener {
    /**
     * Valid only between onCreateView and onDestroyView; it is nulled when the view is torn down,
     * so nothing may touch it after that.
     */
    private FragmentBackupBinding binding;
    /**
     * Holds the displayed ids and names plus the unchecked-id sets; created again for each new
     * view in onViewCreated.
     */
    private BackupAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentBackupBinding.inflate(inflater, container, false);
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

        // improve performance if you know that changes
        // in content do not change the layout size of the RV
        binding.recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        // specify an adapter
        adapter = new BackupAdapter(this);
        binding.recyclerView.setAdapter(adapter);

        // divider line
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(), linearLayoutManager.getOrientation());
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        // The buttons are wired after the adapter exists because backup() reads the adapter's
        // state.
        binding.backupButton.setOnClickListener(view1 -> backup());

        binding.restoreButton.setOnClickListener(view1 -> restore());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading on every start keeps the list in step with profiles added or removed while
        // this screen was hidden.
        reload();
    }

    /**
     * Rebuilds the id and name lists from every profiles row in query order, so ids.get(i) and
     * names.get(i) describe the same profile; the unchecked sets are not cleared, so the user's
     * choices survive a reload.
     */
    private void reload() {
        SQLiteDatabase db = MyDatabase.getInstance(getActivity()).getReadableDatabase();

        // clear
        adapter.ids.clear();
        adapter.names.clear();

        // query all profiles
        Cursor cursor = db.rawQuery("SELECT * FROM profiles;", null);

        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            adapter.ids.add(id);
            adapter.names.add(name);
        }
        cursor.close();

        adapter.notifyDataSetChanged();
    }

    private void backup() {
        // Nothing is backed up when every listed profile is unchecked, e.g. 3 profiles with 3
        // unchecked ids gives 3 == 3 and returns.
        if (adapter.uncheckedProfiles.size() == adapter.ids.size()) {
            return;
        }
        // The copy is taken from the live database file, so without that file there is nothing to
        // send.
        File databaseFile = getActivity().getDatabasePath("MyRamadan.db");
        if (!databaseFile.exists()) {
            return;
        }
        // With nothing unchecked, the whole database file is sent unchanged instead of building a
        // filtered copy.
        if (adapter.uncheckedProfiles.size() == 0 && adapter.uncheckedFastings.size() == 0 &&
                adapter.uncheckedTarawihs.size() == 0 && adapter.uncheckedSurahs.size() == 0) {
            try {
                // The cache file always has this one name, which matches the last path segment of
                // the share URI that CachedFileProvider resolves inside the cache directory.
                File cFile = new File(getActivity().getCacheDir() + File.separator + "MyRamadan.mrd");
                // Any old copy is removed so the new file starts empty; if delete or create fails,
                // backup stops without a message.
                if (cFile.exists() && !cFile.delete()) {
                    return;
                }
                if (!cFile.createNewFile()) {
                    return;
                }
                // Both channels are closed when the copy ends, also when it fails.
                try (FileChannel siChannel = new FileInputStream(databaseFile).getChannel();
                     FileChannel soChannel = new FileOutputStream(cFile).getChannel()) {
                    // Copies siChannel.size() bytes starting at position 0, which is the whole
                    // source file.
                    soChannel.transferFrom(siChannel, 0, siChannel.size());
                }
                // The intent carries a content URI rather than a file path, so the receiving app
                // reads the copy through CachedFileProvider.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/myramadan");
                intent.putExtra(Intent.EXTRA_SUBJECT, "My Ramadan");
                intent.putExtra(Intent.EXTRA_TEXT, "This is your backup data. To restore your data to new device, install My Ramadan and open this email. Tap and hold \"My Ramadan.mrd\" to open in My Ramadan.");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://" + CachedFileProvider.AUTHORITY + "/MyRamadan.mrd"));
                getActivity().startActivity(Intent.createChooser(intent, "Backup My Ramadan"));
            } catch (IOException iox) {
                // An I/O failure is only logged, and no share chooser appears.
                Log.e(null, iox.toString());
            }
        } else { // some of them unchecked
            try {
                // Starting from an empty file matters here because CREATE TABLE below would fail
                // on tables left in an older copy.
                File cFile = new File(getActivity().getCacheDir() + File.separator + "MyRamadan.mrd");
                if (cFile.exists() && !cFile.delete()) {
                    return;
                }
                if (!cFile.createNewFile()) {
                    return;
                }
                SQLiteDatabase db = MyDatabase.getInstance(getActivity()).getReadableDatabase();

                // Attaching the cache file under the schema name MyRamadan_copy lets CREATE TABLE
                // ... AS SELECT write selected rows straight into it through the app's own
                // connection.
                db.execSQL("ATTACH DATABASE ? AS MyRamadan_copy;", new Object[]{cFile});

                List<Integer> idsProfile = new ArrayList<>(adapter.ids.size() - adapter.uncheckedProfiles.size());
                List<Integer> idsFasting = new ArrayList<>();
                List<Integer> idsTarawih = new ArrayList<>();
                List<Integer> idsSurah = new ArrayList<>();

                // Fasting, tarawih and surah data are kept only when the profile itself is kept
                // and that part is not unchecked; e.g. kept profile 4 with 4 in uncheckedSurahs
                // lands in idsProfile, idsFasting and idsTarawih but not idsSurah.
                for (Integer pid : adapter.ids) {
                    if (!adapter.uncheckedProfiles.contains(pid)) {
                        idsProfile.add(pid);
                        if (!adapter.uncheckedFastings.contains(pid)) {
                            idsFasting.add(pid);
                        }
                        if (!adapter.uncheckedTarawihs.contains(pid)) {
                            idsTarawih.add(pid);
                        }
                        if (!adapter.uncheckedSurahs.contains(pid)) {
                            idsSurah.add(pid);
                        }
                    }
                }
                // Emits one ? per kept id, comma-separated, so three ids give "WHERE id IN (?, ?,
                // ?);" with the ids bound as arguments.
                StringBuilder builderP = new StringBuilder("CREATE TABLE MyRamadan_copy.profiles AS SELECT * FROM profiles WHERE id IN (");
                for (int i = 0; i < idsProfile.size(); i++) {
                    builderP.append("?");
                    if (i < idsProfile.size() - 1) {
                        builderP.append(", ");
                    }
                }
                builderP.append(");");
                db.execSQL(builderP.toString(), idsProfile.toArray());
                // The fastings, tarawihs and surahs tables are created only when their id list is
                // not empty, so a copy with no selected fastings has no fastings table at all.
                if (idsFasting.size() > 0) {
                    StringBuilder builderF = new StringBuilder("CREATE TABLE MyRamadan_copy.fastings AS SELECT * FROM fastings WHERE id IN (");
                    for (int i = 0; i < idsFasting.size(); i++) {
                        builderF.append("?");
                        if (i < idsFasting.size() - 1) {
                            builderF.append(", ");
                        }
                    }
                    builderF.append(");");
                    db.execSQL(builderF.toString(), idsFasting.toArray());
                }
                if (idsTarawih.size() > 0) {
                    StringBuilder builderT = new StringBuilder("CREATE TABLE MyRamadan_copy.tarawihs AS SELECT * FROM tarawihs WHERE id IN (");
                    for (int i = 0; i < idsTarawih.size(); i++) {
                        builderT.append("?");
                        if (i < idsTarawih.size() - 1) {
                            builderT.append(", ");
                        }
                    }
                    builderT.append(");");
                    db.execSQL(builderT.toString(), idsTarawih.toArray());
                }
                if (idsSurah.size() > 0) {
                    StringBuilder builderS = new StringBuilder("CREATE TABLE MyRamadan_copy.surahs AS SELECT * FROM surahs WHERE id IN (");
                    for (int i = 0; i < idsSurah.size(); i++) {
                        builderS.append("?");
                        if (i < idsSurah.size() - 1) {
                            builderS.append(", ");
                        }
                    }
                    builderS.append(");");
                    db.execSQL(builderS.toString(), idsSurah.toArray());
                }

                // Detaching ends the main connection's link to the copy before the file is handed
                // to another app.
                db.execSQL("DETACH DATABASE MyRamadan_copy;");

                // Same share intent as the full-copy branch, now pointing at the filtered file.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/myramadan");
                intent.putExtra(Intent.EXTRA_SUBJECT, "My Ramadan");
                intent.putExtra(Intent.EXTRA_TEXT, "This is your backup data. To restore your data to new device, install My Ramadan and open this email. Tap and hold \"My Ramadan.mrd\" to open in My Ramadan.");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://" + CachedFileProvider.AUTHORITY + "/MyRamadan.mrd"));
                getActivity().startActivity(Intent.createChooser(intent, "Backup My Ramadan"));
            } catch (IOException iox) {
                Log.e(null, iox.toString());
            }
        }
    }

    /**
     * No restore happens here; the dialog only tells the user how to open a backup file in the
     * app.
     */
    private void restore() {
        new AlertDialog.Builder(getActivity())
                .setTitle("Restore data")
                .setMessage("To restore your data to new device, install My Ramadan and open the email containing the backup data. Tap and hold \"My Ramadan.mrd\" to open in My Ramadan.")
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Flips the profile between kept and unchecked: remove returns false when the id was absent,
     * and then the id is added.
     */
    @Override
    public void onToggleProfile(Integer id) {
        if (!adapter.uncheckedProfiles.remove(id)) {
            adapter.uncheckedProfiles.add(id);
        }
        // Redraws every row so the checkboxes match the changed sets.
        adapter.notifyDataSetChanged();
    }

    /**
     * Re-checking a profile's fastings also re-checks the profile itself, so its data is never
     * selected under an excluded profile; unchecking only adds the id to uncheckedFastings.
     */
    @Override
    public void onToggleFasting(Integer id) {
        if (adapter.uncheckedFastings.remove(id)) {
            adapter.uncheckedProfiles.remove(id);
        } else {
            adapter.uncheckedFastings.add(id);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same rule as onToggleFasting, applied to tarawih data.
     */
    @Override
    public void onToggleTarawih(Integer id) {
        if (adapter.uncheckedTarawihs.remove(id)) {
            adapter.uncheckedProfiles.remove(id);
        } else {
            adapter.uncheckedTarawihs.add(id);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same rule as onToggleFasting, applied to surah data.
     */
    @Override
    public void onToggleSurah(Integer id) {
        if (adapter.uncheckedSurahs.remove(id)) {
            adapter.uncheckedProfiles.remove(id);
        } else {
            adapter.uncheckedSurahs.add(id);
        }
        adapter.notifyDataSetChanged();
    }
}

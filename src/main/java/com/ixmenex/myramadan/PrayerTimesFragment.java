/*
 * Shows today's prayer times, read from the prayer_times table when a row for today's date exists,
 * otherwise fetched from a web page in the background and scraped out of it. Each onStart runs
 * reload, which formats today's date, clears the shown values and then either fills them from the
 * database or starts a GetPrayerTimes task. The task's result comes back through a listener to
 * onPrayerTimes, which shows the values and saves them only when all six were found.
 */
package com.ixmenex.myramadan;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmenex.myramadan.databinding.FragmentRecyclerViewBinding;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrayerTimesFragment extends Fragment {
    private FragmentRecyclerViewBinding binding;

    private SimpleDateFormat dateFormat;
    private String date;

    private PrayerTimesAdapter adapter;
    private GetPrayerTimes task;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false);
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

        // The date string is both the header text and the database key. A fixed pattern, US locale
        // and fixed time zone keep it the same whatever the device's language or zone.
        dateFormat = new SimpleDateFormat("dd MMMM yyyy, EEEE", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Singapore"));

        binding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new PrayerTimesAdapter();
        // The rows pair labels and values by index, so this label order must match the order in
        // which reload and onPrayerTimes add values.
        adapter.timeLabels.addAll(Arrays.asList("Subuh", "Syuruk", "Zuhr", "Asar", "Maghrib", "Isyak"));
        binding.recyclerView.setAdapter(adapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                binding.recyclerView.getContext(),
                layoutManager.getOrientation());
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onStart() {
        super.onStart();
        reload();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the listener is cleared. The task keeps running, and its result is ignored if it
        // arrives while the fragment is stopped.
        if (task != null) {
            task.setListener(null);
        }
    }

    private void reload() {
        SQLiteDatabase db = MyDatabase.getInstance(getActivity()).getReadableDatabase();
        date = dateFormat.format(new Date());
        adapter.date = date;

        // The values are cleared first so a repeated onStart does not append a second set of six;
        // the rows show blank until values arrive.
        adapter.timeValues.clear();

        Cursor cursor = db.rawQuery("SELECT * FROM prayer_times WHERE date = ?;", new String[]{date});
        if (cursor.moveToNext()) {
            String subuh = cursor.getString(cursor.getColumnIndexOrThrow("subuh"));
            String syuruk = cursor.getString(cursor.getColumnIndexOrThrow("syuruk"));
            String zohor = cursor.getString(cursor.getColumnIndexOrThrow("zohor"));
            String asar = cursor.getString(cursor.getColumnIndexOrThrow("asar"));
            String maghrib = cursor.getString(cursor.getColumnIndexOrThrow("maghrib"));
            String isyak = cursor.getString(cursor.getColumnIndexOrThrow("isyak"));

            cursor.close();

            adapter.timeValues.addAll(Arrays.asList(subuh, syuruk, zohor, asar, maghrib, isyak));
            adapter.notifyDataSetChanged();
        } else {
            cursor.close();
            task = new GetPrayerTimes();
            task.setListener(this::onPrayerTimes);
            task.execute();
        }
    }

    /**
     * Any value may be null when the request failed or a name was not found. The adapter shows
     * nulls as blank. Only a complete set is stored, since a stored row counts as today's times
     * and no new fetch happens for this date.
     */
    private void onPrayerTimes(String subuh, String syuruk, String zohor, String asar, String maghrib, String isyak) {
        adapter.timeValues.addAll(Arrays.asList(subuh, syuruk, zohor, asar, maghrib, isyak));
        adapter.notifyDataSetChanged();
        if (adapter.timeValues.contains(null)) {
            return;
        }

        SQLiteDatabase db = MyDatabase.getInstance(getActivity()).getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("date", date);
        // imsak is not scraped and is stored as an empty string.
        values.put("imsak", "");
        values.put("subuh", subuh);
        values.put("syuruk", syuruk);
        values.put("zohor", zohor);
        values.put("asar", asar);
        values.put("maghrib", maghrib);
        values.put("isyak", isyak);

        // Without a where clause the update rewrites every existing row. Insert runs only when the
        // table has no rows at all, so this path never adds a second row.
        int updated = db.update("prayer_times", values, null, null);
        if (updated == 0) {
            db.insert("prayer_times", null, values);
        }
    }

    private static class GetPrayerTimes extends AsyncTask<Void, Void, String> {
        interface Listener {
            void onPrayerTimes(String subuh, String syuruk, String zohor, String asar, String maghrib, String isyak);
        }

        private Listener listener;

        void setListener(Listener listener) {
            this.listener = listener;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Lines are appended without separators, so the whole body becomes one string. A
            // non-200 status or an IOException leaves it empty, and every lookup in onPostExecute
            // then returns null.
            StringBuilder builder = new StringBuilder();
            HttpURLConnection conn = null;
            try {
                URL url = new URL("https://www.muslimpro.com/muslimprowidget.js?cityid=1880252");
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                int response = conn.getResponseCode();
                if (response == HttpURLConnection.HTTP_OK) {
                    InputStream in = new BufferedInputStream(conn.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                    reader.close();
                }
            } catch (IOException e) {
                Log.e(null, e.toString());
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return builder.toString();
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            String subuh = getTimeString(response, "Fajr");
            String syuruk = getTimeString(response, "Sunrise");
            String zohor = getTimeString(response, "Dhuhr");
            String asar = getTimeString(response, "Asr");
            String maghrib = getTimeString(response, "Maghrib");
            // Each name must appear in the page's table cells exactly as written here to be found.
            String isyak = getTimeString(response, "Isha&#39;a");

            if (listener != null) {
                listener.onPrayerTimes(subuh, syuruk, zohor, asar, maghrib, isyak);
            }
        }

        /**
         * Finds the first cell pair of the form <td>name</td><td>time</td>, then pulls the time
         * out of it; the hour may have one or two digits. For "<td>Asr</td><td>4:35</td>" it
         * returns "4:35", and with no such pair it returns null.
         */
        private String getTimeString(String responseData, String prayerName) {
            Pattern pattern = Pattern.compile(String.format("<td>%s</td><td>[0-9][0-9]?:[0-9][0-9]</td>", prayerName));
            Matcher matcher = pattern.matcher(responseData);
            if (matcher.find()) {
                String segment = responseData.substring(matcher.start(), matcher.end());
                pattern = Pattern.compile("[0-9][0-9]?:[0-9][0-9]");
                matcher = pattern.matcher(segment);
                // The second search always succeeds here, because the segment matched by the first
                // pattern contains the time.
                return matcher.find() ? segment.substring(matcher.start(), matcher.end()) : null;
            } else {
                return null;
            }
        }
    }
}

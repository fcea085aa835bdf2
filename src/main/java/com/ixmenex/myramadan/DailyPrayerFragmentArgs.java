/*
 * Keeps DailyPrayerFragment's four navigation arguments in one untyped map and converts them to
 * and from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle fill all four keys,
 * with defaults for any that are missing, while a Builder holds only the keys set on it. toBundle
 * and toSavedStateHandle write all four keys in every case, so args from a Builder gain defaults
 * on their way out. The getters cast map entries back to String or int, so each stored value must
 * have the type its getter expects.
 */
package com.ixmenex.myramadan;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Typed arguments for DailyPrayerFragment: title and date (default ""), time (default 1) and
 * status (default 0).
 */
public class DailyPrayerFragmentArgs implements NavArgs {
    /**
     * Raw map: title and date hold String, and time and status hold boxed Integer. A key may be
     * absent only in args produced by a Builder.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by the two factory methods, which then put every key themselves.
     */
    private DailyPrayerFragmentArgs() {
    }

    /**
     * Copies the map, so later changes to a Builder do not reach args already built.
     */
    private DailyPrayerFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static DailyPrayerFragmentArgs fromBundle(@NonNull Bundle bundle) {
        DailyPrayerFragmentArgs __result = new DailyPrayerFragmentArgs();
        // The class loader is set before any get, so the bundle unparcels its values with this
        // app's classes.
        bundle.setClassLoader(DailyPrayerFragmentArgs.class.getClassLoader());
        // Missing keys get defaults, so args from a bundle always hold all four keys. A key that
        // is present with a null string is rejected instead.
        if (bundle.containsKey("title")) {
            String title;
            title = bundle.getString("title");
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("title", title);
        } else {
            __result.arguments.put("title", "");
        }
        if (bundle.containsKey("date")) {
            String date;
            date = bundle.getString("date");
            if (date == null) {
                throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("date", date);
        } else {
            __result.arguments.put("date", "");
        }
        if (bundle.containsKey("time")) {
            int time;
            // Bundle.getInt returns 0 when the key holds a value of another type. A "time" stored
            // as the string "3" therefore gives 0, not the default 1.
            time = bundle.getInt("time");
            __result.arguments.put("time", time);
        } else {
            __result.arguments.put("time", 1);
        }
        if (bundle.containsKey("status")) {
            int status;
            status = bundle.getInt("status");
            __result.arguments.put("status", status);
        } else {
            __result.arguments.put("status", 0);
        }
        return __result;
    }

    @NonNull
    public static DailyPrayerFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        DailyPrayerFragmentArgs __result = new DailyPrayerFragmentArgs();
        // Same keys and defaults as fromBundle, but a SavedStateHandle returns untyped values.
        if (savedStateHandle.contains("title")) {
            String title;
            title = savedStateHandle.get("title");
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("title", title);
        } else {
            __result.arguments.put("title", "");
        }
        if (savedStateHandle.contains("date")) {
            String date;
            date = savedStateHandle.get("date");
            if (date == null) {
                throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("date", date);
        } else {
            __result.arguments.put("date", "");
        }
        if (savedStateHandle.contains("time")) {
            int time;
            // Assigning the result to an int unboxes it. A present key holding null throws
            // NullPointerException rather than taking the default 1, and a non-Integer value
            // throws ClassCastException.
            time = savedStateHandle.get("time");
            __result.arguments.put("time", time);
        } else {
            __result.arguments.put("time", 1);
        }
        if (savedStateHandle.contains("status")) {
            int status;
            status = savedStateHandle.get("status");
            __result.arguments.put("status", status);
        } else {
            __result.arguments.put("status", 0);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
        // The raw map forces this unchecked cast. Both factory methods reject null titles, so args
        // made by them return a non-null value.
        return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDate() {
        return (String) arguments.get("date");
    }

    @SuppressWarnings("unchecked")
    public int getTime() {
        // The cast unboxes the stored Integer.
        return (int) arguments.get("time");
    }

    @SuppressWarnings("unchecked")
    public int getStatus() {
        return (int) arguments.get("status");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Absent keys are written with their defaults, matching fromBundle.
        if (arguments.containsKey("title")) {
            String title = (String) arguments.get("title");
            __result.putString("title", title);
        } else {
            __result.putString("title", "");
        }
        if (arguments.containsKey("date")) {
            String date = (String) arguments.get("date");
            __result.putString("date", date);
        } else {
            __result.putString("date", "");
        }
        if (arguments.containsKey("time")) {
            int time = (int) arguments.get("time");
            __result.putInt("time", time);
        } else {
            __result.putInt("time", 1);
        }
        if (arguments.containsKey("status")) {
            int status = (int) arguments.get("status");
            __result.putInt("status", status);
        } else {
            __result.putInt("status", 0);
        }
        return __result;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Mirrors toBundle key by key, with the same defaults.
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("title")) {
            String title = (String) arguments.get("title");
            __result.set("title", title);
        } else {
            __result.set("title", "");
        }
        if (arguments.containsKey("date")) {
            String date = (String) arguments.get("date");
            __result.set("date", date);
        } else {
            __result.set("date", "");
        }
        if (arguments.containsKey("time")) {
            int time = (int) arguments.get("time");
            __result.set("time", time);
        } else {
            __result.set("time", 1);
        }
        if (arguments.containsKey("status")) {
            int status = (int) arguments.get("status");
            __result.set("status", status);
        } else {
            __result.set("status", 0);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DailyPrayerFragmentArgs that = (DailyPrayerFragmentArgs) object;
        // Presence is compared as well as value, so an unset key differs from one set to its
        // default.
        if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
        }
        // The comparison is null-safe, so two args that both lack a title pass this step.
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (arguments.containsKey("date") != that.arguments.containsKey("date")) {
            return false;
        }
        if (getDate() != null ? !getDate().equals(that.getDate()) : that.getDate() != null) {
            return false;
        }
        if (arguments.containsKey("time") != that.arguments.containsKey("time")) {
            return false;
        }
        // Both getters unbox, so they are only reached when both sides contain "time", which the
        // presence check above ensures.
        if (getTime() != that.getTime()) {
            return false;
        }
        if (arguments.containsKey("status") != that.arguments.containsKey("status")) {
            return false;
        }
        if (getStatus() != that.getStatus()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Only values are mixed in, not presence, so equal args always hash alike. Args with all
        // defaults hash as 1, then 31*1+0=31 for title "", then 31*31+0=961 for date "", then
        // 31*961+1=29792 for time 1, then 31*29792+0=923552 for status 0.
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
        result = 31 * result + getTime();
        result = 31 * result + getStatus();
        return result;
    }

    @Override
    public String toString() {
        // Calls every getter, so, like hashCode, it needs time and status to be present.
        return "DailyPrayerFragmentArgs{"
                + "title=" + getTitle()
                + ", date=" + getDate()
                + ", time=" + getTime()
                + ", status=" + getStatus()
                + "}";
    }

    /**
     * Starts empty unless copied from existing args. time and status must be set before getTime()
     * or getStatus() is called on the builder or on its result, because unboxing a missing entry
     * throws NullPointerException.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(@NonNull DailyPrayerFragmentArgs original) {
            // Copies presence as well as values, so a key unset in the original stays unset here.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public DailyPrayerFragmentArgs build() {
            // The map is copied into the result, so the builder can be changed and reused
            // afterwards.
            DailyPrayerFragmentArgs result = new DailyPrayerFragmentArgs(arguments);
            return result;
        }

        /**
         * Null is rejected when it is set, so a title the builder stores is never null.
         */
        @NonNull
        public Builder setTitle(@NonNull String title) {
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            return this;
        }

        @NonNull
        public Builder setDate(@NonNull String date) {
            if (date == null) {
                throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("date", date);
            return this;
        }

        @NonNull
        public Builder setTime(int time) {
            // The int is autoboxed to an Integer, which getTime and the args' getters later unbox.
            this.arguments.put("time", time);
            return this;
        }

        @NonNull
        public Builder setStatus(int status) {
            this.arguments.put("status", status);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getTitle() {
            // Returns null until setTitle has been called, because a new Builder starts empty.
            return (String) arguments.get("title");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getDate() {
            return (String) arguments.get("date");
        }

        @SuppressWarnings("unchecked")
        public int getTime() {
            return (int) arguments.get("time");
        }

        @SuppressWarnings("unchecked")
        public int getStatus() {
            return (int) arguments.get("status");
        }
    }
}

/*
 * Reads the day and status passed to the single-day screen from a Bundle or a SavedStateHandle,
 * and writes them back out. Day 1 and status 0 are used whenever a key is absent. fromBundle and
 * fromSavedStateHandle always store both keys, so getDay and getStatus find a value on their
 * results. Builder copies or assembles the same kind of map, and build hands it to the private
 * constructor, which copies it again. Later setter calls on the Builder therefore leave an
 * instance that was already built unchanged.
 */
package com.ixmenex.myramadan;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TarawihFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name, with boxed Integer values.
     */
    private final HashMap arguments = new HashMap();

    private TarawihFragmentArgs() {
    }

    private TarawihFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static TarawihFragmentArgs fromBundle(Bundle bundle) {
        TarawihFragmentArgs __result = new TarawihFragmentArgs();
        // Sets the class loader the Bundle uses when it unparcels values, before any key is read.
        bundle.setClassLoader(TarawihFragmentArgs.class.getClassLoader());
        // A bundle holding only day=7 yields day 7 and status 0.
        if (bundle.containsKey("day")) {
            int day;
            day = bundle.getInt("day");
            __result.arguments.put("day", day);
        } else {
            __result.arguments.put("day", 1);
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

    @SuppressWarnings("unchecked")
    public static TarawihFragmentArgs fromSavedStateHandle(
            SavedStateHandle savedStateHandle) {
        TarawihFragmentArgs __result = new TarawihFragmentArgs();
        if (savedStateHandle.contains("day")) {
            int day;
            day = savedStateHandle.get("day");
            __result.arguments.put("day", day);
        } else {
            __result.arguments.put("day", 1);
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
    public int getDay() {
        // Applies no default; the value comes from the map, which both factory methods always
        // fill.
        return (int) this.arguments.get("day");
    }

    @SuppressWarnings("unchecked")
    public int getStatus() {
        return (int) this.arguments.get("status");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Both keys are always written, so toBundle after fromBundle of {day=7} gives {day=7,
        // status=0}.
        if (this.arguments.containsKey("day")) {
            int day = (Integer) this.arguments.get("day");
            __result.putInt("day", day);
        } else {
            __result.putInt("day", 1);
        }
        if (this.arguments.containsKey("status")) {
            int status = (Integer) this.arguments.get("status");
            __result.putInt("status", status);
        } else {
            __result.putInt("status", 0);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Mirrors toBundle, writing the same keys and defaults into a new SavedStateHandle.
        SavedStateHandle __result = new SavedStateHandle();
        if (this.arguments.containsKey("day")) {
            int day = (Integer) this.arguments.get("day");
            __result.set("day", day);
        } else {
            __result.set("day", 1);
        }
        if (this.arguments.containsKey("status")) {
            int status = (Integer) this.arguments.get("status");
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
        TarawihFragmentArgs that = (TarawihFragmentArgs) object;
        if (this.arguments.containsKey("day") != that.arguments.containsKey("day")) {
            return false;
        }
        if (getDay() != that.getDay()) {
            return false;
        }
        if (this.arguments.containsKey("status") != that.arguments.containsKey("status")) {
            return false;
        }
        if (getStatus() != that.getStatus()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equal arguments give equal hashes. Day 7 and status 0 give 31*1+7 = 38, then 31*38+0 =
        // 1178.
        int result = 1;
        result = 31 * result + getDay();
        result = 31 * result + getStatus();
        return result;
    }

    @Override
    public String toString() {
        return "TarawihFragmentArgs{"
                + "day=" + getDay()
                + ", status=" + getStatus()
                + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(TarawihFragmentArgs original) {
            // Starts from a copy of the original's values, so its setters change only this
            // Builder.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public TarawihFragmentArgs build() {
            // The constructor copies the map, so this Builder can be changed and reused after
            // build.
            TarawihFragmentArgs result = new TarawihFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setDay(int day) {
            // Overrides any day copied from an original or set earlier.
            this.arguments.put("day", day);
            return this;
        }

        @NonNull
        public Builder setStatus(int status) {
            this.arguments.put("status", status);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getDay() {
            return (int) this.arguments.get("day");
        }

        @SuppressWarnings("unchecked")
        public int getStatus() {
            return (int) this.arguments.get("status");
        }
    }
}

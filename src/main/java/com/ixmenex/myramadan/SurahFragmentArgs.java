/*
 * Holds the two int navigation arguments, day and status, in a raw map and converts them to and
 * from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle always put both keys,
 * using 1 for a missing day and 0 for a missing status. The nested Builder fills its own map with
 * only the keys that were set, and build copies that map. toBundle and toSavedStateHandle fall
 * back to the same defaults for any key absent from the map, so day and status are always written
 * out.
 */
package com.ixmenex.myramadan;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Typed arguments for SurahFragment: day (default 1) and status (default 0).
 */
public class SurahFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name, with boxed Integer values that the getters unbox through an int
     * cast.
     */
    private final HashMap arguments = new HashMap();

    private SurahFragmentArgs() {
    }

    /**
     * Copies the Builder's entries, so later setter calls on that Builder do not change an
     * instance it already built.
     */
    private SurahFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static SurahFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SurahFragmentArgs __result = new SurahFragmentArgs();
        bundle.setClassLoader(SurahFragmentArgs.class.getClassLoader());
        // A present key is copied as is and a missing one gets its default. For example, a bundle
        // holding only status 2 gives day 1 and status 2.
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

    @NonNull
    public static SurahFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        SurahFragmentArgs __result = new SurahFragmentArgs();
        if (savedStateHandle.contains("day")) {
            int day;
            // The generic get returns the stored Object, which is unboxed to int here.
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
        return (int) arguments.get("day");
    }

    @SuppressWarnings("unchecked")
    public int getStatus() {
        return (int) arguments.get("status");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Uses the same defaults as fromBundle. An instance built without a day still writes day
        // 1, so reading the bundle back gives day 1.
        if (arguments.containsKey("day")) {
            int day = (int) arguments.get("day");
            __result.putInt("day", day);
        } else {
            __result.putInt("day", 1);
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
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("day")) {
            int day = (int) arguments.get("day");
            __result.set("day", day);
        } else {
            __result.set("day", 1);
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
        SurahFragmentArgs that = (SurahFragmentArgs) object;
        // Compares key presence first and then each value through its getter.
        if (arguments.containsKey("day") != that.arguments.containsKey("day")) {
            return false;
        }
        if (getDay() != that.getDay()) {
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
        // Uses only the values, not key presence, so instances that equals accepts always hash
        // alike. For example, day 3 and status 2 give (31 + 3) * 31 + 2 = 1056.
        result = 31 * result + getDay();
        result = 31 * result + getStatus();
        return result;
    }

    @Override
    public String toString() {
        return "SurahFragmentArgs{"
                + "day=" + getDay()
                + ", status=" + getStatus()
                + "}";
    }

    /**
     * Mutable counterpart of the args. The copy constructor starts from an existing instance's
     * entries, and each setter overwrites its key and returns this for chaining.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(@NonNull SurahFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public SurahFragmentArgs build() {
            // Hands over the map, which the private constructor copies, so the Builder can be
            // reused after build.
            SurahFragmentArgs result = new SurahFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setDay(int day) {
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
            return (int) arguments.get("day");
        }

        @SuppressWarnings("unchecked")
        public int getStatus() {
            return (int) arguments.get("status");
        }
    }
}

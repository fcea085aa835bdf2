/*
 * Converts the single-food screen's two arguments between a Bundle or SavedStateHandle and a
 * map-backed object that SunnahFoodFragment reads in onCreate. fromBundle and fromSavedStateHandle
 * always fill both keys, using defaults for absent ones, and toBundle and toSavedStateHandle write
 * both keys back out the same way. The key names "title" and "food" match the ones
 * SunnahFoodBitesFragmentDirections writes. The Builder keeps its own map and copies it into each
 * built instance, so instances do not share state.
 */
package com.ixmenex.myramadan;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Typed arguments for SunnahFoodFragment: title (default "") and food (default 0).
 */
public class SunnahFoodFragmentArgs implements NavArgs {
    /**
     * Holds a String under "title" and a boxed Integer under "food", and is read by unchecked
     * casts in the getters.
     */
    private final HashMap arguments = new HashMap();

    private SunnahFoodFragmentArgs() {
    }

    /**
     * Copies the map, so later changes to a Builder do not reach args already built.
     */
    private SunnahFoodFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static SunnahFoodFragmentArgs fromBundle(@NonNull Bundle bundle) {
        SunnahFoodFragmentArgs __result = new SunnahFoodFragmentArgs();
        // Set before the first containsKey, which can unparcel the bundle's contents.
        bundle.setClassLoader(SunnahFoodFragmentArgs.class.getClassLoader());
        // Missing keys get defaults, so args from a bundle always hold both keys. A title that is
        // present but null is rejected instead.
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
        if (bundle.containsKey("food")) {
            int food;
            // Bundle.getInt gives 0 when the stored value is not an int, so a mistyped "food"
            // reads as the first food.
            food = bundle.getInt("food");
            __result.arguments.put("food", food);
        } else {
            __result.arguments.put("food", 0);
        }
        return __result;
    }

    @NonNull
    public static SunnahFoodFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        SunnahFoodFragmentArgs __result = new SunnahFoodFragmentArgs();
        // Applies the same defaults and null check as fromBundle. SavedStateHandle needs no class
        // loader step.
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
        if (savedStateHandle.contains("food")) {
            int food;
            // The generic get is unboxed into an int, so a "food" key present with a null value
            // throws NullPointerException, and a non-Integer value throws ClassCastException.
            food = savedStateHandle.get("food");
            __result.arguments.put("food", food);
        } else {
            __result.arguments.put("food", 0);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
        return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    public int getFood() {
        // Instances from fromBundle or fromSavedStateHandle always hold "food". Only a
        // Builder-built instance without setFood can reach an absent entry here.
        return (int) arguments.get("food");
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
        if (arguments.containsKey("food")) {
            int food = (int) arguments.get("food");
            __result.putInt("food", food);
        } else {
            __result.putInt("food", 0);
        }
        return __result;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Mirrors toBundle key for key, so fromSavedStateHandle applied to this result gives back
        // the same values.
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("title")) {
            String title = (String) arguments.get("title");
            __result.set("title", title);
        } else {
            __result.set("title", "");
        }
        if (arguments.containsKey("food")) {
            int food = (int) arguments.get("food");
            __result.set("food", food);
        } else {
            __result.set("food", 0);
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
        SunnahFoodFragmentArgs that = (SunnahFoodFragmentArgs) object;
        // Presence is compared as well as value, so an unset key differs from one set to its
        // default.
        if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (arguments.containsKey("food") != that.arguments.containsKey("food")) {
            return false;
        }
        if (getFood() != that.getFood()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Presence is not hashed, which still agrees with equals because equal instances have
        // equal values. For example, an unset title with food 3 gives 31 * (31 * 1 + 0) + 3 = 964.
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + getFood();
        return result;
    }

    @Override
    public String toString() {
        // Calls getFood, so printing a Builder-built instance whose food was never set throws
        // NullPointerException.
        return "SunnahFoodFragmentArgs{"
                + "title=" + getTitle()
                + ", food=" + getFood()
                + "}";
    }

    /**
     * Starts empty unless copied from existing args. food must be set before getFood() is called
     * on the builder or on its result, because unboxing a missing entry throws
     * NullPointerException.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        /**
         * Copies the original's entries, so later setters on this builder leave the original
         * unchanged. Keys unset in the original stay unset here.
         */
        public Builder(@NonNull SunnahFoodFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public SunnahFoodFragmentArgs build() {
            // The map is copied into the result, so the builder can be changed and reused
            // afterwards.
            SunnahFoodFragmentArgs result = new SunnahFoodFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setTitle(@NonNull String title) {
            // The annotation is not enforced at runtime, so a null title is rejected here instead
            // of being stored and later written to a Bundle.
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            return this;
        }

        @NonNull
        public Builder setFood(int food) {
            // Any int is accepted. SunnahFoodFragment turns it into drawable name "sf" plus the
            // number, and a number with no such drawable resolves to id 0.
            this.arguments.put("food", food);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getTitle() {
            return (String) arguments.get("title");
        }

        @SuppressWarnings("unchecked")
        public int getFood() {
            return (int) arguments.get("food");
        }
    }
}

/*
 * Builds the navigation request from the sunnah food bites screen to one food. Callers get an
 * empty action from sunnahFoodBitesToSunnahFood() and chain setTitle and setFood, and the
 * navigation library then reads getActionId and getArguments. Unset arguments are absent from the
 * map but get defaults in the Bundle. equals, hashCode and toString read the same map through the
 * getters.
 */
package com.ixmenex.myramadan;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

/**
 * Navigation action from the sunnah food bites screen to a single food. It carries title and food.
 */
public class SunnahFoodBitesFragmentDirections {
    /**
     * Cannot be instantiated; the class only hosts the factory and the action type.
     */
    private SunnahFoodBitesFragmentDirections() {
    }

    @NonNull
    public static SunnahFoodBitesToSunnahFood sunnahFoodBitesToSunnahFood() {
        // Starts with no arguments set.
        return new SunnahFoodBitesToSunnahFood();
    }

    public static class SunnahFoodBitesToSunnahFood implements NavDirections {
        /**
         * Holds only the arguments that were set. getFood() needs its value set first, because
         * unboxing a missing entry throws NullPointerException.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Created only through the outer class's factory.
         */
        private SunnahFoodBitesToSunnahFood() {
        }

        @NonNull
        public SunnahFoodBitesToSunnahFood setTitle(@NonNull String title) {
            // @NonNull is not enforced at run time, so null is rejected here explicitly.
            if (title == null) {
                throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("title", title);
            return this;
        }

        @NonNull
        public SunnahFoodBitesToSunnahFood setFood(int food) {
            // Autoboxed to Integer for the raw map.
            this.arguments.put("food", food);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Arguments never set fall back to defaults: title becomes an empty string and food 0.
            Bundle __outArguments = new Bundle();
            if (arguments.containsKey("title")) {
                String title = (String) arguments.get("title");
                __outArguments.putString("title", title);
            } else {
                __outArguments.putString("title", "");
            }
            if (arguments.containsKey("food")) {
                // The map is raw, so the stored Integer is cast back and unboxed.
                int food = (int) arguments.get("food");
                __outArguments.putInt("food", food);
            } else {
                __outArguments.putInt("food", 0);
            }
            return __outArguments;
        }

        @Override
        public int getActionId() {
            // Id of this action in the navigation graph, which the navigation controller uses to
            // find the destination.
            return R.id.sunnah_food_bites_to_sunnah_food;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getTitle() {
            // Returns null when title was never set, while getArguments gives an empty string in
            // that case.
            return (String) arguments.get("title");
        }

        @SuppressWarnings("unchecked")
        public int getFood() {
            return (int) arguments.get("food");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            SunnahFoodBitesToSunnahFood that = (SunnahFoodBitesToSunnahFood) object;
            // Whether an argument was set counts here: an action built with setTitle("") and one
            // with no title differ, though both Bundles hold an empty string.
            if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
                return false;
            }
            if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
                return false;
            }
            if (arguments.containsKey("food") != that.arguments.containsKey("food")) {
                return false;
            }
            // Like hashCode and toString, this reads getFood, so it expects food to be set on both
            // actions.
            if (getFood() != that.getFood()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // For example, with no title and food 2: 31 * 1 + 0 = 31, then 31 * 31 + 2 = 963, then
            // 963 * 31 plus the action id.
            result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
            result = 31 * result + getFood();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "SunnahFoodBitesToSunnahFood(actionId=" + getActionId() + "){"
                    + "title=" + getTitle()
                    + ", food=" + getFood()
                    + "}";
        }
    }
}

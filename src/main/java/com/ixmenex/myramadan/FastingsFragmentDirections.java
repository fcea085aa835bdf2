/*
 * Builds the navigation action from the fasting chart to the single-day screen, carrying a day and
 * a status. Arguments are stored only once set. getArguments and the getters substitute day 1 and
 * status 0 for any that are missing. FastingsFragment calls fastingsToFasting, sets both values
 * and passes the result to NavController.navigate.
 */
package com.ixmenex.myramadan;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class FastingsFragmentDirections {
    private FastingsFragmentDirections() {
    }

    public static FastingsToFasting fastingsToFasting() {
        return new FastingsToFasting();
    }

    public static class FastingsToFasting implements NavDirections {
        /**
         * Raw map from argument name to boxed Integer; readers cast the values back and unbox
         * them.
         */
        private final HashMap arguments = new HashMap();

        private FastingsToFasting() {
        }

        public FastingsToFasting setDay(int day) {
            this.arguments.put("day", day);
            return this;
        }

        public FastingsToFasting setStatus(int status) {
            this.arguments.put("status", status);
            return this;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("day")) {
                int day = (Integer) this.arguments.get("day");
                bundle.putInt("day", day);
            } else {
                // Default used when setDay was never called; getDay returns the same value.
                bundle.putInt("day", 1);
            }
            if (this.arguments.containsKey("status")) {
                int status = (Integer) this.arguments.get("status");
                bundle.putInt("status", status);
            } else {
                // Default used when setStatus was never called.
                bundle.putInt("status", 0);
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            // Identifier of the navigation graph action this object triggers; equals and hashCode
            // both include it.
            return R.id.fastings_to_fasting;
        }

        public int getDay() {
            // An unset day gives the same default as getArguments. hashCode, equals and toString
            // call this too.
            return this.arguments.containsKey("day") ? (Integer) this.arguments.get("day") : 1;
        }

        public int getStatus() {
            return this.arguments.containsKey("status") ? (Integer) this.arguments.get("status") : 0;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            FastingsToFasting that = (FastingsToFasting) object;
            // An unset argument never equals one set explicitly, even to its default value,
            // although both give the same getter result and hash code, which the equals and
            // hashCode contract allows.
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
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            // Day 5 and status 2 give ((31 + 5) * 31 + 2) * 31 + actionId, that is 34658 plus the
            // action id.
            int result = 1;
            result = 31 * result + getDay();
            result = 31 * result + getStatus();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "FastingsToFasting(actionId=" + getActionId() + "){"
                    + "day=" + getDay()
                    + ", status=" + getStatus()
                    + "}";
        }
    }
}

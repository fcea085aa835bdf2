/*
 * Builds the navigation action from the surah grid to the single-day screen, carrying a day and a
 * status. The setters record values in a map. getArguments turns that map into the Bundle handed
 * to the destination, using day 1 and status 0 for any value never set. equals and hashCode let
 * two actions with the same values set compare and hash alike.
 */
package com.ixmenex.myramadan;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class SurahsFragmentDirections {
    private SurahsFragmentDirections() {
    }

    public static SurahsToSurah surahsToSurah() {
        return new SurahsToSurah();
    }

    public static class SurahsToSurah implements NavDirections {
        /**
         * Holds only the values set explicitly; defaults are applied when the values are read.
         */
        private final HashMap arguments = new HashMap();

        private SurahsToSurah() {
        }

        @NonNull
        public SurahsToSurah setDay(int day) {
            this.arguments.put("day", day);
            return this;
        }

        @NonNull
        public SurahsToSurah setStatus(int status) {
            this.arguments.put("status", status);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            // For example, setDay(5).setStatus(2) gives {day=5, status=2}, and calling no setters
            // gives {day=1, status=0}.
            Bundle __result = new Bundle();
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

        @IdRes
        public int getActionId() {
            // Resource id of the navigation action that the NavController looks up for this
            // direction.
            return R.id.surahs_to_surah;
        }

        /**
         * Before the matching setter this gives the default that getArguments applies. getStatus
         * behaves the same way.
         */
        @SuppressWarnings("unchecked")
        public int getDay() {
            return this.arguments.containsKey("day") ? (int) this.arguments.get("day") : 1;
        }

        @SuppressWarnings("unchecked")
        public int getStatus() {
            return this.arguments.containsKey("status") ? (int) this.arguments.get("status") : 0;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            SurahsToSurah that = (SurahsToSurah) object;
            // An unset value and the same value set explicitly count as different here, even
            // though the getters return equal numbers.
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
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Built from the getters, so equal actions always hash alike. With day 5 and status 2
            // the running value is 36, then 1118, before the action id is folded in.
            int result = 1;
            result = 31 * result + getDay();
            result = 31 * result + getStatus();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "SurahsToSurah(actionId=" + getActionId() + "){"
                    + "day=" + getDay()
                    + ", status=" + getStatus()
                    + "}";
        }
    }
}

/*
 * Builds the navigation action from the daily prayers chart to a single prayer, carrying title,
 * date, time and status. Each setter stores its value in a map and returns the same object for
 * chaining. getArguments turns the map into the Bundle that navigation delivers and fills any key
 * that was never set with a default. The typed getters read the map directly, and equals, hashCode
 * and toString combine all four arguments with the action id.
 */
package com.ixmenex.myramadan;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class DailyPrayersFragmentDirections {
  private DailyPrayersFragmentDirections() {
  }

  @NonNull
  public static DailyPrayersToDailyPrayer dailyPrayersToDailyPrayer() {
    return new DailyPrayersToDailyPrayer();
  }

  public static class DailyPrayersToDailyPrayer implements NavDirections {
    /**
     * Holds only the arguments set so far; absent keys get their defaults only when getArguments
     * builds the Bundle.
     */
    private final HashMap arguments = new HashMap();

    private DailyPrayersToDailyPrayer() {
    }

    @NonNull
    public DailyPrayersToDailyPrayer setTitle(@NonNull String title) {
      // @NonNull is not checked at run time, so a null is rejected here with an
      // IllegalArgumentException before it can reach the Bundle.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    public DailyPrayersToDailyPrayer setDate(@NonNull String date) {
      if (date == null) {
        throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("date", date);
      return this;
    }

    @NonNull
    public DailyPrayersToDailyPrayer setTime(int time) {
      this.arguments.put("time", time);
      return this;
    }

    @NonNull
    public DailyPrayersToDailyPrayer setStatus(int status) {
      this.arguments.put("status", status);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // Unset arguments fall back to defaults: a bare dailyPrayersToDailyPrayer() yields title "",
      // date "", time 1 and status 0.
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __outArguments.putString("title", title);
      } else {
        __outArguments.putString("title", "");
      }
      if (arguments.containsKey("date")) {
        String date = (String) arguments.get("date");
        __outArguments.putString("date", date);
      } else {
        __outArguments.putString("date", "");
      }
      if (arguments.containsKey("time")) {
        int time = (int) arguments.get("time");
        __outArguments.putInt("time", time);
      } else {
        __outArguments.putInt("time", 1);
      }
      if (arguments.containsKey("status")) {
        int status = (int) arguments.get("status");
        __outArguments.putInt("status", status);
      } else {
        __outArguments.putInt("status", 0);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      // Resource id of the action in the navigation graph; navigate uses it to find the target
      // from the current destination.
      return R.id.daily_prayers_to_daily_prayer;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDate() {
      return (String) arguments.get("date");
    }

    /**
     * Unboxes the stored value and applies no default, unlike getArguments, so call it only after
     * setTime.
     */
    @SuppressWarnings("unchecked")
    public int getTime() {
      return (int) arguments.get("time");
    }

    @SuppressWarnings("unchecked")
    public int getStatus() {
      return (int) arguments.get("status");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      DailyPrayersToDailyPrayer that = (DailyPrayersToDailyPrayer) object;
      // Presence is compared before value, so an action with status set to 0 differs from one
      // where status was never set, even though both produce the same Bundle.
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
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
      if (getTime() != that.getTime()) {
        return false;
      }
      if (arguments.containsKey("status") != that.arguments.containsKey("status")) {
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
      // Standard 31-based combination over the same fields that equals compares; it reads the
      // getters, so time and status must already be set.
      int result = 1;
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
      result = 31 * result + getTime();
      result = 31 * result + getStatus();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "DailyPrayersToDailyPrayer(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", date=" + getDate()
          + ", time=" + getTime()
          + ", status=" + getStatus()
          + "}";
    }
  }
}

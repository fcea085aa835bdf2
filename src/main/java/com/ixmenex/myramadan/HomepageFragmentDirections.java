/*
 * Static factories for the home screen's eight outgoing navigation actions, each an
 * ActionOnlyNavDirections that carries its action ID and no arguments. HomepageFragment.onHomepage
 * picks one per tile and hands it to NavController.navigate. The private constructor prevents
 * instances, so the class is used only through these methods.
 */
package com.ixmenex.myramadan;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class HomepageFragmentDirections {
    private HomepageFragmentDirections() {
    }

    public static NavDirections homepageToFastings() {
        return new ActionOnlyNavDirections(R.id.homepage_to_fastings);
    }

    public static NavDirections homepageToTarawihs() {
        return new ActionOnlyNavDirections(R.id.homepage_to_tarawihs);
    }

    public static NavDirections homepageToDailyPrayers() {
        return new ActionOnlyNavDirections(R.id.homepage_to_daily_prayers);
    }

    public static NavDirections homepageToSurahs() {
        return new ActionOnlyNavDirections(R.id.homepage_to_surahs);
    }

    public static NavDirections homepageToSunnah() {
        return new ActionOnlyNavDirections(R.id.homepage_to_sunnah);
    }

    public static NavDirections homepageToDua() {
        return new ActionOnlyNavDirections(R.id.homepage_to_dua);
    }

    public static NavDirections homepageToPrayerTimes() {
        return new ActionOnlyNavDirections(R.id.homepage_to_prayer_times);
    }

    public static NavDirections homepageToBackup() {
        return new ActionOnlyNavDirections(R.id.homepage_to_backup);
    }
}

/*
 * Holds one DailyPrayer in LiveData so that observers are told each time it is replaced.
 */
package com.ixmenex.myramadan.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixmenex.myramadan.model.DailyPrayer;

public class DailyPrayerViewModel extends ViewModel {
    private MutableLiveData<DailyPrayer> dailyPrayer = new MutableLiveData<>();

    public LiveData<DailyPrayer> getDailyPrayer() {
        return dailyPrayer;
    }

    /**
     * setValue must run on the main thread, and active observers then get the new value at once,
     * null included.
     */
    public void setDailyPrayer(DailyPrayer dailyPrayer) {
        this.dailyPrayer.setValue(dailyPrayer);
    }
}

/*
 * Shares one Surah through LiveData, letting observers react when it is replaced.
 */
package com.ixmenex.myramadan.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixmenex.myramadan.model.Surah;

public class SurahViewModel extends ViewModel {
    private MutableLiveData<Surah> surah = new MutableLiveData<>();

    /**
     * Returned as LiveData so that callers can observe it but cannot set it without casting.
     */
    public LiveData<Surah> getSurah() {
        return surah;
    }

    public void setSurah(Surah surah) {
        this.surah.setValue(surah);
    }
}

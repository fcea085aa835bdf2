/*
 * Keeps a single Fasting value in LiveData so that observers see each replacement.
 */
package com.ixmenex.myramadan.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixmenex.myramadan.model.Fasting;

public class FastingViewModel extends ViewModel {
    /**
     * Starts empty, so getValue returns null until setFasting is first called.
     */
    private MutableLiveData<Fasting> fasting = new MutableLiveData<>();

    public LiveData<Fasting> getFasting() {
        return fasting;
    }

    public void setFasting(Fasting fasting) {
        this.fasting.setValue(fasting);
    }
}

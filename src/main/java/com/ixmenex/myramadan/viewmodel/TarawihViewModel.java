/*
 * Stores one Tarawih value in LiveData for the observers of this ViewModel.
 */
package com.ixmenex.myramadan.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixmenex.myramadan.model.Tarawih;

public class TarawihViewModel extends ViewModel {
    private MutableLiveData<Tarawih> tarawih = new MutableLiveData<>();

    public LiveData<Tarawih> getTarawih() {
        return tarawih;
    }

    /**
     * Each call dispatches to active observers, even when the same object is set again.
     */
    public void setTarawih(Tarawih tarawih) {
        this.tarawih.setValue(tarawih);
    }
}

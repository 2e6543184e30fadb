/*
 * Carries a truck type and class name into each TruckClassListViewModel that ViewModelProvider
 * asks it to create.
 */
package app.hub.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import i4.e_2;

public final class TruckClassListViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final String className;
    public final String truckType;

    public TruckClassListViewModelFactory(Application application, String truckType, String className) {
        e_2.n(truckType, "truckType");
        e_2.n(className, "className");
        this.application = application;
        this.truckType = truckType;
        this.className = className;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        e_2.n(modelClass, "modelClass");
        // Returns a TruckClassListViewModel whatever class is requested; the cast to T is
        // unchecked.
        return (T) new TruckClassListViewModel(this.application, this.truckType, this.className);
    }
}

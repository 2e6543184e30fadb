/*
 * Carries a truck type and class name into each CompetitiveComparisonViewModel that
 * ViewModelProvider asks it to create.
 */
package app.hub.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import i4.e_2;

public final class CompetitiveComparisonViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final String className;
    public final String truckType;

    public CompetitiveComparisonViewModelFactory(Application application, String truckType, String className) {
        // The arguments are only stored here; they first reach e_2.n in the view model
        // constructor, when create runs.
        this.application = application;
        this.truckType = truckType;
        this.className = className;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        e_2.n(modelClass, "modelClass");
        return (T) new CompetitiveComparisonViewModel(this.application, this.truckType, this.className);
    }
}

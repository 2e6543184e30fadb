package app.hub.viewmodel;

import android.app.Application;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.y_2;

import i4.e_2;

/**
 * Stores both arguments as given. Only the view model constructor passes them to e_2.n.
 */
public final class StoryItemViewModelFactory implements a0_2 {
    public final Application application;
    public final String storyId;

    public StoryItemViewModelFactory(Application application, String storyId) {
        this.application = application;
        this.storyId = storyId;
    }

    @Override
    public <T extends y_2> T d(Class<T> modelClass) {
        e_2.n(modelClass, "modelClass");
        return (T) new StoryItemViewModel(this.application, this.storyId);
    }
}

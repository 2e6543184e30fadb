/*
 * Carries a story id into each StoryItemViewModel that ViewModelProvider asks it to create.
 */
package app.hub.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import i4.e_2;

public final class StoryItemViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final String storyId;

    public StoryItemViewModelFactory(Application application, String storyId) {
        // Stored as given; the id first reaches e_2.n inside the view model constructor, at create
        // time.
        this.application = application;
        this.storyId = storyId;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        e_2.n(modelClass, "modelClass");
        return (T) new StoryItemViewModel(this.application, this.storyId);
    }
}

/*
 * Carries the application and a story title into each StoryDetailViewModel that ViewModelProvider
 * asks it to create.
 */
package app.hub.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import i4.e_2;

public final class StoryDetailViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final String storyTitle;

    public StoryDetailViewModelFactory(Application application, String storyTitle) {
        e_2.n(storyTitle, "storyTitle");
        this.application = application;
        this.storyTitle = storyTitle;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        e_2.n(modelClass, "modelClass");
        // Returns a StoryDetailViewModel whatever class is requested, through an unchecked cast to
        // T.
        return (T) new StoryDetailViewModel(this.application, this.storyTitle);
    }
}

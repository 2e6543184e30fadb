/*
 * Carries the application and a channel name into each ChannelListViewModel that ViewModelProvider
 * asks it to create.
 */
package app.hub.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import i4.e_2;

public final class ChannelListViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final String channelName;

    public ChannelListViewModelFactory(Application application, String channelName) {
        e_2.n(application, "mApplication");
        e_2.n(channelName, "channelName");
        this.application = application;
        this.channelName = channelName;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        e_2.n(modelClass, "modelClass");
        // Returns a new ChannelListViewModel whatever class is requested; the cast to T is
        // unchecked.
        return (T) new ChannelListViewModel(this.application, this.channelName);
    }
}

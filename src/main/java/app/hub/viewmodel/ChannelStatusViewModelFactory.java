/*
 * Carries the application and a channel name into each ChannelStatusViewModel that
 * ViewModelProvider asks it to create.
 */
package app.hub.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import i4.e_2;

public final class ChannelStatusViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final String channelName;

    public ChannelStatusViewModelFactory(Application application, String channelName) {
        e_2.n(channelName, "channelName");
        this.application = application;
        this.channelName = channelName;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        e_2.n(modelClass, "modelClass");
        // The requested class only goes to e_2.n; a ChannelStatusViewModel is returned through an
        // unchecked cast to T.
        return (T) new ChannelStatusViewModel(this.application, this.channelName);
    }
}

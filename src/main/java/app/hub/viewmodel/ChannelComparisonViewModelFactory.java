/*
 * Holds two channel names so ViewModelProvider can build a ChannelComparisonViewModel, whose
 * constructor needs arguments.
 */
package app.hub.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import i4.e_2;

public final class ChannelComparisonViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final String channelName1;
    public final String channelName2;

    public ChannelComparisonViewModelFactory(Application application, String channelName1, String channelName2) {
        e_2.n(channelName1, "channelName1");
        e_2.n(channelName2, "channelName2");
        this.application = application;
        this.channelName1 = channelName1;
        this.channelName2 = channelName2;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        e_2.n(modelClass, "modelClass");
        // Whatever class is requested, a new ChannelComparisonViewModel comes back through an
        // unchecked cast to T, so this factory fits only that type.
        return (T) new ChannelComparisonViewModel(this.application, this.channelName1, this.channelName2);
    }
}

/*
 * Gives each hub view model its DAOs, a Retrofit HubService and a HubRepository with its own
 * thread pool. The constructor takes the story, channel and tab DAOs from
 * HubDatabase.companion.getInstance. It builds the service when e_2.r is null and stores it there,
 * then wraps service, executor and DAOs in the repository that subclasses query. onCleared shuts
 * that pool down when the model is discarded.
 */
package app.hub.viewmodel;

import android.app.Application;

import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.data.database.HubDatabase;
import com.renmeto.hino.hinotrucks.data.hubserver.HubService;

import dao.ChannelDao;
import dao.StoryDao;
import dao.TabDao;
import i4.e_2;
import app.prefs.PreferenceStore;
import network.HubInterceptor;
import repository.HubRepository;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

public class HubBaseViewModel extends androidx.lifecycle.AndroidViewModel {
    public final TabDao tabDao;
    public final HubService hubService;
    public final HubRepository repository;
    public final StoryDao storyDao;

    public HubBaseViewModel(Application application) {
        super(application);
        e_2.n(application, "application");
        HubDatabase.Companion companion = HubDatabase.companion;
        this.storyDao = companion.getInstance(application).storyDao();
        ChannelDao channelDao = companion.getInstance(application).channelDao();
        this.tabDao = companion.getInstance(application).tabDao();
        // The hub service is built once and shared by all view models
        if (e_2.r == null) {
            // Every request the service sends passes through a HubInterceptor built with the
            // application.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HubInterceptor(application))
                    .build();
            e_2.r = new Retrofit.Builder()
                    .baseUrl(hubBaseUrl(application))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new com.google.gson.Gson()))
                    .build()
                    .create(HubService.class);
        }
        this.hubService = e_2.r;
        // A new three-thread pool for each view model, not shared; its threads stay alive until
        // onCleared shuts it down.
        ExecutorService hubExecutor = Executors.newFixedThreadPool(3);
        e_2.m(hubExecutor, "hubExecutor");
        this.repository = new HubRepository(this.hubService, null, hubExecutor, this.storyDao, this.tabDao, channelDao);
    }

    /** The model's pool stops with it. */
    @Override
    protected void onCleared() {
        repository.executor.shutdown();
    }

    /**
     * The hub server's base URL: the default preference "hub_base_url" when set (runs and tests
     * point it at a local server), else R.string.hub_base_url.
     */
    public static String hubBaseUrl(Application application) {
        return PreferenceStore.getInstance(application).getDefaultPrefs()
                .getString("hub_base_url", application.getString(R.string.hub_base_url));
    }
}

package app.hub.viewmodel;

import android.app.Application;

import com.renmeto.hino.hinotrucks.data.database.HubDatabase;
import com.renmeto.hino.hinotrucks.data.hubserver.HubService;

import app.data.hub.ChannelDao;
import app.data.hub.StoryDao;
import app.data.hub.TabDao;
import i4.e_2;
import network.HubInterceptor;
import repository.HubRepository;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import l6.z_2;

import x5.y_2;

/**
 * Base for the hub view models. Each construction opens the DAOs and builds its own repository.
 */
public class HubBaseViewModel extends androidx.lifecycle.a_2 {
    public final TabDao tabDao;
    public final HubService hubService;
    public final HubRepository repository;
    public final StoryDao storyDao;

    public HubBaseViewModel(Application application) {
        e_2.n(application, "application");
        super(application);
        HubDatabase.Companion companion = HubDatabase.Companion;
        // Each DAO is fetched through a separate getInstance call on the companion.
        this.storyDao = companion.getInstance(application).storyDao();
        ChannelDao channelDao = companion.getInstance(application).channelDao();
        this.tabDao = companion.getInstance(application).tabDao();
        // The hub service is built once and shared by all view models
        if (e_2.r == null) {
            y_2.a_2 clientBuilder = new y_2.a_2();
            HubInterceptor interceptor = new HubInterceptor(application);
            // The interceptor is added before the builder is passed to the client at 350.
            clientBuilder.c.add(interceptor);
            z_2.b_2 retrofitBuilder = new z_2.b_2();
            retrofitBuilder.a("https://pubapi.bigtincan.com/");
            retrofitBuilder.b = new y_2(clientBuilder);
            o4.h_2 gson = new o4.h_2();
            m6.a_2 converterFactory = new m6.a_2(gson);
            retrofitBuilder.d.add(converterFactory);
            e_2.r = retrofitBuilder.b().b(HubService.class);
        }
        this.hubService = e_2.r;
        // Unlike the shared service, every view model instance creates its own pool of three
        // threads.
        ExecutorService hubExecutor = Executors.newFixedThreadPool(3);
        e_2.m(hubExecutor, "hubExecutor");
        // Subclasses query through this repository. Its second constructor argument is always null
        // here.
        this.repository = new HubRepository(this.hubService, null, hubExecutor, this.storyDao, this.tabDao, channelDao);
    }
}

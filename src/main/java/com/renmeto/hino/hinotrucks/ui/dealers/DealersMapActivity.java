package com.renmeto.hino.hinotrucks.ui.dealers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import app.hub.Dealer;
import app.prefs.PreferenceStore;

import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.HomeActivity;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import common.AppContextHolder;
import common.BaseActivity;

import dealers.DealerFragment;
import dealers.DealerListAdapter;
import dealers.DealerSearchTask;
import dealers.IntentCallback;
import dealers.VisibilityListener;

import e1.r_2;

import g3.c_2;
import g3.g_2;
import g3.h_2;
import g3.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import location.LocationHelper;

import q2.h0_2;
import q2.u1_2;
import q2.w1_2;

import connection.n_2;

import util.MapUtils;

public class DealersMapActivity extends BaseActivity implements IntentCallback, c_2, LocationHelper.Listener, g3.a_2.a_3, VisibilityListener {

    public g3.a_2 googleMap;

    public Location lastLocation;
    public boolean targetLoaded;

    public ListView dealersList;
    public TextView dealerListHeader;

    public LocationHelper apiClientWrapper;

    /**
     * lastLocation stays null when no location was ever stored; a stored value must be in the form
     * MapUtils.parseLatLng reads.
     */
    public DealersMapActivity() {
        // restore the last known location from the preferences
        SharedPreferences defaultPrefs = PreferenceStore.getInstance(AppContextHolder.context).getDefaultPrefs();
        String lastLocationStr = defaultPrefs.getString("pref_key_last_location", null);
        this.lastLocation = null;
        if (lastLocationStr != null) {
            LatLng lastLatLng = MapUtils.parseLatLng(lastLocationStr);
            this.lastLocation = new Location("");
            this.lastLocation.setLatitude(lastLatLng.latitude);
            this.lastLocation.setLongitude(lastLatLng.longitude);
        }
        // False means the first map-ready callback still has to start the dealer search.
        this.targetLoaded = false;
    }

    /**
     * Opens the detail for one dealer; the fragment gets only the dealer id, under
     * "extra_dealer_id".
     */
    public final void showDealerDetail(Dealer dealer) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        DealerFragment dealerFragment = new DealerFragment();
        // the fragment reports back to this activity
        dealerFragment.callback = this;
        Bundle arguments = new Bundle();
        // pass the id of the selected dealer
        arguments.putLong("extra_dealer_id", dealer.getId());
        dealerFragment.setArguments(arguments);

        // The "DealerFragment" tag must match the one onBackPressed looks up, on both paths.
        if (AppContextHolder.isTablet()) {
            dealerFragment.show(fragmentManager, "DealerFragment");
        } else {
            // On phones the detail is added over the whole content view and put on the back stack,
            // so Back can remove it again.
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            transaction.setCustomAnimations(R.anim.anim_slideleft, R.anim.anim_slideright, R.anim.anim_slideleft, R.anim.anim_slideright);
            transaction.doAddOp(android.R.id.content, dealerFragment, "DealerFragment", 1);
            transaction.addToBackStack(null);
            transaction.l();
        }
    }

    @Override
    public void updateVisibility() {
        // The fragment found under this id must implement VisibilityListener, or the cast throws;
        // with no such fragment nothing happens.
        VisibilityListener fragment = (VisibilityListener) getSupportFragmentManager().findFragmentById(R.id.fragment_menudealersdetail);
        if (fragment != null) {
            fragment.updateVisibility();
        }
    }

    @Override
    public void f(g3.a_2 googleMap) {
        this.googleMap = googleMap;

        // restore map target if present
        SharedPreferences defaultPrefs = PreferenceStore.getInstance(AppContextHolder.context).getDefaultPrefs();
        String targetStr = defaultPrefs.getString("last_map_target", null);
        // A null or empty saved target is skipped. The value is the one onStop writes with
        // MapUtils.formatLatLng.
        if (!TextUtils.isEmpty(targetStr)) {
            g3.a_2 map = this.googleMap;
            w1_2 cameraUpdate = MapUtils.toCameraUpdate(MapUtils.parseLatLng(targetStr));
            Objects.requireNonNull(map);
            try {
                map.a.A((y2.b_2) cameraUpdate.a);
            } catch (RemoteException e) {
                // This callback declares no checked exceptions, so each RemoteException is
                // rethrown wrapped.
                throw new i3.c_2(e);
            }
        }

        g3.a_2 map = this.googleMap;
        Objects.requireNonNull(map);
        try {
            map.a.i(new g3.e_2(this));
        } catch (RemoteException e) {
            throw new i3.c_2(e);
        }

        // using location detection allowed?
        if ((y.a_2.a(AppContextHolder.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                || (y.a_2.a(AppContextHolder.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            try {
                googleMap.a.r(true);
            } catch (RemoteException e) {
                throw new i3.c_2(e);
            }
        }

        // apply the map UI settings
        r_2 settings = googleMap.b();
        Objects.requireNonNull(settings);
        try {
            ((h3.d_2) settings.a).q(true);
        } catch (RemoteException e) {
            throw new i3.c_2(e);
        }

        settings = googleMap.b();
        Objects.requireNonNull(settings);
        try {
            ((h3.d_2) settings.a).u(false);
        } catch (RemoteException e) {
            throw new i3.c_2(e);
        }

        settings = googleMap.b();
        Objects.requireNonNull(settings);
        try {
            ((h3.d_2) settings.a).H(true);
        } catch (RemoteException e) {
            throw new i3.c_2(e);
        }

        settings = googleMap.b();
        Objects.requireNonNull(settings);
        try {
            ((h3.d_2) settings.a).V(false);
        } catch (RemoteException e) {
            throw new i3.c_2(e);
        }
        settings = googleMap.b();
        Objects.requireNonNull(settings);
        try {
            ((h3.d_2) settings.a).s(false);
        } catch (RemoteException e) {
            throw new i3.c_2(e);
        }

        // start the search only once, with the launching intent
        if (!this.targetLoaded) {
            Intent intent = getIntent();

            // search for the dealers
            DealerSearchTask dealerSearch = new DealerSearchTask(this, intent);
            dealerSearch.execute();

            this.targetLoaded = true;
        }
    }

    @Override
    public Class<?> getParentActivityClass() {
        return HomeActivity.class;
    }

    @Override
    public void accept(Intent result) {
        setIntent(result);

        // search for the dealers
        DealerSearchTask dealerSearch = new DealerSearchTask(this, result);
        dealerSearch.execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dealers_map);

        // The extra must be in the intent before the map is ready, because the first search in f()
        // reads getIntent().
        if (AppContextHolder.isTablet()) {
            // show the back button
            actionBar.setBackVisible(true);

            // hide the options button
            actionBar.setMenuVisible(false);

            // keep the keyboard hidden and the layout unchanged
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

            // start with my location as default
            getIntent().putExtra("my_location", "");
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        Objects.requireNonNull(mapFragment);
        // request the map; it is delivered to f() once ready
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("getMapAsync must be called on the main thread.");
        }
        i_2 delegateCreator = mapFragment.c0;
        y2.c_2 delegate = delegateCreator.a;
        // With a delegate the callback is registered at once; otherwise this activity is added to
        // delegateCreator.h.
        if (delegate != null) {
            h_2 mapDelegate = (h_2) delegate;
            try {
                mapDelegate.b.L(new g_2(this));
            } catch (RemoteException e) {
                throw new i3.c_2(e);
            }
        } else {
            delegateCreator.h.add(this);
        }

        View rootView = findViewById(android.R.id.content);
        LocationHelper helper = new LocationHelper(this, rootView);
        this.apiClientWrapper = helper;
        // build the Google API client for the location services, if not done yet
        if (helper.apiClient == null) {
            Context context = helper.context;
            Set scopes = new HashSet<>();
            Set requiredScopes = new HashSet<>();
            n.a_2 optionalApiSettings = new n.a_2<>();
            n.a_2 apis = new n.a_2<>();
            Object ignored = o2.d_2.b;
            o2.d_2 availability = o2.d_2.c;
            p2.a_2.a_3<k3.a_2, j3.a_2> signInClientBuilder = j3.c_2.a;
            ArrayList<p2.d_2.a_2> connectionCallbacks = new ArrayList<>();
            ArrayList<p2.d_2.b_2> failedListeners = new ArrayList<>();
            Looper mainLooper = context.getMainLooper();
            String packageName = context.getPackageName();
            String className = context.getClass().getName();
            // The helper receives both the connection callbacks and the failure callbacks.
            connectionCallbacks.add(helper);
            failedListeners.add(helper);
            p2.a_2 locationApi = f3.b_2.a;
            n_2.f(locationApi, "Api must not be null");
            apis.put(locationApi, null);
            n_2.f(locationApi.a, "Base client builder must not be null");
            List impliedScopes = Collections.emptyList();
            requiredScopes.addAll(impliedScopes);
            scopes.addAll(impliedScopes);
            // Always true here, since the location API was put into apis just above.
            n_2.b(!apis.isEmpty(), "must call addApi() to add at least one API");
            j3.a_2 defaultSignInOptions = j3.a_2.a;
            p2.a_2<j3.a_2> signInApi = j3.c_2.b;
            j3.a_2 signInOptions = apis.containsKey(signInApi) ? (j3.a_2) apis.get(signInApi) : defaultSignInOptions;
            r2.d_2 clientSettings = new r2.d_2(null, scopes, optionalApiSettings, 0, null, packageName, className, signInOptions);
            Map settingsMap = clientSettings.d;
            n.a_2 optionalApis = new n.a_2<>();
            n.a_2 clients = new n.a_2<>();
            ArrayList<u1_2> clientCallbacks = new ArrayList<>();
            p2.a_2 signInModeApi = null;
            for (p2.a_2 api : (Set<p2.a_2>) apis.keySet()) {
                Object apiOptions = apis.get(api);
                // An API counts as optional only when the client settings map holds an entry for
                // it.
                boolean optional = settingsMap.get(api) != null;
                optionalApis.put(api, optional);
                u1_2 callbacks = new u1_2(api, optional);
                clientCallbacks.add(callbacks);
                p2.a_2.a_3 clientBuilder = api.a;
                Objects.requireNonNull(clientBuilder, "null reference");
                p2.a_2.f_2 client = clientBuilder.a(context, mainLooper, clientSettings, apiOptions, callbacks, callbacks);
                clients.put(api.b, client);
                // At most one client may report h(); a second such API throws
                // IllegalStateException naming both.
                if (client.h()) {
                    if (signInModeApi != null) {
                        throw new IllegalStateException(api.c + " cannot be used with " + signInModeApi.c);
                    }
                    signInModeApi = api;
                }
            }
            if (signInModeApi != null) {
                // Both sets are filled from the same empty list, so they are equal and this check
                // passes.
                if (!scopes.equals(requiredScopes)) {
                    throw new IllegalStateException(String.format("Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.",
                            signInModeApi.c));
                }
            }
            int signInMode = h0_2.i(clients.values(), true);
            ReentrantLock lock = new ReentrantLock();
            h0_2 apiClient = new h0_2(context, lock, mainLooper, clientSettings, availability, signInClientBuilder, optionalApis,
                    connectionCallbacks, failedListeners, clients, -1, signInMode, clientCallbacks);
            Set<p2.d_2> allClients = p2.d_2.a;
            // The shared client set is changed only while holding its lock.
            synchronized (allClients) {
                allClients.add(apiClient);
            }
            helper.apiClient = apiClient;
        }

        this.dealersList = (ListView) findViewById(R.id.listview_dealers);

        // The header is added as not selectable, so it takes list position 0 and shifts every
        // dealer row down by one.
        this.dealerListHeader = (TextView) getLayoutInflater().inflate(R.layout.textview_dealerslist_header, null);
        this.dealersList.addHeaderView(this.dealerListHeader, null, false);
        this.dealersList.setAdapter(new DealerListAdapter(this, new ArrayList<>()));
        this.dealersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Because a header was added, the list adapter is the HeaderViewListAdapter
                // wrapper; the dealer adapter sits inside it.
                DealerListAdapter adapter = (DealerListAdapter) ((HeaderViewListAdapter) dealersList.getAdapter()).getWrappedAdapter();
                // Undo the header offset: tapping position 1 gives adapter item 0, the first
                // dealer.
                Dealer dealer = adapter.getItem(position - 1);
                showDealerDetail(dealer);
            }
        });
    }

    @Override
    public void onStart() {
        // Called before super.onStart(); needs the client that onCreate built.
        this.apiClientWrapper.apiClient.d();

        super.onStart();
    }

    @Override
    public void onStop() {
        this.apiClientWrapper.apiClient.e();

        super.onStop();

        // save the map target
        g3.a_2 map = this.googleMap;
        // onStop requires the map to have been delivered to f(); if it never was, requireNonNull
        // throws here.
        Objects.requireNonNull(map);
        CameraPosition cameraPosition;
        try {
            cameraPosition = map.a.d();
        } catch (RemoteException e) {
            throw new i3.c_2(e);
        }
        // Saved in the form f() later reads with MapUtils.parseLatLng, so the map reopens at this
        // camera target.
        String s = MapUtils.formatLatLng(cameraPosition.target);
        SharedPreferences.Editor editor = PreferenceStore.getInstance(AppContextHolder.context).newEditor();
        editor.putString("last_map_target", s);
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        // Looked up by the tag used in showDealerDetail. When the fragment is there and A() holds,
        // the fragment manager handles Back instead of the activity.
        DealerFragment dealerFragment = (DealerFragment) getSupportFragmentManager().findFragmentByTag("DealerFragment");
        if (dealerFragment != null && dealerFragment.A()) {
            getSupportFragmentManager().S();
        } else {
            super.onBackPressed();
        }
    }
}

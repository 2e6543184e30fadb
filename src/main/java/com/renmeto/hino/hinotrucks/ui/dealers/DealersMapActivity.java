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

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.hub.Dealer;
import app.prefs.PreferenceStore;

import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.HomeActivity;
import map.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import common.AppContextHolder;
import common.BaseActivity;

import dealers.DealerFragment;
import dealers.DealerListAdapter;
import dealers.DealerSearchTask;
import dealers.IntentCallback;
import dealers.VisibilityListener;

import camera.CameraChange;

import map.MapController;
import map.OnMapReadyCallback;
import map.UiSettings;

import java.util.ArrayList;
import java.util.Objects;

import location.LocationHelper;

import mapmodel.MapMarker;
import mapmodel.RemoteCallException;

import location.LocationClient;

import androidx.core.content.ContextCompat;

public class DealersMapActivity extends BaseActivity implements IntentCallback, OnMapReadyCallback, LocationHelper.Listener, MapController.OnMarkerClickListener, VisibilityListener {

    public MapController googleMap;

    public Location lastLocation;
    public boolean targetLoaded;

    public ListView dealersList;
    public TextView dealerListHeader;

    public LocationHelper apiClientWrapper;

    /**
     * lastLocation stays null when no location was ever stored; a stored value must be in the form
     * mapping.LocationHelper.parseLatLng reads.
     */
    public DealersMapActivity() {
        // restore the last known location from the preferences
        SharedPreferences defaultPrefs = PreferenceStore.getInstance(AppContextHolder.context).getDefaultPrefs();
        String lastLocationStr = defaultPrefs.getString("pref_key_last_location", null);
        this.lastLocation = null;
        if (lastLocationStr != null) {
            LatLng lastLatLng = mapping.LocationHelper.parseLatLng(lastLocationStr);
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
        dealerFragment.listener = this;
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
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.anim_slideleft, R.anim.anim_slideright, R.anim.anim_slideleft, R.anim.anim_slideright);
            transaction.add(android.R.id.content, dealerFragment, "DealerFragment");
            transaction.addToBackStack(null);
            transaction.commit();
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
    public void onMapReady(MapController googleMap) {
        this.googleMap = googleMap;

        // restore map target if present
        SharedPreferences defaultPrefs = PreferenceStore.getInstance(AppContextHolder.context).getDefaultPrefs();
        String targetStr = defaultPrefs.getString("last_map_target", null);
        // A null or empty saved target is skipped. The value is the one onStop writes with
        // mapping.LocationHelper.formatLatLng.
        if (!TextUtils.isEmpty(targetStr)) {
            MapController map = this.googleMap;
            CameraChange cameraUpdate = mapping.LocationHelper.centerOn(mapping.LocationHelper.parseLatLng(targetStr));
            Objects.requireNonNull(map);
            try {
                map.delegate.moveCamera(cameraUpdate.remoteObject);
            } catch (RemoteException e) {
                // This callback declares no checked exceptions, so each RemoteException is
                // rethrown wrapped.
                throw new RemoteCallException(e);
            }
        }

        MapController map = this.googleMap;
        Objects.requireNonNull(map);
        try {
            map.delegate.setOnMarkerClickListener(this);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }

        // using location detection allowed?
        if ((ContextCompat.checkSelfPermission(AppContextHolder.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(AppContextHolder.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            try {
                googleMap.delegate.setMyLocationEnabled(true);
            } catch (RemoteException e) {
                throw new RemoteCallException(e);
            }
        }

        // apply the map UI settings
        UiSettings settings = googleMap.getUiSettings();
        Objects.requireNonNull(settings);
        try {
            settings.delegate.setMyLocationButtonEnabled(true);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }

        settings = googleMap.getUiSettings();
        Objects.requireNonNull(settings);
        try {
            settings.delegate.setMapToolbarEnabled(false);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }

        settings = googleMap.getUiSettings();
        Objects.requireNonNull(settings);
        try {
            settings.delegate.setZoomControlsEnabled(true);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }

        settings = googleMap.getUiSettings();
        Objects.requireNonNull(settings);
        try {
            settings.delegate.setRotateGesturesEnabled(false);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
        settings = googleMap.getUiSettings();
        Objects.requireNonNull(settings);
        try {
            settings.delegate.setTiltGesturesEnabled(false);
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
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

    /** A marker carries its Dealer as tag: a tap opens that dealer's detail. */
    @Override
    public boolean onMarkerClick(MapMarker marker) {
        showDealerDetail((Dealer) marker.getTag());
        return true;
    }

    /**
     * The location that LocationHelper saved: later searches measure from it, and a search already
     * shown without a location runs again from it.
     */
    @Override
    public void onLocationChanged(Location location) {
        boolean searchedWithoutLocation = this.lastLocation == null && this.targetLoaded;
        this.lastLocation = location;
        if (searchedWithoutLocation) {
            accept(getIntent());
        }
    }

    /** Once the location permission that LocationHelper asked for is given, the location is read. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != LocationHelper.PERMISSION_REQUEST_CODE) {
            return;
        }
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                this.apiClientWrapper.onConnected(null);
                return;
            }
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

        // The extra must be in the intent before the map is ready, as onMapReady's first search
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
        // request the map; it is delivered to onMapReady() once ready
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("getMapAsync must be called on the main thread.");
        }
        mapFragment.getMapAsync(this);

        View rootView = findViewById(android.R.id.content);
        LocationHelper helper = new LocationHelper(this, rootView);
        this.apiClientWrapper = helper;
        // build the Google API client for the location services, if not done yet
        if (helper.apiClient == null) {
            Context context = helper.context;
            Looper mainLooper = context.getMainLooper();
            LocationClient apiClient = new LocationClient(context, mainLooper, helper);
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
        this.apiClientWrapper.apiClient.connect();

        super.onStart();
    }

    @Override
    public void onStop() {
        this.apiClientWrapper.apiClient.disconnect();

        super.onStop();

        // save the map target
        MapController map = this.googleMap;
        // Until onMapReady() has received the map there is no camera target to save.
        if (map == null) return;
        CameraPosition cameraPosition;
        try {
            cameraPosition = map.delegate.getCameraPosition();
        } catch (RemoteException e) {
            throw new RemoteCallException(e);
        }
        // Saved in the form onMapReady() later reads with parseLatLng, so the map reopens at this
        // camera target.
        String s = mapping.LocationHelper.formatLatLng(cameraPosition.target);
        SharedPreferences.Editor editor = PreferenceStore.getInstance(AppContextHolder.context).newEditor();
        editor.putString("last_map_target", s);
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        // Looked up by the tag used in showDealerDetail. When the fragment is there and added,
        // the fragment manager handles Back instead of the activity.
        DealerFragment dealerFragment = (DealerFragment) getSupportFragmentManager().findFragmentByTag("DealerFragment");
        if (dealerFragment != null && dealerFragment.isAdded()) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}

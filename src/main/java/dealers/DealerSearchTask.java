/*
 * Finds dealers for the map screen in the background, then refreshes that screen's list, markers
 * and camera. The starting intent chooses the search, checked in this order. A name extra searches
 * four text columns. A zip extra ranks every dealer by distance from the first dealer with that
 * zip. A my_location extra ranks every dealer by distance from the user. With none of these the
 * result is empty. onPostExecute expects the list adapter to wrap a DealerListAdapter and the map,
 * icon and camera factories to be ready. It rethrows any RemoteException as RemoteCallException.
 */
package dealers;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.location.Location;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.widget.HeaderViewListAdapter;

import app.dealer.DealerDatabaseHelper;
import app.dealer.DealerRepository;
import app.hub.Dealer;

import camera.CameraChange;

import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.dealers.DealersMapActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import connection.Checks;

import common.AppContextHolder;

import dynamic.RemoteObject;
import dynamic.ValueWrapper;

import geo.DistanceUtils;

import icons.IconFactoryHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import map.MapController;

import mapcamera.CameraFactoryDelegate;

import mapdelegates.IconFactoryDelegate;
import mapdelegates.MarkerDelegate;

import mapmodel.MapMarker;
import mapmodel.MarkerSpec;
import mapmodel.RemoteCallException;

import mapping.LocationHelper;

import symbols.Symbol;

public class DealerSearchTask extends AsyncTask {


        /**
         * Supplies lastLocation, the dealer list, its header and the map; lastLocation is read on
         * both the background and the main thread.
         */
        public final DealersMapActivity activity;
        public final Intent intent;

        public DealerSearchTask(DealersMapActivity dealersMapActivity, Intent intent) {
            this.activity = dealersMapActivity;
            this.intent = intent;
        }

        @Override
        public Object doInBackground(Object[] buttons) {
            ArrayList dealers = new ArrayList(), dealers2;
            boolean b = intent.hasExtra("name");
            boolean b2 = intent.hasExtra("zip");
            boolean b3 = intent.hasExtra("my_location");

            if (b) {
                final Intent intent = this.intent;
                String name = intent.getStringExtra("name");
                final DealerDatabaseHelper p = DealerDatabaseHelper.getInstance();
                Objects.requireNonNull(p);
                Cursor query;
                try {
                    // The name is wrapped in % wildcards for each of the four columns, so "dal"
                    // matches any name, street, city or state containing it. SQLite's LIKE ignores
                    // ASCII case.
                    query = p.database.query("hinotrucks_dealer", null, "Name LIKE ? OR Address1 LIKE ? OR AddressCity LIKE ? OR AddressState LIKE ?" , new String[] { "%" + name + "%", "%" + name + "%", "%" + name + "%", "%" + name + "%" },null,null,null);
                } catch (SQLException throwable) {
                    throwable.printStackTrace();
                    query = null;
                }

                dealers = new ArrayList();
                // A failed query leaves the list empty rather than failing the task.
                if (query != null) {
                    while (query.moveToNext()) {
                        dealers.add(Dealer.fromCursor(query));
                    }
                    query.close();
                }
            }
            else if (b2) {
                final Intent intent2 = this.intent;
                String zip = intent2.getStringExtra("zip");
                final DealerDatabaseHelper p2 = DealerDatabaseHelper.getInstance();
                Objects.requireNonNull(p2);
                Cursor cursor;
                try {
                    // The zip is bound without wildcards, so only stored zips equal to it match,
                    // ignoring ASCII case.
                    cursor = p2.database.query("hinotrucks_dealer", null, "AddressZip LIKE ?" , new String[] { String.valueOf( zip) },null,null,null);
                } catch (SQLException throwable2) {
                    throwable2.printStackTrace();
                    cursor = null;
                }

                dealers2 = new ArrayList();
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        dealers2.add(Dealer.fromCursor(cursor));
                    }
                    cursor.close();
                }
                // With no dealer at that zip there is no anchor point, so the empty list is
                // returned and the screen shows no dealers.
                if (dealers2.size() == 0) {
                    return dealers2;
                }
                final Location lastLocation = activity.lastLocation;
                // Position of the first dealer matching the zip code
                LatLng latLng = ((Dealer) dealers2.get(0)).getLatLng();
                // Replaces the zip matches with the full dealer set, which is then ranked against
                // the zip point.
                dealers2 = DealerRepository.loadDealers();
                LatLng latLng2;
                if (lastLocation != null) {
                    latLng2 = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                }
                else {
                    latLng2 = null;
                }

                // 1609.34 meters make one mile
                for (final Dealer dealer2 : (ArrayList<Dealer>) dealers2) {
                    final LatLng latLng3 = dealer2.getLatLng();
                    LatLng dealerLatLng;
                    // Every dealer gets its distance from the zip point; the distance from the
                    // user is set only when the user location is known.
                    dealer2.setDistanceRelative((int)(DistanceUtils.distanceMeters(latLng, latLng3) / 1609.34));
                    if (latLng2 != null) {
                        dealerLatLng = dealer2.getLatLng();
                        // Meters are divided by 1609.34 and truncated: 4000 m gives 2.48, stored
                        // as 2.
                        dealer2.setDistance((int)(DistanceUtils.distanceMeters(latLng2, dealer2.getLatLng()) / 1609.34));
                    }
                }
                // Orders by distance from the zip point, nearest first.
                Collections.sort((List)dealers2, (Comparator)ZipDistanceComparator.BY_ZIP_DISTANCE);
                // Without the user location there is no distance from the user to set.
                if (latLng2 == null) {
                    return dealers2;
                }
                // With a known user location, both fields are overwritten with the distance from
                // the user. Rows then show miles from the user but keep the zip-point order from
                // the sort above.
                for (final Dealer dealer3 : (ArrayList<Dealer>) dealers2) {
                    final LatLng latLng5 = dealer3.getLatLng();
                    dealer3.setDistanceRelative((int)(DistanceUtils.distanceMeters(LocationHelper.toLatLng(activity.lastLocation), dealer3.getLatLng()) / 1609.34));
                    dealer3.setDistance((int)(DistanceUtils.distanceMeters(LocationHelper.toLatLng(activity.lastLocation), dealer3.getLatLng()) / 1609.34));
                }
                return dealers2;
            }
            else {
                if (!b3) {
                    // No search extra at all yields an empty list.
                    return dealers;
                }
                dealers = DealerRepository.loadDealers();
            }

            // Reached only by the name and my_location searches, since the zip search has already
            // returned. Without a location every distance becomes 0 and the query order is kept,
            // because the sort is stable.
            DealerSorter.sortByDistance(activity.lastLocation, dealers);

            return dealers;
        }

        @Override
        public void onPostExecute(Object result) {
            ArrayList buttons = (ArrayList) result;
            super.onPostExecute(buttons);
            // An empty result shows the no-dealers header.
            activity.dealerListHeader.setText(buttons.size() != 0 ? R.string.hino_dealers : R.string.no_dealers);
            // The list view wraps its adapter to support header views, so the DealerListAdapter is
            // taken from inside the wrapper.
            final DealerListAdapter barLacFreq = (DealerListAdapter) ((HeaderViewListAdapter)activity.dealersList.getAdapter()).getWrappedAdapter();
            // False makes each row show getDistance rather than getDistanceRelative.
            barLacFreq.showDistance = false;
            barLacFreq.dealers.clear();
            barLacFreq.dealers.addAll(buttons);
            barLacFreq.notifyDataSetChanged();
            final DealersMapActivity activity2 = activity;
            final MapController googleMap = activity2.googleMap;
            Objects.requireNonNull(googleMap);
            try {
                // Clears old markers before one marker per dealer is added.
                googleMap.delegate.clear();
            } catch (RemoteException e1) {
                throw new RemoteCallException(e1);
            }
            for (final Dealer next : (ArrayList<Dealer>) buttons) {
                final MarkerSpec markerOptions = new MarkerSpec();
                markerOptions.position = next.getLatLng();
                // Dealers with status exactly "Certified Ultimate" get their own marker drawable;
                // all others share the default one.
                int drawableResourceId = next.getStatus().equals("Certified Ultimate") ? R.drawable.ic_marker_ultimate : R.drawable.ic_marker;
                Symbol icon;
                try {
                    IconFactoryDelegate iconFactory = IconFactoryHolder.delegate;
                    Checks.checkNotNull(iconFactory, "IBitmapDescriptorFactory is not initialized");
                    RemoteObject iconObject = iconFactory.fromResource(drawableResourceId);
                    icon = new Symbol(iconObject);
                } catch (RemoteException e1) {
                    throw new RemoteCallException(e1);
                }
                markerOptions.icon = icon;
                // Anchors the icon at its center on the dealer's position.
                markerOptions.anchorU = 0.5f; markerOptions.anchorV = 0.5f;
                final MapController map = activity2.googleMap;
                Objects.requireNonNull(map);
                MapMarker marker = null;
                try {
                    MarkerDelegate markerDelegate = map.delegate.addMarker(markerOptions);
                    if (markerDelegate != null) {
                        marker = new MapMarker(markerDelegate);
                    }
                } catch (RemoteException e1) {
                    throw new RemoteCallException(e1);
                }
                Objects.requireNonNull(marker);
                try {
                    // The dealer is stored in the marker's tag, wrapped in a ValueWrapper.
                    marker.delegate.setTag(new ValueWrapper<Dealer>(next));
                } catch (RemoteException e1) {
                    throw new RemoteCallException(e1);
                }
            }
            LatLng newLatLng = null;
            // In zip mode with results, the camera fallback point is the dealer nearest the zip
            // point. Otherwise it is the user, when known.
            if (activity2.getIntent().hasExtra("zip") && buttons.size() > 0) {
                newLatLng = ((Dealer) buttons.get(0)).getLatLng();
            }
            if (newLatLng == null) {
                Location lastLocation = activity2.lastLocation;
                if (lastLocation != null) {
                    newLatLng = LocationHelper.toLatLng(lastLocation);
                }
            }
            final LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
            List<Dealer> subList;
            // Up to 6 dealers all go into the bounds. A longer list contributes its first 5, so 10
            // results give indexes 0 to 4.
            if (buttons.size() <= 6) {
                subList = (List<Dealer>)buttons;
            }
            else {
                subList = (List<Dealer>) buttons.subList(0, 5);
            }
            double distanceMeters = 0;
            if (subList.size() > 0) {
                for (final Dealer defaultDealer : subList) {
                    LatLng point;
                    latLngBoundsBuilder.include(point = defaultDealer.getLatLng());

                }
                final Location lastLocation2 = activity2.lastLocation;
                if (lastLocation2 != null) {
                        LatLng latLng3 = LocationHelper.toLatLng(lastLocation2);
                        // Measured from the first dealer in the list, the nearest after sorting.
                        // For example, 30000 m is 18.6 miles, so the user joins the bounds; 40000
                        // m is 24.9 miles and does not.
                        distanceMeters = DistanceUtils.distanceMeters(((Dealer) buttons.get(0)).getLatLng(), latLng3);
                        // Keep the user in view when the nearest dealer is under 20 miles away
                        if (distanceMeters / 1609.34 < 20.0) {
                                LatLng point2 = latLng3;
                                latLngBoundsBuilder.include(point2);
                        }
                }
                final MapController boundsMap = activity2.googleMap;
                LatLngBounds bounds = latLngBoundsBuilder.build();
                // Padding in pixels from a dimension resource, kept between the bounds and the map
                // edges.
                int padding = (int) AppContextHolder.context.getResources().getDimension(R.dimen.mapLatLngBoundsPadding);
                CameraChange cameraChange;
                try {
                    CameraFactoryDelegate cameraFactory = LocationHelper.cameraFactory;
                    Checks.checkNotNull(cameraFactory, "CameraUpdateFactory is not initialized");
                    RemoteObject update = cameraFactory.newLatLngBounds(bounds, padding);
                    cameraChange = new CameraChange(update);
                } catch (RemoteException e1) {
                    throw new RemoteCallException(e1);
                }
                boundsMap.moveCamera(cameraChange);
            }
            else if (newLatLng != null) {
                    activity2.googleMap.moveCamera(LocationHelper.centerOn(newLatLng));
            }
        }
}

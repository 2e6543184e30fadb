/*
 * Loads one dealer row by id on a background thread. Then, on the main thread, it puts that dealer
 * into a DealerFragment's fields and views.
 */
package dealers;

import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;

import app.dealer.DealerDatabaseHelper;
import app.hub.Dealer;

import java.util.Objects;

public class DealerLoadTask extends AsyncTask {

    public final DealerFragment fragment;
    public final long dealerId;
    public DealerLoadTask(DealerFragment fragment, long dealerId) {
        this.fragment = fragment;
        this.dealerId = dealerId;
    }

    @Override
    public Object doInBackground(Object[] buttons) {
        long dealerID = this.dealerId;
        DealerDatabaseHelper instance = DealerDatabaseHelper.getInstance();
        Objects.requireNonNull(instance);
        Cursor query = null;
        try {
            // Matches the ID column against the id passed as a string argument; only the first row
            // found is used.
            query = instance.database.query("hinotrucks_dealer", null, "ID = ?", new String[]{String.valueOf(dealerID)},(String)null, (String)null, (String)null);
        } catch (SQLException throwable) {
            throwable.printStackTrace();
        }
        Dealer dealer = null;
        // a failed query finds no dealer
        if (query == null) return null;

        if (query.moveToNext()) {
            dealer = Dealer.fromCursor(query);
        }
        query.close();
        return dealer;
    }

    @Override
    public void onPostExecute(Object result) {
        Dealer dealer = (Dealer) result;
        super.onPostExecute(dealer);
        // Set even when null, so the fragment's listeners see no dealer and do nothing.
        this.fragment.dealer = dealer;

        // With no dealer the views keep their inflated text, and no listener is attached to the
        // call, directions, website or phone views.
        if (dealer != null) {
            fragment.callView.setText(dealer.getPhoneMain());
            // Both the phone number text and the phone button dial through the fragment's call
            // listener.
            fragment.callView.setOnClickListener(fragment.callListener);
            fragment.nameView.setText(dealer.getName());
            fragment.address1View.setText(dealer.getAddress1());
            fragment.address2View.setText(dealer.getCityStateZip());
            fragment.countryView.setText(dealer.getCountry());
            fragment.webAddressView.setText(dealer.getWebsiteUrl());
            fragment.nameView.setText(dealer.getName());
            fragment.directionsView.setOnClickListener(fragment.directionsListener);
            fragment.websiteView.setOnClickListener(fragment.websiteListener);
            fragment.phoneView.setOnClickListener(fragment.callListener);
        }
    }
}

/*
 * Reads and writes the hinotrucks_dealer table through the shared DealerDatabaseHelper connection,
 * and reads the user's chosen dealer id from preferences. loadDealers turns every row into a
 * Dealer, and saveDealers replaces all rows inside one transaction. Every method needs
 * AppContextHolder.context to be set first, since getInstance and PreferenceStore are built from
 * it.
 */
package app.dealer;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import common.AppContextHolder;
import app.hub.Dealer;
import app.prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.Objects;

public class DealerRepository {

    /**
     * Load dealers from the database and return a list of Dealer objects.
     */
    public static ArrayList<Dealer> loadDealers() {

        DealerDatabaseHelper helper = DealerDatabaseHelper.getInstance();
        Objects.requireNonNull(helper);

        Cursor cursor = null;
        try {

            SQLiteDatabase database = helper.database;

            // Passing null for every argument selects all columns of all rows in no set order; if
            // this throws SQLException, cursor stays null and an empty list is returned.
            cursor = database.query(
                    "hinotrucks_dealer",
                    null, null,
                    null, null,
                    null, null
            );

        } catch (SQLException e) {
            e.printStackTrace();
        }

        ArrayList<Dealer> dealers = new ArrayList<>();

        if (cursor != null) {
            dealers = new ArrayList<>();

            // Each step maps the current row with Dealer.fromCursor; once moveToNext returns false
            // after the last row, the cursor is closed.
            while (cursor.moveToNext()) {
                final Dealer dealer = Dealer.fromCursor(cursor);
                dealers.add(dealer);
            }
            cursor.close();
        }

        return dealers;
    }

    public static long getMyDealerId() {

        PreferenceStore store = PreferenceStore.getInstance(AppContextHolder.context);

        // Returns -1 when no dealer id has been stored under pref_my_dealer_id.
        return store.getDefaultPrefs().getLong(
                "pref_my_dealer_id", -1L);
    }

    /**
     * Overwrite the existing database contents with the given
     * list of dealers.
     */
    public static void saveDealers(final ArrayList<Dealer> dealers) {

        DealerDatabaseHelper helper = DealerDatabaseHelper.getInstance();
        helper.database.beginTransaction();
        // All rows are removed first, so after the commit the table holds exactly the given
        // dealers; an empty list leaves it empty.
        helper.database.delete("hinotrucks_dealer", null, null);

        for (Dealer dealer : dealers) {
            ContentValues values = new ContentValues();

            values.put("ID", dealer.getId());
            values.put("Status", dealer.getStatus());
            values.put("Name", dealer.getName());
            values.put("Address1", dealer.getAddress1());
            values.put("AddressCity", dealer.getAddressCity());
            values.put("AddressState", dealer.getAddressState());
            values.put("AddressZip", dealer.getAddressZip());
            values.put("Country", dealer.getCountry());
            values.put("Latitude", dealer.getLatitude());
            values.put("Longitude", dealer.getLongitude());
            values.put("PhoneMain", dealer.getPhoneMain());
            values.put("FaxMain", dealer.getFaxMain());
            values.put("HinoWebsiteURL", dealer.getWebsiteUrl());

            // If a dealer repeats an ID that was already inserted, the primary key rejects it,
            // insert returns -1, and that row is skipped.
            helper.database.insert(
                    "hinotrucks_dealer",
                    null,
                    values
            );
        }

        // Marking success before endTransaction is what commits the delete and the inserts;
        // without it, endTransaction rolls all of them back.
        helper.database.setTransactionSuccessful();
        helper.database.endTransaction();
    }
}

package app.dealer;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import common.AppContextHolder;

/**
 * Opens the dealer database file at schema version 1, with the single hinotrucks_dealer table.
 */
public class DealerDatabaseHelper extends SQLiteOpenHelper {

    public static DealerDatabaseHelper instance;

    public SQLiteDatabase database;

    /**
     * Returns an instance of DealerDatabaseHelper.
     *
     * Use the singleton default DealerDatabaseHelper instance
     * or create one if it doesn't exist.
     *
     * @return An instance of DealerDatabaseHelper.
     */
    public static DealerDatabaseHelper getInstance() {

        // The first call builds the helper from AppContextHolder.context, which must already
        // be set, and opens the writable database. Later calls reuse both.
        if (instance == null) {

            DealerDatabaseHelper helper = new DealerDatabaseHelper(
                    AppContextHolder.context);

            helper.database = helper.getWritableDatabase();
            instance = helper;
        }
        
        return instance;
    }

    public DealerDatabaseHelper(Context context) {
        super(context, "HinoTrucks.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        try {
            // A failure is only printed. The database still opens, without the table.
            db.execSQL("CREATE TABLE hinotrucks_dealer (ID INTEGER PRIMARY KEY,Status TEXT, Name TEXT, Address1 TEXT, AddressCity TEXT, AddressState TEXT, AddressZip TEXT, Country TEXT, Latitude INTEGER, Longitude INTEGER, PhoneMain TEXT, FaxMain TEXT, HinoWebsiteURL TEXT);");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }
}

/*
 * Describes one dealer location, filled either by Gson from JSON whose keys are given by the
 * @SerializedName annotations or by fromCursor from a database row whose column names differ from
 * those keys. The constructor sets the thirteen stored values. distance and distanceRelative start
 * at zero and change only through their setters. getCityStateZip and getFullAddress join the
 * address strings with single spaces, and getLatLng builds a new LatLng from the stored
 * coordinates on each call.
 */
package app.hub;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Dealer {
    public static final Dealer.DealerCompanion Companion = new Dealer.DealerCompanion((DefaultConstructorMarker)null);
    @SerializedName("DealerID")
    private long id;
    @SerializedName("DealerStatus")
    private String status;
    @SerializedName("DealerName")
    private String name;
    @SerializedName("DealerAddress1")
    private String address1;
    @SerializedName("DealerAddressCity")
    private String addresscity;
    @SerializedName("DealerAddressState")
    private String addressstate;
    @SerializedName("DealerAddressZip")
    private String addresszip;
    @SerializedName("DealerCountry")
    private String country;
    @SerializedName("DealerLatitude")
    private double latitude;
    @SerializedName("DealerLongitude")
    private double longitude;
    @SerializedName("PhoneMain")
    private String phonemain;
    @SerializedName("FaxMain")
    private String faxmain;
    @SerializedName("DealerHinoWebsiteURL")
    private String hinowebsiteurl;
    /**
     * Not set by fromCursor or the constructor, so it stays 0 until setDistance is called.
     * distanceRelative below behaves the same way with setDistanceRelative.
     */
    private int distance;
    private int distanceRelative;
    private LatLng latLng;

    /**
     * Reads the cursor's current row only, so the caller must have moved the cursor onto a row
     * first. Each string column goes through getString, so a null in any of them throws. ID,
     * Latitude and Longitude are read with getLong and getDouble without that check.
     */
    public static final Dealer fromCursor(Cursor cu) {
        Objects.requireNonNull(Companion);
        return new Dealer(cu.getLong(cu.getColumnIndex("ID")), getString(cu, "Status", "cu.getString(cu.getColumnIndex(D.STATUS))"), getString(cu, "Name", "cu.getString(cu.getColumnIndex(D.NAME))"), getString(cu, "Address1", "cu.getString(cu.getColumnIndex(D.ADDRESS1))"), getString(cu, "AddressCity", "cu.getString(cu.getColumnIndex(D.ADDRESSCITY))"), getString(cu, "AddressState", "cu.getString(cu.getColumnIndex(D.ADDRESSSTATE))"), getString(cu, "AddressZip", "cu.getString(cu.getColumnIndex(D.ADDRESSZIP))"), getString(cu, "Country", "cu.getString(cu.getColumnIndex(D.COUNTRY))"), cu.getDouble(cu.getColumnIndex("Latitude")), cu.getDouble(cu.getColumnIndex("Longitude")), getString(cu, "PhoneMain", "cu.getString(cu.getColumnIndex(D.PHONEMAIN))"), getString(cu, "FaxMain", "cu.getString(cu.getColumnIndex(D.FAXMAIN))"), getString(cu, "HinoWebsiteURL", "cu.getString(cu.getColumnIndex(D.BRANDWEBSITEURL))"));
    }

    /** The string in {@code column} of the cursor's current row; {@code expression} names it when null. */
    private static String getString(Cursor cu, String column, String expression) {
        String value = cu.getString(cu.getColumnIndex(column));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
        return value;
    }

    /**
     * Takes every string without a null check, so values passed here directly rather than through
     * fromCursor may be null.
     */
    public Dealer(long id, String status, String name, String address1, String addresscity, String addressstate, String addresszip, String country, double latitude, double longitude, String phonemain, String faxmain, String hinowebsiteurl) {
        this.id = id;
        this.status = status;
        this.name = name;
        this.address1 = address1;
        this.addresscity = addresscity;
        this.addressstate = addressstate;
        this.addresszip = addresszip;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
        this.phonemain = phonemain;
        this.faxmain = faxmain;
        this.hinowebsiteurl = hinowebsiteurl;
    }

    public String getAddress1() {
        return this.address1;
    }

    public String getCityStateZip() {
        // Joins city, state and zip with one space each: Springfield, IL and 62701 give
        // "Springfield IL 62701". A null part appears as the text "null", as Java string
        // concatenation does.
        return this.addresscity + ' ' + this.addressstate + ' ' + this.addresszip;
    }

    public String getAddressCity() {
        return this.addresscity;
    }

    public String getAddressState() {
        return this.addressstate;
    }

    public String getAddressZip() {
        return this.addresszip;
    }

    public String getCountry() {
        return this.country;
    }

    public int getDistance() {
        return this.distance;
    }

    public int getDistanceRelative() {
        return this.distanceRelative;
    }

    public String getFaxMain() {
        return this.faxmain;
    }

    public String getWebsiteUrl() {
        return this.hinowebsiteurl;
    }

    public long getId() {
        return this.id;
    }

    public LatLng getLatLng() {
        return new LatLng(this.latitude, this.longitude);
    }

    public double getLatitude() {
        return this.latitude;
    }

    public String getFullAddress() {
        // Builds on getCityStateZip: address1 "12 Main St", that result and country "USA" give "12
        // Main St Springfield IL 62701 USA".
        return this.address1 + ' ' + this.getCityStateZip() + ' ' + this.country;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getName() {
        return this.name;
    }

    public String getPhoneMain() {
        return this.phonemain;
    }

    public String getStatus() {
        return this.status;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDistanceRelative(int relative) {
        this.distanceRelative = relative;
    }

    public static final class DealerCompanion {
        public DealerCompanion(DefaultConstructorMarker marker) {
        }
    }
}

package mapmodel;

import com.google.android.gms.maps.model.LatLng;

import symbols.Symbol;

/**
 * Stand-in (stubs/) for the map's marker options: where a marker goes, its icon and the icon's anchor.
 */
public final class MarkerSpec {
    public LatLng position;
    public Symbol icon;
    /**
     * The anchor starts at 0, 0 here; MarkerOptions starts at 0.5, 1.
     */
    public float anchorU;
    public float anchorV;
}

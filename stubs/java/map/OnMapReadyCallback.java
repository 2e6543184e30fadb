package map;

/**
 * Stand-in (stubs/) for the map's ready callback: {@link SupportMapFragment#getMapAsync} hands the
 * map over through it.
 */
public interface OnMapReadyCallback {
    void onMapReady(MapController map);
}

package map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stand-in (stubs/) for the map fragment of a layout: it shows a plain area where the map would be
 * and hands its {@link MapController} over at once.
 */
public class SupportMapFragment extends Fragment {
    private final MapController map = new MapController();

    public void getMapAsync(OnMapReadyCallback callback) {
        // Unlike the library, there is no main-thread check: any thread may call it.
        callback.onMapReady(map);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(0xFFCFE3C4);
        return view;
    }
}

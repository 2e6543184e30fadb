package map;

import mapdelegates.UiSettingsDelegate;

/**
 * Stand-in (stubs/) for the map's UI settings, a handle on the map stand-in's settings delegate.
 */
public final class UiSettings {
    /**
     * Has none of the library's setters, such as setZoomControlsEnabled.
     */
    public final UiSettingsDelegate delegate;

    public UiSettings(UiSettingsDelegate delegate) {
        this.delegate = delegate;
    }
}

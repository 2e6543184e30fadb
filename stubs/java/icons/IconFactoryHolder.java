package icons;

import mapdelegates.IconFactoryDelegate;

/**
 * Stand-in (stubs/) for the map library's holder of its icon factory, ready at once (the real one
 * is set when Play services' map renderer loads).
 */
public final class IconFactoryHolder {
    public static IconFactoryDelegate delegate = new IconFactoryDelegate();

    private IconFactoryHolder() {
    }
}

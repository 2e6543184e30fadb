/*
 * Orders dealers by getDistanceRelative ascending, with 0 for ties, through one shared stateless
 * instance. DealerSearchTask uses it to rank dealers by distance from a zip point.
 */
package dealers;

import java.util.Comparator;

import app.hub.Dealer;

public final class ZipDistanceComparator implements Comparator {
    public static final ZipDistanceComparator BY_ZIP_DISTANCE;

    public final int compare(Object o, Object o2) {
        final Dealer dealer = (Dealer) o;
        final Dealer dealer2 = (Dealer) o2;
        return (dealer.getDistanceRelative() > dealer2.getDistanceRelative()) ? 1 : ((dealer.getDistanceRelative() < dealer2.getDistanceRelative()) ? -1 : 0);
    }

    static {
        BY_ZIP_DISTANCE = new ZipDistanceComparator();
    }
}

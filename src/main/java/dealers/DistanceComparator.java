/*
 * Orders dealers by getDistance ascending, returning 0 for ties, through one shared stateless
 * instance; it casts both arguments to Dealer.
 */
package dealers;

import java.util.Comparator;

import app.hub.Dealer;

public final class DistanceComparator implements Comparator {
    public static final DistanceComparator BY_DISTANCE;

    public final int compare(Object o, Object o2) {
        final Dealer dealer = (Dealer) o;
        final Dealer dealer2 = (Dealer) o2;
        return (dealer.getDistance() > dealer2.getDistance()) ? 1 : ((dealer.getDistance() < dealer2.getDistance()) ? -1 : 0);
    }

    static {
        BY_DISTANCE = new DistanceComparator();
    }
}

/*
 * Holds the string resource ids of six owner categories in a fixed order.
 */
package app.dealer;

import com.renmeto.hino.R;

import java.util.Arrays;

import java.util.List;

/**
 * String resource ids of the owner categories
 */
public final class OwnIdCategories {

    public static final OwnIdCategories INSTANCE = new OwnIdCategories();

    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<Integer> CATEGORY_IDS = Arrays.asList(new Integer[]{
            R.string.own_id_warranty,
            R.string.own_id_telematics,
            R.string.own_id_hinocare,
            R.string.own_id_roadside,
            R.string.own_id_parts,
            R.string.own_id_accessories
    });
}

/*
 * Builds the misc items once, on first use of the class, from the string arrays listed in
 * R.array.mics_strings_ids. It keeps them both in resource order and keyed by each array's
 * resource id.
 */
package app.dealer;

import android.content.res.TypedArray;

import com.renmeto.hino.R;

import common.AppContextHolder;
import app.misc.MiscItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A repository class for the misc items
 */
public class MiscItemRegistry {

    public static final List<MiscItem> ITEMS = new ArrayList<>();

    public static final Map<Integer, MiscItem> ITEMS_BY_ID = new HashMap<>();

    static {

        TypedArray idsArray = AppContextHolder.context.getResources().obtainTypedArray(
                R.array.mics_strings_ids
        );

        for (int i = 0; i < idsArray.length(); i++) {

            int resourceId = idsArray.getResourceId(i, -1);
            // Each listed array needs at least four strings; with fewer, class initialization
            // fails with ArrayIndexOutOfBoundsException.
            String[] options = AppContextHolder.context.getResources().getStringArray(resourceId);

            final MiscItem item = new MiscItem(
                    resourceId,
                    options[0],
                    options[1],
                    options[2],
                    options[3]
            );

            ITEMS.add(item);
            // A repeated resource id adds a second list entry, but the map keeps only the later
            // item.
            ITEMS_BY_ID.put(resourceId, item);
        }
        idsArray.recycle();
    }
}

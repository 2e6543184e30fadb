/*
 * A TextView row that shows one truck class name, with equal padding on every side.
 */
package app.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * One truck class row of a truck type section in the trucks menu: the class name, tappable.
 */
public class TruckItemView extends TextView {

    public TruckItemView(Context context, String text) {
        super(context);
        setText(text);
        // 12dp turned into pixels and cut to an int by the cast. For example, at density 1.5 that
        // is 18px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }
}

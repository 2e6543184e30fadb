/*
 * A compound list row that inflates its own layout into itself and fills an icon, a heading and a
 * description from XML attributes set on the row. Each entry in a layout can then be configured
 * without code.
 */
package com.renmeto.hino.hinotrucks.ui.hinomenu.ownership;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmeto.hino.R;


public class OwnershipListItemView extends RelativeLayout {

    public OwnershipListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the inflated views children of this RelativeLayout, which is
        // what lets the findViewById calls below find them.
        inflater.inflate(R.layout.hinomenu_detail_ownership_listitem, this);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.OwnershipListItemView, 0, 0);
        try {
            // Indices 0, 1 and 2 follow the attribute order in R.styleable.OwnershipListItemView; a
            // missing drawable yields -1.
            int drawableResCode = ta.getResourceId(0, -1);
            // getString gives null when the attribute is not set, which leaves that text view
            // empty.
            String heading = ta.getString(1);
            String description = ta.getString(2);

            ImageView imageview = (ImageView) findViewById(R.id.imageview);
            imageview.setImageResource(drawableResCode);

            TextView headingView = (TextView) findViewById(R.id.textView1);
            headingView.setText(heading);

            TextView descView = (TextView) findViewById(R.id.textView2);
            descView.setText(description);
        } finally {
            // Recycling in finally releases the TypedArray even if a lookup or cast above throws.
            ta.recycle();
        }
    }
}

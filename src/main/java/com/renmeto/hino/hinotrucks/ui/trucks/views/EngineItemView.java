/*
 * An engine spec card filled from four XML string attributes: a title, a first line with an
 * optional subline, and a second line. Only the subline is hidden when absent; the other fields
 * are always set.
 */
package com.renmeto.hino.hinotrucks.ui.trucks.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeto.hino.R;


public class EngineItemView extends LinearLayout
{
    public EngineItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.trucks_item_engine, this);

        // Positions in R.styleable.EngineItem: 3 title, 0 line1, 1 line1sub, 2 line2.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EngineItem,
                0, 0);

        // The views are looked up before the try block, so only the TypedArray reads and setters
        // run under the finally that recycles it.
        final TextView titleView = findViewById(R.id.textview_title);
        final TextView line1View = findViewById(R.id.textview_line1);
        final TextView line1subView = findViewById(R.id.textview_line1sub);
        final TextView line2View = findViewById(R.id.textview_line2);

        try
        {
            final String title = a.getString(3);
            final String line1 = a.getString(0);
            final String line1sub = a.getString(1);
            final String line2 = a.getString(2);

            // A missing attribute reads as null, and setText(null) shows empty text, so the title,
            // line1 and line2 keep their space even when blank.
            titleView.setText(title);
            line1View.setText(line1);
            if (TextUtils.isEmpty(line1sub))
                line1subView.setVisibility(View.GONE);
            else
                line1subView.setText(line1sub);
            line2View.setText(line2);
        }
        finally
        {
            a.recycle();
        }
    }
}

/*
 * A truck model download row with either two text fields or one wide single field, plus an icon
 * and a divider. Both constructors inflate through inflateLayout. The XML constructor then reads
 * attributes, puts text1 in the field for the chosen mode and sets visibilities. setText1 writes
 * both first-text views, so a later setSingleFieldMode switch still shows the same text.
 */
package com.renmeto.hino.hinotrucks.ui.trucks.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeto.hino.R;


public class TruckModelDownloadItemView extends LinearLayout
{
    /**
     * Set by inflateLayout, so it is available after either constructor.
     */
    public View dividerView;

    /**
     * No attributes are read and no mode is set here, so visibility and text follow the layout
     * until the setters are called.
     */
    public TruckModelDownloadItemView(Context context)
    {
        super(context);

        inflateLayout(context);
    }

    public TruckModelDownloadItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        inflateLayout(context);

        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TruckModelDownloadItem,
                0, 0);

        try
        {
            // Positions in R.styleable.TruckModelDownloadItem: 3 text1, 4 text2, 1 icon (default
            // shown), 0 divider (default shown), 2 single-field (default off).
            final String text1 = a.getString(3);
            final String text2 = a.getString(4);
            final boolean showIcon = a.getBoolean(1, true);
            final boolean showDivider = a.getBoolean(0, true);
            final boolean singleField = a.getBoolean(2, false);


            final TextView textview1Single = findViewById(R.id.textview_single_field);
            final TextView textview1 = findViewById(R.id.textview1);

            // In single-field mode text1 goes only to the single field, and textview1 keeps the
            // layout's text.
            if (singleField)
            {
                textview1Single.setText(text1);
            }
            else
            {
                textview1.setText(text1);
            }

            TextView textview2 = findViewById(R.id.textview2);
            textview2.setText(text2);

            setSingleFieldMode(singleField);

            final View icon = findViewById(R.id.imageview);
            // INVISIBLE keeps the icon's space in the row, while a hidden divider is GONE and
            // takes none.
            icon.setVisibility(showIcon ? View.VISIBLE : View.INVISIBLE);

            final View divider = findViewById(R.id.dividerView);
            divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        }
        finally
        {
            a.recycle();
        }
    }

    /**
     * Final, so a subclass cannot override a method the constructors call before the subclass is
     * initialised.
     */
    public final void inflateLayout(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.trucks_model_item_download, this);

        dividerView = findViewById(R.id.dividerView);
    }

    /**
     * true shows only the single field and hides both textview1 and textview2; false does the
     * reverse.
     */
    public void setSingleFieldMode(boolean singleField)
    {
        findViewById(R.id.textview_single_field).setVisibility(singleField ? VISIBLE : GONE);
        findViewById(R.id.textview1).setVisibility(singleField ? GONE : VISIBLE);
        findViewById(R.id.textview2).setVisibility(singleField ? GONE : VISIBLE);

    }

    public void setText1(String text)
    {
        TextView textview1 = findViewById(R.id.textview1);
        textview1.setText(text);

        TextView textview1Single = findViewById(R.id.textview_single_field);
        textview1Single.setText(text);

    }

    public void setText2(String text)
    {
        TextView textview2 = findViewById(R.id.textview2);
        textview2.setText(text);
    }
}

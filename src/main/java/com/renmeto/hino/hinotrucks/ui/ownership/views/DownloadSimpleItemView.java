/*
 * A title-only download row. The XML constructor reads the title from the same DownloadItem
 * styleable as the image variant, at position 3. The code-only constructor inflates the layout
 * without setting any text, so the layout's defaults stay.
 */
package com.renmeto.hino.hinotrucks.ui.ownership.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeto.hino.R;


public class DownloadSimpleItemView extends LinearLayout
{

    public DownloadSimpleItemView(Context context)
    {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ownership_item_download_simple, this);
    }

    public DownloadSimpleItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View resourceView = inflater.inflate(R.layout.ownership_item_download_simple, this);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DownloadItem,
                0, 0);

        try
        {
            // Only the title is read here; the other DownloadItem attributes are ignored. An
            // absent title reads as null, which a TextView shows as empty.
            final String title = a.getString(3);

            TextView titleView = resourceView.findViewById(R.id.textview);
            titleView.setText(title);
        }
        finally
        {
            a.recycle();
        }
    }

}

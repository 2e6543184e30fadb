/*
 * A download row inflated from a layout and filled from XML attributes: a title, an optional
 * caption and an optional image. A missing caption or image hides its view rather than leaving
 * empty space. Callers attach a click handler to the title through
 * setDownloadableItemClickListener.
 */
package com.renmeto.hino.hinotrucks.ui.ownership.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeto.hino.R;


public class DownloadImagesItemView extends LinearLayout
{
    /**
     * Set in the constructor; the click listener goes on this view only, so taps elsewhere on the
     * row are not handled.
     */
    public TextView titleView;

    public DownloadImagesItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View resourceView = inflater.inflate(R.layout.ownership_item_download_images, this);

        // Attributes are read by position in R.styleable.DownloadItem: 3 title, 2 image text, 1 fit
        // flag, 0 drawable. Reordering the styleable changes what each read returns.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DownloadItem,
                0, 0);

        try
        {
            final String title = a.getString(3);
            final String imagetext = a.getString(2);
            final boolean fitimage = a.getBoolean(1, false);
            final Drawable d = a.getDrawable(0);

            titleView = resourceView.findViewById(R.id.textview);
            titleView.setText(title);

            final TextView imageTextView = resourceView.findViewById(R.id.textview_imagetext);
            // An absent or empty caption makes the caption view GONE, so it takes no space.
            if (!TextUtils.isEmpty(imagetext))
            {
                imageTextView.setText(imagetext);
            }
            else
            {
                imageTextView.setVisibility(View.GONE);
            }

            final ImageView imageView = resourceView.findViewById(R.id.imageview);
            if (d != null)
            {
                imageView.setImageDrawable(d);

                // The fit flag matters only when a drawable is given; FIT_END scales the image to
                // fit and aligns it to the bottom-right.
                if (fitimage)
                {
                    imageView.setScaleType(ImageView.ScaleType.FIT_END);
                }
            }
            else
            {
                imageView.setVisibility(View.GONE);
            }
        }
        finally
        {
            // Recycled in finally, so the TypedArray is returned even if a lookup or setter
            // throws.
            a.recycle();
        }
    }

    public void setDownloadableItemClickListener(OnClickListener listener)
    {
        titleView.setOnClickListener(listener);
    }


}

/*
 * A chapter heading inflated from a layout that shows an image and an HTML-formatted title from
 * XML attributes. Each is applied only when given; otherwise the layout's own content stays.
 */
package com.renmeto.hino.hinotrucks.ui.trucks.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeto.hino.R;


public class ChapterTitleView extends LinearLayout
{
    public ChapterTitleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.truck_chaptertitle, this);

        // Positions in R.styleable.ChapterTitle: 0 image, 1 title.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ChapterTitle, 0, 0);

        try
        {
            // The -1 default makes an absent attribute fail the > 0 check, so the layout's image
            // is kept.
            final int imageRes = a.getResourceId(0, -1);
            final String title = a.getString(1);

            if (imageRes > 0)
            {
                ImageView image = findViewById(R.id.imageview);
                image.setImageResource(imageRes);
            }

            if (title != null)
            {
                TextView text = findViewById(R.id.textview_title);
                // Html.fromHtml renders markup in the title, such as line breaks or bold text.
                text.setText(Html.fromHtml(title));
            }
        }
        finally
        {
            a.recycle();
        }
    }
}

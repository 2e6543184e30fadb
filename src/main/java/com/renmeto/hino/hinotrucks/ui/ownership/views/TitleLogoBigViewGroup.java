/*
 * A header block with an optional image and an HTML title read from XML attributes, plus three
 * frames. The constructor inflates the layout and fills in the image and title. onLayout then
 * moves up to three child views declared inside this view into the frames, in order.
 */
package com.renmeto.hino.hinotrucks.ui.ownership.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeto.hino.R;


public class TitleLogoBigViewGroup extends LinearLayout
{
    public FrameLayout firstContainer;
    public FrameLayout secondContainer;
    public FrameLayout thirdContainer;

    public TitleLogoBigViewGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ownership_titlelogo_big, this);

        firstContainer = findViewById(R.id.frameLayout_container1);
        secondContainer = findViewById(R.id.frameLayout_container2);
        thirdContainer = findViewById(R.id.frameLayout_container3);

        // Positions in R.styleable.TitleLogoBig: 0 image, 1 top-padding flag, 2 title.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TitleLogoBig, 0, 0);

        try
        {
            // Defaults to -1 when the attribute is absent, so the > 0 check below sets an image
            // only when one was given.
            final int imageRes = a.getResourceId(0, -1);
            final String title = a.getString(2);
            final boolean paddingTop = a.getBoolean(1, false);

            if (imageRes > 0)
            {
                ImageView image = findViewById(R.id.imageview);
                image.setImageResource(imageRes);
            }
            if (title != null)
            {
                TextView titleView = findViewById(R.id.textview);
                // The title is parsed as HTML, so markup in the string resource is rendered; the
                // top padding flag is applied only when a title exists.
                titleView.setText(Html.fromHtml(title));
                if (paddingTop)
                    titleView.setPadding(0, (int) getResources().getDimension(R.dimen.activity_vertical_margin_half), 0, 0);
            }
        }
        finally
        {
            a.recycle();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        // Index 1 is read each time because removing a child shifts the next one down. With
        // children [inflated, A, B, C], A goes to the first frame, B to the second and C to the
        // third; a fourth child D stays here. Each view is removed from its parent first because
        // addView rejects a view that already has one.
        View view = this.getChildAt(1);
        if (view != null && firstContainer != null)
        {
            ((ViewGroup) view.getParent()).removeView(view);
            firstContainer.addView(view);
        }
        view = this.getChildAt(1);
        if (view != null && secondContainer != null)
        {
            ((ViewGroup) view.getParent()).removeView(view);
            secondContainer.addView(view);
        }
        view = this.getChildAt(1);
        if (view != null && thirdContainer != null)
        {
            ((ViewGroup) view.getParent()).removeView(view);
            thirdContainer.addView(view);
        }

    }
}

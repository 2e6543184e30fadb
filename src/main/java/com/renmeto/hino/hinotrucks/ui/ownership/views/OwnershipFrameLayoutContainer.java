/*
 * Wraps its inflated layout and, on each layout pass, moves the first extra child into
 * frameContainer. Content declared inside this view in XML therefore ends up inside the frame.
 */
package com.renmeto.hino.hinotrucks.ui.ownership.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renmeto.hino.R;

/**
 *
 * A Linear layout containing a layout with a FrameLayout to capture a replaceable View.
 *
 */
public class OwnershipFrameLayoutContainer extends LinearLayout
{
    public FrameLayout                          frameContainer;

    public OwnershipFrameLayoutContainer(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_frame_ownership, this);

        frameContainer = findViewById(R.id.frameLayout_container);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        // The constructor inflates before XML children are added, so index 1 is the first such
        // child. Once moved, it is no longer a child here. It is removed from its parent first
        // because addView rejects a view that already has one.
        final View child = getChildAt(1);
        if (child != null && frameContainer != null)
        {
            ((ViewGroup) child.getParent()).removeView(child);
            frameContainer.addView(child);
        }
    }
}

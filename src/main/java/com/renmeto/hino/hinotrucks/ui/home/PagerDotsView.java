/*
 * Shows a row of dots and marks exactly one of them as selected.
 */
package com.renmeto.hino.hinotrucks.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renmeto.hino.R;

public class PagerDotsView extends LinearLayout
{
    public ViewGroup dotsContainer;

    public PagerDotsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this as root, inflate() returns this view, so the next line steps down to the
        // inflated root that holds the dots.
        dotsContainer = (ViewGroup) inflater.inflate(R.layout.view_pager_dots, this);
        dotsContainer = (ViewGroup) dotsContainer.getChildAt(0);
    }

    public void setSelection(int aIndex)
    {
        // An index at or past the dot count leaves the selection unchanged; with 3 dots, index 1
        // selects only the middle one.
        if (aIndex < dotsContainer.getChildCount())
        {
            for (int i = 0; i < dotsContainer.getChildCount(); i++)
            {
                dotsContainer.getChildAt(i).setSelected(false);
            }
            dotsContainer.getChildAt(aIndex).setSelected(true);
        }
    }

}

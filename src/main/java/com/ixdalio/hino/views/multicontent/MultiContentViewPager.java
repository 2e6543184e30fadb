/*
 * ViewPager subclass with only the XML-inflation constructor; it adds no behavior of its own.
 */
package com.ixdalio.hino.views.multicontent;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class MultiContentViewPager extends ViewPager
{
    public MultiContentViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}

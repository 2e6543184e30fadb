/*
 * Footer bar that inflates a layout holding previous and next text views into itself and exposes
 * setters for their text, visibility and click listeners. The inflated layout must contain
 * textView_prev and textView_next, otherwise the matching field is null and its setters cannot
 * work.
 */
package com.ixdalio.hino.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmeto.hino.R;

public class PrevNextFooterView extends RelativeLayout
{
    public TextView prevTextView;
    public TextView nextTextView;

    public PrevNextFooterView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_prevnext_footer, this);

        prevTextView = (TextView)findViewById(R.id.textView_prev);
        nextTextView = (TextView)findViewById(R.id.textView_next);
    }

    public void setNextVisible(boolean visible)
    {
        // Hiding uses INVISIBLE rather than GONE, so the view keeps its space and the other side
        // of the relative layout does not shift.
        nextTextView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPrevVisible(boolean visible)
    {
        prevTextView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setNextViewText(String text)
    {
        nextTextView.setText(text);
    }

    public void setOnNextClickListener(View.OnClickListener listener)
    {
        // Only the text view is clickable, not the whole footer, so taps elsewhere in the bar do
        // nothing.
        nextTextView.setOnClickListener(listener);
    }

    public void setOnPrevClickListener(View.OnClickListener listener)
    {
        prevTextView.setOnClickListener(listener);
    }

    public void setPrevViewText(String text)
    {
        prevTextView.setText(text);
    }
}

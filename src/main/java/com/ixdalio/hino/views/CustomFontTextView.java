/*
 * Text view that, when inflated from XML outside the layout editor, reads one integer attribute
 * and applies the bold AppContextHolder typeface for values 1 and 2, with value 1 also tightening
 * line spacing.
 */
package com.ixdalio.hino.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.renmeto.hino.R;
import common.AppContextHolder;

public class CustomFontTextView extends AppCompatTextView
{
    public CustomFontTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        if (isInEditMode())
            return;

        if (attrs == null)
            return;

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomFontTextView, 0, 0);

        try {
            // Index 0 is the first styleable attribute; when it is absent the default -1 matches
            // no case, as does any value other than 1 or 2, so the inherited typeface stays.
            switch (typedArray.getInt(0, -1)) {
                case 1:
                    setTypeface(AppContextHolder.typeface, Typeface.BOLD);
                    // A multiplier of 0.7 with no extra spacing brings lines closer than the
                    // default.
                    setLineSpacing(0, 0.7f);
                    break;
                case 2:
                    setTypeface(AppContextHolder.typeface, Typeface.BOLD);
                    break;
            }
        }
        finally {
            typedArray.recycle();
        }
    }
}

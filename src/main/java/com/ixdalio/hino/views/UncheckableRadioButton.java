/*
 * Radio button that can be unchecked by tapping it again, since toggle flips the state instead of
 * only checking.
 */
package com.ixdalio.hino.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class UncheckableRadioButton extends AppCompatRadioButton {
    public UncheckableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}

/*
 * A compound row for a truck type that inflates a label, a container and a divider into itself. It
 * applies the text, the color and the divider's visibility from XML attributes, and exposes the
 * container so callers can add child views beneath the label.
 */
package com.renmeto.hino.hinotrucks.ui.hinomenu.trucks;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmeto.hino.R;


public class TruckTypeItemView extends RelativeLayout {

    public LinearLayout containerLayout;
    public TextView textView;
    public View dividerView;

    public TruckTypeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.hinomenu_detail_trucks_type_item, this);
        textView = (TextView) findViewById(R.id.textView);
        containerLayout = (LinearLayout) findViewById(R.id.linearlayout_truck_class_container);
        dividerView = findViewById(R.id.dividerView);

        // With no attributes, as when the view is built from code with null, the label, color and
        // divider keep the values from the inflated layout.
        if (attrs != null) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TruckTypeItemView, 0, 0);
            try {
                // A missing color attribute yields 0, which as an ARGB int is fully transparent. A
                // missing divider flag yields true, so the divider shows by default.
                int textColor = ta.getColor(2, 0);
                boolean showDivider = ta.getBoolean(0, true);
                String text = ta.getString(1);

                setText(text);
                setTextColor(textColor);
                dividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);
            } finally {
                ta.recycle();
            }
        }
    }

    public LinearLayout getContainer() {
        return containerLayout;
    }

    public String getText() {
        // getText returns a CharSequence, so toString gives a String of whatever the label
        // currently displays.
        return textView.getText().toString();
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }
}

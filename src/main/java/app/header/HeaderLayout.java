/*
 * Wraps a header view that is already inflated, looking up its menu, back, logo, subtitle and
 * close views once in the constructor. It then offers setters for their visibility and click
 * listeners. The RelativeLayout itself gets no children here; all changes go to views inside
 * rootView.
 */
package app.header;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renmeto.hino.R;

public class HeaderLayout extends RelativeLayout {
    
    public View rootView;
    public ImageView menuIcon;
    public ImageView backIcon;
    public LinearLayout logoView;
    public LinearLayout logoSubtitleView;
    /** The close button; only some screens' headers hold one (the menu's). */
    public View closeIcon;

    public HeaderLayout(Context context, View rootView) {
        super(context);

        this.rootView = rootView;

        // findViewById returns null when rootView has no view with that id; the subtitle and close
        // views are null-checked in hideLogoSubtitle and setOnCloseClickListener.
        menuIcon = rootView.findViewById(R.id.imageview_menuicon);
        backIcon = this.rootView.findViewById(R.id.imageview_back);
        logoView = this.rootView.findViewById(R.id.view_logo);
        logoSubtitleView = this.rootView.findViewById(R.id.view_logo_subtitle);
        closeIcon = this.rootView.findViewById(R.id.imageview_closeicon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The value is read but not used
            this.rootView.getElevation();
        }

    }

    public void setBackVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the icon's space, so the other header views stay put;
        // hideLogoSubtitle, by contrast, removes the subtitle from layout.
        backIcon.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void hideLogoSubtitle() {
        if (logoSubtitleView != null) {
            logoSubtitleView.setVisibility(GONE);
        }
    }

    public void setMenuVisible(boolean visible) {
        menuIcon.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        backIcon.setOnClickListener(listener);
    }

    public void setOnLogoClickListener(View.OnClickListener listener) {
        logoView.setOnClickListener(listener);
    }

    public void setOnMenuClickListener(View.OnClickListener listener) {
        menuIcon.setOnClickListener(listener);
    }

    public void showCloseButton() {
        closeIcon.setVisibility(VISIBLE);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        if (closeIcon != null) {
            closeIcon.setOnClickListener(listener);
        }
    }

    public void setLogoVisible(boolean visible) {
        logoView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }
}

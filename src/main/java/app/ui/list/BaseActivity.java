/*
 * Base screen for the list activities. On creation it locks the screen to portrait unless
 * AppContextHolder allows rotation. Each setContentView looks for the header bar in the new
 * layout. If it is found, the header is wrapped in a HeaderLayout and its four buttons are wired:
 * back and close call closeActivity, menu calls onMenuButtonClicked, and the logo returns to the
 * home screen. Leaving uses a slide-right exit, the menu slides up and going home slides down.
 */
package app.ui.list;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.header.HeaderLayout;

import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.HomeActivity;
import com.renmeto.hino.phone.hinomenu.PhoneMenuActivity;
import com.renmeto.hino.tablet.hinomenu.TabletMenuActivity;

import common.AppContextHolder;

import java.util.Objects;

public class BaseActivity extends AppCompatActivity {
    /**
     * Null until a layout holding the header bar is set, and replaced by each later such layout,
     * so subclasses should check it before use.
     */
    public HeaderLayout actionBar;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The old screen holds while this one slides out to the right, the same exit that
        // closeActivity uses.
        overridePendingTransition(R.anim.anim_hold, R.anim.anim_slideright);
    }

    /** Closes this screen: the header's back button and subclasses call it. */
    public void closeActivity() {
        finish();
        overridePendingTransition(R.anim.anim_hold, R.anim.anim_slideright);
    }

    /** The header's menu button: opens the menu (the tablet's on a tablet), as the home screen's does. */
    public void onMenuButtonClicked() {
        startActivity(new Intent(this, AppContextHolder.isTablet() ? TabletMenuActivity.class : PhoneMenuActivity.class));
        overridePendingTransition(R.anim.anim_slideup, R.anim.anim_hold);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!AppContextHolder.isRotationAllowed()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // A layout without the header id skips all the wiring below and leaves actionBar as it
        // was.
        View findViewById = findViewById(R.id.view_hino_actionbar);
        if (findViewById != null) {
            HeaderLayout headerLayout = new HeaderLayout(this, findViewById);
            this.actionBar = headerLayout;
            headerLayout.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back and close both go through closeActivity, so a subclass that overrides
                    // it changes what both buttons do.
                    closeActivity();
                }
            });
            headerLayout.setOnCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeActivity();
                }
            });
            headerLayout.setOnMenuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMenuButtonClicked();
                }
            });
            this.actionBar.setOnLogoClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The outer instance is needed here because this, inside the listener, is the
                    // listener itself.
                    Activity activity = BaseActivity.this;
                    Objects.requireNonNull(activity);
                    Intent intent = new Intent(activity, HomeActivity.class);
                    // Together they return to an existing HomeActivity
                    // and drop the screens above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                    // Slides down, the reverse of the slide-up used when the menu opens.
                    activity.overridePendingTransition(R.anim.anim_hold, R.anim.anim_slidedown);
                }
            });
        }
    }
}

/*
 * Closes the given activity on click and replaces the default exit transition with a hold and a
 * slide to the right.
 */
package dealers;

import android.app.Activity;
import android.view.View;

import com.renmeto.hino.R;

/**
 * The header's back button of a screen: closes it, sliding it out to the right (kind 0, the only
 * one).
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public BackClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // This must come right after finish() so that it replaces the closing animation of this
        // activity.
        activity.overridePendingTransition(R.anim.anim_hold, R.anim.anim_slideright);
    }
}

/*
 * Wraps the start of FindDealerActivity in a Runnable so that it can be passed as a dialog
 * button's action, such as ConfirmClickListener's.
 */
package dealers;

import android.app.Activity;
import android.content.Intent;

import com.renmeto.hino.hinotrucks.ui.dealers.FindDealerActivity;

/**
 * The action behind the "choose your dealer" dialog's OK: it opens the dealer search.
 */
public final class FindDealerRunnable implements Runnable {

    public final Activity activity;

    public FindDealerRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // An explicit intent, so only FindDealerActivity answers it; the activity must still be
        // alive when the action runs.
        activity.startActivity(new Intent(activity, FindDealerActivity.class));
    }
}

package androidx.emoji2.text;

import android.app.Activity;
import android.content.Intent;

import com.renmeto.hino.hinotrucks.ui.dealers.FindDealerActivity;

/**
 * The app's own action behind the "choose your dealer" dialog's OK (kind 2), kept under the name
 * the shrinker gave it: it opens the dealer search.
 */
public final class k_2 implements Runnable {

    public final Activity activity;
    public final int kind;

    public k_2(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, FindDealerActivity.class));
    }
}

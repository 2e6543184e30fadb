/*
 * Shows the compact dealer list fragment in the activity's container and sets the action bar to
 * show only a back button, whose listener gets this activity and mode 0.
 */
package com.renmeto.hino.hinotrucks.ui.dealers;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renmeto.hino.R;

import common.BaseActivity;

import dealers.BackClickListener;

import dealers2.DealersCompactFragment;

public final class FindDealerActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_finddealer);

        // Added only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and a second replace would be redundant.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, new DealersCompactFragment());
            transaction.commit();
        }

        // hide the common drop options
        actionBar.hideLogoSubtitle();

        // hide the options button
        actionBar.setMenuVisible(false);

        // show the back button
        actionBar.setBackVisible(true);
        // The literal 0 here equals DEFAULT_MODE.
        actionBar.setOnBackClickListener(new BackClickListener(this, 0));
    }
}

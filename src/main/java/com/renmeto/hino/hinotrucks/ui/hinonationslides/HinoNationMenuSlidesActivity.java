/*
 * Hosts the menu slides fragment in a screen whose action bar hides the logo subtitle and menu,
 * shows a back button and hands back taps to a MenuClickHandler.
 */
package com.renmeto.hino.hinotrucks.ui.hinonationslides;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renmeto.hino.R;

import common.BaseActivity;

import ownership.MenuClickHandler;

import ownership.MenuSlidesFragment;

public final class HinoNationMenuSlidesActivity extends BaseActivity {

    public static final int initialPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hinonation_menu_slides);

        // Only the first creation adds the fragment. After a recreation the fragment manager
        // restores the fragment already in place, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.container, new MenuSlidesFragment());
            ft.commit();
        }

        actionBar.hideLogoSubtitle();
        actionBar.setMenuVisible(false);
        actionBar.setBackVisible(true);
        actionBar.setOnBackClickListener(new MenuClickHandler(this, 1));

    }

    /** The header's back: closes this screen. */
    public void handleClick() {
        closeActivity();
    }
}

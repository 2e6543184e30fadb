/*
 * Shows the ownership menu detail layout in a screen whose action bar hides the logo subtitle and
 * menu and shows only a back button.
 */
package com.renmeto.hino.hinotrucks.ui.hinomenu.ownership;

import android.os.Bundle;

import com.renmeto.hino.R;

import app.ui.list.BaseActivity;

public class MenuOwnershipActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu_ownership_detail);

        actionBar.hideLogoSubtitle();
        actionBar.setMenuVisible(false);
        actionBar.setBackVisible(true);
    }
}

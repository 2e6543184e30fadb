/*
 * Menu screen whose back button first pops a dealer fragment, then collapses an expanded menu
 * item, and only then leaves normally. onCreate must run first because it fetches the MenuFragment
 * that the back logic reads. The action bar shows a close button instead of back, and closing
 * finishes with a slide-down animation.
 */
package com.renmeto.hino.phone.hinomenu;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.HomeActivity;
import com.renmeto.hino.hinotrucks.ui.hinomenu.MenuAdapter;
import com.renmeto.hino.hinotrucks.ui.hinomenu.MenuFragment;
import com.renmeto.hino.hinotrucks.ui.hinomenu.MenuItemViewHolder;

import dealers.DealerFragment;

import h2.MenuHostActivity;

public class PhoneMenuActivity extends MenuHostActivity {
    public MenuFragment menuFragment;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onBackPressed() {
        // When a DealerFragment is found and added, the back press ends here and the
        // menu is not touched.
        Fragment dealerFragment = (DealerFragment) getSupportFragmentManager().findFragmentByTag("DealerFragment");
        if (dealerFragment != null && dealerFragment.isAdded()) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        MenuAdapter menuAdapter = (MenuAdapter)menuFragment.menuRecyclerView.getAdapter();
        // The adapter tracks one expanded position; if no holder is recorded for it, nothing
        // counts as expanded and the activity goes back normally.
        MenuItemViewHolder holder = menuAdapter.holdersByPosition.get(menuAdapter.expandedPosition);
        if ((holder == null || !holder.expanded)) {
            super.onBackPressed();
        } else {
            // A single back press only collapses the open item, so a second press is needed to
            // leave the screen.
            menuFragment.collapseSelectedItem();
        }
    }

    @Override
    public Class<?> getParentActivityClass() {
        return HomeActivity.class;
    }

    @Override // BaseActivity
    public void closeActivity() {
        finish();
        // Called right after finish so this slide-down transition replaces the default exit
        // animation.
        overridePendingTransition(R.anim.anim_hold, R.anim.anim_slidedown);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_menu);

        // Looked up by container id, so the layout must declare the MenuFragment statically in
        // R.id.fragment.
        menuFragment = (MenuFragment)getSupportFragmentManager().findFragmentById(R.id.fragment);
        actionBar.setOnMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing first means the menu is not left expanded when the menu button action
                // runs.
                menuFragment.collapseSelectedItem();
                onMenuButtonClicked();
            }
        });
        actionBar.setBackVisible(false);
        actionBar.showCloseButton();
        actionBar.setLogoVisible(false);
    }
}

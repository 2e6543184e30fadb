/*
 * Screen showing the truck detail layout, with the action bar's logo subtitle and menu hidden and
 * only a back control shown.
 */
package app.ui.trucks;

import android.os.Bundle;

import com.renmeto.hino.R;

import app.ui.list.BaseActivity;

public class MenuTrackDetailActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_track_detail);

        actionBar.hideLogoSubtitle();
        actionBar.setMenuVisible(false);
        actionBar.setBackVisible(true);
    }
}

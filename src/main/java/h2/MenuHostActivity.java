/*
 * Gives menu screens a listener slot and a collapse hook that subclasses may override. The menu
 * button here closes the activity through BaseActivity.
 */
package h2;

import common.BaseActivity;

/**
 * A screen that hosts the menu (MenuFragment): the menu's adapter reports expanding and collapsing
 * items to it.
 */
public class MenuHostActivity extends BaseActivity {

    /** Told when an item's detail opens or closes; null when nothing listens. */
    public DetailStateListener detailStateListener;

    /** Called as a menu item starts to collapse. */
    public void onMenuItemCollapsing() {
    }

    /** The header's menu button, after any open item has collapsed: it leaves the menu. */
    @Override
    public void onMenuButtonClicked() {
        // closeActivity comes from BaseActivity, so the menu button leaves the screen rather than
        // returning to a previous menu level.
        closeActivity();
    }
}

/*
 * Checks the phone menu, a RecyclerView of MiscItemRegistry items. A header click either expands
 * an item in place or, for trucks, starts its own screen, and Back and the header icons collapse
 * the open item and finish the activity. The helpers scroll to a row and idle the main looper
 * until the holder is bound. The public row lookup by array is also used by the tablet test.
 */
package com.renmeto.hino.phone.hinomenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.dealer.MiscItemRegistry;
import app.ui.trucks.MenuTrackDetailActivity;

import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.hinomenu.MenuItemViewHolder;
import com.renmeto.hino.hinotrucks.ui.hinomenu.MenuRecyclerView;

import ownership.HinoWatchFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneMenuActivityTest {

    private static void idle() {
        // Runs main-looper work posted or delayed up to a second ahead, so expanding and
        // collapsing complete before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The row of the item at this index, scrolled into view and bound. */
    private static MenuItemViewHolder row(MenuRecyclerView list, int index) {
        // Item i sits at adapter position i + 1 because position 0 is taken by an entry before the
        // items.
        list.scrollToPosition(index + 1);
        idle();
        // Returns null if the row is still not laid out after scrolling and idling.
        return (MenuItemViewHolder) list.findViewHolderForAdapterPosition(index + 1);
    }

    /** The row of the menu's item with this array (R.array.mic_*), scrolled into view and bound. */
    public static MenuItemViewHolder row(PhoneMenuActivity menu, int arrayResId) {
        // Linear search of the registry. If no item has this array, index runs past the end and
        // get throws.
        int index = 0;
        while (MiscItemRegistry.ITEMS.get(index).arrayResId != arrayResId) {
            index++;
        }
        return row(menu.menuFragment.menuRecyclerView, index);
    }

    /** On a phone the trucks item opens its own screen instead. */
    @Test
    public void trucksItemOpensItsOwnScreenOnAPhone() {
        PhoneMenuActivity activity = Robolectric.buildActivity(PhoneMenuActivity.class).setup().get();
        MenuRecyclerView list = activity.menuFragment.menuRecyclerView;
        // Item 0 is trucks, as the next assert confirms.
        MenuItemViewHolder trucks = row(list, 0);
        assertEquals(R.array.mic_trucks, trucks.item.arrayResId);

        trucks.headerView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuTrackDetailActivity.class.getName(), next.getComponent().getClassName());
        // On a phone the trucks row starts its screen and stays collapsed.
        assertFalse(trucks.expanded);
    }

    /**
     * Opening an item collapses the open one; Back collapses it, Back with nothing open leaves the
     * menu; the header's menu icon collapses it and leaves, as the close button does.
     */
    @Test
    public void openingCollapsingAndLeaving() {
        PhoneMenuActivity activity = Robolectric.buildActivity(PhoneMenuActivity.class).setup().get();
        MenuRecyclerView list = activity.menuFragment.menuRecyclerView;
        // Item 1 is dealers and item 3 is the watch item; expanding the second collapses the
        // first.
        MenuItemViewHolder dealers = row(list, 1);
        dealers.headerView.performClick();
        idle();
        MenuItemViewHolder watch = row(list, 3);
        watch.headerView.performClick();
        idle();
        assertFalse(dealers.expanded);
        assertTrue(watch.expanded);
        assertEquals(HinoWatchFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.menu_detail_container_id).getClass());

        // The first Back only collapses; the second, with nothing open, finishes.
        activity.onBackPressed();
        idle();
        assertFalse(watch.expanded);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A fresh activity is used because the first is already finishing.
        PhoneMenuActivity other = Robolectric.buildActivity(PhoneMenuActivity.class).setup().get();
        MenuItemViewHolder open = row(other.menuFragment.menuRecyclerView, 3);
        open.headerView.performClick();
        idle();
        other.findViewById(R.id.imageview_menuicon).performClick();
        idle();
        assertFalse(open.expanded);
        assertTrue(other.isFinishing());
        // Leaving by the menu icon uses the slide-down exit animation.
        assertEquals(R.anim.anim_slidedown, shadowOf(other).getPendingTransitionExitAnimationResourceId());

        // The close icon finishes even with nothing expanded.
        PhoneMenuActivity closed = Robolectric.buildActivity(PhoneMenuActivity.class).setup().get();
        closed.findViewById(R.id.imageview_closeicon).performClick();
        assertTrue(closed.isFinishing());
    }
}

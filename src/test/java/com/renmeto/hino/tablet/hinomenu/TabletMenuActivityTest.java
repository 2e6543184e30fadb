/*
 * Runs the menu as a tablet (sw600dp, native graphics), starting from the home screen's menu
 * button. Every registry item expands its own detail fragment inside its row and collapses again.
 * The nation item's testimonials open the slides at the one tapped. The dealers search opens the
 * map screen, where a list row or a marker shows a dealer in a dialog. Rows are found with the
 * phone test's row helper, and loads are waited for with idle or until.
 */
package com.renmeto.hino.tablet.hinomenu;

import static app.hub.HubTestServer.until;
import static com.renmeto.hino.phone.hinomenu.PhoneMenuActivityTest.row;
import static dealers.SyncedDealers.listed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dealer.MiscItemRegistry;
import app.hub.HubTestServer;
import app.misc.MiscItem;

import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.HomeActivity;
import com.renmeto.hino.hinotrucks.ui.dealers.DealersMapActivity;
import com.renmeto.hino.hinotrucks.ui.hinomenu.MenuItemViewHolder;
import com.renmeto.hino.hinotrucks.ui.hinomenu.ownership.MenuHinoOwnershipDetailFragment;
import com.renmeto.hino.hinotrucks.ui.hinomenu.trucks.MenuTrucksDetailFragment;
import com.renmeto.hino.hinotrucks.ui.hinonationslides.HinoNationSlidesActivity;
import com.squareup.picasso.PicassoProvider;

import dealers.DealerFragment;
import dealers.SyncedDealers;
import dealers2.DealersCompactFragment;
import lanvavex.LanvaVexFragment;
import ownership.HinoNationDetailFragment;
import ownership.HinoWatchFragment;
import ownership.InsightFragment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app on a tablet, from the home screen's menu button. The class runs in a sandbox of its own
 * (its graphics mode differs from the phone tests'), so what the app reads once per process
 * (TestimonialsConfig) is read on a tablet, as on a real one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabletMenuActivityTest {
    @Rule
    public final HubTestServer hub = new HubTestServer();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The menu that the home screen's menu button opens. */
    private TabletMenuActivity openMenu() {
        // The menu is opened the way a user opens it. The intent is checked to target
        // TabletMenuActivity and then built as is.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.imagebutton_gotomenu).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(TabletMenuActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TabletMenuActivity.class, intent).setup().get();
    }

    /** Every item expands in place: its own detail fragment, then a tap collapses it. */
    @Test
    public void eachItemExpandsItsOwnDetailAndCollapsesAgain() {
        // The expected detail class for each item's array. Its size must equal the registry's, so
        // every item is covered.
        Map<Integer, Class<?>> details = new HashMap<>();
        details.put(R.array.mic_interest_areas, LanvaVexFragment.class);
        details.put(R.array.mic_dealers, DealersCompactFragment.class);
        details.put(R.array.mic_hinowatch, HinoWatchFragment.class);
        details.put(R.array.mic_insight, InsightFragment.class);
        details.put(R.array.mic_hinonation, HinoNationDetailFragment.class);
        details.put(R.array.mic_ownership, MenuHinoOwnershipDetailFragment.class);
        details.put(R.array.mic_trucks, MenuTrucksDetailFragment.class);
        TabletMenuActivity menu = openMenu();
        idle();
        // The adapter has two entries besides the items, one of them at position 0, which row
        // skips.
        assertEquals(MiscItemRegistry.ITEMS.size() + 2, menu.menuFragment.menuRecyclerView.getAdapter().getItemCount());
        assertEquals(details.size(), MiscItemRegistry.ITEMS.size());

        for (MiscItem item : MiscItemRegistry.ITEMS) {
            MenuItemViewHolder holder = row(menu, item.arrayResId);
            assertEquals(item.title, holder.titleView.getText().toString());

            holder.headerView.performClick();
            idle();
            assertTrue(holder.expanded);
            assertEquals(View.VISIBLE, holder.detailContainer.getVisibility());
            // An expanded row shows expandedSubtitle; a collapsed one goes back to subtitle.
            assertEquals(item.expandedSubtitle, holder.subtitleView.getText().toString());
            Fragment detail = menu.getSupportFragmentManager().findFragmentById(R.id.menu_detail_container_id);
            assertEquals(details.get(item.arrayResId), detail.getClass());
            // The detail view's grandparent is the row's container, so the fragment is placed
            // inside the row rather than beside the list.
            assertEquals(holder.detailContainer, detail.getView().getParent().getParent());

            holder.headerView.performClick();
            idle();
            assertFalse(holder.expanded);
            assertEquals(View.GONE, holder.detailContainer.getVisibility());
            assertEquals(item.subtitle, holder.subtitleView.getText().toString());
        }
    }

    /** Nation lists the testimonials in place; a tap opens the slides at it, with the tablet's images. */
    @Test
    public void nationOpensTheSlidesAtTheTestimonialTapped() throws Exception {
        hub.sync();
        // Registers Picasso's content provider so the testimonial images can load as they do in
        // the running app.
        Robolectric.setupContentProvider(PicassoProvider.class);
        TabletMenuActivity menu = openMenu();
        MenuItemViewHolder nation = row(menu, R.array.mic_hinonation);
        nation.headerView.performClick();
        idle();
        RecyclerView testimonials = nation.detailContainer.findViewById(R.id.recyclerview_testimonials);
        // Four testimonials are expected; the third is at adapter position 2.
        until(() -> testimonials.getAdapter().getItemCount() == 4);
        testimonials.scrollToPosition(2);
        idle();
        View third = testimonials.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Built For The Long Haul", ((TextView) third.findViewById(R.id.textview_title)).getText().toString());

        third.performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(HinoNationSlidesActivity.class.getName(), intent.getComponent().getClassName());
        HinoNationSlidesActivity slides = Robolectric.buildActivity(HinoNationSlidesActivity.class, intent).setup().get();
        // The pager holds all four slides with three attached, the current one and its neighbours,
        // and opens at the tapped position 2.
        until(() -> slides.pager.getCount() == 4 && slides.pager.getChildCount() == 3);
        assertEquals(2, slides.pager.getCurrentItem());
    }

    /** The dealers search opens the map beside its list; a row or a marker shows the dealer in a dialog. */
    @Test
    public void theDealersSearchOpensTheMapAndADealerOpensAsADialog() throws Exception {
        // Seeds the synced dealers that the map screen lists.
        SyncedDealers.sync(hub);
        TabletMenuActivity menu = openMenu();
        MenuItemViewHolder dealers = row(menu, R.array.mic_dealers);
        dealers.headerView.performClick();
        idle();
        // "Use my location" in the expanded dealers row starts the map screen.
        dealers.detailContainer.findViewById(R.id.textview_usemylocation).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(DealersMapActivity.class.getName(), intent.getComponent().getClassName());

        DealersMapActivity map = Robolectric.buildActivity(DealersMapActivity.class, intent).setup().get();
        idle();
        FragmentManager fragments = map.getSupportFragmentManager();
        assertNotNull(fragments.findFragmentById(R.id.fragment_menudealersdetail));
        // On this screen the header's menu icon is invisible.
        assertEquals(View.INVISIBLE, map.findViewById(R.id.imageview_menuicon).getVisibility());
        // listed(map) gives the listed dealers' ids; eight are expected.
        assertEquals(8, listed(map).size());

        // List position 2 opens the dealer at index 1 of listed(map), so list positions run one
        // ahead of that list.
        map.dealersList.performItemClick(null, 2, 0);
        idle();
        DealerFragment detail = (DealerFragment) fragments.findFragmentByTag("DealerFragment");
        assertEquals(listed(map).get(1).longValue(), detail.dealerId);
        assertTrue(detail.requireDialog().isShowing());
        // The dealer's name fits on one line in the dialog.
        assertEquals(1, detail.nameView.getLineCount());
        detail.requireView().findViewById(R.id.imageview_close).performClick();
        idle();
        assertNull(fragments.findFragmentByTag("DealerFragment"));

        // clickMarker returns true when a marker handled the click. Marker 0 opens listed dealer
        // 0, so markers carry no offset.
        assertTrue(map.googleMap.clickMarker(0));
        idle();
        detail = (DealerFragment) fragments.findFragmentByTag("DealerFragment");
        assertEquals(listed(map).get(0).longValue(), detail.dealerId);
        // Back on the dialog dismisses only the dealer, and the map screen stays open.
        detail.requireDialog().onBackPressed();
        idle();
        assertNull(fragments.findFragmentByTag("DealerFragment"));
        assertFalse(map.isFinishing());
    }
}

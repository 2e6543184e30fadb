/*
 * Drives the ownership screens under Robolectric against a per-test HubTestServer that serves the
 * synced data. It covers the menu's six categories and the six-page content pager they open, and
 * each page's rows and the file a tap opens. It also covers the tech-tips lists pushed over the
 * Hinocare page, the watch and insight call and go buttons, and the contact-my-dealer dialog. Each
 * test edits or syncs the served data first and only then opens a screen. Because pages load
 * asynchronously, they are waited on with until before any row is read. The helpers find pages
 * through the pager's fragment tags and read rows from a page's RecyclerView children.
 */
package com.renmeto.hino.hinotrucks.ui.ownership;

import static app.hub.HubTestServer.opened;
import static app.hub.HubTestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.dealers.FindDealerActivity;
import com.renmeto.hino.hinotrucks.ui.hinomenu.ownership.MenuOwnershipActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.downloads.BrochureClickListener;
import app.downloads.DownloadableItemsFragment;
import app.downloads.DownloadableStoryFragment;
import app.downloads.HinocareFragment;
import app.downloads.OwnershipItemFragment;
import app.downloads.OwnershipPartsFragment;
import app.downloads.OwnershipWarrantyFragment;
import app.hub.HubTestServer;
import app.prefs.PreferenceStore;
import dao.ChannelDao;
import ownership.HinoWatchFragment;
import ownership.InsightFragment;

@RunWith(RobolectricTestRunner.class)
public class OwnershipScreensTest {
    /**
     * A fresh server per test; hub.app is the application context used to build intents.
     */
    @Rule
    public final HubTestServer hub = new HubTestServer();

    /**
     * Reads the text of each child the RecyclerView has laid out, in on-screen order, so only
     * bound rows are counted. An empty or not yet loaded list gives an empty list, which is why
     * the callers poll its size with until.
     */
    static List<String> rows(View page) {
        RecyclerView list = page.findViewById(R.id.rv_items_list);
        List<String> rows = new ArrayList<>();
        // getChildCount counts laid-out children, not adapter items.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.textview)).getText().toString());
        }
        return rows;
    }

    /**
     * The click goes to the textview inside the row, not to the row itself. A row index past the
     * laid-out children makes getChildAt return null and throws.
     */
    static void tapRow(View page, int row) {
        ((RecyclerView) page.findViewById(R.id.rv_items_list)).getChildAt(row).findViewById(R.id.textview).performClick();
    }

    /**
     * The position extra picks the starting page. The wait for six fragments means every page, not
     * only the current one, has been added, so page() can be called for any position.
     */
    private OwnershipContentActivity openAt(int position) throws InterruptedException {
        Intent intent = new Intent(hub.app, OwnershipContentActivity.class).putExtra("arg_item_position", position);
        OwnershipContentActivity activity = Robolectric.buildActivity(OwnershipContentActivity.class, intent).setup().get();
        until(() -> activity.getSupportFragmentManager().getFragments().size() == 6);
        return activity;
    }

    /** The page at a position (the pager adapter tags its fragments with it). */
    static Fragment pageFragment(AppCompatActivity activity, int position) {
        // For position 2 the tag is "android:switcher:" + the pager id + ":2". The result is null
        // when that page has not been added yet.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    private View page(OwnershipContentActivity activity, int position) {
        // requireView throws if the page has no view yet, and a null page fails here as well.
        return pageFragment(activity, position).requireView();
    }

    @Test
    public void eachCategoryOfTheMenuOpensItsOwnPage() throws Exception {
        hub.sync();
        Activity menu = Robolectric.setupActivity(MenuOwnershipActivity.class);
        // The detail fragment's root is a LinearLayout whose six children are the categories, in
        // the same order as pages and ids below.
        LinearLayout categories = (LinearLayout) ((AppCompatActivity) menu).getSupportFragmentManager().findFragmentById(R.id.fragment_menu_detail_ownership).requireView();
        // Index i pairs category i with its page class; three categories share
        // OwnershipItemFragment.
        Class<?>[] pages = {OwnershipWarrantyFragment.class, OwnershipItemFragment.class, HinocareFragment.class,
                OwnershipItemFragment.class, OwnershipPartsFragment.class, OwnershipItemFragment.class};
        String[] ids = {"Warranty", "Telematics", "Hinocare", "Roadside Assistance", "Parts", "Accessories"};
        assertEquals(6, categories.getChildCount());
        for (int i = 0; i < 6; i++) {
            categories.getChildAt(i).performClick();
            // getNextStartedActivity consumes the intent, so each pass reads only the one its own
            // click started.
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertEquals(ids[i], intent.getStringExtra("arg_item_id"));
            // The started intent is reused unchanged, so it alone must select page i. For "Parts",
            // i is 4 and the page there must be an OwnershipPartsFragment.
            OwnershipContentActivity content = Robolectric.buildActivity(OwnershipContentActivity.class, intent).setup().get();
            assertEquals(i, content.viewPager.getCurrentItem());
            assertEquals(pages[i], pageFragment(content, i).getClass());
        }
    }

    @Test
    public void eachPageListsItsRowsTheWarrantyNarrowedToTheUsersTrucksAndATapOpensTheFile() throws Exception {
        // sync returns the synced state; its repository's channel DAO is used to mark a channel
        // before the screen opens.
        ChannelDao dao = hub.sync().repository.channelDao;
        // Marks channel c-xl7 as checked through the server's worker helper before the screen
        // opens. That is why only the XL Series warranty row is expected below.
        HubTestServer.onWorker(() -> {
            dao.updateCheckedIA("c-xl7", true);
            return null;
        });
        OwnershipContentActivity activity = openAt(0);
        View warranty = page(activity, 0), telematics = page(activity, 1), hinocare = page(activity, 2),
                roadside = page(activity, 3), parts = page(activity, 4), accessories = page(activity, 5);
        // Waits until every page has loaded: the expected row counts, and the Hinocare page's
        // first download item hidden.
        until(() -> rows(warranty).size() == 1 && rows(telematics).size() == 2 && rows(roadside).size() == 1
                && rows(accessories).size() == 1 && hinocare.findViewById(R.id.download_item_1).getVisibility() == View.GONE);

        assertEquals(List.of("XL Series Warranty-Coverage"), rows(warranty));
        tapRow(warranty, 0);
        // opened returns the intent the tap started. The last path segment of its data is the file
        // name.
        assertEquals("warranty-xl.pdf", opened(activity).getData().getLastPathSegment());
        assertEquals(List.of("Telematics Overview", "Connected Services"), rows(telematics));
        tapRow(telematics, 1);
        assertEquals("connected-services.pdf", opened(activity).getData().getLastPathSegment());
        assertEquals(List.of("Roadside Assistance Program"), rows(roadside));
        assertEquals(List.of("Accessories-Catalog"), rows(accessories));
        tapRow(accessories, 0);
        assertEquals("accessories.pdf", opened(activity).getData().getLastPathSegment());
        // an XL Series owner gets the conventional tech tips, not the cab-over ones
        assertEquals(View.VISIBLE, hinocare.findViewById(R.id.download_item_2).getVisibility());
        // The third download item is the brochure, which opens its file directly.
        hinocare.findViewById(R.id.download_item_3).performClick();
        assertEquals("hinocare-brochure.pdf", opened(activity).getData().getLastPathSegment());
        // Parts items wrap a textview that takes the click. Item 4 and then item 1 open different
        // files.
        parts.findViewById(R.id.download_item_4).findViewById(R.id.textview).performClick();
        assertEquals("parts-batteries.pdf", opened(activity).getData().getLastPathSegment());
        parts.findViewById(R.id.download_item_1).findViewById(R.id.textview).performClick();
        assertEquals("parts-parts-catalog.pdf", opened(activity).getData().getLastPathSegment());
    }

    @Test
    public void aHinocareBrochureWithNoFileOpensNothing() throws Exception {
        // Drops the f-care row from the served files before syncing, so the brochure's story has
        // no file.
        hub.remove("files.tsv", "f-care");
        hub.sync();
        OwnershipContentActivity activity = openAt(2);
        View brochure = page(activity, 2).findViewById(R.id.download_item_3);
        // The wait continues until the listener is a BrochureClickListener whose story value has
        // loaded. The click is then tested against loaded data, not against a listener that has
        // nothing yet.
        until(() -> shadowOf(brochure).getOnClickListener() instanceof BrochureClickListener
                && ((BrochureClickListener) shadowOf(brochure).getOnClickListener()).item.story.getValue() != null);

        brochure.performClick();
        // Runs any posted work, so a start that the click only scheduled would be caught by the
        // null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theTechTipsListsOpenOverThePageListTheirChannelAndClose() throws Exception {
        hub.sync();
        OwnershipContentActivity activity = openAt(2);
        View hinocare = page(activity, 2);
        // The brochure's listener is taken as the sign that the page has bound its items.
        until(() -> hinocare.findViewById(R.id.download_item_3).hasOnClickListeners());

        hinocare.findViewById(R.id.download_item_1).performClick();
        // Item 1 pushes a channel list fragment tagged "DownloadableItemsListByChannelFragment"
        // over the page.
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("DownloadableItemsListByChannelFragment") != null);
        View tips = activity.getSupportFragmentManager().findFragmentByTag("DownloadableItemsListByChannelFragment").requireView();
        until(() -> rows(tips).size() == 2);
        assertEquals("Cab-Over Tech Tips", ((TextView) tips.findViewById(R.id.textview_title)).getText().toString());
        assertEquals(List.of("Daily Cab-Over Checks", "Tilting the Cab"), rows(tips));
        tapRow(tips, 1);
        assertEquals("tips-cab-tilt.pdf", opened(activity).getData().getLastPathSegment());
        // The back arrow removes it; waiting for the tag to disappear proves the list was popped.
        tips.findViewById(R.id.imageview_back).performClick();
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("DownloadableItemsListByChannelFragment") == null);

        // Item 2 opens the conventional list; its logo click closes it, seen as an empty back
        // stack.
        hinocare.findViewById(R.id.download_item_2).performClick();
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("DownloadableItemsListByChannelFragment") != null);
        View conventional = activity.getSupportFragmentManager().findFragmentByTag("DownloadableItemsListByChannelFragment").requireView();
        until(() -> rows(conventional).size() == 1);
        assertEquals("Conventional Tech Tips", ((TextView) conventional.findViewById(R.id.textview_title)).getText().toString());
        conventional.findViewById(R.id.view_logo).performClick();
        until(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);

        // one story's files, closed by its header; Back closes a pushed list before the screen
        Fragment story = new DownloadableStoryFragment();
        // The keys are put after setArguments. The fragment keeps this same Bundle, so they are
        // there when it reads them.
        Bundle args = new Bundle();
        story.setArguments(args);
        args.putString("extra_story_perm_id", "s-tips1");
        args.putString("extra_title", "Daily Cab-Over Checks");
        // Added over the whole content area and onto the back stack, so the header click that pops
        // it brings the count back to 0.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, story).addToBackStack(null).commit();
        until(() -> story.getView() != null && rows(story.requireView()).size() == 1);
        assertEquals(List.of("Daily Checks-Tech Tip"), rows(story.requireView()));
        story.requireView().findViewById(R.id.view_logo).performClick();
        until(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);
        // Reopens a list and presses Back. The back stack falling to 0 while the activity keeps
        // running shows that Back popped the list before leaving the screen.
        hinocare.findViewById(R.id.download_item_1).performClick();
        until(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 1);
        activity.onBackPressed();
        until(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void hinoWatchAndInsightDialTheirNumberAndOpenTheirPage() throws Exception {
        hub.sync();
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        // Both fragments are hosted in a plain AppCompatActivity, so their buttons are tested
        // without the ownership screen.
        Fragment watch = new HinoWatchFragment(), insight = new InsightFragment();
        // commitNow attaches both views at once, so requireView below does not throw.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, watch).add(android.R.id.content, insight).commitNow();

        // Each call button starts ACTION_DIAL with its own tel: number.
        watch.requireView().findViewById(R.id.textview_call).performClick();
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1-800-555-0100", dial.getDataString());
        insight.requireView().findViewById(R.id.textview_call).performClick();
        assertEquals("tel:1-800-555-0101", shadowOf(host).getNextStartedActivity().getDataString());

        // The go buttons start the ownership content screen: watch at page 3 and insight at
        // position 1.
        watch.requireView().findViewById(R.id.view_go).performClick();
        Intent roadside = shadowOf(host).getNextStartedActivity();
        OwnershipContentActivity page = Robolectric.buildActivity(OwnershipContentActivity.class, roadside).setup().get();
        assertEquals(3, page.viewPager.getCurrentItem());
        insight.requireView().findViewById(R.id.view_go).performClick();
        assertEquals(1, shadowOf(host).getNextStartedActivity().getIntExtra("arg_item_position", -1));
    }

    @Test
    public void contactMyDealerAsksForADealerWhoseOkOpensTheSearchOrOpensTheSavedDealer() throws Exception {
        hub.sync();
        OwnershipContentActivity activity = openAt(0);
        // The dialog is checked on pages 0, 1, 2 and 4.
        for (int position : new int[]{0, 1, 2, 4}) {
            page(activity, position).findViewById(R.id.textView_click_assistance).performClick();
            // getLatestDialog returns the most recently shown dialog, which is the one this click
            // just opened.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(hub.app.getString(R.string.ownership_click_assistance_dialog_message),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // With no saved dealer, OK starts the dealer search.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idles so a start posted by the button handler has run before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(FindDealerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        page(activity, 0).findViewById(R.id.textView_click_assistance).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // commit writes the dealer id synchronously. With a saved dealer the same link shows the
        // DealerFragment instead of asking.
        PreferenceStore.getInstance(hub.app).getDefaultPrefs().edit().putLong("pref_my_dealer_id", 1).commit();
        page(activity, 0).findViewById(R.id.textView_click_assistance).performClick();
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("DealerFragment") != null);
    }
}

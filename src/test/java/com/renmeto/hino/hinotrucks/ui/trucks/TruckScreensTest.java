/*
 * Exercises the truck screens against synced channels and files. The trucks menu lists each type's
 * classes and hides a type that has none. A click on a type or a class opens TruckTypeActivity,
 * whose pager holds seven chapter fragments that all receive the class. The index, overview,
 * models and comparison pages then show and open the synced files. Some tests edit or remove
 * served rows before syncing, so the screens read the changed data; the hybrid overview test skips
 * sync because it checks only a string resource.
 */
package com.renmeto.hino.hinotrucks.ui.trucks;

import static app.hub.HubTestServer.opened;
import static app.hub.HubTestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.hinomenu.trucks.TruckTypeItemView;
import com.renmeto.hino.phone.hinomenu.PhoneMenuActivity;
import com.ixdalio.hino.views.circleinfo.CircleInfoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import app.downloads.OwnershipItemFragment;
import app.hub.HubTestServer;
import app.trucks.fragment.TruckChapterComparisonFragment;
import app.trucks.fragment.TruckModelsFragment;
import app.trucks.fragment.TrucksDesignFragment;
import app.trucks.fragment.TrucksEngineFragment;
import app.trucks.fragment.TrucksIndexFragment;
import app.trucks.fragment.TrucksOverviewFragment;
import app.ui.trucks.MenuTrackDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class TruckScreensTest {
    @Rule
    public final HubTestServer hub = new HubTestServer();

    /**
     * A textId of 0 means each child is itself a TextView, as the menu's class rows are. Otherwise
     * textId is looked up inside each child, and a child without it throws.
     */
    static List<String> texts(ViewGroup rows, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = textId == 0 ? (TextView) rows.getChildAt(i) : rows.getChildAt(i).findViewById(textId);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * The class extra is added only when it is non-null, so leaving it out opens the whole type.
     * The wait for seven fragments covers every chapter.
     */
    private TruckTypeActivity openPager(String type, String truckClass) throws InterruptedException {
        Intent intent = new Intent(hub.app, TruckTypeActivity.class).putExtra("arg_trucks_type", type);
        if (truckClass != null) {
            intent.putExtra("arg_trucks_class", truckClass);
        }
        TruckTypeActivity activity = Robolectric.buildActivity(TruckTypeActivity.class, intent).setup().get();
        until(() -> activity.getSupportFragmentManager().getFragments().size() == 7);
        return activity;
    }

    @Test
    public void theTrucksMenuListsTheClassesOfEachTypeAndHidesAnEmptyType() throws Exception {
        // Removing channel c-hy5 leaves Hybrid with no classes, so its item must be hidden.
        hub.remove("channels.tsv", "c-hy5");
        hub.sync();
        Activity activity = Robolectric.setupActivity(MenuTrackDetailActivity.class);
        TruckTypeItemView xl = activity.findViewById(R.id.truck_type_item_view_xl_series);
        TruckTypeItemView hybrid = activity.findViewById(R.id.truck_type_item_view_hybrid);
        // Waits for XL's two rows and for Hybrid to be hidden before reading any menu.
        until(() -> xl.getContainer().getChildCount() == 2 && hybrid.getVisibility() == View.GONE);

        // The rows show the classes in capitals ("XL CLASS 8"), while the intent below carries "XL
        // Class 8".
        assertEquals(List.of("XL CLASS 7", "XL CLASS 8"), texts(xl.getContainer(), 0));
        assertEquals(List.of("CLASS 5", "CLASS 6", "CLASS 7"), texts(((TruckTypeItemView) activity.findViewById(R.id.truck_type_item_view_conventional)).getContainer(), 0));
        assertEquals(List.of("COE CLASS 4", "COE CLASS 5"), texts(((TruckTypeItemView) activity.findViewById(R.id.truck_type_item_view_cabover)).getContainer(), 0));
    }

    @Test
    public void aTypeOrAClassOpensThePagerWithEveryChapterForIt() throws Exception {
        hub.sync();
        Activity menu = Robolectric.setupActivity(MenuTrackDetailActivity.class);
        TruckTypeItemView xl = menu.findViewById(R.id.truck_type_item_view_xl_series);
        until(() -> xl.getContainer().getChildCount() == 2);

        // A click on the item itself sends only the type; a class row also sends the class.
        xl.performClick();
        Intent type = shadowOf(menu).getNextStartedActivity();
        assertEquals(TruckTypeActivity.class.getName(), type.getComponent().getClassName());
        assertEquals("XL Series", type.getStringExtra("arg_trucks_type"));
        assertFalse(type.hasExtra("arg_trucks_class"));
        // Child 1 is the second row, XL CLASS 8.
        xl.getContainer().getChildAt(1).performClick();
        Intent truckClass = shadowOf(menu).getNextStartedActivity();
        assertEquals("XL Series", truckClass.getStringExtra("arg_trucks_type"));
        assertEquals("XL Class 8", truckClass.getStringExtra("arg_trucks_class"));

        TruckTypeActivity pager = Robolectric.buildActivity(TruckTypeActivity.class, truckClass).setup().get();
        until(() -> pager.getSupportFragmentManager().getFragments().size() == 7);
        Class<?>[] chapters = {TrucksIndexFragment.class, TrucksOverviewFragment.class, TruckModelsFragment.class,
                OwnershipItemFragment.class, TrucksEngineFragment.class, TrucksDesignFragment.class, TruckChapterComparisonFragment.class};
        // getFragments is in chapter order here, and every chapter's arguments carry the class
        // from the intent.
        List<Fragment> pages = pager.getSupportFragmentManager().getFragments();
        for (int i = 0; i < chapters.length; i++) {
            assertEquals(chapters[i], pages.get(i).getClass());
            assertEquals("XL Class 8", pages.get(i).requireArguments().getString("arg_trucks_class"));
        }
        // The index page shows the type name, and the overview page's title is the type followed
        // by "overview".
        assertEquals("XL Series", ((TextView) pages.get(0).requireView().findViewById(R.id.textview)).getText().toString());
        assertEquals("XL Series overview", ((TextView) pages.get(1).requireView().findViewById(R.id.textview_title)).getText().toString());

        // the header's menu icon opens the menu, as the home screen's menu button does
        pager.findViewById(R.id.imageview_menuicon).performClick();
        assertEquals(PhoneMenuActivity.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aChapterTappedOnTheIndexMovesThePagerThere() throws Exception {
        hub.sync();
        TruckTypeActivity pager = openPager("Cab-Over", null);
        // The index's first row is hidden, yet row 4 still moves the pager to page 4, so row i
        // maps to page i.
        LinearLayout rows = pager.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.linearlayout_trucks_pages_index);
        assertEquals(View.GONE, rows.getChildAt(0).getVisibility());

        rows.getChildAt(4).performClick();
        assertEquals(4, pager.viewPager.getCurrentItem());
    }

    @Test
    public void theHybridOverviewShowsTheHybridFigures() throws Exception {
        // No sync is needed, since only a string resource is compared.
        TruckTypeActivity pager = openPager("Hybrid", null);
        CircleInfoView second = pager.getSupportFragmentManager().getFragments().get(1).requireView().findViewById(R.id.circleinfoview_2);
        assertEquals(pager.getString(R.string.trucks_hybrid_1_overview_roundinfo_2_textdown), second.downTextView.getText().toString());
    }

    @Test
    public void aModelFileWithNoDashInItsDescriptionShowsItWhole() throws Exception {
        // hub.data is the folder the server serves from. Its files.tsv is edited before sync so
        // the change is what the screen loads.
        Path files = hub.data.resolve("files.tsv");
        Files.writeString(files, Files.readString(files).replace("Class 6-Spec Sheet", "Class 6 Spec Sheet"));
        hub.sync();
        TruckTypeActivity pager = openPager("Conventional", "Class 6");
        LinearLayout models = pager.findViewById(R.id.linearlayout_trucksmodeldownloads);
        until(() -> models.getChildCount() == 1);

        // Without a dash the whole description goes to textview1 and textview2 is empty. Compare
        // "Class 6-Spec Sheet", which splits into "Class 6" and "Spec Sheet" below.
        assertEquals(List.of("Class 6 Spec Sheet"), texts(models, R.id.textview1));
        assertEquals(List.of(""), texts(models, R.id.textview2));
    }

    @Test
    public void theModelsAndComparisonPagesListTheClassFilesAndATapOpensOne() throws Exception {
        hub.sync();
        TruckTypeActivity pager = openPager("Conventional", "Class 6");
        LinearLayout models = pager.findViewById(R.id.linearlayout_trucksmodeldownloads);
        LinearLayout comparison = pager.findViewById(R.id.linearlayout_truckscomparisondownloads);
        until(() -> models.getChildCount() == 1 && comparison.getChildCount() == 1);

        assertEquals(List.of("Class 6"), texts(models, R.id.textview1));
        assertEquals(List.of("Spec Sheet"), texts(models, R.id.textview2));
        // the class shows once: the single field is the comparison rows' own
        assertEquals(View.GONE, models.getChildAt(0).findViewById(R.id.textview_single_field).getVisibility());
        models.getChildAt(0).performClick();
        // Only the end of the URL is checked, because the server decides the rest.
        assertTrue(opened(pager).getDataString().endsWith("/cv6-spec.pdf"));

        // A comparison row keeps the whole description, dash included, in its single field.
        assertEquals(List.of("Class 6-Comparison"), texts(comparison, R.id.textview_single_field));
        // Fragment 6 is the comparison chapter; its title joins the type and the class with "
        // comparison - ".
        assertEquals("Conventional comparison - Class 6", ((TextView) pager.getSupportFragmentManager().getFragments().get(6).requireView().findViewById(R.id.textview_title)).getText().toString());
        comparison.getChildAt(0).performClick();
        assertTrue(opened(pager).getDataString().endsWith("/cv6-comparison.pdf"));
    }
}

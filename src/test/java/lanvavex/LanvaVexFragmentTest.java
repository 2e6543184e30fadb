/*
 * Checks the interest-areas screen opened from the phone menu. Its four radio groups list the
 * synced truck classes by type with none picked. Picking a class adds a truck with that name and
 * type to the user's trucks, and a second tap removes it. The user's trucks are observed through
 * the channel state of a ChannelStatusViewModel. After a pick the list is rebuilt from the
 * database, so the test waits for a new row view before checking the button.
 */
package lanvavex;

import static com.renmeto.hino.phone.hinomenu.PhoneMenuActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.hub.HubTestServer;
import app.hub.Truck;
import app.hub.viewmodel.ChannelStatusViewModel;

import com.renmeto.hino.R;
import com.renmeto.hino.phone.hinomenu.PhoneMenuActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import repository.HubRepository;

@RunWith(RobolectricTestRunner.class)
public class LanvaVexFragmentTest {
    @Rule
    public final HubTestServer hub = new HubTestServer();

    @Test
    public void theInterestAreasListTheClassesOfEachTypeAndAPickIsTheUsersTruckUntilUnpicked() throws Exception {
        hub.sync();
        PhoneMenuActivity menu = Robolectric.buildActivity(PhoneMenuActivity.class).setup().get();
        row(menu, R.array.mic_interest_areas).headerView.performClick();
        // Runs the main looper's work that falls due within one second of the click, before the
        // groups are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RadioGroup conventional = menu.findViewById(R.id.radiogroup_ia_conv);
        // Waits for at least three rows; null as the replaced view adds no further condition.
        waitForRows(conventional, null);
        assertEquals(List.of("XL Class 7", "XL Class 8"), names(menu.findViewById(R.id.radiogroup_ia_xl_series)));
        assertEquals(List.of("Class 5", "Class 6", "Class 7"), names(conventional));
        assertEquals(List.of("COE Class 4", "COE Class 5"), names(menu.findViewById(R.id.radiogroup_ia_cabover)));
        assertEquals(List.of("Hybrid Class 5"), names(menu.findViewById(R.id.radiogroup_ia_hybrid)));

        // the ownership pages read the user's trucks from the channel state
        HubRepository.ChannelStatusState state = HubTestServer.await(
                new ChannelStatusViewModel(hub.app, "Warranty").channelStatus, s -> s.trucks.getValue() != null);
        // Row 1 of the conventional group is Class 6, as the order above shows. The view is kept
        // so the test can tell when the group has been rebuilt.
        RadioItemView picked = (RadioItemView) conventional.getChildAt(1);
        picked.getRadioButton().performClick();
        // Waits until the pick reaches the channel state as exactly one truck.
        HubTestServer.await(state.trucks, trucks -> trucks.size() == 1);
        Truck owned = state.trucks.getValue().get(0);
        assertEquals("Class 6", owned.getName());
        assertEquals("Conventional", owned.getType());

        // the list, filled again from the database, shows the pick; a second tap unpicks it
        waitForRows(conventional, picked);
        assertTrue(button(conventional, 1).isChecked());
        button(conventional, 1).performClick();
        // The second tap unpicks the class, and the state's truck list becomes empty.
        HubTestServer.await(state.trucks, List::isEmpty);
    }

    /** Waits for the group's rows, other than the given one as its second. */
    private static void waitForRows(RadioGroup group, RadioItemView replaced) throws InterruptedException {
        // A rebuilt group holds new views, so a second child different from the remembered one
        // shows that the refill has happened.
        HubTestServer.until(() -> group.getChildCount() >= 3 && group.getChildAt(1) != replaced);
    }

    private static RadioButton button(RadioGroup group, int row) {
        return ((RadioItemView) group.getChildAt(row)).getRadioButton();
    }

    private static List<String> names(RadioGroup group) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every button must be unchecked when its name is read, so names also checks that
            // nothing is picked.
            assertFalse(button(group, i).isChecked());
            names.add(button(group, i).getText().toString());
        }
        return names;
    }
}

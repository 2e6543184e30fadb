/*
 * Checks the find-dealer panel. A search with an empty field starts nothing. A filled field starts
 * DealersMapActivity with the text under the name or zip extra. The use-my-location link passes a
 * my_location extra, and the back image finishes the panel. getNextStartedActivity takes each
 * started intent off the shadow's queue, so every check reads the intent of the click just before
 * it.
 */
package dealers2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.dealers.DealersMapActivity;
import com.renmeto.hino.hinotrucks.ui.dealers.FindDealerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DealersSearchFragmentTest {

    @Test
    public void eachSearchOpensTheMapWithItsExtraAnEmptyFieldNoneAndBackCloses() {
        FindDealerActivity finder = Robolectric.buildActivity(FindDealerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(finder);

        finder.findViewById(R.id.button_searchbyname).performClick();
        finder.findViewById(R.id.button_searchbyzip).performClick();
        // Both fields are still empty, so neither click starts an activity.
        assertNull(shadow.getNextStartedActivity());

        ((EditText) finder.findViewById(R.id.edittext_searchbyname)).setText("tx");
        finder.findViewById(R.id.button_searchbyname).performClick();
        Intent byName = shadow.getNextStartedActivity();
        assertEquals(DealersMapActivity.class.getName(), byName.getComponent().getClassName());
        assertEquals("tx", byName.getStringExtra("name"));
        ((EditText) finder.findViewById(R.id.edittext_searchbyzip)).setText("75226");
        finder.findViewById(R.id.button_searchbyzip).performClick();
        assertEquals("75226", shadow.getNextStartedActivity().getStringExtra("zip"));
        finder.findViewById(R.id.textview_usemylocation).performClick();
        // Only the extra's presence is checked, not its value.
        assertTrue(shadow.getNextStartedActivity().hasExtra("my_location"));

        finder.findViewById(R.id.imageview_back).performClick();
        assertTrue(finder.isFinishing());
    }
}

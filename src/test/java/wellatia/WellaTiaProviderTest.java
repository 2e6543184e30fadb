/*
 * Checks under Robolectric that a WellaTiaProvider made for a chip gives it an outline whose rect
 * is the chip drawable's bounds.
 */
package wellatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.ContextThemeWrapper;

import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WellaTiaProviderTest {

    @Test
    public void aChipsOutlineIsItsDrawables() {
        // Chip throws unless its context's theme is a MaterialComponents one, so the application
        // is wrapped in that theme.
        Chip chip = new Chip(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light));
        // Only the drawable gets bounds; the chip is never laid out, so a 100 by 32 rect comes
        // from the drawable.
        chip.getChipDrawable().setBounds(0, 0, 100, 32);
        Outline outline = new Outline();
        Rect rect = new Rect();

        new WellaTiaProvider(chip).getOutline(chip, outline);
        assertTrue(outline.getRect(rect));
        assertEquals(new Rect(0, 0, 100, 32), rect);
    }
}

/*
 * Checks that DialogOutsideTouchListener closes its dialog for a touch outside the dialog's
 * content view and lets a touch inside it pass.
 */
package app.ui.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogOutsideTouchListenerTest {

    @Test
    public void aTouchOutsideTheContentCancelsTheDialog() {
        Dialog dialog = new Dialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.setContentView(new View(dialog.getContext()));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        View decor = dialog.getWindow().getDecorView();
        DialogOutsideTouchListener listener = new DialogOutsideTouchListener(dialog, new Rect(0, 0, 0, 0));

        View content = decor.findViewById(android.R.id.content);
        // The content is laid out by hand from 10 to 110 on both axes so its bounds are fixed;
        // (50, 50) falls inside and (500, 500) falls outside.
        content.layout(10, 10, 110, 110);
        // A touch inside is not consumed and the dialog stays open.
        assertFalse(listener.onTouch(decor, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0)));
        assertTrue(dialog.isShowing());
        // A touch outside is consumed and the dialog is no longer showing.
        assertTrue(listener.onTouch(decor, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 500, 500, 0)));
        assertFalse(dialog.isShowing());
    }
}

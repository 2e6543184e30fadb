/*
 * Checks emoji2's helper wiring on real views under Robolectric. The EditText helper must wrap key
 * listeners and input connections exactly once and switch the view to emoji-aware editable text.
 * The TextView helper, created while EmojiCompat is configured but still loading, must wrap the
 * transformation method and append its input filter when enabled. When disabled, it must restore
 * both exactly.
 */
package app.emoji.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.InputFilter;
import android.text.method.KeyListener;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TextKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiHelpersTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theEditTextHelperWrapsItsListenerAndConnectionOnce() {
        EditText editText = new EditText(context);
        // Takes the helper directly from the EmojiEditTextHelper so that the wrapping methods can
        // be called on it.
        EmojiEditTextHelper.EditTextHelperBase helper = new EmojiEditTextHelper(editText, false).helper;

        KeyListener keyListener = helper.wrapKeyListener(TextKeyListener.getInstance());
        assertTrue(keyListener instanceof EmojiKeyListener);
        // Wrapping is idempotent: an already wrapped listener comes back as the same object.
        assertSame(keyListener, helper.wrapKeyListener(keyListener));
        // A null listener stays null rather than being wrapped.
        assertNull(helper.wrapKeyListener(null));
        // Even a null connection is wrapped into an EmojiInputConnection.
        InputConnection connection = helper.wrapInputConnection(null, new EditorInfo());
        assertTrue(connection instanceof EmojiInputConnection);
        // Passing the wrapped connection in again returns it unchanged.
        assertSame(connection, helper.wrapInputConnection(connection, new EditorInfo()));
        // Once the helper is set up, the EditText's editable text is emoji2's SpannableBuilder.
        assertTrue(editText.getEditableText() instanceof androidx.emoji2.text.SpannableBuilder);
    }

    @Test
    public void theTextViewHelperAddsAndRemovesItsFilterAndTransformation() {
        // configured, still loading
        EmojiCompat.init(new EmojiCompat.Config(callback -> { }) { });
        TextView textView = new TextView(context);
        SingleLineTransformationMethod original = SingleLineTransformationMethod.getInstance();
        InputFilter lengthFilter = new InputFilter.LengthFilter(10);
        textView.setTransformationMethod(original);
        textView.setFilters(new InputFilter[]{lengthFilter});
        TextViewEmojiHelper.TextViewHelperBase helper = new TextViewEmojiHelper(textView, true).helper;

        // Enabling wraps the original transformation method and appends the emoji filter after the
        // existing filters, keeping the length filter first.
        helper.setEnabled(true);
        assertSame(original, ((EmojiTransformationMethod) textView.getTransformationMethod()).original);
        assertSame(lengthFilter, textView.getFilters()[0]);
        assertTrue(textView.getFilters()[1] instanceof EmojiInputFilter);

        // Disabling restores the original method object and removes only the emoji filter, leaving
        // the array equal to the original.
        helper.setEnabled(false);
        assertSame(original, textView.getTransformationMethod());
        assertArrayEquals(new InputFilter[]{lengthFilter}, textView.getFilters());
    }
}

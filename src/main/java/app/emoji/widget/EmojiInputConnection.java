/*
 * Sits between the keyboard and an EditText: deletions around the cursor go to EmojiCompat first,
 * so a whole emoji span goes at once, and the constructor writes EmojiCompat's data into the
 * EditorInfo the keyboard reads.
 */
package app.emoji.widget;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * An input connection that deletes emoji spans as a whole when the keyboard deletes around the cursor,
 * and tells the keyboard which emoji EmojiCompat draws. Everything else goes to the wrapped connection.
 */
public final class EmojiInputConnection extends InputConnectionWrapper {
    public final EditText editText;

    public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        // false makes the wrapper not mutable, so setTarget cannot swap the wrapped connection
        // later.
        super(inputConnection, false);
        this.editText = editText;
        // Checked first because EmojiCompat.get() throws when nothing is configured.
        if (EmojiCompat.isConfigured()) {
            EmojiCompat.get().updateEditorInfo(editorInfo);
        }
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // EmojiCompat removes a whole emoji span that the range reaches and returns true.
        // Otherwise it returns false and the wrapped connection deletes plain chars. The false
        // argument means the lengths count chars.
        return EmojiCompat.handleDeleteSurroundingText(this, editText.getEditableText(), beforeLength, afterLength, false)
                || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        // As above, but true makes the lengths count code points.
        return EmojiCompat.handleDeleteSurroundingText(this, editText.getEditableText(), beforeLength, afterLength, true)
                || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}

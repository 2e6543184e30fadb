/*
 * A TextWatcher that works only in onTextChanged. When chars are inserted into a spannable text,
 * it processes just that range if EmojiCompat has loaded. While EmojiCompat is loading, it
 * registers a single callback that later runs processText on the whole text. processText is static
 * and also keeps the selection.
 */
package app.emoji.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Turns the emoji typed or pasted into an EditText into emoji spans. Before EmojiCompat has loaded,
 * it waits for the load and then processes the whole text. Without strict, it does nothing while no
 * EmojiCompat is configured.
 */
public final class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;
    public final boolean strict;
    public EmojiCompat.InitCallback initCallback;
    /**
     * Clearing this stops all processing, since onTextChanged checks it first.
     */
    public boolean enabled = true;

    public EmojiTextWatcher(EditText editText, boolean strict) {
        this.editText = editText;
        this.strict = strict;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without strict, an EmojiCompat that isn't configured is skipped, so EmojiCompat.get(),
        // which would throw, is reached only when one is configured or strict is set.
        if (editText.isInEditMode() || !enabled || (!strict && !EmojiCompat.isConfigured())) {
            return;
        }
        // Only insertions can bring new emoji.
        if (before <= count && s instanceof Spannable) {
            int loadState = EmojiCompat.get().getLoadState();
            if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
                // Works in place on s, over the changed range only, with no limit on the number of
                // emoji. Example: pasting 2 chars at 5 over nothing gives before 0 and count 2, so
                // the range is 5..7.
                EmojiCompat.get().process(s, start, start + count, Integer.MAX_VALUE, EmojiCompat.REPLACE_STRATEGY_DEFAULT);
            } else if (loadState == EmojiCompat.LOAD_STATE_LOADING || loadState == EmojiCompat.LOAD_STATE_DEFAULT) {
                if (initCallback == null) {
                    initCallback = new EmojiCompat.InitCallback() {
                        @Override
                        public void onInitialized() {
                            // Passes SUCCEEDED itself, so processText checks only that the view is
                            // still there and attached.
                            processText(editText, EmojiCompat.LOAD_STATE_SUCCEEDED);
                        }
                    };
                }
                EmojiCompat.get().registerInitCallback(initCallback);
            }
        }
    }

    /**
     * Nothing is needed before or after a change, because all the work happens in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /** Processes the whole text of an attached EditText once EmojiCompat has loaded, keeping the selection. */
    public static void processText(EditText editText, int loadState) {
        // A null view or one that has left its window is skipped.
        if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED && editText != null && editText.isAttachedToWindow()) {
            Editable text = editText.getEditableText();
            // The selection is read before processing, because replacing text with spans can move
            // it.
            int start = Selection.getSelectionStart(text);
            int end = Selection.getSelectionEnd(text);
            EmojiCompat.get().process(text);
            EmojiInputFilter.updateSelection(text, start, end);
        }
    }
}

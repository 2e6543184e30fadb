/*
 * Filters text set on a TextView. Once EmojiCompat has loaded, the inserted range is processed
 * into emoji spans. While EmojiCompat is loading, the text passes through unchanged, and a
 * callback registered once per filter processes the view's whole text again after the load.
 */
package app.emoji.widget;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * An input filter that turns the emoji in text set on a TextView into emoji spans. Before EmojiCompat
 * has loaded, it waits for the load and then processes the view's whole text.
 */
public final class EmojiInputFilter implements InputFilter {
    public final TextView textView;
    public EmojiCompat.InitCallback initCallback;

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // In the layout editor the text is left alone and EmojiCompat is never reached.
        if (textView.isInEditMode()) {
            return source;
        }
        int loadState = EmojiCompat.get().getLoadState();
        if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            // The view's own text set again is already processed.
            boolean settingOwnText = dstart == 0 && dend == 0 && dest.length() == 0 && source == textView.getText();
            if (settingOwnText || source == null) {
                return source;
            }
            // Only the inserted range start..end is processed. The source is used as is when that
            // range covers all of it, which saves a copy.
            CharSequence text = start == 0 && end == source.length() ? source : source.subSequence(start, end);
            return EmojiCompat.get().process(text, 0, text.length());
        }
        // DEFAULT means loading has not started yet. In both states the text goes in unprocessed
        // now and is redone later.
        if (loadState == EmojiCompat.LOAD_STATE_LOADING || loadState == EmojiCompat.LOAD_STATE_DEFAULT) {
            // Created once and reused on every later call while loading.
            if (initCallback == null) {
                initCallback = new EmojiCompat.InitCallback() {
                    @Override
                    public void onInitialized() {
                        // A view that has left its window is not touched.
                        if (textView.isAttachedToWindow()) {
                            // The whole text is processed, because any number of filter calls may
                            // have let unprocessed text in while EmojiCompat was loading.
                            CharSequence text = EmojiCompat.get().process(textView.getText());
                            // The selection is read before setText, which can reset it, and is put
                            // back afterwards.
                            int selectionStart = Selection.getSelectionStart(text);
                            int selectionEnd = Selection.getSelectionEnd(text);
                            textView.setText(text);
                            if (text instanceof Spannable) {
                                updateSelection((Spannable) text, selectionStart, selectionEnd);
                            }
                        }
                    }
                };
            }
            EmojiCompat.get().registerInitCallback(initCallback);
        }
        return source;
    }

    /** Puts back a selection that processing may have moved; a negative end keeps only the cursor. */
    static void updateSelection(Spannable text, int start, int end) {
        // Example: start 3 and end -1 set the cursor at 3. Both negative set no selection at all.
        if (start >= 0 && end >= 0) {
            Selection.setSelection(text, start, end);
        } else if (start >= 0) {
            Selection.setSelection(text, start);
        } else if (end >= 0) {
            Selection.setSelection(text, end);
        }
    }
}

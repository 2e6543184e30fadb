/*
 * Changes the text a TextView shows. The original transformation, if any, runs first, and then
 * EmojiCompat processes that result, but only once it has loaded. Focus changes go only to the
 * original.
 */
package app.emoji.widget;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * A transformation that, once EmojiCompat has loaded, draws the emoji of a TextView's text through
 * EmojiCompat, after the original transformation (null for none).
 */
public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod original;

    public EmojiTransformationMethod(TransformationMethod original) {
        this.original = original;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // In the layout editor the text is left alone, and the original transformation is not
        // applied either.
        if (view.isInEditMode()) {
            return source;
        }
        // The original runs first, so emoji processing sees its output and not the raw text.
        if (original != null) {
            source = original.getTransformation(source, view);
        }
        // While EmojiCompat is loading or has failed, the text is shown without emoji spans, and
        // nothing here redoes it later.
        if (source != null && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(source);
        }
        return source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (original != null) {
            original.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}

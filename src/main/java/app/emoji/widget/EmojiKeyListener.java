/*
 * Wraps a KeyListener. Key-downs go to EmojiCompat first, so that deleting next to an emoji span
 * removes the whole span, and every other call passes through unchanged.
 */
package app.emoji.widget;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * A key listener that deletes an emoji span as a whole on a delete key, and hands every other key to
 * the listener it wraps.
 */
public final class EmojiKeyListener implements KeyListener {
    public final KeyListener keyListener;

    public EmojiKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public int getInputType() {
        // The wrapped listener's input type, so the keyboard is chosen as it would be without the
        // wrapper.
        return keyListener.getInputType();
    }

    @Override
    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        // EmojiCompat returns true when it has handled a delete key beside an emoji span, and then
        // the wrapped listener never sees that key-down. For any other key it returns false and
        // the wrapped listener handles it.
        return EmojiCompat.handleOnKeyDown(text, keyCode, event) || keyListener.onKeyDown(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return keyListener.onKeyUp(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return keyListener.onKeyOther(view, text, event);
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
        keyListener.clearMetaKeyState(view, content, states);
    }
}

/*
 * Attaches emoji handling to an EditText. Building the outer helper creates an
 * EnabledEditTextHelper, which registers an EmojiTextWatcher on the field and installs one
 * EmojiEditableFactory shared by every field and created on first use. Callers then pass the
 * field's key listener and input connection through wrapKeyListener and wrapInputConnection. They
 * switch processing on or off through setEnabled, which keeps the watcher's flag and EmojiCompat's
 * init callback in step.
 */
package app.emoji.widget;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiCompat;

public final class EmojiEditTextHelper {
    /**
     * Always an EnabledEditTextHelper, typed as the base so callers see only the three overridable
     * operations.
     */
    public final EditTextHelperBase helper;

    public static class EditTextHelperBase {
        public KeyListener wrapKeyListener(KeyListener keyListener) {
            throw null;
        }

        public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
            throw null;
        }

        public void setEnabled(boolean enabled) {
            throw null;
        }
    }

    public static class EnabledEditTextHelper extends EditTextHelperBase {
        public final EditText editText;
        public final EmojiTextWatcher watcher;

        public EnabledEditTextHelper(EditText editText, boolean strict) {
            this.editText = editText;
            this.watcher = new EmojiTextWatcher(editText, strict);
            editText.addTextChangedListener(this.watcher);
            // Checked once outside the lock so later fields skip locking, and again inside it so
            // two fields racing past the first check still create only one shared factory.
            if (EmojiEditableFactory.factory == null) {
                synchronized (EmojiEditableFactory.lock) {
                    if (EmojiEditableFactory.factory == null) {
                        EmojiEditableFactory.factory = new EmojiEditableFactory();
                    }
                }
            }
            editText.setEditableFactory(EmojiEditableFactory.factory);
        }

        @Override
        public void setEnabled(boolean enabled) {
            EmojiTextWatcher textWatcher = this.watcher;
            // Acts only on a real change, so repeated calls with the same value neither unregister
            // the callback again nor reprocess the text.
            if (textWatcher.enabled != enabled) {
                if (textWatcher.initCallback != null) {
                    // Unregister the pending init callback under the write lock
                    EmojiCompat emojiCompat = EmojiCompat.get();
                    EmojiCompat.InitCallback initCallback = textWatcher.initCallback;
                    Preconditions.checkNotNull(initCallback, "initCallback cannot be null");
                    emojiCompat.unregisterInitCallback(initCallback);
                }
                textWatcher.enabled = enabled;
                if (enabled) {
                    // Enabling reprocesses the text already in the field right away, passing
                    // EmojiCompat's current load state.
                    EmojiTextWatcher.processText(textWatcher.editText, EmojiCompat.get().getLoadState());
                }
            }
        }

        @Override
        public KeyListener wrapKeyListener(KeyListener keyListener) {
            // An already wrapped listener is returned as is, so calling this again does not stack
            // wrappers; a null listener stays null.
            if (keyListener instanceof EmojiKeyListener) {
                return keyListener;
            }
            if (keyListener == null) {
                return null;
            }
            return new EmojiKeyListener(keyListener);
        }

        @Override
        public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
            // Same guard as for key listeners: an existing EmojiInputConnection is reused rather
            // than wrapped a second time.
            if (inputConnection instanceof EmojiInputConnection) {
                return inputConnection;
            }
            return new EmojiInputConnection(this.editText, inputConnection, editorInfo);
        }
    }

    public EmojiEditTextHelper(EditText editText, boolean strict) {
        Preconditions.checkNotNull(editText, "editText cannot be null");
        this.helper = new EnabledEditTextHelper(editText, strict);
    }
}

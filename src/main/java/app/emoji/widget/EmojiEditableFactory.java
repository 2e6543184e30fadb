/*
 * Chooses the editable for EditTexts: if the constructor could load DynamicLayout's ChangeWatcher
 * class, each new editable is a SpannableBuilder built around that class, and otherwise it is the
 * platform's default editable. The public lock and the volatile factory field are there for one
 * shared instance.
 */
package app.emoji.widget;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

/**
 * The EditTexts' editable factory: where the platform has DynamicLayout's ChangeWatcher, the editable
 * is emoji2's SpannableBuilder, which keeps that watcher from seeing emoji spans half-replaced.
 * One factory is shared, created under lock.
 */
public final class EmojiEditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile EmojiEditableFactory factory;
    private static Class<?> watcherClass;

    public EmojiEditableFactory() {
        try {
            // Found by reflection without initialising it (false). Any failure leaves watcherClass
            // null.
            watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, getClass().getClassLoader());
        } catch (Throwable ignored) {
            // Not on this platform: plain editables.
        }
    }

    @Override
    public Editable newEditable(CharSequence source) {
        // watcherClass is static, so it holds the result of the last lookup that succeeded.
        return watcherClass != null ? SpannableBuilder.create(watcherClass, source) : super.newEditable(source);
    }
}

/*
 * Keeps a TextView's emoji support in step with one enabled flag by adjusting two things. The
 * first is the input filter list, where one EmojiInputFilter is appended or every emoji filter is
 * stripped; the second is the transformation method, which is wrapped in or unwrapped from an
 * EmojiTransformationMethod. EnabledTextViewHelper does the work directly, and
 * DisabledTextViewHelper forwards to one only while EmojiCompat is configured. Attaching the view
 * reapplies the transformation.
 */
package app.emoji.widget;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiCompat;

/**
 * Chooses the helper variant. With strict set it always acts; otherwise every call first checks
 * EmojiCompat.isConfigured().
 */
public final class TextViewEmojiHelper {
    public final TextViewHelperBase helper;

    public static class TextViewHelperBase {
        public void onAttachedChanged(boolean attached) {
            throw null;
        }

        public InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
            throw null;
        }

        public void setEnabled(boolean enabled) {
            throw null;
        }
    }

    public static class EnabledTextViewHelper extends TextViewHelperBase {
        /**
         * The one filter instance this helper adds; the enabled branch of filterInputs looks for
         * it by identity.
         */
        public final EmojiInputFilter filter;
        public boolean enabled;
        public final TextView textView;

        public EnabledTextViewHelper(TextView textView) {
            // Starts enabled, so the first filterInputs call appends the filter and the first
            // attach wraps the transformation.
            this.enabled = true;
            this.textView = textView;
            this.filter = new EmojiInputFilter(textView);
        }

        @Override
        public void onAttachedChanged(boolean attached) {
            // Only attaching reapplies the transformation; detaching leaves it in place.
            if (attached) {
                updateTransformation();
            }
        }

        @Override
        public void setEnabled(boolean enabled) {
            // Stored first because updateTransformation and filterInputs below both branch on it.
            this.enabled = enabled;
            updateTransformation();
            InputFilter[] filters = this.textView.getFilters();
            // The current list is read back, rebuilt for the new flag and set again, so filters
            // added by other code keep their order.
            this.textView.setFilters(filterInputs(filters));
        }

        @Override
        public InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
            int position;
            if (!this.enabled) {
                // Remove every emoji filter while disabled
                SparseArray sparseArray = new SparseArray(1);
                int source = 0;
                int index = 0;
                while (true) {
                    // Records the index of every EmojiInputFilter, whatever instance it is; for
                    // [A, E1, B, E2] the keys are 1 and 3.
                    if (index >= inputFilterArr.length) {
                        break;
                    } else if (inputFilterArr[index] instanceof EmojiInputFilter) {
                        sparseArray.put(index, inputFilterArr[index]);
                    }
                    index++;
                }
                if (sparseArray.size() == 0) {
                    // With no emoji filter present the caller's own array comes back, not a copy.
                    return inputFilterArr;
                }
                int length = inputFilterArr.length;
                InputFilter[] remainingFilters = new InputFilter[(inputFilterArr.length - sparseArray.size())];
                int target = 0;
                // Copies each filter whose index is not a key, in order: [A, E1, B, E2] gives the
                // length-2 array [A, B].
                while (source < length) {
                    if (sparseArray.indexOfKey(source) < 0) {
                        remainingFilters[target] = inputFilterArr[source];
                        target++;
                    }
                    source++;
                }
                inputFilterArr = remainingFilters;
                return inputFilterArr;
            }
            int count = inputFilterArr.length;
            int index = 0;
            while (true) {
                if (index >= count) {
                    position = -1;
                    break;
                } else if (inputFilterArr[index] == this.filter) {
                    position = index;
                    break;
                } else {
                    index++;
                }
            }
            if (position != -1) {
                return inputFilterArr;
            }
            // Absent, so the filter goes last: [A, B] becomes [A, B, F], and a second call returns
            // that array unchanged.
            InputFilter[] extendedFilters = new InputFilter[(inputFilterArr.length + 1)];
            System.arraycopy(inputFilterArr, 0, extendedFilters, 0, count);
            extendedFilters[count] = this.filter;
            return extendedFilters;
        }

        public void updateTransformation() {
            TransformationMethod transformationMethod = this.textView.getTransformationMethod();
            if (this.enabled) {
                // A password transformation is never wrapped, and an existing emoji wrapper is not
                // wrapped again; any other value, null included, gets wrapped.
                if (!(transformationMethod instanceof EmojiTransformationMethod) && ! (transformationMethod instanceof PasswordTransformationMethod)) {
                    transformationMethod = new EmojiTransformationMethod(transformationMethod);
                }
            } else if (transformationMethod instanceof EmojiTransformationMethod) {
                // Disabling restores the method the wrapper was built around.
                transformationMethod = ((EmojiTransformationMethod) transformationMethod).original;
            }
            this.textView.setTransformationMethod(transformationMethod);
        }
    }

    /**
     * Forwards to an EnabledTextViewHelper only while EmojiCompat is configured. Otherwise the filters and
     * transformation are left as they are.
     */
    public static class DisabledTextViewHelper extends TextViewHelperBase {
        public final EnabledTextViewHelper enabledHelper;

        public DisabledTextViewHelper(TextView textView) {
            // Built at once and starting enabled, so a flag stored while EmojiCompat is
            // unconfigured is ready when it becomes configured.
            this.enabledHelper = new EnabledTextViewHelper(textView);
        }

        @Override
        public void onAttachedChanged(boolean attached) {
            if (!isEmojiCompatUnavailable()) {
                this.enabledHelper.onAttachedChanged(attached);
            }
        }

        @Override
        public InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
            // While EmojiCompat is unconfigured the caller's array is returned untouched, so no
            // emoji filter is added or removed.
            return isEmojiCompatUnavailable() ? inputFilterArr : this.enabledHelper.filterInputs(inputFilterArr);
        }

        @Override
        public void setEnabled(boolean enabled) {
            // While unavailable, only the flag is stored. It takes effect on the next call that
            // finds EmojiCompat configured.
            if (isEmojiCompatUnavailable()) {
                this.enabledHelper.enabled = enabled;
                return;
            }
            this.enabledHelper.setEnabled(enabled);
        }

        public final boolean isEmojiCompatUnavailable() {
            // Evaluated on every call, so the wrapper starts forwarding as soon as EmojiCompat is
            // configured, without being rebuilt.
            return !EmojiCompat.isConfigured();
        }
    }

    public TextViewEmojiHelper(TextView textView, boolean strict) {
        // Checked before either helper is built, so neither helper ever holds a null view.
        Preconditions.checkNotNull(textView, "textView cannot be null");
        if (!strict) {
            this.helper = new DisabledTextViewHelper(textView);
        } else {
            this.helper = new EnabledTextViewHelper(textView);
        }
    }
}

/*
 * Adds no behaviour: a click runs the action when it is non-null and then dismisses, exactly as
 * the confirm button does.
 */
package dialogs;

/**
 * A dialog's negative button: the same listener as {@link ConfirmClickListener} (runs its action,
 * if any, and closes the dialog).
 */
public class CancelClickListener extends ConfirmClickListener {

    public CancelClickListener(Runnable action) {
        super(action);
    }
}

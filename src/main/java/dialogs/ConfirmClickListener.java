/*
 * Ignores which button was pressed. The action runs before dismiss, so it still sees the dialog
 * open.
 */
package dialogs;

import android.content.DialogInterface;

/**
 * A dialog's button: runs its action, if any, and closes the dialog.
 */
public class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final Runnable action;

    public ConfirmClickListener(Runnable action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null action is allowed and only closes the dialog.
        if (action != null) {
            action.run();
        }
        dialog.dismiss();
    }
}

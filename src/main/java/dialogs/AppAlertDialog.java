/*
 * Only forwards the context to the AppCompat AlertDialog, which takes its theme from that context.
 */
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog (title, message, OK and Cancel), in the screen's AppCompat theme.
 */
public class AppAlertDialog extends AlertDialog {

    public AppAlertDialog(Context context) {
        super(context);
    }
}

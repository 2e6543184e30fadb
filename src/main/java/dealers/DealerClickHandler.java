/*
 * Routes taps from several screens to one of three actions, chosen by the type code given at
 * construction: dismiss a DealerFragment (0), pop the parent back stack of a
 * DownloadableItemsFragment (1), or, for the ownership screens (2, 3 and every other code), open
 * the saved dealer's details. The stored target must be the fragment class that its type code
 * casts to, or the click throws a ClassCastException. The dealer branches ask DealerRepository for
 * the saved dealer id. A value of -1 means none is saved, and then an OK/Cancel dialog is shown
 * instead, where OK runs a FindDealerRunnable built from the host activity.
 */
package dealers;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dealer.DealerRepository;
import app.downloads.HinocareFragment;
import app.downloads.DownloadableItemsFragment;
import app.downloads.OwnershipPartsFragment;
import app.downloads.OwnershipWarrantyFragment;

import com.renmeto.hino.R;

import dialogs.AppAlertDialog;
import dialogs.CancelClickListener;
import dialogs.ConfirmClickListener;

public final class DealerClickHandler implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick and is fixed for the handler's life, so each different
     * action needs its own handler instance.
     */
    public final int type;
    /**
     * Held as Object and cast in onClick to the class that the type code expects; the constructor
     * only accepts a Fragment.
     */
    public final Object target;

    public DealerClickHandler(Fragment target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            // Used by the tablet close button in DealerFragment, where the fragment is shown as a
            // dialog.
            case 0:
                DealerFragment dialog = (DealerFragment) target;
                dialog.dismiss();
                break;
            case 1:
                // Pops the latest entry of the parent manager's back stack, leaving this downloads
                // screen.
                DownloadableItemsFragment downloadableItemsFragment = (DownloadableItemsFragment) target;
                downloadableItemsFragment.getParentFragmentManager().popBackStack();
                break;
            case 2: {
                HinocareFragment careFragment = (HinocareFragment) target;
                // requireActivity throws if the fragment is no longer attached, so this branch
                // only works while the fragment is on screen.
                final Activity activity = careFragment.requireActivity();
                final FragmentManager fragmentManager = careFragment.getParentFragmentManager();
                // Without a saved dealer, ask the user to pick one first
                if (DealerRepository.getMyDealerId() == -1L) {
                    String title = activity.getString(R.string.ownership_click_assistance_dialog_title);
                    String message = activity.getString(R.string.ownership_click_assistance_dialog_message);
                    FindDealerRunnable callback = new FindDealerRunnable(activity);
                    AppAlertDialog okCancelDialog = new AppAlertDialog(activity);
                    okCancelDialog.setTitle(title);
                    okCancelDialog.setMessage(message);
                    okCancelDialog.setButton(DialogInterface.BUTTON_POSITIVE,okCancelDialog.getContext().getResources().getString(R.string.ok),new ConfirmClickListener(callback));
                    // Cancel is given no callback to run.
                    okCancelDialog.setButton(DialogInterface.BUTTON_NEGATIVE,okCancelDialog.getContext().getResources().getString(R.string.cancel),new CancelClickListener(null));
                    okCancelDialog.show();
                }
                else {
                    // With a dealer saved, DealerFragment reads that id itself from
                    // DealerRepository. The null listener means no screen is told when the
                    // default-dealer box changes.
                    DealerFragment.showDealer(fragmentManager, null);
                }

                break;
            }
            // Same flow as case 2, for the parts screen.
            case 3: {
                OwnershipPartsFragment ownershipPartsFragment = (OwnershipPartsFragment) target;
                final Activity activity = ownershipPartsFragment.requireActivity();
                final FragmentManager fragmentManager = ownershipPartsFragment.getParentFragmentManager();
                if (DealerRepository.getMyDealerId() == -1L) {
                    String title = activity.getString(R.string.ownership_click_assistance_dialog_title);
                    String message = activity.getString(R.string.ownership_click_assistance_dialog_message);
                    FindDealerRunnable callback = new FindDealerRunnable(activity);
                    AppAlertDialog okCancelDialog = new AppAlertDialog(activity);
                    okCancelDialog.setTitle(title);
                    okCancelDialog.setMessage(message);
                    okCancelDialog.setButton(DialogInterface.BUTTON_POSITIVE,okCancelDialog.getContext().getResources().getString(R.string.ok),new ConfirmClickListener(callback));
                    okCancelDialog.setButton(DialogInterface.BUTTON_NEGATIVE,okCancelDialog.getContext().getResources().getString(R.string.cancel),new CancelClickListener(null));
                    okCancelDialog.show();

                }
                else {
                    DealerFragment.showDealer(fragmentManager, null);
                }
                break;
            }
            // Every type code other than 0 to 3 lands here and must carry an
            // OwnershipWarrantyFragment target.
            default:
                OwnershipWarrantyFragment ownershipWarrantyFragment = (OwnershipWarrantyFragment) target;
                final Activity activity = ownershipWarrantyFragment.requireActivity();
                final FragmentManager fragmentManager = ownershipWarrantyFragment.getParentFragmentManager();
                if (DealerRepository.getMyDealerId() == -1L) {
                    String title = activity.getString(R.string.ownership_click_assistance_dialog_title);
                    String message = activity.getString(R.string.ownership_click_assistance_dialog_message);
                    FindDealerRunnable callback = new FindDealerRunnable(activity);
                    AppAlertDialog okCancelDialog = new AppAlertDialog(activity);
                    okCancelDialog.setTitle(title);
                    okCancelDialog.setMessage(message);
                    okCancelDialog.setButton(DialogInterface.BUTTON_POSITIVE,okCancelDialog.getContext().getResources().getString(R.string.ok),new ConfirmClickListener(callback));
                    okCancelDialog.setButton(DialogInterface.BUTTON_NEGATIVE,okCancelDialog.getContext().getResources().getString(R.string.cancel),new CancelClickListener(null));
                    okCancelDialog.show();

                }
                else {
                    DealerFragment.showDealer(fragmentManager, null);
                }
                break;
        }
    }
}

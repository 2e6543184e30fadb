/*
 * One click listener class is shared by four screens, with kind choosing both the action and the
 * type that target must have. Kind 0 opens a social network page from a SocialLinksFragment,
 * picked by the tapped view's ID. Kind 1 forwards to HinoNationMenuSlidesActivity.handleClick, and
 * kind 2 pops the parent back stack of a DownloadableItemsFragment. Any other kind is the dealer
 * action of an OwnershipItemFragment: with a saved dealer it shows that dealer, otherwise it asks
 * in an AppAlertDialog whether to find one. A target that does not match its kind throws
 * ClassCastException on click.
 */
package ownership;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.dealer.DealerRepository;
import app.downloads.DownloadableItemsFragment;
import app.downloads.OwnershipItemFragment;
import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.hinonationslides.HinoNationMenuSlidesActivity;
import dealers.DealerFragment;
import dealers.FindDealerRunnable;
import dialogs.AppAlertDialog;
import dialogs.CancelClickListener;
import dialogs.ConfirmClickListener;
import kotlin.jvm.internal.Intrinsics;
import links.UriHelper;

public final class MenuClickHandler implements View.OnClickListener {
    /**
     * 0 to 2 pick the social, slides and back-stack branches; any other value picks the dealer
     * branch.
     */
    public final int kind;
    public final Object target;

    public MenuClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Filled only by the kind-0 branch, from the first social view ID that matches.
        Uri uri = null;
        switch (this.kind) {
            case 0:
                SocialLinksFragment socialLinksFragment = (SocialLinksFragment) this.target;
                int socialValue = SocialLinksFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(socialLinksFragment, "this$0");
                // Dispatching on the clicked view's ID lets one handler serve all five social
                // icons, each with a URI from its own string resource.
                int id = view.getId();
                if (id == R.id.imageview_social_instagram) {
                    uri = UriHelper.toUri(socialLinksFragment.getString(R.string.social_uri_instagram));
                } else if (id == R.id.imageview_social_facebook) {
                    uri = UriHelper.toUri(socialLinksFragment.getString(R.string.social_uri_facebook));
                } else if (id == R.id.imageview_social_twitter) {
                    uri = UriHelper.toUri(socialLinksFragment.getString(R.string.social_uri_twitter));
                } else if (id == R.id.imageview_social_youtube) {
                    uri = UriHelper.toUri(socialLinksFragment.getString(R.string.social_uri_youtube));
                } else if (id == R.id.imageview_social_linkedin) {
                    uri = UriHelper.toUri(socialLinksFragment.getString(R.string.social_uri_linkedin));
                }
                // ACTION_VIEW lets the system choose an app able to show the URI.
                socialLinksFragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return;
            case 1:
                HinoNationMenuSlidesActivity hinoNationMenuSlidesActivity = (HinoNationMenuSlidesActivity) this.target;
                int slidesPosition = HinoNationMenuSlidesActivity.initialPosition;
                Intrinsics.checkNotNullParameter(hinoNationMenuSlidesActivity, "this$0");
                hinoNationMenuSlidesActivity.handleClick();
                return;
            case 2:
                DownloadableItemsFragment downloadableItemsFragment = (DownloadableItemsFragment) this.target;
                int itemsValue = DownloadableItemsFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(downloadableItemsFragment, "this$0");
                // popBackStack is asynchronous; the fragment goes when the manager next runs its
                // pending transactions.
                downloadableItemsFragment.getParentFragmentManager().popBackStack();
                return;
            default:
                OwnershipItemFragment ownershipItemFragment = (OwnershipItemFragment) this.target;
                int ownershipValue = OwnershipItemFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(ownershipItemFragment, "this$0");
                // requireActivity throws IllegalStateException if the fragment is detached, so the
                // click fails at once instead of carrying a null activity.
                Activity activity = ownershipItemFragment.requireActivity();
                FragmentManager fragmentManager = ownershipItemFragment.getParentFragmentManager();
                // -1 means no saved dealer; e.g. an ID of 42 skips the dialog and goes straight to
                // showDealer.
                if (DealerRepository.getMyDealerId() == -1) {
                    String title = activity.getString(R.string.ownership_click_assistance_dialog_title);
                    String message = activity.getString(R.string.ownership_click_assistance_dialog_message);
                    // Built with the activity and run only through the positive button.
                    FindDealerRunnable callback = new FindDealerRunnable(activity);
                    AppAlertDialog dialog = new AppAlertDialog(activity);
                    dialog.setTitle(title);
                    dialog.setMessage(message);
                    ConfirmClickListener confirmListener = new ConfirmClickListener(callback);
                    // The positive button, labelled OK, runs the callback
                    // through ConfirmClickListener. The negative button, labelled
                    // Cancel, is given no callback.
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, dialog.getContext().getResources().getString(R.string.ok), confirmListener);
                    CancelClickListener cancelListener = new CancelClickListener(null);
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, dialog.getContext().getResources().getString(R.string.cancel), cancelListener);
                    dialog.show();
                    // Returning here keeps showDealer from running while the dialog is up.
                    return;
                }
                // Passes null as the second argument, where DealersSearchFragment passes itself.
                DealerFragment.showDealer(fragmentManager, null);
                return;
        }
    }
}

/*
 * Shows one dealer's contact card and lets the user mark that dealer as their default. showDealer
 * builds the fragment with the saved dealer id in its arguments. It presents the fragment as a
 * dialog on tablets or as a full-screen back-stack entry on phones. onCreateView binds the views,
 * wires the default-dealer checkbox, builds the call, website and directions listeners, then
 * starts a DealerLoadTask. That task later fills the dealer field and the text views and attaches
 * the listeners, so taps do nothing until loading succeeds.
 */
package dealers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.dealer.DealerRepository;
import app.header.HeaderLayout;
import app.hub.Dealer;
import app.prefs.PreferenceStore;

import com.renmeto.hino.R;
import com.google.android.gms.maps.model.LatLng;

import common.AppContextHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import links.UriHelper;

import mapping.LocationHelper;

public class DealerFragment extends DialogFragment {
    public static final int INITIAL_STATE = 0;
    /**
     * Tag for the phone-mode transaction; the tablet path uses "dialog" instead.
     */
    private static final String Dealer_Tag = "DealerFragment";
    /**
     * Optional; it is told to update its visibility each time the default-dealer checkbox changes.
     */
    public VisibilityListener listener;
    public long dealerId;
    /**
     * Null until DealerLoadTask finishes, and it stays null if no row matches dealerId; every
     * listener checks it first.
     */
    public Dealer dealer;
    public HeaderLayout actionBarView;
    public View rootView;
    public TextView callView, nameView, address1View, address2View, countryView, webAddressView;
    public View directionsView, websiteView, phoneView;
    public View.OnClickListener callListener, websiteListener, directionsListener;

    /**
     * The dealer shown is always the saved default in DealerRepository at call time, so callers
     * pick a dealer by saving its id first. When none is saved, -1 goes into the arguments.
     */
    public static void showDealer(final FragmentManager fragmentManager, VisibilityListener listener) {

        DealerFragment dealerFragment = new DealerFragment();
        dealerFragment.listener = listener;
        Bundle bundle = new Bundle();
        bundle.putLong("extra_dealer_id", DealerRepository.getMyDealerId());
        dealerFragment.setArguments(bundle);

        // Tablets get a floating dialog, whose title is removed in onCreateDialog. Phones stack
        // the fragment over the activity content so Back pops it.
        if (AppContextHolder.isTablet()) {
            dealerFragment.show(fragmentManager, "dialog");

        }
        else {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.anim_slideleft, R.anim.anim_slideright, R.anim.anim_slideleft, R.anim.anim_slideright);
            fragmentTransaction.add(android.R.id.content, dealerFragment, Dealer_Tag);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_dealer, viewGroup, false);
        this.callView = (TextView)this.rootView.findViewById(R.id.textview_call);
        this.nameView = (TextView)this.rootView.findViewById(R.id.textview_name);
        this.address1View = (TextView)this.rootView.findViewById(R.id.textview_address1);
        this.address2View = (TextView)this.rootView.findViewById(R.id.textview_address2);
        this.countryView = (TextView)this.rootView.findViewById(R.id.textview_addresscountry);
        this.webAddressView = (TextView)this.rootView.findViewById(R.id.textview_webaddress);

        this.directionsView = this.rootView.findViewById(R.id.textView_getdirections);
        this.websiteView = this.rootView.findViewById(R.id.textView_website);
        this.phoneView = this.rootView.findViewById(R.id.textView_phone);

        // Only layouts that contain the action bar view get a HeaderLayout. On others
        // actionBarView stays null and the header setup below is skipped.
        View dealerActionBar = this.rootView.findViewById(R.id.view_hino_actionbar);
        if (dealerActionBar != null) {
            this.actionBarView = new HeaderLayout(getActivity(), dealerActionBar);
            this.actionBarView.setOnBackClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    DealerFragment.this.getParentFragmentManager().popBackStack();
                }
            });
            this.actionBarView.setOnLogoClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    DealerFragment.this.getParentFragmentManager().popBackStack();
                }
            });
        }
        // The close icon is looked up only on tablets, where it dismisses the dialog through
        // DealerClickHandler type 0.
        if (AppContextHolder.isTablet()) {
            this.rootView.findViewById(R.id.imageview_close).setOnClickListener(new DealerClickHandler(this,0));
        }
        HeaderLayout headerLayout = this.actionBarView;
        if (headerLayout != null) {
            headerLayout.hideLogoSubtitle();
            headerLayout.setMenuVisible(false);
            headerLayout.setBackVisible(true);
        }
        // Falls back to -1 when the argument is missing; showDealer also stores -1 when no dealer
        // is saved.
        long n = getArguments().getLong("extra_dealer_id", -1);
        this.dealerId = n;
        CheckBox checkBox = this.rootView.findViewById(R.id.checkbox_default);
        // The box starts checked only when this dealer is the saved default.
        boolean isMyDealer = (DealerRepository.getMyDealerId() == n);
        checkBox.setChecked(isMyDealer);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton checkBox, boolean checked) {

                // Unchecking writes -1, the same value the click handlers compare against for no
                // saved dealer; checking saves this fragment's dealer id. apply writes in the
                // background without waiting.
                long myDealerId = checked ? dealerId : -1;
                PreferenceStore pf2 = PreferenceStore.getInstance(AppContextHolder.context);
                SharedPreferences.Editor edit = pf2.newEditor();
                edit.putLong("pref_my_dealer_id", myDealerId);
                edit.apply();
                if (listener != null) {
                    listener.updateVisibility();
                }

            }
        });

        this.callListener = new View.OnClickListener() {
            public void onClick(View v) {
                Dealer dealer = DealerFragment.this.dealer;
                if (dealer != null) {
                    // Prefixes +1 only when the country reads United States in any letter case.
                    // For example, country "UNITED STATES" and phone "5550100" give "+15550100",
                    // while any other country passes the phone unchanged.
                    Uri phoneUri = UriHelper.toTelUri(((dealer.getCountry().toLowerCase().equals("United States".toLowerCase())) ? "+1" : "") + dealer.getPhoneMain());
                    UriHelper.openUri(DealerFragment.this.getActivity(), phoneUri);
                }
            }
        };
        this.websiteListener = new View.OnClickListener() {
            public void onClick(View v) {
                Dealer dealer = DealerFragment.this.dealer;
                if (dealer != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, UriHelper.toWebUri(dealer.getWebsiteUrl()));
                    DealerFragment.this.startActivity(intent);
                }
            }
        };
        this.directionsListener = new View.OnClickListener() {
            public void onClick(View v) {
                if (DealerFragment.this.dealer != null) {
                    // The destination is the dealer name and full address joined by one space. It
                    // is URL-encoded below, so spaces become plus signs.
                    String dest = DealerFragment.this.dealer.getName() + " " + DealerFragment.this.dealer.getFullAddress();
                    Context ctx = DealerFragment.this.getActivity();
                    PreferenceStore pf2 = PreferenceStore.getInstance(AppContextHolder.context);
                    SharedPreferences sf = pf2.getDefaultPrefs();
                    // The last known location, if stored, is parsed into a LatLng and used as the
                    // route origin.
                    String location = sf.getString("pref_key_last_location", null);
                    Location Loc = null;
                    if (location != null) {
                        LatLng latLng = LocationHelper.parseLatLng(location);
                        Loc = new Location("");
                        Loc.setLatitude(latLng.latitude);
                        Loc.setLongitude(latLng.longitude);
                    }
                    // Without a stored location the route path holds only the destination. With
                    // one, the coordinates come first as a lat,lng segment.
                    String directionUrl = "https://www.google.com/maps/dir/";
                    if (Loc != null) {
                        directionUrl = "https://www.google.com/maps/dir/" + Loc.getLatitude() + "," + Loc.getLongitude() + "/";
                    }
                    try {
                        directionUrl += URLEncoder.encode(dest, StandardCharsets.UTF_8.name());
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                        directionUrl += dest;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(directionUrl));
                    ctx.startActivity(intent);
                }
            }
        };
        // Started last so the listeners exist before the task's onPostExecute attaches them. The
        // task is given dealerId, so that field must be set first.
        new DealerLoadTask(this, this.dealerId).execute(new Void[0]);
        return this.rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Only matters in tablet mode, where show() creates this dialog; it removes the window
        // title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

}

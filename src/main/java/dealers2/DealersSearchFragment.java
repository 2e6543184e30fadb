/*
 * Builds a dealer search screen with four actions: search by name, search by zip, search by
 * current location, and go to the saved dealer. The three search actions pass one extra, under the
 * key "name", "zip" or "my_location", to openDealersMap. That method hides the keyboard and then
 * either starts DealersMapActivity or, on a tablet that already hosts that activity, hands the
 * intent to it through IntentCallback. Subclasses supply only the layout, which must contain every
 * view ID looked up in onCreateView. onCreateView must run before onResume, because
 * updateVisibility uses the gotoDealerView it sets.
 */
package dealers2;

import android.content.Intent;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.dealers.DealersMapActivity;

import app.dealer.DealerRepository;
import common.AppContextHolder;
import dealers.VisibilityListener;
import dealers.DealerFragment;
import dealers.IntentCallback;
import ownership.BaseOwnershipFragment;

public abstract class DealersSearchFragment extends BaseOwnershipFragment implements VisibilityListener {
    /**
     * Set in onCreateView; updateVisibility hides it while no dealer is saved.
     */
    public View gotoDealerView;

    /**
     * Needs an attached activity, and does nothing when no view has focus, since the window token
     * comes from the focused view.
     */
    public final void hideKeyboard() {
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The value may be null, as the location search passes. On the tablet branch the hosting
     * activity must implement IntentCallback, or the cast throws ClassCastException.
     */
    public static void openDealersMap(DealersSearchFragment dealersSearchFragment, String key, String value) {
        dealersSearchFragment.hideKeyboard();
        Intent intent = new Intent(dealersSearchFragment.getActivity(), DealersMapActivity.class);
        intent.putExtra(key, value);
        // When the map screen is already showing, hand the search to it instead of starting it again.
        if (AppContextHolder.isTablet() && (dealersSearchFragment.getActivity() instanceof DealersMapActivity)) {
            ((IntentCallback) dealersSearchFragment.getActivity()).accept(intent);
        } else {
            dealersSearchFragment.startActivity(intent);
            // Must follow startActivity so that the slide animation applies to the transition just
            // started.
            dealersSearchFragment.getActivity().overridePendingTransition(R.anim.anim_slideleft, R.anim.anim_hold);
        }
    }

    /**
     * Must include both search fields, their buttons, the location text and the go-to-dealer view.
     */
    public abstract int getLayoutId();

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        final View inflate = inflater.inflate(getLayoutId(), container, false);
        inflate.findViewById(R.id.button_searchbyname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = ((EditText) inflate.findViewById(R.id.edittext_searchbyname)).getText().toString();
                // Empty input is ignored, so tapping with a blank field opens nothing.
                if (!TextUtils.isEmpty(name)) {
                    DealersSearchFragment.openDealersMap(DealersSearchFragment.this, "name", name);
                }
            }
        });
        inflate.findViewById(R.id.button_searchbyzip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String zip = ((EditText) inflate.findViewById(R.id.edittext_searchbyzip)).getText().toString();
                if (!TextUtils.isEmpty(zip)) {
                    DealersSearchFragment.openDealersMap(DealersSearchFragment.this, "zip", zip);
                    DealersSearchFragment.this.hideKeyboard();
                }
            }
        });
        inflate.findViewById(R.id.textview_usemylocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DealersSearchFragment.openDealersMap(DealersSearchFragment.this, "my_location", null);
                DealersSearchFragment.this.hideKeyboard();
            }
        });
        this.gotoDealerView = inflate.findViewById(R.id.textview_gotomydealer);
        this.gotoDealerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DealersSearchFragment fragment = DealersSearchFragment.this;
                // Passes this fragment, which implements VisibilityListener, as the second
                // argument.
                DealerFragment.showDealer(fragment.getParentFragmentManager(), fragment);
            }
        });
        return inflate;
    }

    @Override
    public void updateVisibility() {
        // -1 marks that no dealer is saved; e.g. an ID of 17 makes the view visible, while -1
        // hides it.
        this.gotoDealerView.setVisibility(DealerRepository.getMyDealerId() == -1 ? View.GONE : View.VISIBLE);
    }
}

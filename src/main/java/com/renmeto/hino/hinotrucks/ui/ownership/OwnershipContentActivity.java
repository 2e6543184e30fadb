/*
 * A pager screen with one page per entry in OwnIdCategories.CATEGORY_IDS, where each entry is a
 * string resource ID. The adapter gives the warranty, parts and Hinocare IDs their own fragments.
 * Every other ID gets a generic item fragment that receives the ID as its "item_id" argument. Back
 * first unwinds the fragment back stack and only then leaves the screen.
 */
package com.renmeto.hino.hinotrucks.ui.ownership;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renmeto.hino.R;
import com.renmeto.hino.hinotrucks.ui.HomeActivity;

import base.BasePagerActivity;
import app.dealer.OwnIdCategories;
import app.downloads.HinocareFragment;
import app.downloads.OwnershipItemFragment;
import app.downloads.OwnershipPartsFragment;
import app.downloads.OwnershipWarrantyFragment;

public class OwnershipContentActivity extends BasePagerActivity
{
    @Override
    public Class<?> getParentActivityClass()
    {
        return HomeActivity.class;
    }

    @Override
    public int getPageCount()
    {
        // Must agree with the adapter's getCount(); both read the same list, so they stay equal.
        return OwnIdCategories.CATEGORY_IDS.size();
    }

    // Called when the activity is first created.
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        pagerAdapter = new OwnershipContentActivity.OwnershipPagerAdapter(getSupportFragmentManager());

        setupPager();
    }

    @Override
    public void onBackPressed()
    {
        FragmentManager fragMgr = getSupportFragmentManager();
        int backStackEntryCount = fragMgr.getBackStackEntryCount();
        // Pops one entry per press, so fragments pushed onto the back stack close one at a time
        // before the default back handling runs.
        if (backStackEntryCount > 0)
            fragMgr.popBackStack();
        else
            super.onBackPressed();
    }

    public class OwnershipPagerAdapter extends FragmentPagerAdapter
    {
        public OwnershipPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(final int index)
        {
            // The ID is compared against R.string constants, so list order sets page order but not
            // which fragment a given ID gets.
            final int stringId = OwnIdCategories.CATEGORY_IDS.get(index);

            Fragment fragment;

            //special cases
            if (stringId == R.string.own_id_warranty)
            {
                fragment = new OwnershipWarrantyFragment();
            }
            else if (stringId == R.string.own_id_parts)
            {
                fragment = new OwnershipPartsFragment();
            }
            else if (stringId == R.string.own_id_hinocare)
            {
                fragment = new HinocareFragment();
            }
            else
            {
                // Any ID not matched above, such as a new category added to the list, gets this
                // generic fragment keyed by that ID.
                fragment = new OwnershipItemFragment();

                final Bundle args = new Bundle();
                args.putInt("item_id", stringId);
                fragment.setArguments(args);
            }
            return fragment;
        }

        @Override
        public int getCount()
        {
            return OwnIdCategories.CATEGORY_IDS.size();
        }
    }
}

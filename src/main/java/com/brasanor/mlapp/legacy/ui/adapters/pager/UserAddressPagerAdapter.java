/*
 * Feeds a two-page pager: index 0 gives an AddressListFragment titled "ENTREGA" and every other
 * index a BillingAddressFragment titled "COBRANÇA".
 */
package com.brasanor.mlapp.legacy.ui.adapters.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brasanor.mlapp.legacy.ui.fragments.AddressListFragment;
import com.brasanor.mlapp.legacy.ui.fragments.BillingAddressFragment;

public class UserAddressPagerAdapter extends FragmentPagerAdapter {

    private final static int PAGES = 2;

    public UserAddressPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int page) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position yet,
        // so a new fragment is built on each such call.
        if (page == 0) return AddressListFragment.newInstance(null, true, null);
        else return BillingAddressFragment.newInstance();
    }

    @Override
    public CharSequence getPageTitle(int page) {
        return page == 0 ? "ENTREGA" : "COBRANÇA";
    }

    @Override
    public int getCount() {
        return PAGES;
    }
}

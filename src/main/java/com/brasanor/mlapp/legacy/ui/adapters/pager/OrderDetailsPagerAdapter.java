/*
 * Supplies a two-page pager for one order: index 0 builds a tracking fragment and every other
 * index builds a detail fragment, both from the Order given at construction, with titles picked by
 * the same index test.
 */
package com.brasanor.mlapp.legacy.ui.adapters.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brasanor.mlapp.legacy.bean.Order;
import com.brasanor.mlapp.legacy.ui.fragments.OrderDetailFragment;
import com.brasanor.mlapp.legacy.ui.fragments.OrderDetailTrackingFragment;

public class OrderDetailsPagerAdapter extends FragmentPagerAdapter {

    private final static int FIRST_PAGE = 0;
    private final static int PAGES = 2;
    private Order order;

    public OrderDetailsPagerAdapter(FragmentManager fm, Order order) {
        super(fm);
        this.order = order;
    }

    @Override
    public Fragment getItem(int page) {
        // Any index other than FIRST_PAGE falls to the detail fragment, so getCount returning
        // PAGES is what keeps the pager to pages 0 and 1.
        if (page == FIRST_PAGE) return OrderDetailTrackingFragment.newInstance(order);
        else return OrderDetailFragment.newInstance(order);
    }

    @Override
    public CharSequence getPageTitle(int page) {
        return page == FIRST_PAGE ? "Status" : "Pedido";
    }

    @Override
    public int getCount() {
        return PAGES;
    }
}

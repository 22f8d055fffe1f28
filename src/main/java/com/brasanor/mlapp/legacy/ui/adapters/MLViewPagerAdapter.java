/*
 * Keeps an ordered list of fragment instances that the pager shows as pages. addFragment and clear
 * change the list and notify the pager at once. getItemPosition answers POSITION_NONE for every
 * page, so on each notify the pager drops all current pages and re-creates them instead of keeping
 * them.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages made of the fragments added to it, in order (the product's picture and video slides).
 * After clear and new adds, every page is rebuilt.
 */
public class MLViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public MLViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    public void clear() {
        fragments.clear();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}

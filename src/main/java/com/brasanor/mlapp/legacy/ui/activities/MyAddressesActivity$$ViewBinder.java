package com.brasanor.mlapp.legacy.ui.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class MyAddressesActivity$$ViewBinder<T extends MyAddressesActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = (View) finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mToolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}

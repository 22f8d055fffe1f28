/*
 * Connects a HomeFragment to its inflated views. bind looks up the pager, the tab layout and the
 * floating button by id, casts each into the target's fields, and sends the button's clicks to
 * onSearch; unbind clears the same three fields. findRequiredView fails with the given description
 * if the layout lacks an id, so the layout must contain all three.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class HomeFragment$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.fragments.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.home_pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tab_layout, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.floating_action_button, "field 'fab' and method 'onSearch'");
    target.fab = finder.castView(view, R.id.floating_action_button, "field 'fab'");
    // The debounced listener passes the tapped view, and onSearch takes a non-null view as the
    // sign of a floating-button tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onSearch(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.pager = null;
    target.tabs = null;
    target.fab = null;
  }
}

/*
 * Connects an OrderDetailActivity to the views of its layout. After the base binder runs, four
 * views are looked up and cast into the activity's fields, and the retry image is wired to
 * onTryAgain. unbind runs the base unbind and then clears those same four fields.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class OrderDetailActivity$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.activities.OrderDetailActivity> extends com.brasanor.mlapp.legacy.ui.activities.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is required, so a layout without one of these ids fails at bind time, and the
    // quoted field name appears in the message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.connection_error_view, "field 'frameConnectionError'");
    target.frameConnectionError = finder.castView(view, R.id.connection_error_view, "field 'frameConnectionError'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tableLayoutTabs'");
    target.tableLayoutTabs = finder.castView(view, R.id.tab_layout, "field 'tableLayoutTabs'");
    view = finder.findRequiredView(source, R.id.image_try, "method 'onTryAgain'");
    // The debouncing listener drops a rapid second tap, so one tap starts a single retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTryAgain(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
    target.viewPager = null;
    target.frameConnectionError = null;
    target.tableLayoutTabs = null;
  }
}

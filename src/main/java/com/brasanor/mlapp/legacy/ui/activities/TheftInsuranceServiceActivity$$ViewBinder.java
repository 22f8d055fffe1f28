/*
 * Fills TheftInsuranceServiceActivity's toolbar, damage note, title and option list fields after
 * the base binder has run. It also sends clicks on the conditions, payment and term views to the
 * activity's one onInfoClick handler. unbind nulls only the four fields; the click listeners stay
 * on their views.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class TheftInsuranceServiceActivity$$ViewBinder<T extends TheftInsuranceServiceActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.text_damage, "field 'textDamage'");
    target.textDamage = finder.castView(view, R.id.text_damage, "field 'textDamage'");
    // The layout id text_service_title fills the field textTitle, so renaming either one means
    // updating this pairing.
    view = finder.findRequiredView(source, R.id.text_service_title, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.text_service_title, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.recycler_service_options, "field 'viewOptions'");
    target.viewOptions = finder.castView(view, R.id.recycler_service_options, "field 'viewOptions'");
    // All three views share onInfoClick, which tells them apart by view id. The debouncing
    // listener guards against rapid repeat taps on these views.
    view = finder.findRequiredView(source, R.id.view_conditions, "method 'onInfoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInfoClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_payment, "method 'onInfoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInfoClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_term, "method 'onInfoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInfoClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared here; the listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
    target.textDamage = null;
    target.textTitle = null;
    target.viewOptions = null;
  }
}

/*
 * ButterKnife binder for the notification settings screen. After the base binder runs, it finds
 * each required view by id, casts it into the matching activity field, and wires the save button
 * to onSaveClicked. Unbind nulls every field it set.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

public class MyNotificationConfigActivity$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.activities.MyNotificationConfigActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.daily_offers_switch, "field 'switchDaily'");
    target.switchDaily = finder.castView(view, R.id.daily_offers_switch, "field 'switchDaily'");
    view = finder.findRequiredView(source, R.id.status_order_switch, "field 'switchStatus'");
    target.switchStatus = finder.castView(view, R.id.status_order_switch, "field 'switchStatus'");
    view = finder.findRequiredView(source, R.id.personalized_recommendation_switch, "field 'switchRecommendation'");
    target.switchRecommendation = finder.castView(view, R.id.personalized_recommendation_switch, "field 'switchRecommendation'");
    // The description names both the field and the method, so a missing button_save view reports
    // both bindings in the failure message.
    view = finder.findRequiredView(source, R.id.button_save, "field 'buttonSave' and method 'onSaveClicked'");
    target.buttonSave = finder.castView(view, R.id.button_save, "field 'buttonSave'");
    // The debouncing listener collapses rapid repeated taps into a single doClick call, so a
    // double tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSaveClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here, after the base unbind. The click listener stays
   * attached to the button view itself.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mToolbar = null;
    target.switchDaily = null;
    target.switchStatus = null;
    target.switchRecommendation = null;
    target.buttonSave = null;
  }
}

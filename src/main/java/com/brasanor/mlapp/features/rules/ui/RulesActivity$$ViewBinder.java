/*
 * Binds RulesActivity's four view fields from its layout after the base binder handles its own,
 * and clears them again on unbind. Each lookup fails with the quoted field name if the id is
 * missing, and castView fails the same way if the found view is not of the field's type.
 */
package com.brasanor.mlapp.features.rules.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity$$ViewBinder;

public class RulesActivity$$ViewBinder<T extends com.brasanor.mlapp.features.rules.ui.RulesActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so base-class fields are set before these.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.screen_root, "field 'screenRoot'");
    target.screenRoot = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_rules, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_rules, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.progress_rules, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress_rules, "field 'progress'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.screenRoot = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.progress = null;
  }
}

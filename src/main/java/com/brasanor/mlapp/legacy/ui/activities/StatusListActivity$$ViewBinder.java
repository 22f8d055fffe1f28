/*
 * Fills the StatusListActivity's toolbar and status list fields with views found by id, after the
 * base binder has run. unbind clears both fields so the activity keeps no view references once it
 * is unbound.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class StatusListActivity$$ViewBinder<T extends StatusListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error when the id is missing from the layout; the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_status, "field 'recyclerStatus'");
    target.recyclerStatus = finder.castView(view, R.id.recycler_status, "field 'recyclerStatus'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
    target.recyclerStatus = null;
  }
}

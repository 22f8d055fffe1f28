/*
 * Finds the activity's toolbar, progress bar and two labels by resource id once the base binder
 * has bound its own fields. unbind clears the same four fields after the base unbind, so the
 * activity keeps no view references afterwards.
 */
package com.brasanor.mlapp.features.helpdesk.preconditions.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity$$ViewBinder;

public class PreconditionsCancellationActivity$$ViewBinder<T extends PreconditionsCancellationActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so base-class fields are set before this subclass's.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, and castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.progress_preconditions, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress_preconditions, "field 'progress'");
    view = finder.findRequiredView(source, R.id.label_preconditions, "field 'labelPreconditions'");
    target.labelPreconditions = finder.castView(view, R.id.label_preconditions, "field 'labelPreconditions'");
    view = finder.findRequiredView(source, R.id.label_empty_preconditions, "field 'labelEmpty'");
    target.labelEmpty = finder.castView(view, R.id.label_empty_preconditions, "field 'labelEmpty'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
    target.progress = null;
    target.labelPreconditions = null;
    target.labelEmpty = null;
  }
}

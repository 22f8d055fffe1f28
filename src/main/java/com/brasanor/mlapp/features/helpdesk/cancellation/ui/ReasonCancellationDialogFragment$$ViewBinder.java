/*
 * Looks up the required recycler_reason view in the source and assigns it, cast, to the target's
 * recyclerView field. unbind clears that field again.
 */
package com.brasanor.mlapp.features.helpdesk.cancellation.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ReasonCancellationDialogFragment$$ViewBinder<T extends ReasonCancellationDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from source.
    view = finder.findRequiredView(source, R.id.recycler_reason, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_reason, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}

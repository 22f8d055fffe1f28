/*
 * Binds the reason view holder's label field to the label_reason view and clears it again on
 * unbind; a missing view fails at bind time.
 */
package com.brasanor.mlapp.features.helpdesk.cancellation.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ReasonCancellationAdapter$ReasonViewHolder$$ViewBinder<T extends ReasonCancellationAdapter.ReasonViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_reason, "field 'labelReason'");
    target.labelReason = finder.castView(view, R.id.label_reason, "field 'labelReason'");
  }

  @Override public void unbind(T target) {
    target.labelReason = null;
  }
}

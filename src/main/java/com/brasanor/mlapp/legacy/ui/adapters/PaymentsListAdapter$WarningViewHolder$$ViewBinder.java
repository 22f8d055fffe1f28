/*
 * Connects the warning row's layout to WarningViewHolder.textWarning. The txt_warning id must
 * exist or findRequiredView fails, and unbind clears the field again.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class PaymentsListAdapter$WarningViewHolder$$ViewBinder<T extends PaymentsListAdapter.WarningViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_warning, "field 'textWarning'");
    target.textWarning = finder.castView(view, R.id.txt_warning, "field 'textWarning'");
  }

  @Override public void unbind(T target) {
    target.textWarning = null;
  }
}

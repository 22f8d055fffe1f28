/*
 * Binds the single title view of a payment plan row into PaymentPlansAdapter.ViewHolder by id, and
 * clears it again on unbind.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class PaymentPlansAdapter$ViewHolder$$ViewBinder<T extends PaymentPlansAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.title, "field 'itemTitle'");
  }

  @Override public void unbind(T target) {
    target.itemTitle = null;
  }
}

/*
 * Binds a warranty row holder's name and price TextViews from warranty_text and warranty_price,
 * and unbind clears both, so they hold views only between the two calls.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class OrderDetailAdapter$WarrantyViewHolder$$ViewBinder<T extends OrderDetailAdapter.WarrantyViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required: an absent id or a view that is not a TextView fails with the quoted
    // field name.
    view = (View) finder.findRequiredView(source, R.id.warranty_text, "field 'textName'");
    target.textName = (TextView) finder.castView(view, R.id.warranty_text, "field 'textName'");
    view = (View) finder.findRequiredView(source, R.id.warranty_price, "field 'textPrice'");
    target.textPrice = (TextView) finder.castView(view, R.id.warranty_price, "field 'textPrice'");
  }

  public void unbind(T target) {
    target.textName = null;
    target.textPrice = null;
  }
}

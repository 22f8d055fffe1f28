/*
 * Binds a SpecViewHolder's textView to the row's view with id dialog_specification_text, failing
 * if that view is missing. unbind sets the field back to null.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class SpecificationsAdapter$SpecViewHolder$$ViewBinder<T extends SpecificationsAdapter.SpecViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_specification_text, "field 'textView'");
    target.textView = finder.castView(view, R.id.dialog_specification_text, "field 'textView'");
  }

  @Override
  public void unbind(T target) {
    target.textView = null;
  }
}

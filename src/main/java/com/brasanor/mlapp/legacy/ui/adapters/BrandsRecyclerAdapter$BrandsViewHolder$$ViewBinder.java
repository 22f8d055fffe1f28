/*
 * Binds the checkbox and title text view of a brand row by resource id, casting each to its
 * declared type, and nulls both fields on unbind; a missing id stops binding with an error naming
 * the field.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class BrandsRecyclerAdapter$BrandsViewHolder$$ViewBinder<T extends BrandsRecyclerAdapter.BrandsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.title, "field 'itemTitle'");
  }

  @Override public void unbind(T target) {
    target.checkBox = null;
    target.itemTitle = null;
  }
}

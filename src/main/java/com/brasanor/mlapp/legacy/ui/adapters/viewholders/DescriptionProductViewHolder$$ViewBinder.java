/*
 * Looks up the label_description view in the source, casts it to the target field's type and
 * stores it, then clears that field on unbind.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

// Generated code from Butter Knife. Do not modify!
public class DescriptionProductViewHolder$$ViewBinder<T extends com.brasanor.mlapp.legacy.ui.adapters.viewholders.DescriptionProductViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_description, "field 'labelDescription'");
    // castView fails if the found view is not of the field's type, here a TextView.
    target.labelDescription = finder.castView(view, R.id.label_description, "field 'labelDescription'");
  }

  @Override public void unbind(T target) {
    target.labelDescription = null;
  }
}

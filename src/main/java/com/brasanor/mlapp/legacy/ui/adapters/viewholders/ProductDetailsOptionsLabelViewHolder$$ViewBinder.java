/*
 * Wires ProductDetailsOptionsLabelViewHolder's see-other-sellers label, cast to its field type,
 * and its container, kept as a plain View, both as required lookups.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductDetailsOptionsLabelViewHolder$$ViewBinder<T extends ProductDetailsOptionsLabelViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Uses the same two ids and field names as the all-sellers binder, so both holders need
    // layouts holding these ids.
    view = finder.findRequiredView(source, R.id.label_see_other_seller, "field 'labelSeeOtherSellers'");
    target.labelSeeOtherSellers = finder.castView(view, R.id.label_see_other_seller, "field 'labelSeeOtherSellers'");
    view = finder.findRequiredView(source, R.id.container_label_more_sellers, "field 'containerMoreSellers'");
    target.containerMoreSellers = view;
  }

  /**
   * Nulls both fields on unbind.
   */
  @Override public void unbind(T target) {
    target.labelSeeOtherSellers = null;
    target.containerMoreSellers = null;
  }
}

/*
 * Wires ProductDetailsAllSellersViewHolder's two views from a row: the see-other-sellers label is
 * cast to its field type, and the container is stored as a plain View with no cast.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductDetailsAllSellersViewHolder$$ViewBinder<T extends ProductDetailsAllSellersViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_see_other_seller, "field 'labelSeeOtherSellers'");
    target.labelSeeOtherSellers = finder.castView(view, R.id.label_see_other_seller, "field 'labelSeeOtherSellers'");
    // Both lookups are required, so a layout missing either id makes bind fail with a message
    // naming the field.
    view = finder.findRequiredView(source, R.id.container_label_more_sellers, "field 'containerMoreSellers'");
    target.containerMoreSellers = view;
  }

  /**
   * Nulls both fields, so the holder keeps no view references after it is unbound.
   */
  @Override public void unbind(T target) {
    target.labelSeeOtherSellers = null;
    target.containerMoreSellers = null;
  }
}

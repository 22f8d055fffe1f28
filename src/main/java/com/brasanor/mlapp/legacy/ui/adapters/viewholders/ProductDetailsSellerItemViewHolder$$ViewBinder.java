/*
 * Binds ProductDetailsSellerItemViewHolder's three text labels and two plain views, each as a
 * required lookup, and clears all five on unbind.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductDetailsSellerItemViewHolder$$ViewBinder<T extends ProductDetailsSellerItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_seller_name, "field 'labelSellerName'");
    target.labelSellerName = finder.castView(view, R.id.label_seller_name, "field 'labelSellerName'");
    view = finder.findRequiredView(source, R.id.label_price, "field 'labelPrice'");
    target.labelPrice = finder.castView(view, R.id.label_price, "field 'labelPrice'");
    // The field labelInstalments is filled from the label_instalment_price id; the description
    // string names the field, not the id.
    view = finder.findRequiredView(source, R.id.label_instalment_price, "field 'labelInstalments'");
    target.labelInstalments = finder.castView(view, R.id.label_instalment_price, "field 'labelInstalments'");
    // The seller container and the buy view are stored as plain View references with no cast, so
    // any view type with these ids is accepted.
    view = finder.findRequiredView(source, R.id.container_seller, "field 'containerSeller'");
    target.containerSeller = view;
    view = finder.findRequiredView(source, R.id.view_button_buy, "field 'viewBuy'");
    target.viewBuy = view;
  }

  @Override public void unbind(T target) {
    target.labelSellerName = null;
    target.labelPrice = null;
    target.labelInstalments = null;
    target.containerSeller = null;
    target.viewBuy = null;
  }
}

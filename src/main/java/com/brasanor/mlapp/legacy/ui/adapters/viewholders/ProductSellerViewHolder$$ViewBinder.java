/*
 * Binds ProductSellerViewHolder's seller name, price and instalment-price labels plus its buy
 * button and seller container, each as a required lookup, and clears all five on unbind.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductSellerViewHolder$$ViewBinder<T extends ProductSellerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_seller_name, "field 'labelSellerName'");
    target.labelSellerName = finder.castView(view, R.id.label_seller_name, "field 'labelSellerName'");
    view = finder.findRequiredView(source, R.id.label_price, "field 'labelPrice'");
    target.labelPrice = finder.castView(view, R.id.label_price, "field 'labelPrice'");
    // Here the instalment-price id fills a field named labelInstalmentPrice, while the seller-item
    // binder puts the same id in labelInstalments.
    view = finder.findRequiredView(source, R.id.label_instalment_price, "field 'labelInstalmentPrice'");
    target.labelInstalmentPrice = finder.castView(view, R.id.label_instalment_price, "field 'labelInstalmentPrice'");
    // The buy button and seller container are plain View references, so no type check is made on
    // them.
    view = finder.findRequiredView(source, R.id.view_button_buy, "field 'buttonBuy'");
    target.buttonBuy = view;
    view = finder.findRequiredView(source, R.id.container_seller, "field 'containerSeller'");
    target.containerSeller = view;
  }

  @Override public void unbind(T target) {
    target.labelSellerName = null;
    target.labelPrice = null;
    target.labelInstalmentPrice = null;
    target.buttonBuy = null;
    target.containerSeller = null;
  }
}

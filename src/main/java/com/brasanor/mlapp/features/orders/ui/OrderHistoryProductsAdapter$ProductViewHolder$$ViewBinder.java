/*
 * Fills a ProductViewHolder's imageProduct field with the view found under image_product in the
 * item view, and sets it to null on unbind. The quoted field name labels the error
 * findRequiredView raises if the id is absent.
 */
package com.brasanor.mlapp.features.orders.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class OrderHistoryProductsAdapter$ProductViewHolder$$ViewBinder<T extends OrderHistoryProductsAdapter.ProductViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_product, "field 'imageProduct'");
    target.imageProduct = finder.castView(view, R.id.image_product, "field 'imageProduct'");
  }

  @Override public void unbind(T target) {
    target.imageProduct = null;
  }
}

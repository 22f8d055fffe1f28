/*
 * Looks up the eight views of a product row and stores them on the target holder: text labels, an
 * image, a nested services list and a plain divider view. unbind nulls the same eight. Every
 * lookup is required, so an ID absent from the row layout or a view of the wrong type stops bind
 * with the quoted field name.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class CheckoutReviewAdapter$ProductViewHolder$$ViewBinder<T extends CheckoutReviewAdapter.ProductViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.label_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.label_spec, "field 'textSpec'");
    target.textSpec = finder.castView(view, R.id.label_spec, "field 'textSpec'");
    view = finder.findRequiredView(source, R.id.label_quantity, "field 'textQuantity'");
    target.textQuantity = finder.castView(view, R.id.label_quantity, "field 'textQuantity'");
    view = finder.findRequiredView(source, R.id.label_price, "field 'textPrice'");
    target.textPrice = finder.castView(view, R.id.label_price, "field 'textPrice'");
    view = finder.findRequiredView(source, R.id.label_cash_price, "field 'textCashPrice'");
    target.textCashPrice = finder.castView(view, R.id.label_cash_price, "field 'textCashPrice'");
    view = finder.findRequiredView(source, R.id.image_product, "field 'imageProduct'");
    target.imageProduct = finder.castView(view, R.id.image_product, "field 'imageProduct'");
    // viewServices comes from recycler_services and is cast to the holder's declared field type,
    // so any change to that layout element must keep it compatible with the field.
    view = finder.findRequiredView(source, R.id.recycler_services, "field 'viewServices'");
    target.viewServices = finder.castView(view, R.id.recycler_services, "field 'viewServices'");
    // The warranty line is stored as a bare View with no cast, so line_warranty may be any widget
    // type.
    view = finder.findRequiredView(source, R.id.line_warranty, "field 'viewWarrantyLine'");
    target.viewWarrantyLine = view;
  }

  /**
   * Clears all eight fields bind assigned.
   */
  @Override public void unbind(T target) {
    target.textName = null;
    target.textSpec = null;
    target.textQuantity = null;
    target.textPrice = null;
    target.textCashPrice = null;
    target.imageProduct = null;
    target.viewServices = null;
    target.viewWarrantyLine = null;
  }
}

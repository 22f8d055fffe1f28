/*
 * Connects a SellersByProductActivity to its layout: after the base binder runs, bind finds the
 * toolbar, the seller list, the product image and the description label by id, each required, and
 * stores them in the activity's fields; unbind clears the same four fields after the base unbind.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity$$ViewBinder;

public class SellersByProductActivity$$ViewBinder<T extends SellersByProductActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each findRequiredView throws if its id is missing, so a layout lacking any of these four
    // views fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recycler_sellers, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_sellers, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.img_product, "field 'imageProduct'");
    target.imageProduct = finder.castView(view, R.id.img_product, "field 'imageProduct'");
    view = finder.findRequiredView(source, R.id.label_product_description, "field 'labelProductDescription'");
    target.labelProductDescription = finder.castView(view, R.id.label_product_description, "field 'labelProductDescription'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
    target.recyclerView = null;
    target.imageProduct = null;
    target.labelProductDescription = null;
  }
}

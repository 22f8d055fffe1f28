/*
 * Binds the six price labels of ProductDetailsPricingViewHolder, each looked up as optional, so
 * one binder serves layouts that contain any subset of these ids.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductDetailsPricingViewHolder$$ViewBinder<T extends ProductDetailsPricingViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id leaves the field null instead of failing; for example, a layout with only
    // label_price and label_instalments leaves the other four fields null.
    view = finder.findOptionalView(source, R.id.label_cash_price, null);
    // The description given to castView is what an error names if a found view is not a TextView.
    target.labelCashPrice = finder.castView(view, R.id.label_cash_price, "field 'labelCashPrice'");
    view = finder.findOptionalView(source, R.id.label_from, null);
    target.labelFrom = finder.castView(view, R.id.label_from, "field 'labelFrom'");
    view = finder.findOptionalView(source, R.id.label_old_price, null);
    target.labelOldPrice = finder.castView(view, R.id.label_old_price, "field 'labelOldPrice'");
    view = finder.findOptionalView(source, R.id.label_price, null);
    target.labelPrice = finder.castView(view, R.id.label_price, "field 'labelPrice'");
    view = finder.findOptionalView(source, R.id.label_instalments, null);
    target.labelInstalments = finder.castView(view, R.id.label_instalments, "field 'labelInstalments'");
    view = finder.findOptionalView(source, R.id.label_instalment_price, null);
    target.labelInstalmentPrice = finder.castView(view, R.id.label_instalment_price, "field 'labelInstalmentPrice'");
  }

  /**
   * Clears all six fields, whether or not each was found at bind time.
   */
  @Override public void unbind(T target) {
    target.labelCashPrice = null;
    target.labelFrom = null;
    target.labelOldPrice = null;
    target.labelPrice = null;
    target.labelInstalments = null;
    target.labelInstalmentPrice = null;
  }
}

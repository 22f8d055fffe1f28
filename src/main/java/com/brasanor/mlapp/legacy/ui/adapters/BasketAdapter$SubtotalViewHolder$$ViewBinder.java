/*
 * Attaches the nine subtotal-row views of a basket holder by resource id and detaches them again.
 * ButterKnife.bind runs bind with a finder and a source view. Each field is looked up with
 * findRequiredView, so a missing id stops binding with an error that names the field from the
 * quoted description string. Text, image and button fields then pass through castView to their
 * declared types, while viewCalculated and containerRestrictionZipcode are kept as plain View
 * values. unbind resets the same nine fields to null.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class BasketAdapter$SubtotalViewHolder$$ViewBinder<T extends BasketAdapter.SubtotalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.total_text, "field 'viewTotal'");
    target.viewTotal = finder.castView(view, R.id.total_text, "field 'viewTotal'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'viewTotalPrice'");
    target.viewTotalPrice = finder.castView(view, R.id.total_price, "field 'viewTotalPrice'");
    view = finder.findRequiredView(source, R.id.total_cash_price, "field 'viewCashPrice'");
    target.viewCashPrice = finder.castView(view, R.id.total_cash_price, "field 'viewCashPrice'");
    // No castView here: the target field takes a plain View, so any widget type under this id is
    // accepted.
    view = finder.findRequiredView(source, R.id.view_delivery_calculated, "field 'viewCalculated'");
    target.viewCalculated = view;
    view = finder.findRequiredView(source, R.id.zipcode_text, "field 'viewZipcode'");
    target.viewZipcode = finder.castView(view, R.id.zipcode_text, "field 'viewZipcode'");
    view = finder.findRequiredView(source, R.id.image_edit, "field 'imageEdit'");
    target.imageEdit = finder.castView(view, R.id.image_edit, "field 'imageEdit'");
    view = finder.findRequiredView(source, R.id.zipcode_price, "field 'viewPrice'");
    target.viewPrice = finder.castView(view, R.id.zipcode_price, "field 'viewPrice'");
    view = finder.findRequiredView(source, R.id.container_restriction_zipcode, "field 'containerRestrictionZipcode'");
    target.containerRestrictionZipcode = view;
    view = finder.findRequiredView(source, R.id.zipcode_button, "field 'buttonZipcode'");
    target.buttonZipcode = finder.castView(view, R.id.zipcode_button, "field 'buttonZipcode'");
  }

  /**
   * Nulls every field that bind set, so the holder stops referring to these views; the fields must
   * be bound again before any further use.
   */
  @Override public void unbind(T target) {
    target.viewTotal = null;
    target.viewTotalPrice = null;
    target.viewCashPrice = null;
    target.viewCalculated = null;
    target.viewZipcode = null;
    target.imageEdit = null;
    target.viewPrice = null;
    target.containerRestrictionZipcode = null;
    target.buttonZipcode = null;
  }
}

/*
 * Wires a card payment holder's issuer image and its number and installments text fields to views
 * found in source, and unbind sets all three back to null; the holder can use them only between
 * those two calls.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class OrderDetailAdapter$PaymentCardViewHolder$$ViewBinder<T extends OrderDetailAdapter.PaymentCardViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Lookups run in field order, and each fails at once if its id is missing or the view has the
    // wrong type, naming its field and leaving the later fields unset.
    view = (View) finder.findRequiredView(source, R.id.image_card_issuer, "field 'imageViewIssuer'");
    target.imageViewIssuer = (ImageView) finder.castView(view, R.id.image_card_issuer, "field 'imageViewIssuer'");
    view = (View) finder.findRequiredView(source, R.id.label_creditcard_number, "field 'textNumber'");
    target.textNumber = (TextView) finder.castView(view, R.id.label_creditcard_number, "field 'textNumber'");
    view = (View) finder.findRequiredView(source, R.id.label_creditcard_parcel, "field 'textInstallments'");
    target.textInstallments = (TextView) finder.castView(view, R.id.label_creditcard_parcel, "field 'textInstallments'");
  }

  public void unbind(T target) {
    target.imageViewIssuer = null;
    target.textNumber = null;
    target.textInstallments = null;
  }
}

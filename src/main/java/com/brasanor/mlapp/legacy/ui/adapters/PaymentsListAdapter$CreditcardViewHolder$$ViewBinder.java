/*
 * Connects a saved-card row's layout to the fields of CreditcardViewHolder, and runs when that
 * holder's constructor calls ButterKnife.bind. bind looks up each id under source, and
 * findRequiredView fails with the quoted field name in its message if the view is absent, so all
 * seven ids must exist in the row layout. castView converts the found view to the field's declared
 * type, while linearSelected is a plain View and is assigned directly. unbind clears the same
 * seven fields so the holder stops referencing the views.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class PaymentsListAdapter$CreditcardViewHolder$$ViewBinder<T extends PaymentsListAdapter.CreditcardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line_selected, "field 'linearSelected'");
    target.linearSelected = view;
    view = finder.findRequiredView(source, R.id.card_text, "field 'textCardNumber'");
    target.textCardNumber = finder.castView(view, R.id.card_text, "field 'textCardNumber'");
    view = finder.findRequiredView(source, R.id.card_name_text, "field 'textOwnerName'");
    target.textOwnerName = finder.castView(view, R.id.card_name_text, "field 'textOwnerName'");
    view = finder.findRequiredView(source, R.id.card_expiration_text, "field 'textExpiration'");
    target.textExpiration = finder.castView(view, R.id.card_expiration_text, "field 'textExpiration'");
    view = finder.findRequiredView(source, R.id.card_expiration_warning, "field 'textExpirationWarning'");
    target.textExpirationWarning = finder.castView(view, R.id.card_expiration_warning, "field 'textExpirationWarning'");
    view = finder.findRequiredView(source, R.id.card_image_remove, "field 'imageRemove'");
    target.imageRemove = finder.castView(view, R.id.card_image_remove, "field 'imageRemove'");
    view = finder.findRequiredView(source, R.id.card_image_issuer, "field 'imageIssuer'");
    target.imageIssuer = finder.castView(view, R.id.card_image_issuer, "field 'imageIssuer'");
  }

  @Override public void unbind(T target) {
    target.linearSelected = null;
    target.textCardNumber = null;
    target.textOwnerName = null;
    target.textExpiration = null;
    target.textExpirationWarning = null;
    target.imageRemove = null;
    target.imageIssuer = null;
  }
}

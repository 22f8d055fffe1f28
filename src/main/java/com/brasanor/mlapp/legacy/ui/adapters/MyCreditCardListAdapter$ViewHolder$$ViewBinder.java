/*
 * Fills the seven view fields of a credit card row holder by looking up each id in the source. The
 * selection line is stored as a plain View, while the other six are cast with castView to their
 * declared field types. findRequiredView fails when an id is missing from the row layout and names
 * the field in its message, so a layout change that drops one of these ids breaks binding at that
 * call. unbind sets all seven fields to null so the holder lets go of the row's views; the remove
 * listener field is not touched here.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class MyCreditCardListAdapter$ViewHolder$$ViewBinder<T extends MyCreditCardListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.card_image_remove, "field 'imageRemove'");
    target.imageRemove = finder.castView(view, R.id.card_image_remove, "field 'imageRemove'");
    view = finder.findRequiredView(source, R.id.card_image_issuer, "field 'imageIssuer'");
    target.imageIssuer = finder.castView(view, R.id.card_image_issuer, "field 'imageIssuer'");
    view = finder.findRequiredView(source, R.id.card_expiration_warning, "field 'textExpirationWarning'");
    target.textExpirationWarning = finder.castView(view, R.id.card_expiration_warning, "field 'textExpirationWarning'");
  }

  @Override public void unbind(T target) {
    target.linearSelected = null;
    target.textCardNumber = null;
    target.textOwnerName = null;
    target.textExpiration = null;
    target.imageRemove = null;
    target.imageIssuer = null;
    target.textExpirationWarning = null;
  }
}

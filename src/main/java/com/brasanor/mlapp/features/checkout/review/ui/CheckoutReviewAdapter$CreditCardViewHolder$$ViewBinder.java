/*
 * Finds the seven child views of a card row, including the CVV edit field and its TextInputLayout,
 * and stores them on the target holder; unbind nulls the same seven. Each lookup is required, so a
 * missing ID or a view of another type ends bind with an error naming the field.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class CheckoutReviewAdapter$CreditCardViewHolder$$ViewBinder<T extends CheckoutReviewAdapter.CreditCardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_creditcard_number, "field 'textCardNumber'");
    target.textCardNumber = finder.castView(view, R.id.label_creditcard_number, "field 'textCardNumber'");
    view = finder.findRequiredView(source, R.id.image_card_issuer, "field 'imageIssuer'");
    target.imageIssuer = finder.castView(view, R.id.image_card_issuer, "field 'imageIssuer'");
    view = finder.findRequiredView(source, R.id.label_creditcard_expire, "field 'textExpires'");
    target.textExpires = finder.castView(view, R.id.label_creditcard_expire, "field 'textExpires'");
    view = finder.findRequiredView(source, R.id.edit_cvv, "field 'editCVV'");
    target.editCVV = finder.castView(view, R.id.edit_cvv, "field 'editCVV'");
    // editCVV and inputLayoutCVV are looked up by separate IDs, so the layout must carry both
    // edit_cvv and input_layout_cvv.
    view = finder.findRequiredView(source, R.id.input_layout_cvv, "field 'inputLayoutCVV'");
    target.inputLayoutCVV = finder.castView(view, R.id.input_layout_cvv, "field 'inputLayoutCVV'");
    view = finder.findRequiredView(source, R.id.label_creditcard_cvv_info, "field 'textViewInfo'");
    target.textViewInfo = finder.castView(view, R.id.label_creditcard_cvv_info, "field 'textViewInfo'");
    // text_installments uses a different prefix from the label_ IDs above; renaming it in the
    // layout means changing both arguments here.
    view = finder.findRequiredView(source, R.id.text_installments, "field 'textInstallments'");
    target.textInstallments = finder.castView(view, R.id.text_installments, "field 'textInstallments'");
  }

  /**
   * Clears every field bind assigned, so the holder keeps no reference to the row's views after
   * release.
   */
  @Override public void unbind(T target) {
    target.textCardNumber = null;
    target.imageIssuer = null;
    target.textExpires = null;
    target.editCVV = null;
    target.inputLayoutCVV = null;
    target.textViewInfo = null;
    target.textInstallments = null;
  }
}

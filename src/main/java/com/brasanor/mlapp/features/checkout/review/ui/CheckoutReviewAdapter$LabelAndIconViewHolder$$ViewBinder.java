/*
 * Binds a row's title label and edit icon, label_title and img_edit, to the target holder and
 * nulls both in unbind. bind fails if either view is absent or of another type.
 */
package com.brasanor.mlapp.features.checkout.review.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class CheckoutReviewAdapter$LabelAndIconViewHolder$$ViewBinder<T extends CheckoutReviewAdapter.LabelAndIconViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label_title, "field 'labelTitle'");
    target.labelTitle = finder.castView(view, R.id.label_title, "field 'labelTitle'");
    view = finder.findRequiredView(source, R.id.img_edit, "field 'imageEdit'");
    target.imageEdit = finder.castView(view, R.id.img_edit, "field 'imageEdit'");
  }

  /**
   * Both fields are cleared together, matching the two set in bind.
   */
  @Override public void unbind(T target) {
    target.labelTitle = null;
    target.imageEdit = null;
  }
}

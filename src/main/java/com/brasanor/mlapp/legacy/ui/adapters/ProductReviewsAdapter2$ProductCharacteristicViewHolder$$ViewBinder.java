/*
 * Connects a ProductCharacteristicViewHolder to its row layout. bind looks up three views by
 * resource id under source, casts each to its field's type and stores it in the holder. unbind
 * clears the same three fields.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class ProductReviewsAdapter2$ProductCharacteristicViewHolder$$ViewBinder<T extends ProductReviewsAdapter2.ProductCharacteristicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent under source, and uses the quoted field name
    // in its message. castView then casts the view to the field's type, and a mismatch fails with
    // that name too.
    view = finder.findRequiredView(source, R.id.txt_caracterisctic_name, "field 'charactiristcNameLabel'");
    target.charactiristcNameLabel = finder.castView(view, R.id.txt_caracterisctic_name, "field 'charactiristcNameLabel'");
    view = finder.findRequiredView(source, R.id.txt_caracterisctic_rating, "field 'charactiristcRatingLabel'");
    target.charactiristcRatingLabel = finder.castView(view, R.id.txt_caracterisctic_rating, "field 'charactiristcRatingLabel'");
    view = finder.findRequiredView(source, R.id.progressbar_caracterisctic_rating, "field 'charactiristcRatingBar'");
    target.charactiristcRatingBar = finder.castView(view, R.id.progressbar_caracterisctic_rating, "field 'charactiristcRatingBar'");
  }

  @Override public void unbind(T target) {
    target.charactiristcNameLabel = null;
    target.charactiristcRatingLabel = null;
    target.charactiristcRatingBar = null;
  }
}

/*
 * Wires the four views of a RatingFavoriteAndShareViewHolder from a layout source and releases
 * them again. bind looks up each id through the Finder and casts it into the matching public
 * field. unbind clears the same fields, so the holder's views are usable only between the two
 * calls.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brasanor.mlapp.R;

public class RatingFavoriteAndShareViewHolder$$ViewBinder<T extends RatingFavoriteAndShareViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so a layout missing
    // any of the four ids breaks binding.
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.ratings_text, "field 'labelRatings'");
    target.labelRatings = finder.castView(view, R.id.ratings_text, "field 'labelRatings'");
    view = finder.findRequiredView(source, R.id.image_share, "field 'imageShare'");
    target.imageShare = finder.castView(view, R.id.image_share, "field 'imageShare'");
    view = finder.findRequiredView(source, R.id.image_favorite, "field 'imageFavorite'");
    target.imageFavorite = finder.castView(view, R.id.image_favorite, "field 'imageFavorite'");
  }

  @Override public void unbind(T target) {
    target.ratingBar = null;
    target.labelRatings = null;
    target.imageShare = null;
    target.imageFavorite = null;
  }
}

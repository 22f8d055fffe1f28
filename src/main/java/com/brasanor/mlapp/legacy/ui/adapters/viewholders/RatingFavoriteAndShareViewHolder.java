/*
 * Shows a rating, a ratings label, and share and favorite icons in one list row, and turns taps on
 * the icons into EventBus events. The constructor binds the views first, then attaches listeners
 * that read the model field, which must be assigned before any tap.
 */
package com.brasanor.mlapp.legacy.ui.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.RatingFavoriteShareViewModel;
import com.brasanor.mlapp.legacy.events.OnFavoriteProductDetail;
import com.brasanor.mlapp.legacy.events.OnShareButtonClicked;

import de.greenrobot.event.EventBus;

public class RatingFavoriteAndShareViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.rating_bar) public RatingBar ratingBar;
    @Bind(R.id.ratings_text) public TextView labelRatings;
    @Bind(R.id.image_share) public ImageView imageShare;
    @Bind(R.id.image_favorite) public ImageView imageFavorite;
    public RatingFavoriteShareViewModel model;

    public RatingFavoriteAndShareViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
        imageFavorite.setOnClickListener(v1 -> {
            // The icon and flag sent invert model.isFavorite(): a favorite gets the plain icon and
            // false, otherwise the filled icon and true.
            if (model.isFavorite()) {
                imageFavorite.setImageResource(R.drawable.ic_favorite);
                EventBus.getDefault().post(new OnFavoriteProductDetail(model.productId(), model.title(), model.price(), false));
            } else {
                imageFavorite.setImageResource(R.drawable.ic_favorite_on);
                EventBus.getDefault().post(new OnFavoriteProductDetail(model.productId(), model.title(), model.price(), true));
            }
        });
        // Posted sticky, so a subscriber registering after the tap still receives the latest share
        // event.
        imageShare.setOnClickListener(v1 -> EventBus.getDefault().postSticky(new OnShareButtonClicked(model)));
    }
}

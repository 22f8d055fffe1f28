/*
 * Immutable row of type 3 carrying what the rating, favorite and share actions need: product id,
 * title, price, URL, favorite state and review count.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import android.support.annotation.Nullable;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class RatingFavoriteShareViewModel implements ProductDetailsViewModel {

    public abstract String productId();

    public abstract String title();

    public abstract boolean isFavorite();

    public abstract int reviewCount();

    public abstract float price();

    public abstract String url();

    /**
     * Unlike the primitive review count, this is nullable, so a product without a score can still
     * build the row.
     */
    @Nullable
    public abstract Float reviewScore();

    @Override
    public int displayType() {
        return 3;
    }

}

/*
 * Pairs a recommended-product view model with a favorite flag, both set once and read back through
 * getters.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.RecommendedProductViewModel;

public class OnFavoriteRecommendedButtonClicked {

    private RecommendedProductViewModel product;
    private Boolean favorite;

    public OnFavoriteRecommendedButtonClicked(RecommendedProductViewModel product, Boolean favorite) {
        this.product = product;
        // The flag is taken as a Boolean, so a null argument reaches getFavorite as null.
        this.favorite = favorite;
    }

    public RecommendedProductViewModel getProduct() {
        return product;
    }

    public Boolean getFavorite() {
        return favorite;
    }
}

/*
 * Event object carrying one RatingFavoriteShareViewModel passed to its constructor; getViewModel
 * hands back that same instance, and no setter can replace it.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.RatingFavoriteShareViewModel;

public class OnShareButtonClicked {
    private RatingFavoriteShareViewModel viewModel;

    public OnShareButtonClicked(RatingFavoriteShareViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public RatingFavoriteShareViewModel getViewModel() {
        return viewModel;
    }
}

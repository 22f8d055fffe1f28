/*
 * Contract for the screen listing a product's reviews: showing the list, plus the empty-state and
 * loading toggles inherited from the shared view interfaces.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.views;

import com.brasanor.mlapp.features.products.productreviews.presentation.models.ProductReviewViewModel;
import com.brasanor.mlapp.features.shared.EmptyStateView;
import com.brasanor.mlapp.features.shared.LoadingContentView;

import java.util.List;

public interface ProductReviewsView extends EmptyStateView, LoadingContentView {

    void showReviews(List<ProductReviewViewModel> results);
}

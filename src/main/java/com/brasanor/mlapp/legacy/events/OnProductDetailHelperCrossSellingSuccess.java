/*
 * Holds a list of recommended-product view models by reference; the getter returns that same list,
 * so changes through it are visible to the sender.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.RecommendedProductViewModel;

import java.util.List;

public class OnProductDetailHelperCrossSellingSuccess {
    private List<RecommendedProductViewModel> viewModels;

    public OnProductDetailHelperCrossSellingSuccess(List<RecommendedProductViewModel> viewModels) {
        this.viewModels = viewModels;
    }

    public List<RecommendedProductViewModel> getViewModels() {
        return viewModels;
    }
}

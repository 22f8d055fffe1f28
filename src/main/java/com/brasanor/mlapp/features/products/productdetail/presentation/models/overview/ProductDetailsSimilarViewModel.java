/*
 * Row of type 14 that wraps the list of recommended products shown as similar items.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;

import java.util.List;

public class ProductDetailsSimilarViewModel implements ProductDetailsViewModel {

    /**
     * Package-private and stored exactly as passed in, so later changes to the caller's list show
     * through the getter.
     */
    List<RecommendedProductViewModel> recommendedProductViewModelList;

    public ProductDetailsSimilarViewModel(List<RecommendedProductViewModel> recommendedProductViewModels) {
        this.recommendedProductViewModelList = recommendedProductViewModels;
    }

    public List<RecommendedProductViewModel> getRecommendedProductViewModelList() {
        return recommendedProductViewModelList;
    }

    @Override
    public int displayType() {
        return 14;
    }
}

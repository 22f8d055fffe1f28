/*
 * Carries a ProductDetailsSellerFooterViewModel, stored at construction and returned unchanged by
 * getSellerItemViewModel; with no setter, the reference stays fixed for the event's life.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsSellerFooterViewModel;

public class OnAllSellersClicked {

    private ProductDetailsSellerFooterViewModel sellerItemViewModel;

    public OnAllSellersClicked(ProductDetailsSellerFooterViewModel sellerItemViewModel) {
        this.sellerItemViewModel = sellerItemViewModel;
    }

    public ProductDetailsSellerFooterViewModel getSellerItemViewModel() {
        return sellerItemViewModel;
    }
}

/*
 * Holds a list of product-details view models; the constructor stores the reference as given and
 * the getter returns it, so sender and receiver share one list.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;

import java.util.List;

public class OnProductDetailHelperSuccess {

    private List<ProductDetailsViewModel> productDetailsViewModels;

    public OnProductDetailHelperSuccess(List<ProductDetailsViewModel> productDetailsViewModels) {
        this.productDetailsViewModels = productDetailsViewModels;
    }

    public List<ProductDetailsViewModel> getProductDetailsViewModels() {
        return productDetailsViewModels;
    }
}

/*
 * Wraps a specifications view model; the getter is named getSpecifications though the field is
 * viewModel, and it returns the object as passed.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsSpecificationsViewModel;

public class OnOpenSpecificationDialog {
    private ProductDetailsSpecificationsViewModel viewModel;

    public OnOpenSpecificationDialog(ProductDetailsSpecificationsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public ProductDetailsSpecificationsViewModel getSpecifications() {
        return viewModel;
    }
}

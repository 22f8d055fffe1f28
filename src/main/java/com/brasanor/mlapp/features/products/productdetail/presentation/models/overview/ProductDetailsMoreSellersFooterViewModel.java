package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.ProductDetailsViewModel;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class ProductDetailsMoreSellersFooterViewModel implements ProductDetailsViewModel {

    public abstract String productId();

    @Override
    public int displayType() {
        // Row type 16, distinct from the actions row's 9 and the seller footer's 12.
        return 16;
    }
}

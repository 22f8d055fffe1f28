package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsHeaderViewModel;

/**
 * Sent when a product image is clicked by the user.
 */
public class OnProductImageClickedEvent {

    /**
     * The header view model sent with the click.
     */
    private ProductDetailsHeaderViewModel media;

    public OnProductImageClickedEvent(ProductDetailsHeaderViewModel media) {
        this.media = media;
    }

    public ProductDetailsHeaderViewModel getMedia() {
        return media;
    }
}

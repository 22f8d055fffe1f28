/*
 * Event object carrying a ProductDetailsHeaderViewModel under the field name media; getMedia
 * returns the same instance given to the constructor.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ProductDetailsHeaderViewModel;

public class OnVideoClickedEvent {

    private ProductDetailsHeaderViewModel media;

    public OnVideoClickedEvent(ProductDetailsHeaderViewModel media) {
        this.media = media;
    }

    public ProductDetailsHeaderViewModel getMedia() {
        return media;
    }
}

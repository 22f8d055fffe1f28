package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.networking.payloads.ProductDetailPayload;

/**
 * Event sent when the detail of a product was loaded.
 */
public class OnProductDetailSuccess {

    /**
     * Payload held exactly as received; the getter name drops the Payload suffix.
     */
    private ProductDetailPayload productDetailPayload;

    public OnProductDetailSuccess(ProductDetailPayload productDetailPayload) {
        this.productDetailPayload = productDetailPayload;
    }

    public ProductDetailPayload getProductDetail() {
        return productDetailPayload;
    }
}

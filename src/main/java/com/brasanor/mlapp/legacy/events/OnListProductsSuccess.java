package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.networking.payloads.ListProductsPayload;

/**
 * Event sent when a products payload is received from listing products.
 */
public class OnListProductsSuccess {

    /**
     * Whole listing payload, left for listeners to unpack.
     */
    private ListProductsPayload payload;

    public OnListProductsSuccess(ListProductsPayload payload) {
        this.payload = payload;
    }

    public ListProductsPayload getPayload() {
        return payload;
    }
}

/*
 * Sends the add and remove calls for a basket item's service through ApiGee. Each call carries the
 * JSON content type, then the basket and product identifiers in that order, then a body the caller
 * builds. Calls are enqueued asynchronously and answered by a new listener per call; the class
 * keeps no state beyond the service.
 */
package com.brasanor.mlapp.networking.requesters;

import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.listeners.AddWarrantyListener;
import com.brasanor.mlapp.networking.listeners.RemoveWarrantyListener;
import com.brasanor.mlapp.networking.payloads.output.UpdateServiceBody;

import retrofit2.Call;

/**
 * Adds or removes a service (extended warranty, theft insurance) of a basket item. Results reach
 * the basket as EventBus events.
 */
public class ProductAddonRequester {

    private static final String FORCED_CONTENT_TYPE = "application/json";

    private ApiGee apiGee;

    public ProductAddonRequester(ApiGee apiGee) {
        this.apiGee = apiGee;
    }

    public void addWarranty(String basketId, String productId, UpdateServiceBody body) {
        Call<Void> call = apiGee.addWarranty(FORCED_CONTENT_TYPE, basketId, productId, body);
        call.enqueue(new AddWarrantyListener());
    }

    public void removeWarranty(String basketId, String productId, UpdateServiceBody body) {
        Call<Void> call = apiGee.removeWarranty(FORCED_CONTENT_TYPE, basketId, productId, body);
        call.enqueue(new RemoveWarrantyListener());
    }
}

/*
 * Relays the product detail response to EventBus subscribers. The whole ProductDetailPayload goes
 * out on 2xx, the HTTP message and status code go out in OnProductDetailError on other statuses,
 * and OnNetworkError is posted when the call fails at transport level.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnProductDetailError;
import com.brasanor.mlapp.legacy.events.OnProductDetailSuccess;
import com.brasanor.mlapp.networking.payloads.ProductDetailPayload;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listen to product detail payload.
 */

public class ProductDetailListener implements Callback<ProductDetailPayload> {

    @Override
    public void onResponse(Call<ProductDetailPayload> call, Response<ProductDetailPayload> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnProductDetailSuccess(response.body()));
        } else {
            EventBus.getDefault().post(new OnProductDetailError(response.message(), response.code()));
        }
    }

    @Override
    public void onFailure(Call<ProductDetailPayload> call, Throwable t) {
        EventBus.getDefault().post(new OnNetworkError());
    }
}

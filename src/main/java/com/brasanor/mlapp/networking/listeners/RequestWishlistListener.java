/*
 * Turns a wishlist page reply into events on the default EventBus. A reply counts as success only
 * when it has a 2xx status, a body and a product list that passes the emptiness check; its
 * products and its next value are then posted together. Every other reply posts the same wishlist
 * error event, while a transport failure posts the generic network error.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnGetWishlistError;
import com.brasanor.mlapp.legacy.events.OnGetWishlistSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.networking.payloads.WishlistPayload;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Classe reposável por gerenciar respostas do WS
 */
public class RequestWishlistListener implements Callback<WishlistPayload> {

    @Override
    public void onResponse(Call<WishlistPayload> call, Response<WishlistPayload> response) {
        if (response.isSuccessful()) {
            WishlistPayload payload = response.body();
            if (payload != null) {
                // A product list flagged by Preconditions.isNullOrEmpty goes to the error event
                // rather than success, so a success event never arrives without products.
                if (Preconditions.isNullOrEmpty(payload.getProducts())) {
                    restError();
                } else {
                    success(payload);
                }
            } else {
                restError();
            }
        } else {
            restError();
        }
    }

    @Override
    public void onFailure(Call<WishlistPayload> call, Throwable t) {
        networkError();
    }

    private void success(WishlistPayload payload) {
        EventBus.getDefault().post(new OnGetWishlistSuccess(payload.getProducts(),
                payload.getNext()));
    }

    private void networkError() {
        EventBus.getDefault().post(new OnNetworkError());
    }

    private void restError() {
        EventBus.getDefault().post(new OnGetWishlistError());
    }
}

/*
 * Handles the reply to a request for the whole wishlist. On a 2xx status it replaces the locally
 * stored wishlist with the returned products and then posts them on the default EventBus. Any
 * other status posts a wishlist error, and a transport failure posts the generic network error, so
 * subscribers can tell a lost connection from a rejected request.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.bean.WishlistProduct;
import com.brasanor.mlapp.legacy.events.OnFullWishlistError;
import com.brasanor.mlapp.legacy.events.OnFullWishlistSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.storage.WishlistManager;
import com.brasanor.mlapp.networking.payloads.FullWishlistPayload;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestFullWishlistListener implements Callback<FullWishlistPayload> {

    @Override
    public void onResponse(Call<FullWishlistPayload> call, Response<FullWishlistPayload> response) {
        if (response.isSuccessful()) {
            success(response.body());
        } else {
            restError();
        }
    }

    @Override
    public void onFailure(Call<FullWishlistPayload> call, Throwable t) {
        networkError();
    }

    private void networkError() {
        EventBus.getDefault().post(new OnNetworkError());
    }

    private void restError() {
        EventBus.getDefault().post(new OnFullWishlistError());
    }

    private void success(FullWishlistPayload productsPayload) {
        // Clearing first makes the store match the reply exactly: products missing from the reply
        // disappear locally, and a null or empty product list leaves the store empty.
        WishlistManager.instance().clear();
        if (productsPayload.getObjects() != null && productsPayload.getObjects().size() > 0) {
            for (final WishlistProduct product : productsPayload.getObjects()) {
                WishlistManager.instance().saveWishlistProduct(product);
            }
        }

        EventBus.getDefault().post(new OnFullWishlistSuccess(productsPayload.getObjects()));
    }
}

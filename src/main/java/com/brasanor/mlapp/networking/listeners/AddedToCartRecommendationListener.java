/*
 * Reports a cart recommendation request through EventBus: success posts the body's products, an
 * HTTP error posts the status message and code, and a transport failure posts OnNetworkError.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnAddedToCartRecommendationError;
import com.brasanor.mlapp.legacy.events.OnAddedToCartRecommendationSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.networking.payloads.CartRecommendationPayload;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddedToCartRecommendationListener implements Callback<CartRecommendationPayload> {
    @Override
    public void onResponse(Call<CartRecommendationPayload> call, Response<CartRecommendationPayload> response) {
        if (response.isSuccessful()) {
            // The body is read without a null check, so a successful response is expected to carry
            // a payload.
            EventBus.getDefault().post(new OnAddedToCartRecommendationSuccess(response.body().getProducts()));
        } else {
            // Example: a 404 response posts the error with code 404 and the server's reason phrase
            // from response.message().
            EventBus.getDefault().post(new OnAddedToCartRecommendationError(response.message(), response.code()));
        }
    }

    @Override
    public void onFailure(Call<CartRecommendationPayload> call, Throwable t) {
        networkError();
    }

    private void networkError() {
        EventBus.getDefault().post(new OnNetworkError());
    }
}

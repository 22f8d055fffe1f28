/*
 * Publishes a cross-selling recommendation result on EventBus: success carries the body's product
 * list, an HTTP error carries the reason phrase and status code, and a transport failure posts
 * OnNetworkError.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnCrossselingRecommendationSuccess;
import com.brasanor.mlapp.legacy.events.OnCrosssellingRecommendationError;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.networking.payloads.CrosssellingRecommendationPayload;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CrosssellingRecommendationListener implements Callback<CrosssellingRecommendationPayload> {
    @Override
    public void onResponse(Call<CrosssellingRecommendationPayload> call, Response<CrosssellingRecommendationPayload> response) {
        if (response.isSuccessful()) {
            // Assumes a non-null body on success; getProducts is read straight off it.
            EventBus.getDefault().post(new OnCrossselingRecommendationSuccess(response.body().getProducts()));
        } else {
            // Example: a 500 response posts the error with code 500 and its reason phrase, letting
            // subscribers branch on the code.
            EventBus.getDefault().post(new OnCrosssellingRecommendationError(response.message(), response.code()));
        }
    }

    @Override
    public void onFailure(Call<CrosssellingRecommendationPayload> call, Throwable t) {
        networkError();
    }

    private void networkError() {
        EventBus.getDefault().post(new OnNetworkError());
    }
}

/*
 * Posts similar product recommendations on the default EventBus when the reply has a 2xx status.
 * Any other status posts an error carrying the HTTP status message and code, so subscribers can
 * react to specific statuses. A failure before any response posts the generic network error.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnSimilarRecommendationError;
import com.brasanor.mlapp.legacy.events.OnSimilarRecommendationSuccess;
import com.brasanor.mlapp.networking.payloads.SimilarRecommendationsPayload;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimilarRecommendationListener implements Callback<SimilarRecommendationsPayload> {

    @Override
    public void onResponse(Call<SimilarRecommendationsPayload> call, Response<SimilarRecommendationsPayload> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnSimilarRecommendationSuccess(response.body().getProducts()));
        } else {
            // For a 404 reply, the event receives the status line's message and the code 404.
            EventBus.getDefault().post(new OnSimilarRecommendationError(response.message(), response.code()));
        }
    }

    @Override
    public void onFailure(Call<SimilarRecommendationsPayload> call, Throwable t) {
        EventBus.getDefault().post(new OnNetworkError());
    }
}

/*
 * Relays the interaction recommendation response to EventBus subscribers. On 2xx the body's
 * products go out in OnInteractionRecommendationSuccess. On any other status the HTTP reason
 * phrase and status code go out in OnInteractionRecommendationError without the error body being
 * read, and a transport failure posts OnNetworkError.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnInteractionRecommendationError;
import com.brasanor.mlapp.legacy.events.OnInteractionRecommendationSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.networking.payloads.InteractionRecommendationPayload;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listen to the get interaction recommendation call.
 */

public class InteractionRecommendationListener implements Callback<InteractionRecommendationPayload> {

    @Override
    public void onResponse(Call<InteractionRecommendationPayload> call, Response<InteractionRecommendationPayload> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnInteractionRecommendationSuccess(response.body().getProducts()));
        } else {
            // For a 404 answer, for example, the event carries the response message and 404, so
            // subscribers can tell statuses apart.
            EventBus.getDefault().post(new OnInteractionRecommendationError(response.message(), response.code()));
        }
    }

    @Override
    public void onFailure(Call<InteractionRecommendationPayload> call, Throwable t) {
        networkError();
    }

    private void networkError() {
        EventBus.getDefault().post(new OnNetworkError());
    }

}

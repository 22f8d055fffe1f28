/*
 * Reports the outcome of a basket update whose success reply carries no body. A 2xx status posts a
 * plain success event. Any other status reads the error body and parses it with Gson into a
 * purchase review error payload for the error event. When reading or parsing throws, or the call
 * fails without a response, the error event gets a fresh empty payload, and this listener never
 * posts a network error event.
 */
package com.brasanor.mlapp.networking.listeners;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.ReviewPurchaseErrorPayload;
import com.brasanor.mlapp.legacy.events.OnBasketUpdateError;
import com.brasanor.mlapp.legacy.events.OnBasketUpdateSuccess;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateBasketItemsListener implements Callback<Void> {

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnBasketUpdateSuccess());
        } else {
            ResponseBody errorBody = response.errorBody();
            try {
                String errorResponse = errorBody.string();
                ReviewPurchaseErrorPayload reviewPurchaseErrorPayload =
                        new Gson().fromJson(errorResponse, ReviewPurchaseErrorPayload.class);
                EventBus.getDefault().post(new OnBasketUpdateError(reviewPurchaseErrorPayload));
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                // An empty payload keeps the error event non-null when the body cannot be read or parsed.
                EventBus.getDefault().post(new OnBasketUpdateError(new ReviewPurchaseErrorPayload()));
            }
        }
    }

    /**
     * A transport failure posts the error event with an empty payload.
     */
    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        EventBus.getDefault().post(new OnBasketUpdateError(new ReviewPurchaseErrorPayload()));
    }
}

/*
 * Receives the basket response, stores the result in the app-wide basket held by MLApplication,
 * and then announces it over the default EventBus. The store happens before the post, so
 * subscribers that read MLApplication's basket inside their handler see the new value.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.legacy.bean.Basket;
import com.brasanor.mlapp.legacy.events.OnFetchBasketError;
import com.brasanor.mlapp.legacy.events.OnFetchBasketSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.networking.payloads.BasketPayload;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listen to the basket call.
 */

public class FetchBasketListener implements Callback<BasketPayload> {

    @Override
    public void onResponse(Call<BasketPayload> call, Response<BasketPayload> response) {
        if (response.isSuccessful()) {
            Basket b = response.body().getBasket();
            MLApplication.setBasket(b);

            EventBus.getDefault().post(new OnFetchBasketSuccess(b));
        } else {
            // A non-2xx answer clears the stored basket to null before the error event is posted.
            MLApplication.setBasket(null);

            EventBus.getDefault().post(new OnFetchBasketError());
        }
    }

    @Override
    public void onFailure(Call<BasketPayload> call, Throwable t) {
        // Transport failures leave the stored basket as it was and post the shared network error
        // event.
        networkError();
    }

    private void networkError() {
        EventBus.getDefault().post(new OnNetworkError());
    }

}

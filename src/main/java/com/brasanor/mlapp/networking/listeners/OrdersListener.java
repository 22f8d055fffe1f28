/*
 * Translates the purchase orders response into events on the default EventBus. A 2xx body's orders
 * go out in OnOrdersSuccess, any other status posts OnOrdersError without details, and a transport
 * failure posts OnNetworkError.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnOrdersError;
import com.brasanor.mlapp.legacy.events.OnOrdersSuccess;
import com.brasanor.mlapp.networking.payloads.OrdersPayload;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listen to the purchase orders call.
 */

public class OrdersListener implements Callback<OrdersPayload> {

    @Override
    public void onResponse(Call<OrdersPayload> call, Response<OrdersPayload> response) {
            if (response.isSuccessful()) {
                EventBus.getDefault().post(new OnOrdersSuccess(response.body().getOrders()));
            } else {
                // Neither the status code nor the error body is passed on.
                EventBus.getDefault().post(new OnOrdersError());
            }
    }

    @Override
    public void onFailure(Call<OrdersPayload> call, Throwable t) {
        networkError();
    }

    private void networkError() {
        EventBus.getDefault().post(new OnNetworkError());
    }

}

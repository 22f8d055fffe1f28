/*
 * Relays the list products response to EventBus subscribers. The whole ListProductsPayload goes
 * out on 2xx, the HTTP message and status code on other statuses, and OnNetworkError when the call
 * fails at transport level.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnListProductsError;
import com.brasanor.mlapp.legacy.events.OnListProductsSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.networking.payloads.ListProductsPayload;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listen to the list products call.
 */

public class ListProductListener implements Callback<ListProductsPayload> {

    @Override
    public void onResponse(Call<ListProductsPayload> call, Response<ListProductsPayload> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnListProductsSuccess(response.body()));
        } else {
            // Only the status line is forwarded; the error body is left unread.
            EventBus.getDefault().post(new OnListProductsError(response.message(), response.code()));
        }
    }

    @Override
    public void onFailure(Call<ListProductsPayload> call, Throwable t) {
        networkError();
    }

    private void networkError() {
        EventBus.getDefault().post(new OnNetworkError());
    }

}

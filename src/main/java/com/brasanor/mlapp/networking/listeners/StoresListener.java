/*
 * Forwards a stores reply to the default EventBus. On a 2xx status, the store list and the product
 * from the same body are posted together. Any other status posts the HTTP message and code as an
 * error, and a failure without a response posts the generic network error.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnStoresError;
import com.brasanor.mlapp.legacy.events.OnStoresSuccess;
import com.brasanor.mlapp.networking.payloads.StoresPayload;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoresListener implements Callback<StoresPayload> {

    @Override
    public void onResponse(Call<StoresPayload> call, Response<StoresPayload> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnStoresSuccess(response.body().getStores(),
                    response.body().getProduct()));
        } else {
            EventBus.getDefault().post(new OnStoresError(response.message(), response.code()));
        }
    }

    @Override
    public void onFailure(Call<StoresPayload> call, Throwable t) {
        EventBus.getDefault().post(new OnNetworkError());
    }
}

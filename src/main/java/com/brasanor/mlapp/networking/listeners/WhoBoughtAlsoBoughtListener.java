/*
 * Posts the products from a who-bought-also-bought reply on the default EventBus for a 2xx status.
 * Any other status posts an error with the HTTP message and code, and the generic network error is
 * posted when the call fails before a response arrives.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnWbabError;
import com.brasanor.mlapp.legacy.events.OnWbabSuccess;
import com.brasanor.mlapp.networking.payloads.WhoBoughtAlsoBoughtPayload;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WhoBoughtAlsoBoughtListener implements Callback<WhoBoughtAlsoBoughtPayload> {

    @Override
    public void onResponse(Call<WhoBoughtAlsoBoughtPayload> call, Response<WhoBoughtAlsoBoughtPayload> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnWbabSuccess(response.body().getProducts()));
        } else {
            EventBus.getDefault().post(new OnWbabError(response.message(), response.code()));
        }
    }

    @Override
    public void onFailure(Call<WhoBoughtAlsoBoughtPayload> call, Throwable t) {
        EventBus.getDefault().post(new OnNetworkError());
    }
}

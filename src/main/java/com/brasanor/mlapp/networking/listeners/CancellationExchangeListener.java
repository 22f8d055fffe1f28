/*
 * Retrofit callback that turns the request's outcome into EventBus events. A 2xx response posts
 * the success event, any other status posts the cancellation error, and a failure with no response
 * posts the shared network error.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.features.helpdesk.cancellation.ui.events.OnCancellationExchangeSuccess;
import com.brasanor.mlapp.features.helpdesk.cancellation.ui.events.OnCancellationExchangeError;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of asking for a cancellation or an exchange.
 */
public class CancellationExchangeListener implements Callback<Void> {

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // isSuccessful holds only for 2xx codes.
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnCancellationExchangeSuccess());
        } else {
            EventBus.getDefault().post(new OnCancellationExchangeError());
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        EventBus.getDefault().post(new OnNetworkError());
    }
}

/*
 * Retrofit callback that posts EventBus events: OnBasketUpdateSuccess on a 2xx,
 * OnBasketDeleteError on any other status, and OnNetworkError when the request fails with no
 * response.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnBasketUpdateSuccess;
import com.brasanor.mlapp.legacy.events.OnBasketDeleteError;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of removing an item from the basket; a removal is a basket change, so success refreshes the basket like an update.
 */
public class RemoveFromBasketListener implements Callback<Void> {

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnBasketUpdateSuccess());
        } else {
            EventBus.getDefault().post(new OnBasketDeleteError());
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        // A lost connection posts the generic network error, not the delete error.
        EventBus.getDefault().post(new OnNetworkError());
    }
}

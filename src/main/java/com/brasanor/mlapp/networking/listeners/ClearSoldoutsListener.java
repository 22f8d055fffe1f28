/*
 * Retrofit callback that posts EventBus events: the removal success on a 2xx, the removal error on
 * any other status, and the shared network error when no response arrives.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnRemoveSoldoutSuccess;
import com.brasanor.mlapp.legacy.events.OnRemoveSoldoutError;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of removing the items out of stock for the zip code from the basket.
 */
public class ClearSoldoutsListener implements Callback<Void> {

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnRemoveSoldoutSuccess());
        } else {
            EventBus.getDefault().post(new OnRemoveSoldoutError());
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        // A lost connection posts OnNetworkError, not OnRemoveSoldoutError, so screens must listen
        // for both.
        EventBus.getDefault().post(new OnNetworkError());
    }
}

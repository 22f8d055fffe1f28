/*
 * Converts a no-body append-to-wishlist call into one of three EventBus events: success for 2xx
 * responses, OnAppendToWishlistError for other statuses, and OnNetworkError when the call fails
 * without a response.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnAppendToWishlistError;
import com.brasanor.mlapp.legacy.events.OnAppendToWishlistSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppendWishlistProductListener implements Callback<Void> {
    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            success();
        } else {
            restError();
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        // Posted directly here, unlike the helper methods used for the other two outcomes.
        EventBus.getDefault().post(new OnNetworkError());
    }

    private void success() {
        EventBus.getDefault().post(new OnAppendToWishlistSuccess());
    }

    private void restError() {
        EventBus.getDefault().post(new OnAppendToWishlistError());
    }
}

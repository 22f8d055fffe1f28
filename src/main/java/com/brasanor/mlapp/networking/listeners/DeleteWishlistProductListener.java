/*
 * Turns a no-body delete-from-wishlist call into one EventBus event: OnDeleteWishlistItemSuccess
 * for a 2xx response, OnDeleteWishlistItemError for any other status, and OnNetworkError for a
 * transport failure.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnDeleteWishlistItemError;
import com.brasanor.mlapp.legacy.events.OnDeleteWishlistItemSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteWishlistProductListener implements Callback<Void> {
    private void success() {
        EventBus.getDefault().post(new OnDeleteWishlistItemSuccess());
    }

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
        // Retrofit calls onFailure when no HTTP response exists, such as a connection or timeout
        // error, so this path and onResponse do not both run for one call.
        networkError();
    }

    private void networkError() {
        EventBus.getDefault().post(new OnNetworkError());
    }

    private void restError() {
        EventBus.getDefault().post(new OnDeleteWishlistItemError());
    }
}

/*
 * Posts OnFullWishlistError when the merge fails, whether the server rejects it or no response
 * arrives. A merge that succeeds posts nothing.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnFullWishlistError;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of moving the guest's wishlist to the customer who just logged in.
 */
public class MergeWishlistListener implements Callback<Void> {

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // Success is silent, so subscribers only hear about failure.
        if (!response.isSuccessful()) {
            EventBus.getDefault().post(new OnFullWishlistError());
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        EventBus.getDefault().post(new OnFullWishlistError());
    }
}

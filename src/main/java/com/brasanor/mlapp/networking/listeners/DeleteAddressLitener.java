/*
 * Retrofit callback that reports an address deletion over EventBus. A 2xx posts success, any other
 * HTTP status posts OnDeleteAddressError, and a transport failure posts the generic
 * OnNetworkError.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnDeleteAddressSuccess;
import com.brasanor.mlapp.legacy.events.OnDeleteAddressError;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of deleting an address.
 */
public class DeleteAddressLitener implements Callback<Void> {

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // Redirects and server errors both count as failure here, since only 2xx passes.
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnDeleteAddressSuccess());
        } else {
            EventBus.getDefault().post(new OnDeleteAddressError());
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        EventBus.getDefault().post(new OnNetworkError());
    }
}

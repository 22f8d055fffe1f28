/*
 * Retrofit callback that reports changing the default address over EventBus. A 2xx posts success,
 * any other status posts OnSetDefaultAddressError, and a transport failure posts OnNetworkError.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnSetDefaultAddressSuccess;
import com.brasanor.mlapp.legacy.events.OnSetDefaultAddressError;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of making an address the default one.
 */
public class SetDefaultAddressListener implements Callback<Void> {

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // isSuccessful is true only for 2xx, so any other status is treated as refused.
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnSetDefaultAddressSuccess());
        } else {
            EventBus.getDefault().post(new OnSetDefaultAddressError());
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        EventBus.getDefault().post(new OnNetworkError());
    }
}

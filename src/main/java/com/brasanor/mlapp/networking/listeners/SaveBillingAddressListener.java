/*
 * Retrofit callback that reports saving the billing address over EventBus. A 2xx posts success,
 * any other status posts OnSaveBillingAddressError, and a failure with no response posts
 * OnNetworkError.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnSaveBillingAddressSuccess;
import com.brasanor.mlapp.legacy.events.OnSaveBillingAddressError;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of saving the billing address.
 */
public class SaveBillingAddressListener implements Callback<Void> {

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // Redirects and error statuses both post the save error.
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnSaveBillingAddressSuccess());
        } else {
            EventBus.getDefault().post(new OnSaveBillingAddressError());
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        EventBus.getDefault().post(new OnNetworkError());
    }
}

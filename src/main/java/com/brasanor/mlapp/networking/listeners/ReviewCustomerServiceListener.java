/*
 * Retrofit callback that reports a customer-service rating over EventBus. A 2xx posts success, any
 * other status posts OnReviewCustomerServiceError, and a transport failure posts OnNetworkError.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnReviewCustomerServiceSuccess;
import com.brasanor.mlapp.legacy.events.OnReviewCustomerServiceError;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of rating the seller's customer service.
 */
public class ReviewCustomerServiceListener implements Callback<Void> {

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // Only 2xx codes count as an accepted rating.
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnReviewCustomerServiceSuccess());
        } else {
            EventBus.getDefault().post(new OnReviewCustomerServiceError());
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        EventBus.getDefault().post(new OnNetworkError());
    }
}

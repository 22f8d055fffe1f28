/*
 * Converts the customer response into events on the default EventBus. A 2xx body's customer goes
 * into OnGetCustomerSuccess, any other HTTP status posts OnGetCustomerError with no detail, and a
 * transport failure posts OnNetworkError.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnGetCustomerError;
import com.brasanor.mlapp.legacy.events.OnGetCustomerSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.networking.payloads.CustomerPayload;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listen to the get customer call.
 */

public class GetCustomerListener implements Callback<CustomerPayload> {

    @Override
    public void onResponse(Call<CustomerPayload> call, Response<CustomerPayload> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnGetCustomerSuccess(response.body().getCustomer()));
        } else {
            // Neither the status code nor the error body is passed on; subscribers learn only that
            // the request failed.
            EventBus.getDefault().post(new OnGetCustomerError());
        }
    }

    @Override
    public void onFailure(Call<CustomerPayload> call, Throwable t) {
        networkError();
    }

    private void networkError() {
        EventBus.getDefault().post(new OnNetworkError());
    }

}

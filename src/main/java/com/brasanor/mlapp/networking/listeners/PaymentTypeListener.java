/*
 * Loads the available payment methods into MLApplication and then signals completion on the
 * default EventBus. The success event carries no data, so subscribers read the methods from
 * MLApplication after OnPaymentTypeSuccess arrives.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnPaymentTypeError;
import com.brasanor.mlapp.legacy.events.OnPaymentTypeSuccess;
import com.brasanor.mlapp.networking.payloads.PaymentTypesPayload;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listen to the payment type call.
 */

public class PaymentTypeListener implements Callback<PaymentTypesPayload> {

    @Override
    public void onResponse(Call<PaymentTypesPayload> call, Response<PaymentTypesPayload> response) {
        if (response.isSuccessful()) {

            // A 2xx with an empty body or no method list keeps the previously stored methods but
            // still posts success.
            if (response.body() != null && response.body().getPaymentMethods() != null) {
                MLApplication.setPaymentMethods(response.body().getPaymentMethods());
            }

            EventBus.getDefault().post(new OnPaymentTypeSuccess());
        } else {
            EventBus.getDefault().post(new OnPaymentTypeError());
        }
    }

    @Override
    public void onFailure(Call<PaymentTypesPayload> call, Throwable t) {
        networkError();
    }

    private void networkError(){
        EventBus.getDefault().post(new OnNetworkError());
    }

}

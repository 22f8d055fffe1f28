/*
 * Turns the outcome of a voucher delete request into an event on the default EventBus. Screens
 * subscribed there learn of success or failure without holding the Retrofit call.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure;

import com.brasanor.mlapp.features.checkout.review.ui.events.OnDeleteVoucherError;
import com.brasanor.mlapp.features.checkout.review.ui.events.OnDeleteVoucherSuccess;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts success on a 2xx and error otherwise, a transport failure included.
 */
public class VoucherListener implements Callback<Void> {

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // isSuccessful covers any 2xx, so an empty 204 answer still counts as a success.
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnDeleteVoucherSuccess());
        } else {
            EventBus.getDefault().post(new OnDeleteVoucherError());
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        EventBus.getDefault().post(new OnDeleteVoucherError());
    }
}

/*
 * Relays the confirm order response to the default EventBus. A 2xx body's receipt goes out in
 * OnConfirmOrderSuccess, any other status posts OnConfirmOrderError without details, and a
 * transport failure posts OnNetworkError.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnConfirmOrderError;
import com.brasanor.mlapp.legacy.events.OnConfirmOrderSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.networking.payloads.ReceiptPayload;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listen to the confirm order call.
 */

public class ReceiptListener implements Callback<ReceiptPayload> {

    @Override
    public void onResponse(Call<ReceiptPayload> call, Response<ReceiptPayload> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnConfirmOrderSuccess(response.body().getReceipt()));
        } else {
            // The error body and the status code are not forwarded.
            EventBus.getDefault().post(new OnConfirmOrderError());
        }
    }

    @Override
    public void onFailure(Call<ReceiptPayload> call, Throwable t) {
        EventBus.getDefault().post(new OnNetworkError());
    }

}

/*
 * Reports the outcome of saving an address on the default EventBus. The address returned in the
 * body is posted on a 2xx status, a save error on any other status, and the generic network error
 * when the call fails without a response.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnSaveAddressError;
import com.brasanor.mlapp.legacy.events.OnSaveAddressSuccess;
import com.brasanor.mlapp.networking.payloads.AddressPayload;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveAddressListener implements Callback<AddressPayload> {

    @Override
    public void onResponse(Call<AddressPayload> call, Response<AddressPayload> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnSaveAddressSuccess(response.body().getAddress()));
        } else {
            EventBus.getDefault().post(new OnSaveAddressError());
        }
    }

    @Override
    public void onFailure(Call<AddressPayload> call, Throwable t) {
        EventBus.getDefault().post(new OnNetworkError());
    }
}

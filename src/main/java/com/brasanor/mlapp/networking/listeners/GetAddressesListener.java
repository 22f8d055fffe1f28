/*
 * Turns the addresses response into EventBus events. A 2xx body's addresses go out in
 * OnGetAddressesSuccess, an HTTP error posts OnGetAddressesError, and a transport failure posts
 * OnNetworkError.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnGetAddressesError;
import com.brasanor.mlapp.legacy.events.OnGetAddressesSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.networking.payloads.AddressesPayload;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listen to the get addresses call.
 */

public class GetAddressesListener implements Callback<AddressesPayload> {

    @Override
    public void onResponse(Call<AddressesPayload> call, Response<AddressesPayload> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnGetAddressesSuccess(response.body().getAddresses()));
        } else {
            // The error event carries the text of the error body, read with string().
            String message;
            try {
                // string() consumes the OkHttp error body, so it can be read only once here.
                message = response.errorBody().string();
            } catch (IOException e) {
                // If the body cannot be read, an empty message is used so the error event is still
                // posted.
                message = "";
            }
            EventBus.getDefault().post(new OnGetAddressesError(message));
        }
    }

    @Override
    public void onFailure(Call<AddressesPayload> call, Throwable t) {
        networkError();
    }

    private void networkError() {
        EventBus.getDefault().post(new OnNetworkError());
    }

}

/*
 * Posts the result of a zipcode lookup on the default EventBus. A 2xx body's objects go out in
 * OnAddressFromZipcodeSuccess, the text of an HTTP error body goes out in
 * OnAddressFromZipcodeError, and a transport failure posts OnNetworkError.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnAddressFromZipcodeError;
import com.brasanor.mlapp.legacy.events.OnAddressFromZipcodeSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.networking.payloads.ZipcodePayload;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listen to the get zipcode request.
 */

public class GetZipcodeListener implements Callback<ZipcodePayload> {

    @Override
    public void onResponse(Call<ZipcodePayload> call, Response<ZipcodePayload> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnAddressFromZipcodeSuccess(response.body().getObjects()));
        } else {
            onError(response.errorBody());
        }
    }

    @Override
    public void onFailure(Call<ZipcodePayload> call, Throwable t) {
        networkError();
    }

    private void networkError() {
        EventBus.getDefault().post(new OnNetworkError());
    }

    private void onError(ResponseBody error) {
        // Stays null when the body cannot be read, so in that case the error event is posted with
        // a null message.
        String msg = null;
        try {
            // Reads the whole error body as text; an OkHttp body can be consumed only once.
            msg = error.string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new OnAddressFromZipcodeError(msg));
    }
}

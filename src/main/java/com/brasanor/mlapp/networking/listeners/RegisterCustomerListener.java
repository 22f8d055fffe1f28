/*
 * Relays the customer registration response over the default EventBus. On 2xx the body's customer
 * goes out in OnCustomerRegisterSuccess. On other statuses onError reads the error body and tries
 * to parse it as CustomerErrorPayload JSON, and transport failures post OnNetworkError.
 */
package com.brasanor.mlapp.networking.listeners;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brasanor.mlapp.legacy.events.OnCustomerRegisterError;
import com.brasanor.mlapp.legacy.events.OnCustomerRegisterSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.networking.payloads.CustomerErrorPayload;
import com.brasanor.mlapp.networking.payloads.CustomerPayload;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Listen to the register customer call.
 */

public class RegisterCustomerListener implements Callback<CustomerPayload> {

    @Override
    public void onResponse(Call<CustomerPayload> call, Response<CustomerPayload> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnCustomerRegisterSuccess(response.body().getCustomer()));
        } else {
            onError(response.errorBody());
        }
    }

    @Override
    public void onFailure(Call<CustomerPayload> call, Throwable t) {
        networkError();
    }

    private void networkError() {
        EventBus.getDefault().post(new OnNetworkError());
    }

    /**
     * Produces one of three error events. A body that reads and parses gives an event with the
     * parsed payload, and text that is not valid JSON gives an event with a null payload. A body
     * that cannot be read at all gives the no-argument event.
     */
    private void onError(ResponseBody error) {
        String errorResponse = null;
        try {
            errorResponse = error.string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A null here means reading the body failed, which selects the no-argument error event
        // below.
        if(errorResponse != null) {
            Gson gson = new Gson();
            CustomerErrorPayload errorPayload = null;
            try {
                errorPayload = gson.fromJson(errorResponse, CustomerErrorPayload.class);
            } catch (JsonParseException e) {
                Timber.e(e, "RegisterCustomerListener - onError");
            }

            EventBus.getDefault().post(new OnCustomerRegisterError(errorPayload));
        } else {
            Timber.e("RegisterCustomerListener - onError");
            EventBus.getDefault().post(new OnCustomerRegisterError());
        }

    }

}

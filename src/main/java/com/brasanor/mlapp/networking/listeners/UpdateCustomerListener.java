/*
 * Handles the reply to a customer update. A 2xx status posts the customer taken from the body. Any
 * other status reads the error body as text; if it parses with Gson, an error event carries both
 * the parsed payload and the raw text. Unreadable or unparsable bodies post the error event with
 * no data. A failure before any response posts the generic network error.
 */
package com.brasanor.mlapp.networking.listeners;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnUpdateCustomerError;
import com.brasanor.mlapp.legacy.events.OnUpdateCustomerSuccess;
import com.brasanor.mlapp.networking.payloads.CustomerErrorPayload;
import com.brasanor.mlapp.networking.payloads.CustomerPayload;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class UpdateCustomerListener implements Callback<CustomerPayload> {

    @Override
    public void onResponse(Call<CustomerPayload> call, Response<CustomerPayload> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnUpdateCustomerSuccess(response.body()
                    .getCustomer()));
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

    private void onError(ResponseBody error) {
        // Null here marks a body that could not be read and sends control to the payload-less
        // branch.
        String errorResponse = null;
        try {
            errorResponse = error.string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (errorResponse != null) {
            Gson gson = new Gson();
            CustomerErrorPayload payload;
            try {
                payload = gson.fromJson(errorResponse, CustomerErrorPayload.class);
            } catch (JsonParseException e) {
                Timber.e(e, "UpdateCustomerListener - onError");
                EventBus.getDefault().post(new OnUpdateCustomerError());
                // The return is required: payload is unassigned on this path, so the later post
                // would not compile without it, and skipping it would also post a second event.
                return;
            }
            EventBus.getDefault().post(new OnUpdateCustomerError(payload, errorResponse));
        } else {
            Timber.e("RegisterCustomerListener - onError");
            EventBus.getDefault().post(new OnUpdateCustomerError());
        }
    }
}

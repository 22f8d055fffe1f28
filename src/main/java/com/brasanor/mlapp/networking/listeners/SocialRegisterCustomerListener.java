/*
 * Handles the reply to registering a customer through a social login. A 2xx status posts a success
 * event with no data. For any other status, the error body is read as text and parsed with Gson
 * into a customer error payload, which is attached to the error event when parsing yields one. An
 * unreadable or unparsable body, or a call that fails without a response, posts the error event
 * without a payload.
 */
package com.brasanor.mlapp.networking.listeners;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnRegisterSocialError;
import com.brasanor.mlapp.legacy.events.OnRegisterSocialSuccess;
import com.brasanor.mlapp.networking.payloads.CustomerErrorPayload;
import com.brasanor.mlapp.networking.payloads.CustomerPayload;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SocialRegisterCustomerListener implements Callback<CustomerPayload> {

    @Override
    public void onResponse(Call<CustomerPayload> call, Response<CustomerPayload> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnRegisterSocialSuccess());
        }else{
            onError(response.errorBody());
        }
    }

    /**
     * Transport failures post the generic error event.
     */
    @Override
    public void onFailure(Call<CustomerPayload> call, Throwable t) {
        EventBus.getDefault().post(new OnRegisterSocialError());
    }

    private void networkError() {
        EventBus.getDefault().post(new OnNetworkError());
    }

    private void onError(ResponseBody error) {
        // This stays null when reading the body throws, which routes control to the payload-less
        // error branch below.
        String errorResponse = null;
        try {
            errorResponse = error.string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (errorResponse != null) {
            Gson gson = new Gson();
            // Parsing errors from Gson fall back to the generic error event.
            CustomerErrorPayload payload = null;
            try {
                // For an empty body string, Gson returns null without throwing, which also leads
                // to the payload-less error event.
                payload = gson.fromJson(errorResponse, CustomerErrorPayload.class);
            } catch (JsonParseException e) {
                Timber.e(e, "SocialRegisterCustomerListener - onError");
            }
            EventBus.getDefault().post(payload != null ? new OnRegisterSocialError(payload)
                    : new OnRegisterSocialError());
        } else {
            Timber.e("SocialRegisterCustomerListener - onError");
            EventBus.getDefault().post(new OnRegisterSocialError());
        }
    }
}

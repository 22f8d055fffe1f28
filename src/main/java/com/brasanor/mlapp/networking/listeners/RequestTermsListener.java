/*
 * Forwards the result of a legal terms request to the default EventBus. The parsed body is posted
 * on a 2xx status, a generic REST error on any other status, and a network error when the call
 * fails before any response arrives.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnLegalInfoSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnRestError;
import com.brasanor.mlapp.networking.payloads.TermsPayload;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestTermsListener implements Callback<TermsPayload> {

    @Override
    public void onResponse(Call<TermsPayload> call, Response<TermsPayload> response) {
        if (response.isSuccessful()) {
            // The whole payload object goes to subscribers without being inspected here.
            EventBus.getDefault().post(new OnLegalInfoSuccess(response.body()));
        } else {
            restError(response.errorBody().toString());
        }
    }

    @Override
    public void onFailure(Call<TermsPayload> call, Throwable t) {
        networkError();
    }

    private void networkError() {
        EventBus.getDefault().post(new OnNetworkError());
    }

    private void restError(String errorPayload) {
        EventBus.getDefault().post(new OnRestError());
    }
}

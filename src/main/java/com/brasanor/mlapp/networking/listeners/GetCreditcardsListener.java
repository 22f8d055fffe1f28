/*
 * Maps the credit card list response onto EventBus events. A 2xx body's cards go out in
 * OnGetCreditcardSuccess. On an HTTP error, onError reads the error body as JSON into
 * GetCreditcardErrorPayload and posts it in OnGetCreditcardError, while a transport failure posts
 * OnNetworkError.
 */
package com.brasanor.mlapp.networking.listeners;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brasanor.mlapp.legacy.events.OnGetCreditcardError;
import com.brasanor.mlapp.legacy.events.OnGetCreditcardSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.networking.payloads.CreditcardsPayload;
import com.brasanor.mlapp.networking.payloads.GetCreditcardErrorPayload;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listen to the get creditcards call.
 */

public class GetCreditcardsListener implements Callback<CreditcardsPayload> {

    private void networkError() {
        EventBus.getDefault().post(new OnNetworkError());
    }

    @Override
    public void onResponse(Call<CreditcardsPayload> call, Response<CreditcardsPayload> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnGetCreditcardSuccess(response.body().getCreditCards()));
        } else {
            onError(response.errorBody());
        }
    }

    @Override
    public void onFailure(Call<CreditcardsPayload> call, Throwable t) {
        networkError();
    }

    /**
     * Reads the whole error body as text and parses it with Gson into GetCreditcardErrorPayload,
     * which is handed to subscribers as is.
     */
    private void onError(ResponseBody body) {
        Gson gson;
        try {
            gson = new Gson();
            String error = body.string();
            GetCreditcardErrorPayload errorPayload = gson.
                    fromJson(error, GetCreditcardErrorPayload.class);
            EventBus.getDefault().post(new OnGetCreditcardError(errorPayload));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            // Text that is not valid JSON for the payload still yields an error event, with a null
            // payload, so subscribers must accept null.
            EventBus.getDefault().post(new OnGetCreditcardError(null));
        }
    }

}

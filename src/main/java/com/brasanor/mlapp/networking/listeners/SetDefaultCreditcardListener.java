/*
 * Retrofit callback that reports changing the default card over EventBus. A 2xx posts success, any
 * other status posts OnSetDefaultCreditcardError, and a transport failure posts OnNetworkError.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnSetDefaultCreditcardSuccess;
import com.brasanor.mlapp.legacy.events.OnSetDefaultCreditcardError;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of making a card the default one.
 */
public class SetDefaultCreditcardListener implements Callback<Void> {

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // Only a 2xx code marks the card as the default; other statuses post the card error.
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnSetDefaultCreditcardSuccess());
        } else {
            EventBus.getDefault().post(new OnSetDefaultCreditcardError());
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        EventBus.getDefault().post(new OnNetworkError());
    }
}

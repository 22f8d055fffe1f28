/*
 * Retrofit callback that reports a card deletion over EventBus. A 2xx posts success, any other
 * status posts OnDeleteCreditcardError, and a failure with no response posts OnNetworkError.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnDeleteCreditcardSuccess;
import com.brasanor.mlapp.legacy.events.OnDeleteCreditcardError;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of deleting a saved card.
 */
public class DeleteCreditcardListener implements Callback<Void> {

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // Only 2xx counts as deleted; a 4xx or 5xx answer posts the card error event.
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnDeleteCreditcardSuccess());
        } else {
            EventBus.getDefault().post(new OnDeleteCreditcardError());
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        EventBus.getDefault().post(new OnNetworkError());
    }
}

/*
 * Maps a password-reset check to EventBus events: OnCheckPasswordResetSuccess for a 2xx response,
 * OnCheckPasswordResetError for any other HTTP status, and OnNetworkError when the call fails
 * outright.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnCheckPasswordResetError;
import com.brasanor.mlapp.legacy.events.OnCheckPasswordResetSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Raw Callback: only the status is inspected, so the response body type does not matter.
 */
public class CheckPasswordResetListener implements Callback {
    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnCheckPasswordResetSuccess());
        } else {
            EventBus.getDefault().post(new OnCheckPasswordResetError());
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        networkError();
    }

    private void networkError() {
        EventBus.getDefault().post(new OnNetworkError());
    }
}

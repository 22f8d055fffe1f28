/*
 * Reports the outcome of a password reset call using the raw Callback type and never reads the
 * body, because only the HTTP outcome matters. A 2xx posts OnPasswordResetSuccess, other statuses
 * post OnPasswordResetError, and a transport failure posts OnNetworkError.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnPasswordResetError;
import com.brasanor.mlapp.legacy.events.OnPasswordResetSuccess;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listen to the password reset call.
 */

public class PasswordResetListener implements Callback {

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnPasswordResetSuccess());
        } else {
            EventBus.getDefault().post(new OnPasswordResetError());
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        networkError();
    }

    private void networkError(){
        EventBus.getDefault().post(new OnNetworkError());
    }

}

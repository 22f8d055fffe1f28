/*
 * Translates a password-change call into EventBus events: OnPasswordChangeSuccess for a 2xx
 * response, OnPasswordChangeError for any other status, and OnNetworkError when no response
 * arrives.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnPasswordChangeError;
import com.brasanor.mlapp.legacy.events.OnPasswordChangeSuccess;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses the raw Callback type, so it accepts a call of any body type and never reads the body.
 */
public class ChangePasswordListener implements Callback {
    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnPasswordChangeSuccess());
        } else {
            EventBus.getDefault().post(new OnPasswordChangeError());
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

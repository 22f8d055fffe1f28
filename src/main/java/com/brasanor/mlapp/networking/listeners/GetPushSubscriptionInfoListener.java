/*
 * Forwards the push subscription info response onto the default EventBus. A 2xx response posts the
 * whole PushSubscriptionPayload body in OnGetNotificationSuccess. A non-2xx status posts
 * OnGetNotificationError without details, and a transport failure posts OnNetworkError.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnGetNotificationError;
import com.brasanor.mlapp.legacy.events.OnGetNotificationSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.networking.payloads.PushSubscriptionPayload;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPushSubscriptionInfoListener implements Callback<PushSubscriptionPayload> {

    @Override
    public void onResponse(Call<PushSubscriptionPayload> call,
                           Response<PushSubscriptionPayload> response) {
        if (response.isSuccessful()) {
            // The entire body is handed to subscribers rather than one field of it.
            EventBus.getDefault().post(new OnGetNotificationSuccess(response.body()));
        } else {
            EventBus.getDefault().post(new OnGetNotificationError());
        }
    }

    @Override
    public void onFailure(Call<PushSubscriptionPayload> call, Throwable t) {
        networkError();
    }

    private void networkError() {
        EventBus.getDefault().post(new OnNetworkError());
    }

}

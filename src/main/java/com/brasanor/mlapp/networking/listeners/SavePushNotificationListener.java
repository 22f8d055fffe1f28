/*
 * Reports whether a push notification save request succeeded by posting a success, error or
 * network error event on the default EventBus. The callback uses the raw Callback type, so the
 * response body is never read and only the status decides which event goes out.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnSaveNotificationError;
import com.brasanor.mlapp.legacy.events.OnSaveNotificationSuccess;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SavePushNotificationListener implements Callback {

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnSaveNotificationSuccess());

        } else {
            EventBus.getDefault().post(new OnSaveNotificationError());
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        EventBus.getDefault().post(new OnNetworkError());
    }
}

/*
 * Retrofit callback that posts OnRemoveWarrantySuccess on a 2xx. A non-2xx response and a
 * transport failure both post OnRemoveWarrantyError, so this listener never raises the generic
 * network event.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnRemoveWarrantyError;
import com.brasanor.mlapp.legacy.events.OnRemoveWarrantySuccess;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of removing a service from a basket item.
 */
public class RemoveWarrantyListener implements Callback<Void> {

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnRemoveWarrantySuccess());
        } else {
            EventBus.getDefault().post(new OnRemoveWarrantyError());
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        // A failed request with no response posts the same event as a rejected one.
        EventBus.getDefault().post(new OnRemoveWarrantyError());
    }
}

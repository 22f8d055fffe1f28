/*
 * Maps a no-body warranty request result to EventBus events: a 2xx response posts
 * OnAddWarrantySuccess and any other HTTP status posts OnAddWarrantyError.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.events.OnAddWarrantyError;
import com.brasanor.mlapp.legacy.events.OnAddWarrantySuccess;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddWarrantyListener implements Callback<Void> {
    private void onSuccess() {
        EventBus.getDefault().post(new OnAddWarrantySuccess());
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // isSuccessful covers status codes 200 through 299; every other code takes the error
        // branch.
        if (response.isSuccessful()) {
            onSuccess();
        } else {
            restError();
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        networkError();
    }

    private void restError() {
        EventBus.getDefault().post(new OnAddWarrantyError());
    }

    private void networkError() {

    }
}

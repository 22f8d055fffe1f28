/*
 * Sets the has-interaction flag in StewieTrackManager once the server accepts an interaction.
 * Rejections and failures are only logged as warnings and leave the flag as it was.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.storage.StewieTrackManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Result of sending a user interaction to the recommendations service. Once one is accepted the
 * user has a history there, which the basket checks before asking for recommendations.
 */
public class StewieTrackersListener implements Callback<Void> {

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            // The flag is only ever set to true here, so one accepted interaction is enough.
            StewieTrackManager.instance().saveHasInteraction(true);
        } else {
            Timber.w("Interaction not tracked: HTTP " + response.code());
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        Timber.w("Interaction not tracked: " + t.getMessage());
    }
}

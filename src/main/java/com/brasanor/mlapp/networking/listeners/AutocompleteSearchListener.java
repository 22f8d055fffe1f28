/*
 * Delivers autocomplete search results over EventBus: a successful response's result list goes out
 * in OnSearchResultsLoaded, an HTTP error posts OnRestError, and a transport failure posts
 * OnNetworkError.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.features.search.infrastructure.AutocompletePayload;
import com.brasanor.mlapp.legacy.bean.AutocompleteResult;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnRestError;
import com.brasanor.mlapp.legacy.events.OnSearchResultsLoaded;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AutocompleteSearchListener implements Callback<AutocompletePayload> {
    private void success(AutocompletePayload payload) {
        // The list is forwarded as the payload returns it; the body is assumed non-null on
        // success.
        List<AutocompleteResult> results = payload.getResults();

        EventBus.getDefault().post(new OnSearchResultsLoaded(results));
    }

    @Override
    public void onResponse(Call<AutocompletePayload> call, Response<AutocompletePayload> response) {
        if (response.isSuccessful()) {
            success(response.body());
        } else {
            restError(response.errorBody().toString());
        }
    }

    @Override
    public void onFailure(Call<AutocompletePayload> call, Throwable t) {
        networkError();
    }

    private void networkError() {
        EventBus.getDefault().post(new OnNetworkError());
    }

    private void restError(String errorPayload) {
        // OnRestError is posted without arguments, so subscribers cannot tell one HTTP error from
        // another.
        EventBus.getDefault().post(new OnRestError());
    }
}

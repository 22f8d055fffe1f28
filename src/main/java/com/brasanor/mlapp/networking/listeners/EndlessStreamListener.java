/*
 * Handles the response of a product suggestions request for an endless scroll. A successful body's
 * products are grouped by RecommendationsUtils.pairedProductsStream into recommendations. These
 * are posted on the default EventBus as OnEndlessStreamSuggestionsLoaded, and the class keeps no
 * state of its own.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.Recommendation;
import com.brasanor.mlapp.legacy.events.OnEndlessStreamSuggestionsLoaded;
import com.brasanor.mlapp.legacy.util.RecommendationsUtils;
import com.brasanor.mlapp.networking.payloads.ProductsPayload;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Endless scroll listener to fetch and display new item suggestions
 */

public class EndlessStreamListener implements Callback<ProductsPayload> {

    @Override
    public void onResponse(Call<ProductsPayload> call, Response<ProductsPayload> response) {
        // isSuccessful is true for HTTP 2xx codes; any other status posts no event here.
        if (response.isSuccessful()) {
            onSuccess(response.body());
        }
    }

    @Override
    public void onFailure(Call<ProductsPayload> call, Throwable t) {
        // Transport failures are only logged with their message; no event is posted for this page.
        Timber.e(t.getMessage());
    }

    private void onSuccess(ProductsPayload payload) {
        List<Product> suggestions = payload.getProducts();

        // Mount paired suggestions
        List<Recommendation> recommendations = RecommendationsUtils.pairedProductsStream(suggestions);

        EventBus.getDefault().post(new OnEndlessStreamSuggestionsLoaded(recommendations));
    }

}

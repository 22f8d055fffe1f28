/*
 * Posts the reviews from a product reviews reply on the default EventBus when the status is 2xx,
 * and a reviews error event for any other status.
 */
package com.brasanor.mlapp.networking.listeners;

import com.brasanor.mlapp.legacy.bean.ProductReviewInfo;
import com.brasanor.mlapp.legacy.events.OnProductReviewsError;
import com.brasanor.mlapp.legacy.events.OnProductReviewsLoaded;
import com.brasanor.mlapp.networking.payloads.ProductReviewsPayload;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewsListener implements Callback<ProductReviewsPayload> {

    @Override
    public void onResponse(Call<ProductReviewsPayload> call, Response<ProductReviewsPayload>
            response) {
        if (response.isSuccessful()) {
            // Only the review list is taken from the body. A null list inside the body is passed
            // to the loaded event as it is.
            List<ProductReviewInfo> reviews = response.body().getReviews();
            EventBus.getDefault().post(new OnProductReviewsLoaded(reviews));
        } else {
            EventBus.getDefault().post(new OnProductReviewsError());
        }
    }

    @Override
    public void onFailure(Call<ProductReviewsPayload> call, Throwable t) {

    }


}

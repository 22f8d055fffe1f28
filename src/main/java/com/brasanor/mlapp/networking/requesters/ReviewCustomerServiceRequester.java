/*
 * Submits a customer-service review for an order to ApiGee with a JSON content type, and
 * ReviewCustomerServiceListener handles the reply.
 */
package com.brasanor.mlapp.networking.requesters;

import com.brasanor.mlapp.legacy.bean.ReviewCustomerServiceBody;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.listeners.ReviewCustomerServiceListener;

import retrofit2.Call;

public class ReviewCustomerServiceRequester {

    private static final String FORCED_CONTENT_TYPE = "application/json";
    private ApiGee apiGee;

    public ReviewCustomerServiceRequester(ApiGee apiGee) {
        this.apiGee = apiGee;
    }

    /**
     * The order ID and review body are passed to ApiGee unchanged; the content type is supplied
     * explicitly on each call.
     */
    public void submitReviewCustomerService(ReviewCustomerServiceBody reviewCustomerService, String orderId) {
        Call<Void> reviewCustomerServiceSubmitRequest = apiGee.submitReviewCustomerService(FORCED_CONTENT_TYPE, orderId, reviewCustomerService);
        reviewCustomerServiceSubmitRequest.enqueue(new ReviewCustomerServiceListener());
    }
}

/*
 * Submits order cancellations and exchanges to the ApiGee service, each as one enqueued Retrofit
 * call that returns at once and reports through a CancellationExchangeListener.
 */
package com.brasanor.mlapp.networking.requesters;

import com.brasanor.mlapp.legacy.bean.CancellationBody;
import com.brasanor.mlapp.legacy.bean.CancellationExchangeBody;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.listeners.CancellationExchangeListener;

import retrofit2.Call;

public class CancellationExchangeRequester {
    private ApiGee apiGee;

    /**
     * Passed as the explicit content type argument of both submit calls, so both request bodies go
     * out labelled as JSON.
     */
    private static final String FORCED_CONTENT_TYPE = "application/json";

    public CancellationExchangeRequester(ApiGee apiGee) {
        this.apiGee = apiGee;
    }

    public void submitCancellation(CancellationBody cancellationBody, String orderId) {
        Call<Void> call = apiGee.submitCancellation(FORCED_CONTENT_TYPE, orderId, cancellationBody);
        call.enqueue(new CancellationExchangeListener());
    }

    public void submitExchange(CancellationExchangeBody cancellationExchangeBody, String orderId) {
        Call<Void> call = apiGee.submitExchange(FORCED_CONTENT_TYPE, orderId, cancellationExchangeBody);
        call.enqueue(new CancellationExchangeListener());
    }
}

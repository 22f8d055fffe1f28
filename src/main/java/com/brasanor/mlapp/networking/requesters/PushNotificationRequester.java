/*
 * Reads and saves the device's push subscription through ApiGee. The read is keyed by customer
 * only and sends no body, so it passes no content type. The save packs the token, app version,
 * customer and the three notification switches into one JSON body. Both calls are enqueued
 * asynchronously, and each gets a new listener.
 */
package com.brasanor.mlapp.networking.requesters;

import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.listeners.GetPushSubscriptionInfoListener;
import com.brasanor.mlapp.networking.listeners.SavePushNotificationListener;
import com.brasanor.mlapp.networking.payloads.PushSubscriptionPayload;
import com.brasanor.mlapp.networking.payloads.output.RegisterForPushBody;

import retrofit2.Call;

/**
 * The push subscription of the device: which notifications the customer wants. Results reach the
 * screens as EventBus events.
 */
public class PushNotificationRequester {

    private static final String FORCED_CONTENT_TYPE = "application/json";

    private ApiGee apiGee;

    public PushNotificationRequester(ApiGee apiGee) {
        this.apiGee = apiGee;
    }

    public void getPushSubscriptionInfo(String customerId) {
        Call<PushSubscriptionPayload> call = apiGee.getPushSubscriptionInfo(customerId);
        call.enqueue(new GetPushSubscriptionInfoListener());
    }

    public void registerForPush(String token, String appVersion, String customerId, String customerName,
                                boolean dailyOffers, boolean orderStatus, boolean recommendation) {
        // The three booleans keep their parameter order in the body: daily offers, then order
        // status, then recommendation.
        RegisterForPushBody body = new RegisterForPushBody(token, appVersion, customerId, customerName,
                dailyOffers, orderStatus, recommendation);
        Call<Void> call = apiGee.registerPushToken(FORCED_CONTENT_TYPE, body);
        call.enqueue(new SavePushNotificationListener());
    }
}

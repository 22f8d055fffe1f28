/*
 * Wraps a push-subscription payload given as the response and returns it unchanged; the class adds
 * no parsing or checks of its own.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.networking.payloads.PushSubscriptionPayload;

/**
 * Sent when getting push notification has success.
 */
public class OnGetNotificationSuccess {

    private PushSubscriptionPayload response;

    public OnGetNotificationSuccess(PushSubscriptionPayload response) {
        this.response = response;
    }

    public PushSubscriptionPayload getResponse() {
        return response;
    }
}

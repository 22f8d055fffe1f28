/*
 * Request body carrying only the push token to unsubscribe, serialized under the key token.
 */
package com.brasanor.mlapp.networking.payloads.output;

public class RemovePushSubscriptionBody {

    private String token;

    public RemovePushSubscriptionBody(String token) {
        this.token = token;
    }
}

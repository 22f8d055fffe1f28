/*
 * Request body acknowledging a received push; the device field is fixed to "android" and
 * serialized under its own field name.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;

public class PushReceivedBody {

    private String device = "android";

    @SerializedName("push_id")
    String pushId;

    public PushReceivedBody(String pushId) {
        this.pushId = pushId;
    }
}

/*
 * Wraps a topic's display name, which Gson fills from the "display_name" key; getDisplayName
 * returns null when that key is absent.
 */
package com.brasanor.mlapp.features.helpdesk.customerservice.infrastructure.models;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TopicDetailsPayload {

    @SerializedName("display_name")
    @Nullable
    private String displayName;

    public TopicDetailsPayload(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}

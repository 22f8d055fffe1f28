/*
 * Holds one ticket row read from JSON by Gson, which fills each annotated field from its named key
 * and the unannotated position field from a key named "position". Code can also assemble a row by
 * hand through Builder, whose setters collect values that the constructor then copies.
 */
package com.brasanor.mlapp.features.helpdesk.customerservice.infrastructure.models;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TicketItemPayload {

    @SerializedName("status_name")
    @Nullable
    private String statusName;

    @SerializedName("last_messages_owner")
    @Nullable
    private String lastMessageOwner;

    @SerializedName("topic_details")
    TopicDetailsPayload topicDetails;

    /**
     * With no SerializedName, Gson matches this to the key "position" exactly; if that key is
     * absent, it stays 0.
     */
    private int position;

    /**
     * Copies what the builder holds at call time, so setters that were never called leave null
     * strings and a position of 0.
     */
    public TicketItemPayload(Builder builder) {
        statusName = builder.statusName;
        lastMessageOwner = builder.lastMessageOwner;
        topicDetails = builder.topicDetails;
        position = builder.position;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getStatusName() {
        return statusName;
    }

    public String getLastMessageOwner() {
        return lastMessageOwner;
    }

    public TopicDetailsPayload getTopicDetails() {
        return topicDetails;
    }

    public int getPosition() {
        return position;
    }

    public static final class Builder {
        private String statusName;
        private String lastMessageOwner;
        private TopicDetailsPayload topicDetails;
        private int position;

        public Builder statusName(String val) {
            statusName = val;
            return this;
        }

        public Builder lastMessageOwner(String val) {
            lastMessageOwner = val;
            return this;
        }

        public Builder topicDetails(TopicDetailsPayload val) {
            topicDetails = val;
            return this;
        }

        public Builder position(int val) {
            position = val;
            return this;
        }

        /**
         * Each call creates a new payload, so one builder can produce several rows with the same
         * values.
         */
        public TicketItemPayload build() {
            return new TicketItemPayload(this);
        }
    }
}

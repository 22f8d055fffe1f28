/*
 * Reads push notification choices from the notification object and exposes three flags. Each
 * getter dereferences that object, so the reply must contain the notification key.
 */
package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;

public class PushSubscriptionPayload {

    private Notification notification;

    public boolean isOrderStatus() {
        return notification.isOrderStatus();
    }

    public boolean isDailyOffers() {
        return notification.isDailyOffers();
    }

    public boolean isPersonalizedRecommendation() {
        return notification.isPersonalizedRecommendation();
    }

    /**
     * Any flag whose key is missing keeps its default of false.
     */
    static class Notification {

        @SerializedName("order_status")
        boolean orderStatus;

        @SerializedName("daily_offers")
        boolean dailyOffers;

        /**
         * The JSON recommendation key backs isPersonalizedRecommendation.
         */
        @SerializedName("recommendation")
        boolean recommendation;

        public boolean isOrderStatus() {
            return orderStatus;
        }

        public boolean isDailyOffers() {
            return dailyOffers;
        }

        public boolean isPersonalizedRecommendation() {
            return recommendation;
        }
    }

}

/*
 * Request body that registers a push token together with the customer's identity, the app version
 * and three notification-preference flags, all set once in the constructor.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;

public class RegisterForPushBody {

    /**
     * Has no annotation, so Gson writes it under the key token by default.
     */
    private String token;

    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("customer_id")
    private String customerId;

    @SerializedName("customer_name")
    private String customerName;

    @SerializedName("daily_offers")
    private boolean dailyOffers;

    @SerializedName("order_status")
    private boolean orderStatus;

    @SerializedName("recommendation")
    private boolean recommendation;


    /**
     * Arguments are assigned in order with no checks; the three booleans are always serialized,
     * whether true or false.
     */
    public RegisterForPushBody(String token, String appVersion, String customerId, String customerName, boolean dailyOffers, boolean orderStatus, boolean recommendation) {
        this.token = token;
        this.appVersion = appVersion;
        this.customerId = customerId;
        this.customerName = customerName;
        this.dailyOffers = dailyOffers;
        this.orderStatus = orderStatus;
        this.recommendation = recommendation;
    }
}

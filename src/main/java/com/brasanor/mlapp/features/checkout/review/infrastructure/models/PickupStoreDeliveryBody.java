/*
 * Request part choosing store pickup for a shipping package. It carries the package id, the store
 * with its delivery time, and the person collecting the order, given by name, a phone split into
 * area code and number, and an identification document.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class PickupStoreDeliveryBody {
    @SerializedName("package_id")
    public int packageId;

    @SerializedName("store")
    public StoreInfo storeInfo;

    @SerializedName("recipient")
    public RecipientInfo recipientInfo;

    public static class StoreInfo {
        @SerializedName("id")
        public int storeId;

        /**
         * An int, so it is sent as 0 when never set.
         */
        @SerializedName("delivery_time")
        public int deliveryTime;
    }

    public static class RecipientInfo {
        public String name;

        public static class Phone {
            @SerializedName("area_code")
            public String areaCode;

            @SerializedName("number")
            public String phoneNumber;
        }

        @SerializedName("phone")
        public Phone phone;

        @SerializedName("identification_document")
        public String documentNumber;

    }
}

/*
 * Gson model of one shipping package in a basket: its id, the chosen delivery option, the items it
 * holds listed by sku, seller and quantity, the seller, and whether store pickup is offered. The
 * delivery option nests a parameters object that can hold a scheduled date and time slot, a pickup
 * store and a recipient.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShippmentPackagePayload {

    @SerializedName("package_id")
    public int packageId;

    @SerializedName("delivery_type")
    public Delivery delivery;

    public List<Item> items;

    @SerializedName("seller")
    public String sellerId;

    @SerializedName("seller_description")
    public String sellerName;

    @SerializedName("has_pickup_store")
    public boolean hasPickupStore;

    public static class Item {
        @SerializedName("sku")
        public String sku;

        @SerializedName("seller")
        public String seller;

        public int quantity;

        /**
         * Null when the JSON leaves out bundle_sku.
         */
        @SerializedName("bundle_sku")
        public String bundleSku;

    }

    public static class Delivery {
        public String id;
        public String description;
        public String price;
        /**
         * time is an int, so a missing value reads as 0.
         */
        public int time;

        @SerializedName("parameters")
        public Meta parameters;

        public static class Meta {

            /*
             * Date for scheduled delivery.
             */
            @SerializedName("scheduled_date")
            public String referenceDate;

            /*
             * Time slot for scheduled delivery.
             */
            @SerializedName("time_slot")
            public String period;

            /*
             * Store information for pickup store delivery.
             */
            @SerializedName("store")
            public PickupStoreDeliveryMetaPayload store;

            public Recipient recipient;
        }
    }

    /**
     * Declared at package level, but in this code it is reached only through
     * Delivery.Meta.recipient.
     */
    public static class Recipient {
        public String name;

        @SerializedName("identification_document")
        public String document;
    }
}

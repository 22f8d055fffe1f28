/*
 * Models one shipment package: package id, price, seller, contained items, delivery type, delivery
 * parameters, delivery time and a pickup-store flag. The nested Item type describes each contained
 * SKU with its quantity, seller and optional bundle SKU. The nested DeliveryParameter type holds
 * the scheduled date and time slot, and its getTimeSlotPt turns the slot into a Portuguese word.
 * All three types are Serializable and are only read through getters.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShipmentPackage implements Serializable {


    @SerializedName("package_id")
    private int packageId;

    private float price;

    private String seller;

    /**
     * Binds to the key items and is null, not empty, when that key is absent.
     */
    private List<Item> items;

    @SerializedName("delivery_type")
    private DeliveryTypeBasket deliveryType;

    @SerializedName("delivery_parameters")
    DeliveryParameter deliveryParameter;

    @SerializedName("delivery_time")
    int deliveryTime;

    /**
     * Read through hasPickupStore() rather than an is or get accessor.
     */
    @SerializedName("has_pickup_store")
    boolean hasPickupStore;

    public ShipmentPackage() {
    }

    public int getPackageId() {
        return packageId;
    }

    public float getPrice() {
        return price;
    }

    public String getSeller() {
        return seller;
    }

    public List<Item> getItems() {
        return items;
    }

    public DeliveryTypeBasket getDeliveryType() {
        return deliveryType;
    }

    public DeliveryParameter getDeliveryParameter() {
        return deliveryParameter;
    }

    public int getDeliveryTime() {
        return deliveryTime;
    }

    public boolean hasPickupStore() {
        return hasPickupStore;
    }

    public static class Item implements Serializable {
        private int quantity;

        private String sku;

        private String seller;

        /**
         * Bound to bundle_sku and null when the JSON has no such key.
         */
        @SerializedName("bundle_sku")
        String bundleSku;

        public Item() {
        }

        public int getQuantity() {
            return quantity;
        }

        public String getSku() {
            return sku;
        }

        public String getSeller() {
            return seller;
        }

        public String getBundleSku() {
            return bundleSku;
        }
    }

    public static class DeliveryParameter implements Serializable {
        @SerializedName("time_slot")
        String timeSlot;

        /**
         * Kept as the JSON string; nothing here parses it.
         */
        @SerializedName("scheduled_date")
        String scheduledDate;

        public String getTimeSlot() {
            return timeSlot;
        }

        /**
         * Translates the slot: "morning" gives "manhã", "afternoon" gives "tarde" and "evening"
         * gives "noite". Any other text, including other casing such as "Morning", gives an empty
         * string. timeSlot must be non-null, because a switch on a null String throws
         * NullPointerException.
         */
        public String getTimeSlotPt() {
            String answer = "";

            switch (timeSlot)
            {
                case "morning":
                    answer = "manhã";
                    break;
                case "evening":
                    answer = "noite";
                    break;
                case "afternoon":
                    answer = "tarde";
                    break;
            }

            return answer;
        }

        public String getScheduledDate() {
            return scheduledDate;
        }
    }

}

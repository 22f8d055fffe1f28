/*
 * Gson model of a pickup store as it appears inside a delivery option: id, address, coordinates
 * and a list of schedule entries whose date, open and close values are all strings.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PickupStoreDeliveryMetaPayload {
    public int id;

    @SerializedName("address")
    public StoreAddress storeAddress;

    /**
     * Boxed Floats, so null means the coordinates were not sent; the primitive id reads 0 instead.
     */
    public Float latitude;
    public Float longitude;

    @SerializedName("schedule")
    public List<StoreScheduleItem> schedules;

    public class StoreScheduleItem {
        private String date;

        private String open;

        private String close;

        public String getDate() {
            return date;
        }

        public String getOpen() {
            return open;
        }

        public String getClose() {
            return close;
        }
    }

    public static class StoreAddress {
        public String street;
        public String city;
        public String state;
        public String district;
        public String number;
    }
}

/*
 * Serializable delivery option read from JSON: a price, the shipped items, a package id, a
 * delivery time and the available delivery dates. The annotated fields map from snake_case keys,
 * while items and price bind by their field names.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeliveryType implements Serializable {

    private List<ShippingItem> items;

    private double price;

    @SerializedName("package_id") int packageId;

    @SerializedName("delivery_time") int time;

    @SerializedName("delivery_dates") List<DeliveryDate> deliveryDates;

    public double getPrice() {
        return price;
    }

    public int getPackageId() {
        return packageId;
    }

    public List<ShippingItem> getItems() {
        return items;
    }

    public int getTime() {
        return time;
    }

    public List<DeliveryDate> getDeliveryDates() {
        return deliveryDates;
    }

}

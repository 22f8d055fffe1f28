/*
 * Holds the delivery part of a receipt: type, number of days, price and expected date, each bound
 * to its snake_case JSON key. The expected date stays a raw string and is not parsed here.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiptDelivery implements Serializable {
    @SerializedName("delivery_type")
    String deliveryType;

    /**
     * Defaults to 0 when the key is absent, which cannot be told apart from a zero-day delivery.
     */
    @SerializedName("delivery_quantity_days")
    int quantityDays;

    @SerializedName("delivery_price")
    float price;

    @SerializedName("expected_date")
    String expectedDate;

    public ReceiptDelivery() {
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public float getPrice() {
        return price;
    }

    public int getQuantityDays() {
        return quantityDays;
    }

    public String getExpectedDate() {
        return expectedDate;
    }

}

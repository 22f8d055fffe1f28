/*
 * A shipping quote holding a float price from shipment_price and a day count from shipping_days;
 * it can be filled by Gson and also changed through its setters afterwards.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderShipment implements Serializable {

    @SerializedName("shipment_price")
    float price;

    @SerializedName("shipping_days")
    int shippingDays;

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getShippingDays() {
        return shippingDays;
    }

    public void setShippingDays(int shippingDays) {
        this.shippingDays = shippingDays;
    }
}

/*
 * Represents one entry of a receipt's order_details list: id, description, quantity, price, gift
 * flag, package id, discount, per-item delivery days and value, and the ordered Product. Only the
 * snake_case fields carry annotations; the rest bind by their field names.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiptOrderDetail implements Serializable {

    private int id;

    private String description;

    private int quantity;

    private float price;

    /**
     * The field and its getter are both named isGift, so the annotation is what binds it to the
     * JSON key is_gift.
     */
    @SerializedName("is_gift")
    boolean isGift;

    @SerializedName("package_id")
    int packageId;

    @SerializedName("discount_value")
    float discountValue;

    @SerializedName("delivery_quantity_days")
    int deliveryQuantityDays;

    @SerializedName("delivery_value_item")
    float deliveryValueItem;

    /**
     * Binds to the key product and stays null when the entry has no nested product object.
     */
    private Product product;

    public ReceiptOrderDetail() {
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public int getQuantity() {
        return quantity;
    }

    public float getPrice() {
        return price;
    }

    public Product getProduct() {
        return product;
    }

    public boolean isGift() {
        return isGift;
    }

    public float getDiscountValue() {
        return discountValue;
    }

    public int getDeliveryQuantityDays() {
        return deliveryQuantityDays;
    }

    public float getDeliveryValueItem() {
        return deliveryValueItem;
    }

    public int getPackageId() {
        return packageId;
    }

}

/*
 * Gson bean for the basket, whose totals arrive as text. getTotal and getTotalInCashAmount convert
 * their amounts through toFloat, while the shipping amount is handed back as the raw string. List
 * and address fields stay null when their keys are absent.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The basket as v2/basket sends it; the amounts come as text.
 */
public class Basket implements Serializable {

    /**
     * Has no SerializedName, so Gson reads it from the key id, which matches the field name.
     */
    private String id;
    @SerializedName("total_amount")
    private String total;
    @SerializedName("total_in_cash_amount")
    private String totalInCashAmount;
    @SerializedName("total_shipping_amount")
    private String totalShippingAmount;
    @SerializedName("items")
    private List<BasketProduct> products;
    @SerializedName("shipping_packages")
    private List<ShipmentPackage> shipmentPackages;
    @SerializedName("shipping_address")
    private Address shippingAddress;
    @SerializedName("out_of_stock_products")
    private List<OutOfStockProduct> outOfStockProducts;

    public String getId() {
        return id;
    }

    /**
     * NaN when the server sent no amount or one that is not a number.
     */
    public float getTotal() {
        return toFloat(total);
    }

    public float getTotalInCashAmount() {
        return toFloat(totalInCashAmount);
    }

    public String getTotalShippingAmount() {
        return totalShippingAmount;
    }

    public List<BasketProduct> getProducts() {
        return products;
    }

    public List<ShipmentPackage> getShipmentPackages() {
        return shipmentPackages;
    }

    public Address getShippingAddress() {
        return shippingAddress;
    }

    public List<OutOfStockProduct> getOutOfStockProducts() {
        return outOfStockProducts;
    }

    /**
     * Both kinds of bad input become NaN rather than an exception: "12.50" gives 12.5, while
     * "12,50" or null gives NaN. NaN compares false with every number, itself included.
     */
    private static float toFloat(String amount) {
        if (amount == null) {
            return Float.NaN;
        }
        try {
            return Float.parseFloat(amount);
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }

    /**
     * An item of the basket that is out of stock for the zip code.
     */
    public static class OutOfStockProduct implements Serializable {

        /**
         * Read from a sku key by field name, and there is no setter.
         */
        private String sku;

        public String getSku() {
            return sku;
        }
    }
}

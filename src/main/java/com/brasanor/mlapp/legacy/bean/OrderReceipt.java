/*
 * The receipt for a placed order as Gson builds it from JSON: order id, customer name and e-mail,
 * shipping and product totals as strings, and lists of payments and items. Each payment is an
 * OrderPaymentInfo, so one receipt can carry several payments.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderReceipt implements Serializable {

    @SerializedName("order_id")
    String orderId;

    /**
     * Gson leaves either list null, not empty, when its key is missing, so code that iterates it
     * needs a null check first.
     */
    @SerializedName("payments")
    List<OrderPaymentInfo> paymentInfos;

    @SerializedName("total_shipping_amount")
    String totalShippingAmmount;

    @SerializedName("total_products_amount")
    String totalProductsAmmount;

    @SerializedName("customer_name")
    String customerName;

    @SerializedName("customer_email")
    String customerEmail;

    @SerializedName("items")
    List<BasketProduct> products;

    public String getOrderId() {
        return orderId;
    }

    public List<OrderPaymentInfo> getPaymentInfos() {
        return paymentInfos;
    }

    public String getTotalShippingAmmount() {
        return totalShippingAmmount;
    }

    public String getTotalProductsAmmount() {
        return totalProductsAmmount;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public List<BasketProduct> getProducts() {
        return products;
    }
}

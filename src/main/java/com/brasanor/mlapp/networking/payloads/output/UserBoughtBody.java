/*
 * Request body reporting a completed purchase: customer, bought products with quantities, payment
 * method, instalment count, order id and total. It can be filled by hand through the Builder or
 * derived by from. That method reads a receipt JSONObject with org.json's opt accessors and passes
 * the extracted values through the same Builder.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.PaymentOption;
import com.brasanor.mlapp.legacy.bean.PurchasedProductInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserBoughtBody {

    @SerializedName("customer_id")
    String customerId;

    @SerializedName("products")
    List<PurchasedProductInfo> productsInfo;

    @SerializedName("payment_method")
    String paymentMethodId;

    @SerializedName("payment_instalments")
    int parcels;

    @SerializedName("order_id")
    String orderId;

    @SerializedName("basket_total_price")
    double basketTotalPrice;

    private UserBoughtBody(Builder builder) {
        customerId = builder.customerId;
        productsInfo = builder.productsInfo;
        paymentMethodId = builder.paymentMethodId;
        parcels = builder.parcels;
        orderId = builder.orderId;
        basketTotalPrice = builder.basketTotalPrice;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Missing scalar keys fall back to org.json's defaults, such as 0 from optInt.
     */
    public static UserBoughtBody from(JSONObject receiptJson) {
        // The receipt's receipt_id becomes the order id.
        String orderId = receiptJson.optString("receipt_id");
        JSONArray ordersArray = receiptJson.optJSONArray("order_details");
        List<PurchasedProductInfo> info = new ArrayList<>();
        // With no order_details array, or an empty one, the body carries an empty product list
        // rather than null.
        if (ordersArray != null && ordersArray.length() > 0) {
            for (int i = 0; i < ordersArray.length(); i++) {
                // Each entry of order_details holds a product object whose id and quantity become
                // one PurchasedProductInfo, kept in array order; for example, two entries yield a
                // two-element list.
                JSONObject jsonProduct = ordersArray.optJSONObject(i).optJSONObject("product");
                int quantity = jsonProduct.optInt("quantity");
                String productId = jsonProduct.optString("id");
                info.add(new PurchasedProductInfo(productId, quantity));
            }
        }
        JSONObject paymentJson = receiptJson.optJSONObject("payment");
        // The payment's total_interest value is what gets sent as basket_total_price.
        double total = paymentJson.optDouble("total_interest");
        // The payment's payment_parcel_id is read as the instalment count.
        int parcels = paymentJson.optInt("payment_parcel_id");
        // The numeric payment_option_id is mapped through PaymentOption.fromLegacyId, and that
        // option's toString value is sent as payment_method.
        PaymentOption method = PaymentOption.fromLegacyId(paymentJson.optInt("payment_option_id"));
        // The customer id comes from the id field of the nested customer object.
        String customerId = receiptJson.optJSONObject("customer").optString("id");

        return UserBoughtBody.newBuilder()
                .customerId(customerId)
                .productsInfo(info)
                .orderId(orderId)
                .paymentMethodId(method.toString())
                .parcels(parcels)
                .basketTotalPrice(total)
                .build();
    }


    public static final class Builder {
        private String customerId;
        private List<PurchasedProductInfo> productsInfo;
        private String paymentMethodId;
        private int parcels;
        private String orderId;
        private double basketTotalPrice;

        private Builder() {
        }

        public Builder customerId(String val) {
            customerId = val;
            return this;
        }

        public Builder productsInfo(List<PurchasedProductInfo> val) {
            productsInfo = val;
            return this;
        }

        public Builder paymentMethodId(String val) {
            paymentMethodId = val;
            return this;
        }

        public Builder parcels(int val) {
            parcels = val;
            return this;
        }

        public Builder orderId(String val) {
            orderId = val;
            return this;
        }

        public Builder basketTotalPrice(double val) {
            basketTotalPrice = val;
            return this;
        }

        public UserBoughtBody build() {
            return new UserBoughtBody(this);
        }
    }
}

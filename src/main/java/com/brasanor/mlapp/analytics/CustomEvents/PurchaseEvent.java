/*
 * Describes a completed purchase for analytics, tracked as PURCHASE. It holds the transaction id,
 * affiliation, revenue, tax, shipping, coupon id and the purchased basket products. The
 * constructor only fixes the tracking type, and all other values are filled by setters. Until then
 * they keep Java defaults: null for references and 0f for the floats.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;
import com.brasanor.mlapp.legacy.bean.BasketProduct;

import java.util.List;

public class PurchaseEvent extends BaseEvent {

    private String transactionId;
    private String affiliation;
    /**
     * Revenue, tax and shipping are independent floats. Nothing here derives one from the others
     * or checks their sign.
     */
    private float revenue;
    private float tax;
    private float shipping;
    private String couponId;
    private List<BasketProduct> basketProducts;

    public List<BasketProduct> getBasketProducts() {
        return basketProducts;
    }

    public void setBasketProducts(List<BasketProduct> products) {
        this.basketProducts = products;
    }

    public PurchaseEvent() {
        trackingType = TrackingType.PURCHASE;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getAffiliation() {
        return affiliation;
    }

    public void setAffiliation(String affiliation) {
        this.affiliation = affiliation;
    }

    public float getRevenue() {
        return revenue;
    }

    public void setRevenue(float revenue) {
        this.revenue = revenue;
    }

    public float getTax() {
        return tax;
    }

    public void setTax(float tax) {
        this.tax = tax;
    }

    public float getShipping() {
        return shipping;
    }

    public void setShipping(float shipping) {
        this.shipping = shipping;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * Gives a short debug form. For example, transaction T1 with two products gives "receiptId: T1
     * product count: 2"; with null products only the receipt part remains.
     */
    @Override
    public String toString() {
        return "receiptId: " + transactionId +
                (basketProducts != null ? " product count: " + basketProducts.size() : "");
    }
}

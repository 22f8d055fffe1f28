/*
 * Serializable delivery group within an order, mapped by Gson from snake_case keys; it carries
 * schedule, cancellation, tracking, pickup flag, products and a status history. Only id, products,
 * delivery group and the group flag have setters, so the other values come from parsing alone.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderDelivery implements Serializable {

    @SerializedName("expected_date")
    String expectedDate;
    @SerializedName("delivery_group")
    int deliveryGroup;
    @SerializedName("order_canceled")
    boolean orderCanceled;
    @SerializedName("delivery_quantity_days")
    int deliveryQuantityDays;
    /**
     * With scheduledShift, marks a delivery booked for a shift; the shift is kept as the raw
     * string from the JSON.
     */
    @SerializedName("is_schedule_delivery")
    boolean isScheduled;
    @SerializedName("delivery_schedule_shift")
    String scheduledShift;

    /**
     * Read from the JSON key url_rastreamento.
     */
    @SerializedName("url_rastreamento")
    String trackingUrl;
    @SerializedName("is_store_pick_up")
    boolean isStorePickup;

    /**
     * Private, unannotated fields take their JSON keys from the Gson naming policy; tracking has a
     * getter but no setter.
     */
    private OrderTracking tracking;

    private int id;
    private List<OrderProduct> products;
    private List<String> productImages;

    /**
     * Defaults to false and can be changed only through setIsGroup.
     */
    private boolean isGroup;

    private List<History> history;

    public OrderDelivery() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<OrderProduct> getProducts() {
        return products;
    }

    public void setProducts(List<OrderProduct> products) {
        this.products = products;
    }

    public String getExpectedDate() {
        return expectedDate;
    }

    public int getDeliveryGroup() {
        return deliveryGroup;
    }

    public void setDeliveryGroup(int deliveryGroup) {
        this.deliveryGroup = deliveryGroup;
    }

    public boolean isOrderCanceled() {
        return orderCanceled;
    }

    public int getDeliveryQuantityDays() {
        return deliveryQuantityDays;
    }

    public boolean isScheduled() {
        return isScheduled;
    }

    public String getScheduledShift() {
        return scheduledShift;
    }

    public OrderTracking getTracking() {
        return tracking;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public List<History> getHistory() {
        return history;
    }

    public boolean isStorePickup() {
        return isStorePickup;
    }

    /**
     * Declared as a non-static inner class, so each instance keeps a hidden reference to an
     * enclosing OrderDelivery, which Java serialization writes along with it.
     */
    public class History implements Serializable {
        private String date;
        @SerializedName("customer_description")
        private String customerDescription;
        /**
         * Defaults to false when the key is absent.
         */
        @SerializedName("show_description")
        private boolean showDescription;

        public String getDate() {
            return date;
        }

        public String getCustomerDescription() {
            return customerDescription;
        }

        public boolean getShowDescription() {
            return showDescription;
        }
    }
}

/*
 * Mutable, Serializable order record that Gson fills from snake_case JSON keys and that setters
 * can edit afterward; it links status, delivery address, deliveries, shipment and payment. Dates
 * stay as the raw strings from the JSON, with no parsing here.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {

    /**
     * Fields with SerializedName are package-private and read from the named keys; the private
     * fields below have no annotation, so their keys come from the Gson naming policy in use.
     */
    @SerializedName("order_client")
    String orderClient;
    @SerializedName("effective_date")
    String effectiveDate;
    @SerializedName("expected_date")
    String expectedDate;
    /**
     * Primitive, so a missing partner_id reads as 0 rather than null.
     */
    @SerializedName("partner_id")
    int partnerId;
    @SerializedName("original_shipment")
    float originalShipment;
    @SerializedName("is_gift")
    boolean isGift;
    @SerializedName("order_status")
    OrderStatus status;
    @SerializedName("delivery_address")
    Address address;

    /**
     * Java serialization of an Order also writes these referenced objects, so their types must be
     * serializable too or writing fails.
     */
    private int id;
    private List<OrderDelivery> deliveries;
    private OrderShipment shipment;
    private OrderPayment payment;

    /**
     * No-argument constructor; all fields start at their language defaults until parsing or
     * setters fill them.
     */
    public Order() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<OrderDelivery> getDeliveries() {
        return deliveries;
    }

    public void setDeliveries(List<OrderDelivery> deliveries) {
        this.deliveries = deliveries;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getOrderClient() {
        return orderClient;
    }

    public void setOrderClient(String orderClient) {
        this.orderClient = orderClient;
    }

    public String getExpectedDate() {
        return expectedDate;
    }

    public void setExpectedDate(String expectedDate) {
        this.expectedDate = expectedDate;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public float getOriginalShipment() {
        return originalShipment;
    }

    public void setOriginalShipment(float originalShipment) {
        this.originalShipment = originalShipment;
    }

    public boolean isGift() {
        return isGift;
    }

    /**
     * Named setIsGift to match the field, while the getter is isGift.
     */
    public void setIsGift(boolean isGift) {
        this.isGift = isGift;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public OrderShipment getShipment() {
        return shipment;
    }

    public void setShipment(OrderShipment shipment) {
        this.shipment = shipment;
    }

    public OrderPayment getPayment() {
        return payment;
    }

    public void setPayment(OrderPayment payment) {
        this.payment = payment;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}

/*
 * Models a purchase receipt that combines top-level fields (receipt id, effective date, shipment
 * price, partner id) with a list of ReceiptOrderDetail lines and nested payment, customer and
 * delivery objects. Because it is Serializable, the whole graph can move as one object, but Java
 * serialization then needs every non-null nested object to be Serializable as well.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.bean.Customer;

import java.io.Serializable;
import java.util.List;

public class Receipt implements Serializable {

    @SerializedName("receipt_id")
    String receiptId;
    
    @SerializedName("effective_date")
    String effectiveDate;
    
    @SerializedName("shipment_price")
    float shipmentPrice;
    
    @SerializedName("partner_id")
    int partnerId;
    
    @SerializedName("order_details")
    List<ReceiptOrderDetail> orderDetail;

    /**
     * These three fields carry no annotation, so they bind to the keys payment, customer and
     * delivery.
     */
    private ReceiptPayment payment;
    private Customer customer;
    private ReceiptDelivery delivery;

    /**
     * Leaves ids, dates and lists null and the numbers 0 until the fields are filled.
     */
    public Receipt() {}
    
    public String getReceiptId() {
        return receiptId;
    }
    
    public String getEffectiveDate() {
        return effectiveDate;
    }
    
    public float getShipmentPrice() {
        return shipmentPrice;
    }
    
    public int getPartnerId() {
        return partnerId;
    }

    public List<ReceiptOrderDetail> getOrderDetail() {
        return orderDetail;
    }

    public ReceiptPayment getPayment() {
        return payment;
    }

    public Customer getCustomer() {
        return customer;
    }

    public ReceiptDelivery getDelivery() {
        return delivery;
    }
}

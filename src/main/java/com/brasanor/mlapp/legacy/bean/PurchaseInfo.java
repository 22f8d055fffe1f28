/*
 * Holds a purchase status and a receipt id read from the JSON key id; it has no setters or
 * constructor.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

public class PurchaseInfo {
    String status;
    @SerializedName("id")
    String receiptId;

    public String getReceiptId() {
        return receiptId;
    }

    public String getStatus() {
        return status;
    }
}

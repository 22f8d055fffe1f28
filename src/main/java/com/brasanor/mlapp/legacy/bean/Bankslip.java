/*
 * Read-only Gson bean: with a public no-argument constructor and no setters, its three text fields
 * can only be filled by deserialization.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The bank slip of a purchase: its due date ("yyyy-MM-dd"), the receipt (document) number and the
 * barcode to pay it with.
 */
public class Bankslip implements Serializable {

    /**
     * Filled from the expiration key; the date stays text and is never parsed here.
     */
    @SerializedName("expiration")
    private String dueDate;
    @SerializedName("doc_number")
    private String receiptId;
    @SerializedName("barcode_number")
    private String barcodeNumber;

    public Bankslip() {
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getBarcodeNumber() {
        return barcodeNumber;
    }
}

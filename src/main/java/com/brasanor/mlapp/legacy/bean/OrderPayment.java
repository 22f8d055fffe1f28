/*
 * Holds one order's payment data as Gson builds it from JSON, with SerializedName mapping
 * snake_case keys onto fields. Amounts are floats, the due date stays a raw string, and the class
 * exposes getters only.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderPayment implements Serializable {

    @SerializedName("bank_slip_number")
    String bankslipNumber;

    @SerializedName("first_parcel")
    float firstParcel;

    @SerializedName("invoice_total")
    float invoiceTotal;

    @SerializedName("other_parcel")
    float otherParcel;

    @SerializedName("payment_option")
    String paymentOption;

    @SerializedName("payment_option_id")
    int paymentOptionId;

    @SerializedName("payment_parcel_id")
    int paymentParcelId;

    /**
     * The due date is kept as the JSON string, and no date parsing happens in this class.
     */
    @SerializedName("due_date")
    String dueDate;

    @SerializedName("original_shipment")
    float originalShipment;

    /**
     * Unlike the other fields, this one has no SerializedName, so its JSON key follows the field
     * name under the Gson setup in use; it stays 0 when absent.
     */
    private float discount;

    public String getBankslipNumber() {
        return bankslipNumber;
    }

    public float getFirstParcel() {
        return firstParcel;
    }

    public float getInvoiceTotal() {
        return invoiceTotal;
    }

    public float getOtherParcel() {
        return otherParcel;
    }

    public String getPaymentOption() {
        return paymentOption;
    }

    public int getPaymentOptionId() {
        return paymentOptionId;
    }

    public int getPaymentParcelId() {
        return paymentParcelId;
    }

    public float getDiscount() {
        return discount;
    }

    public String getDueDate() {
        return dueDate;
    }
}

/*
 * Carries a receipt's payment data: the chosen option and parcel ids, the option name, first and
 * other parcel amounts, rule id, total interest, subtotal, due date and bank slip number, all
 * mapped from snake_case JSON keys, plus an unannotated discount. Every field is read-only from
 * outside.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiptPayment implements Serializable {
    @SerializedName("payment_option_id")
    int optionId;

    @SerializedName("payment_parcel_id")
    int parcelId;

    @SerializedName("payment_option")
    String paymentOption;

    @SerializedName("other_parcel")
    float otherParcel;

    @SerializedName("first_parcel")
    float firstParcel;

    /**
     * Typed as float, so a JSON integer such as 3 comes back from getRuleId as 3.0f.
     */
    @SerializedName("payment_rule_id")
    float ruleId;

    @SerializedName("total_interest")
    float totalInterest;

    @SerializedName("sub_total")
    float subTotal;

    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @SerializedName("due_date")
    String dueDate;

    @SerializedName("bank_slip_number")
    String bankslipNumber;

    /**
     * Has no annotation, so it binds to a key named discount and stays 0 when that key is missing.
     */
    private float discount;

    public ReceiptPayment() {
    }

    public int getOptionId() {
        return optionId;
    }

    public int getParcelId() {
        return parcelId;
    }

    public String getPaymentOption() {
        return paymentOption;
    }

    public float getOtherParcel() {
        return otherParcel;
    }

    public float getFirstParcel() {
        return firstParcel;
    }

    public float getDiscount() {
        return discount;
    }

    public float getRuleId() {
        return ruleId;
    }

    public float getTotalInterest() {
        return totalInterest;
    }

    public float getSubTotal() {
        return subTotal;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getBankslipNumber() {
        return bankslipNumber;
    }
}

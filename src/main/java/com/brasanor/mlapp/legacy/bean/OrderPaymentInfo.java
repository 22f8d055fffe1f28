/*
 * Describes one payment inside an order receipt, parsed by Gson: the method id and name, the
 * installment text and amount, an optional Bankslip, and three URLs stored under payment_url and
 * the paypal success and cancel keys.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderPaymentInfo implements Serializable {

    @SerializedName("payment_method_id")
    String paymentMethodId;

    @SerializedName("payment_method_name")
    String paymentMethodName;

    /**
     * Despite its Java name, this field is filled from installment_plan_description.
     */
    @SerializedName("installment_plan_description")
    String parcelsDescription;

    /**
     * The per-installment amount stays a string from the JSON, whereas numberOfInstallments is
     * parsed to an int and stays 0 when its key is missing.
     */
    @SerializedName("amount_per_installment")
    String parcelValue;

    @SerializedName("bank_slip")
    Bankslip bankslip;

    @SerializedName("payment_url")
    String paypalCheckoutURL;

    @SerializedName("paypal_success_url")
    String paypalCallbackSuccessURL;

    @SerializedName("paypal_cancel_url")
    String paypalCallbackCancelURL;

    @SerializedName("number_of_installments")
    int numberOfInstallments;

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public String getParcelsDescription() {
        return parcelsDescription;
    }

    public String getParcelValue() {
        return parcelValue;
    }

    public Bankslip getBankslip() {
        return bankslip;
    }

    public String getPaypalCheckoutURL() {
        return paypalCheckoutURL;
    }

    public String getPaypalCallbackSuccessURL() {
        return paypalCallbackSuccessURL;
    }

    public String getPaypalCallbackCancelURL() {
        return paypalCallbackCancelURL;
    }

    public int getNumberOfInstallments() {
        return numberOfInstallments;
    }
}

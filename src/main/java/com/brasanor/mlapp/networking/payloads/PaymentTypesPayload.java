/*
 * Gson model that reads the JSON "objects" array into a list of PaymentMethod. Gson leaves the
 * list null when the field is absent.
 */
package com.brasanor.mlapp.networking.payloads;

import com.brasanor.mlapp.legacy.bean.PaymentMethod;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The payment methods answer (v2/basket/payment-methods), read by PaymentTypeListener.
 */
public class PaymentTypesPayload {

    @SerializedName("objects")
    private List<PaymentMethod> paymentMethods;

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }
}

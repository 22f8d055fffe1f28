/*
 * Mutable holder that pairs a payment-method result with the whole Retrofit response of the credit
 * card list call. Keeping the full response keeps that call's status and error body next to the
 * methods; both values arrive through the setters rather than through parsing.
 */
package com.brasanor.mlapp.networking.payloads;

import retrofit2.Response;

public class CreditcardsZipPayload {

    private PaymentMethodPayload paymentMethodPayload;
    private Response<CreditcardsPayload> creditcardsResponse;

    public PaymentMethodPayload getPaymentMethodPayload() {
        return paymentMethodPayload;
    }

    public Response<CreditcardsPayload> getCreditcardsPayload() {
        return creditcardsResponse;
    }

    public void setPaymentMethodPayload(PaymentMethodPayload paymentMethodPayload) {
        this.paymentMethodPayload = paymentMethodPayload;
    }

    public void setCreditcardsPayload(Response<CreditcardsPayload> creditcardsPayload) {
        this.creditcardsResponse = creditcardsPayload;
    }
}

/*
 * Pairs a credit-cards response with a payment-method response. The payment-method body is kept
 * only when its response exists and succeeded. The credit-cards Response is stored whole and
 * unchecked, so the consumer must inspect its success status itself.
 */
package com.brasanor.mlapp.networking.rx;

import com.brasanor.mlapp.networking.payloads.CreditcardsPayload;
import com.brasanor.mlapp.networking.payloads.CreditcardsZipPayload;
import com.brasanor.mlapp.networking.payloads.PaymentMethodPayload;

import retrofit2.Response;

import rx.functions.Func2;

public class CreditcardsResultZipper implements Func2<Response<CreditcardsPayload>, Response<PaymentMethodPayload>,  CreditcardsZipPayload> {

    @Override
    public CreditcardsZipPayload call(Response<CreditcardsPayload> creditcardsPayloadResponse, Response<PaymentMethodPayload> paymentMethodPayloadResponse) {

        CreditcardsZipPayload result = new CreditcardsZipPayload();

        if (paymentMethodPayloadResponse != null && paymentMethodPayloadResponse.isSuccessful()) {
            result.setPaymentMethodPayload( paymentMethodPayloadResponse.body() );
        }

        result.setCreditcardsPayload(creditcardsPayloadResponse);

        return result;
    }
}

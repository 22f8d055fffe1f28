/*
 * Pairs an order detail with a payment-method response. The order detail is stored as given, even
 * when null. The payment-method body is set only when the response is present and successful;
 * otherwise it stays unset.
 */
package com.brasanor.mlapp.networking.rx;

import com.brasanor.mlapp.networking.payloads.OrderDetailPayload;
import com.brasanor.mlapp.networking.payloads.OrderZipResult;
import com.brasanor.mlapp.networking.payloads.PaymentMethodPayload;

import retrofit2.Response;

import rx.functions.Func2;

public class OrderResultZipper implements Func2<OrderDetailPayload, Response<PaymentMethodPayload>, OrderZipResult> {

    @Override
    public OrderZipResult call(OrderDetailPayload orderDetailPayload, Response<PaymentMethodPayload> paymentMethodPayloadResponse) {

        OrderZipResult result = new OrderZipResult();

        if (paymentMethodPayloadResponse != null && paymentMethodPayloadResponse.isSuccessful()) {
            result.setPaymentMethodPayload( paymentMethodPayloadResponse.body() );
        }

        result.setOrderDetailPayload(orderDetailPayload);

        return result;
    }
}

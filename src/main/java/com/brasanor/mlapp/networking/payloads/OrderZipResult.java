package com.brasanor.mlapp.networking.payloads;

/**
 * A simple data holder for the order details and the payment methods of an order.
 */

public class OrderZipResult {

    /**
     * Filled through the setters after two separate calls return; either part can still be null.
     */
    private OrderDetailPayload orderDetailPayload;
    private PaymentMethodPayload paymentMethodPayload;

    public OrderDetailPayload getOrderDetailPayload() {
        return orderDetailPayload;
    }

    public PaymentMethodPayload getPaymentMethodPayload() {
        return paymentMethodPayload;
    }

    public void setPaymentMethodPayload(PaymentMethodPayload paymentMethodPayload) {
        this.paymentMethodPayload = paymentMethodPayload;
    }

    public void setOrderDetailPayload(OrderDetailPayload orderDetailPayload) {
        this.orderDetailPayload = orderDetailPayload;
    }

}

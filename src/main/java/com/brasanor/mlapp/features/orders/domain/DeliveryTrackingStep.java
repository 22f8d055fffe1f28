/*
 * Ordered delivery tracking steps from order placement to delivery, plus UNKNOWN.
 */
package com.brasanor.mlapp.features.orders.domain;

public enum DeliveryTrackingStep {
    ORDER_PLACED,
    WAITING_FOR_PAYMENT,
    STOCK_PROCESSING,
    IN_TRANSPORT,
    DELIVERED,
    UNKNOWN,
}

/*
 * Coarse order state that the payload mapper derives for each order.
 */
package com.brasanor.mlapp.features.orders.domain;

public enum OrderStatus {
    CANCELED,
    PROCESSING,
    ONGOING,
    FINISHED,
    UNKNOWN
}

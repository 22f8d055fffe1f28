package com.brasanor.mlapp.networking.payloads;

import com.brasanor.mlapp.legacy.bean.Order;

/**
 * Holds the details of an order.
 *
 */
public class OrderDetailPayload {

    /**
     * Filled from the "order" key.
     */
    private Order order;

    public Order getOrder() {
        return order;
    }

}

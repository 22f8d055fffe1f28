package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Order;

/**
 * Sent when listing order detail has success.
 */
public class OnOrderDetailSuccess {

    /**
     * Order detail as returned by the request.
     */
    private Order order;

    public OnOrderDetailSuccess(Order order) {
        this.order = order;
    }

    public Order getOrder() {
        return order;
    }
}

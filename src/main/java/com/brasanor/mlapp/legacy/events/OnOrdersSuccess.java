/*
 * Holds a list of orders, kept by reference and returned as the same list by its getter.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Order;

import java.util.List;

/**
 * Sent when listing orders has success.
 */
public class OnOrdersSuccess {

    private List<Order> orders;

    public OnOrdersSuccess(List<Order> orders) {
        this.orders = orders;
    }

    public List<Order> getOrders() {
        return orders;
    }
}

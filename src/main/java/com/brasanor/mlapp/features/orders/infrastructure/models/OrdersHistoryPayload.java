/*
 * Gson target for the order history response: a list of orders.
 */
package com.brasanor.mlapp.features.orders.infrastructure.models;

import java.util.List;

public class OrdersHistoryPayload {
    public List<SingleOrderPayload> objects;
}

/*
 * Gson wrapper that maps the objects array onto a list of orders.
 */
package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.Order;

import java.util.List;

public class OrdersPayload {

    @SerializedName("objects")
    List<Order> orders;

    public List<Order> getOrders() {
        return orders;
    }

}

/*
 * An order detail row that carries only the type given at construction and no other data.
 */
package com.brasanor.mlapp.legacy.bean;

public class OrderDetailItem implements OrderDetail {

    private OrderDetailType type;

    public OrderDetailItem(OrderDetailType type) {
        this.type = type;
    }

    @Override
    public OrderDetailType getType() {
        return type;
    }
}

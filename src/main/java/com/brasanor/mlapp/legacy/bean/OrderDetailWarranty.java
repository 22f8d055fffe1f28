/*
 * An order detail entry of kind WARRANTY that holds one OrderProduct given at construction and
 * hands it back unchanged.
 */
package com.brasanor.mlapp.legacy.bean;

public class OrderDetailWarranty implements OrderDetail {

    private OrderProduct product;

    public OrderDetailWarranty(OrderProduct product) {
        this.product = product;
    }

    @Override
    public OrderDetailType getType() {
        return OrderDetailType.WARRANTY;
    }

    public OrderProduct getProduct() {
        return product;
    }

}

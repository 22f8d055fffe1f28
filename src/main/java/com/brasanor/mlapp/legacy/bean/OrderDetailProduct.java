/*
 * An order detail row wrapping one OrderProduct; its type is always PRODUCT, whatever the product
 * holds.
 */
package com.brasanor.mlapp.legacy.bean;

public class OrderDetailProduct implements OrderDetail {

    private OrderProduct product;

    public OrderDetailProduct(OrderProduct product) {
        this.product = product;
    }

    @Override
    public OrderDetailType getType() {
        return OrderDetailType.PRODUCT;
    }

    public OrderProduct getProduct() {
        return product;
    }
}

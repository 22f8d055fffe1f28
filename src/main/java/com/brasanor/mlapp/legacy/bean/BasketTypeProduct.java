/*
 * Wraps one BasketProduct as a list row that reports PRODUCT; the item is fixed at construction
 * and is null if null was passed.
 */
package com.brasanor.mlapp.legacy.bean;

/**
 * Basket row of one item.
 */
public class BasketTypeProduct implements BasketObject {

    private final BasketProduct basketProduct;

    public BasketTypeProduct(BasketProduct basketProduct) {
        this.basketProduct = basketProduct;
    }

    public BasketProduct getBasketProduct() {
        return basketProduct;
    }

    @Override
    public Type getType() {
        return Type.PRODUCT;
    }
}

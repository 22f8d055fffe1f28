/*
 * Holds one basket reference set at construction; its field is private, so the getter is the only
 * way to read it.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Basket;

/**
 * Sent when fetching basket has success.
 */
public class OnFetchBasketWithShippingSuccess {
    private Basket basket;
    public OnFetchBasketWithShippingSuccess(Basket basket) {
        this.basket = basket;
    }

    public Basket getBasket() {
        return basket;
    }
}

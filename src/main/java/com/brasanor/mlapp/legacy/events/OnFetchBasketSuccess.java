/*
 * Holds one basket reference; the field has package access, so code in this package can reach it
 * without the getter.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Basket;

/**
 * Sent when fetching basket has success.
 */
public class OnFetchBasketSuccess {

    Basket basket;

    public OnFetchBasketSuccess(Basket basket){
        this.basket = basket;
    }

    public Basket getBasket() {
        return basket;
    }
}

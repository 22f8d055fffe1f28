/*
 * Gson wrapper that reads the basket object from the JSON's basket key by field name.
 */
package com.brasanor.mlapp.networking.payloads;

import com.brasanor.mlapp.legacy.bean.Basket;

public class BasketPayload {

    Basket basket;

    public Basket getBasket() {
        return basket;
    }
}

/*
 * Carries the BasketErrorInfo given at construction; the field is package-private, so same-package
 * code can also reassign it.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.networking.payloads.BasketErrorInfo;

public class OnBasketAddProductError {

    BasketErrorInfo info;

    public OnBasketAddProductError(BasketErrorInfo info) {
        this.info = info;
    }

    public BasketErrorInfo getInfo() {
        return info;
    }
}

/*
 * A stateless row that carries no data and only reports SUBTOTALS.
 */
package com.brasanor.mlapp.legacy.bean;

/**
 * Basket row with the subtotals and the shipping estimate.
 */
public class BasketTypeSubtotals implements BasketObject {

    @Override
    public Type getType() {
        return Type.SUBTOTALS;
    }
}

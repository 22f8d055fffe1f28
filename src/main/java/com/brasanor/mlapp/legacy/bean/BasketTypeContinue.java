/*
 * A stateless row whose only role is to report CONTINUE as its type.
 */
package com.brasanor.mlapp.legacy.bean;

/**
 * Basket row with the button that goes on to checkout.
 */
public class BasketTypeContinue implements BasketObject {

    @Override
    public Type getType() {
        return Type.CONTINUE;
    }
}

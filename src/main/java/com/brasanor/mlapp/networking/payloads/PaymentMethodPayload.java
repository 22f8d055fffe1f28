/*
 * Reads the payment methods from the objects key, matched by field name.
 */
package com.brasanor.mlapp.networking.payloads;

import com.brasanor.mlapp.legacy.bean.PaymentMethod;

import java.util.List;

public class PaymentMethodPayload {

    private List<PaymentMethod> objects;

    public List<PaymentMethod> getObjects() {
        return objects;
    }

}

/*
 * Carries the CreditCard passed to the constructor; the field is private and has no setter, so it
 * stays fixed.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.CreditCard;

public class OnAddCreditcardSuccess {

    private CreditCard creditCard;

    public OnAddCreditcardSuccess(CreditCard card) {
        creditCard = card;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }
}

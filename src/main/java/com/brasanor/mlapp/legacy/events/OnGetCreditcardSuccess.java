/*
 * Holds a list of credit cards; no copy is made, so the getter hands back the same list the
 * constructor received.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.CreditCard;

import java.util.List;

/**
 * Sent when getting credit card has success.
 */
public class OnGetCreditcardSuccess {

    private List<CreditCard> creditCards;

    public OnGetCreditcardSuccess(List<CreditCard> creditCards) {
        this.creditCards = creditCards;
    }

    public List<CreditCard> getCreditCards() {
        return creditCards;
    }
}

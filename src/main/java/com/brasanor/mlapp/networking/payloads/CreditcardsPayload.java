/*
 * Gson wrapper that maps the objects array onto a list of credit cards; the list stays null when
 * the key is absent.
 */
package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.CreditCard;

import java.util.List;

public class CreditcardsPayload {

    @SerializedName("objects")
    List<CreditCard> creditCards;

    public List<CreditCard> getCreditCards() {
        return creditCards;
    }
}

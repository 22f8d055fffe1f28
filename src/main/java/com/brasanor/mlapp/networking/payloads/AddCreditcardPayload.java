/*
 * Gson wrapper that unwraps the card object found under the creditcard key.
 */
package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.CreditCard;

public class AddCreditcardPayload {

    @SerializedName("creditcard")
    CreditCard creditcard;

    public CreditCard getCreditCard() {
        return creditcard;
    }

}

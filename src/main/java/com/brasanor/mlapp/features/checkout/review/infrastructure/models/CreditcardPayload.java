/*
 * Gson model of a stored credit card sent with a review: card number as given, issuer, expiry and
 * owner name.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class CreditcardPayload {
    public String id;

    @SerializedName("card_number")
    public String cardNumber;

    @SerializedName("card_issuer")
    public String cardIssuer;

    /**
     * A missing expiry key reads as 0.
     */
    @SerializedName("expiration_month")
    public int expirationMonth;

    @SerializedName("expiration_year")
    public int expirationYear;

    @SerializedName("owner_name")
    public String ownerName;

}

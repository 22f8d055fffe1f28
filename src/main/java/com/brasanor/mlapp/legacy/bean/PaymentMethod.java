/*
 * A payment option parsed from JSON and read-only after parsing, with an optional nested discount
 * text.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A way to pay (v2/basket/payment-methods): a card issuer, bank slip or PayPal; regex matches the
 * card numbers of an issuer.
 */
public class PaymentMethod implements Serializable {

    private String id;
    /**
     * A numeric id kept beside the string id; 0 when the key is absent.
     */
    @SerializedName("legacy_id")
    private int legacyId;
    private String name;
    /**
     * The pattern source as a plain string. It stays null when the key is absent, and
     * Pattern.compile throws on null.
     */
    private String regex;
    /**
     * Read from is_valid; false when the key is absent.
     */
    @SerializedName("is_valid")
    private boolean valid;
    @SerializedName("discount_description")
    private DiscountDescription discountDescription;

    public String getId() {
        return id;
    }

    public int getLegacyId() {
        return legacyId;
    }

    public String getName() {
        return name;
    }

    public String getRegex() {
        return regex;
    }

    public boolean isValid() {
        return valid;
    }

    public DiscountDescription getDiscountDescription() {
        return discountDescription;
    }

    /**
     * The discount text shown with the method.
     */
    public static class DiscountDescription implements Serializable {
        /**
         * Null when the payload has no disclaimer.
         */
        public String disclaimer;
    }
}

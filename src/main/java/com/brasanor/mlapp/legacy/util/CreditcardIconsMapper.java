/*
 * Builds two lookup tables on each create(). The issuers table holds the card brands; the methods
 * table copies every brand and adds bank slip and PayPal, so any brand id also works as a payment
 * method. Both lookups share one fallback.
 */
package com.brasanor.mlapp.legacy.util;

import android.support.annotation.DrawableRes;

import com.brasanor.mlapp.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Picks the icon of a card issuer or payment method by its id (the id of PaymentMethod, which a
 * saved card keeps as its issuer); an unknown id gets the plain card icon.
 */
public class CreditcardIconsMapper {

    private final Map<String, Integer> issuers = new HashMap<>();
    private final Map<String, Integer> methods = new HashMap<>();

    private CreditcardIconsMapper() {
        issuers.put("visa", R.drawable.ic_issuer_visa);
        issuers.put("mastercard", R.drawable.ic_issuer_mastercard);
        issuers.put("amex", R.drawable.ic_issuer_amex);
        issuers.put("diners", R.drawable.ic_issuer_diners);
        issuers.put("elo", R.drawable.ic_issuer_elo);
        issuers.put("hipercard", R.drawable.ic_issuer_hipercard);
        // The copy is made before the two extra entries, so those two are never found through
        // iconForIssuer.
        methods.putAll(issuers);
        methods.put("bank_slip", R.drawable.boleto);
        methods.put("paypal", R.drawable.ic_paypal);
    }

    public static CreditcardIconsMapper create() {
        return new CreditcardIconsMapper();
    }

    @DrawableRes
    public int iconForIssuer(String issuer) {
        return find(issuers, issuer);
    }

    @DrawableRes
    public int iconForPaymentMethod(String methodId) {
        return find(methods, methodId);
    }

    private static int find(Map<String, Integer> icons, String id) {
        // Ids are lower-cased first, so "VISA" finds the visa icon. "bank_slip" through
        // iconForIssuer, or a null id, gets the plain card icon.
        Integer icon = id == null ? null : icons.get(id.toLowerCase());
        return icon != null ? icon : R.drawable.card;
    }
}

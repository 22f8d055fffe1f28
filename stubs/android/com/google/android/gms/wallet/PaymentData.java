package com.google.android.gms.wallet;

import android.content.Intent;

/**
 * Stand-in for Google Pay's PaymentData (play-services-wallet is not served here): the payment a
 * Google Pay sheet hands back in its result intent. No Google Pay sheet runs here, so an intent
 * carries one only when its extras hold it (token and card network).
 */
public final class PaymentData {

    public static final String EXTRA_TOKEN = "com.google.android.gms.wallet.EXTRA_TOKEN";
    public static final String EXTRA_CARD_NETWORK = "com.google.android.gms.wallet.EXTRA_CARD_NETWORK";

    private final PaymentMethodToken token;
    private final CardInfo cardInfo;

    private PaymentData(String token, String cardNetwork) {
        this.token = new PaymentMethodToken(token);
        this.cardInfo = new CardInfo(cardNetwork);
    }

    public static PaymentData getFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_TOKEN)) return null;
        return new PaymentData(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_CARD_NETWORK));
    }

    public PaymentMethodToken getPaymentMethodToken() {
        return token;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }
}

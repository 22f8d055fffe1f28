package com.google.android.gms.wallet;

/** Stand-in for Google Pay's CardInfo (play-services-wallet is not served): the paying card's network. */
public final class CardInfo {

    private final String cardNetwork;

    CardInfo(String cardNetwork) {
        this.cardNetwork = cardNetwork;
    }

    public String getCardNetwork() {
        return cardNetwork;
    }
}

/*
 * Builds a credit card request body holding the card number, owner name, expiration month and
 * year, and a default flag. The values are set through a chained Builder and written under
 * snake_case keys.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("FieldCanBeLocal")
public class CreditcardBody {
    @SerializedName("card_number")
    String cardNumber;
    @SerializedName("owner_name")
    String ownerName;
    /**
     * Month and year are plain ints with no range check, so a month of 13 passes through
     * unchanged, and an unset value is sent as 0.
     */
    @SerializedName("expiration_month")
    int month;
    @SerializedName("expiration_year")
    int year;
    /**
     * Stays false unless isDefault(true) is called on the builder.
     */
    @SerializedName("is_default")
    boolean isDefault;

    /**
     * Copies the builder values once, so a built body does not change when the builder does.
     */
    private CreditcardBody(Builder builder) {
        cardNumber = builder.cardNumber;
        ownerName = builder.ownerName;
        month = builder.month;
        year = builder.year;
        isDefault = builder.isDefault;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String cardNumber;
        private String ownerName;
        private int month;
        private int year;
        private boolean isDefault;

        private Builder() {
        }

        public Builder cardNumber(String val) {
            cardNumber = val;
            return this;
        }

        public Builder ownerName(String val) {
            ownerName = val;
            return this;
        }

        public Builder month(int val) {
            month = val;
            return this;
        }

        public Builder year(int val) {
            year = val;
            return this;
        }

        public Builder isDefault(boolean val) {
            isDefault = val;
            return this;
        }

        public CreditcardBody build() {
            return new CreditcardBody(this);
        }
    }
}

/*
 * Describes the card for a payment in one of two shapes, chosen by the builder that creates it.
 * newSavedCard fills only card_id and card_security_code, while newOpenCard fills the number,
 * security code, holder name, expiry and type. Fields that a shape does not set stay null, so one
 * class serves both request forms.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;

public class PaymentInfoBody {

    @SerializedName("card_number")
    String creditCardNumber;

    @SerializedName("card_security_code")
    String verifierDigits;

    @SerializedName("card_holder_name")
    String cardHolderName;

    /**
     * Boxed Integer, so a saved-card body can leave the expiry null, while the open-card path
     * always sets a number here.
     */
    @SerializedName("card_exp_month")
    Integer expiresMonth;

    @SerializedName("card_exp_year")
    Integer expiresYear;

    @SerializedName("card_type")
    String cardType;

    @SerializedName("card_id")
    String creditCardId;

    /**
     * Saved-card shape: only the stored card's id and the security code are set, and the number,
     * holder, expiry and type stay null.
     */
    private PaymentInfoBody(SavedCardBuilder savedCardBuilder) {
        creditCardId = savedCardBuilder.creditCardId;
        verifierDigits = savedCardBuilder.verifierDigits;
    }

    /**
     * Open-card shape: card_id stays null. expiresMonth and expiresYear are autoboxed from the
     * builder's int fields, so an expiry that was never set is sent as 0 rather than null.
     */
    private PaymentInfoBody(OpenCardBuilder openCardBuilder) {
        creditCardNumber = openCardBuilder.creditCardNumber;
        verifierDigits = openCardBuilder.verifierDigits;
        cardHolderName = openCardBuilder.cardHolderName;
        expiresMonth = openCardBuilder.expiresMonth;
        expiresYear = openCardBuilder.expiresYear;
        cardType = openCardBuilder.cardType;
    }

    public static SavedCardBuilder newSavedCard() {
        return new SavedCardBuilder();
    }

    public static OpenCardBuilder newOpenCard() {
        return new OpenCardBuilder();
    }

    @SuppressWarnings("FieldCanBeLocal")
    public static final class OpenCardBuilder {
        private String creditCardNumber;
        private String verifierDigits;
        private String cardHolderName;
        /**
         * Declared as int rather than Integer, which makes 0 the value whenever the setter is
         * skipped.
         */
        private int expiresMonth;
        private int expiresYear;
        private String cardType;

        private OpenCardBuilder() {
        }

        public OpenCardBuilder creditCardNumber(String val) {
            creditCardNumber = val;
            return this;
        }

        public OpenCardBuilder verifierDigits(String val) {
            verifierDigits = val;
            return this;
        }

        public OpenCardBuilder cardHolderName(String val) {
            cardHolderName = val;
            return this;
        }

        public OpenCardBuilder expiresMonth(int val) {
            expiresMonth = val;
            return this;
        }

        public OpenCardBuilder expiresYear(int val) {
            expiresYear = val;
            return this;
        }

        public OpenCardBuilder cardType(String val) {
            cardType = val;
            return this;
        }

        public PaymentInfoBody build() {
            return new PaymentInfoBody(this);
        }
    }

    public static final class SavedCardBuilder {
        private String verifierDigits;
        private String creditCardId;

        private SavedCardBuilder() {
        }

        public SavedCardBuilder creditCardId(String val) {
            creditCardId = val;
            return this;
        }

        public SavedCardBuilder verifierDigits(String val) {
            verifierDigits = val;
            return this;
        }

        /**
         * Produces the same class as OpenCardBuilder.build; the argument type selects the
         * overloaded private constructor, and that constructor decides which fields are filled.
         */
        public PaymentInfoBody build() {
            return new PaymentInfoBody(this);
        }
    }
}

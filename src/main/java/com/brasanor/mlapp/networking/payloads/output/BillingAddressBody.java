/*
 * Builds a billing address request body with the same chained Builder pattern as AddressBody, but
 * without a name, phone fields or a default flag. All seven fields use their Java names as JSON
 * keys.
 */
package com.brasanor.mlapp.networking.payloads.output;

@SuppressWarnings("FieldCanBeLocal")
public class BillingAddressBody {
    private String address;
    private String number;
    private String village;
    private String city;
    private String state;
    private String zipcode;
    private String complement;

    /**
     * Private, so instances come only from Builder.build, which copies the builder's seven current
     * values once.
     */
    private BillingAddressBody(Builder builder) {
        address = builder.address;
        number = builder.number;
        village = builder.village;
        city = builder.city;
        state = builder.state;
        zipcode = builder.zipcode;
        complement = builder.complement;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String address;
        private String number;
        private String village;
        private String city;
        private String state;
        private String zipcode;
        private String complement;

        /**
         * The private constructor forces creation through newBuilder; any field that is never set
         * stays null.
         */
        private Builder() {
        }

        public Builder address(String val) {
            address = val;
            return this;
        }

        public Builder number(String val) {
            number = val;
            return this;
        }

        public Builder village(String val) {
            village = val;
            return this;
        }

        public Builder city(String val) {
            city = val;
            return this;
        }

        public Builder state(String val) {
            state = val;
            return this;
        }

        public Builder zipcode(String val) {
            zipcode = val;
            return this;
        }

        public Builder complement(String val) {
            complement = val;
            return this;
        }

        /**
         * Builds a fresh body from the current values on each call and validates none of them.
         */
        public BillingAddressBody build() {
            return new BillingAddressBody(this);
        }
    }
}

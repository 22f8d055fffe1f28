/*
 * Builds the JSON request body for an address. Callers get a Builder from newBuilder, chain its
 * setters and call build, which copies every value into a body that has no setters. Fields without
 * @SerializedName use their own names as keys, and the phone fields and the default flag are
 * mapped to snake_case keys.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;

/**
 * The fields are assigned here but never read in Java code; their values reach the request only
 * through reflective serialization, so the field-can-be-local warning is suppressed.
 */
@SuppressWarnings("FieldCanBeLocal")
public class AddressBody {
    @SerializedName("phone_area_code")
    String phoneArea;
    @SerializedName("phone")
    String phone;
    @SerializedName("is_default")
    boolean isDefault;
    private String name;
    private String address;
    private String number;
    private String village;
    private String city;
    private String complement;
    private String state;
    private String zipcode;

    /**
     * Private, so instances can come only from Builder.build. Each builder value is copied once,
     * so later changes to the builder do not affect a body that is already built.
     */
    private AddressBody(Builder builder) {
        name = builder.name;
        address = builder.address;
        number = builder.number;
        village = builder.village;
        city = builder.city;
        complement = builder.complement;
        state = builder.state;
        zipcode = builder.zipcode;
        phoneArea = builder.phoneArea;
        phone = builder.phone;
        isDefault = builder.isDefault;
    }

    public static Builder newBuilder() {
        return new Builder();
    }


    public static final class Builder {
        private String name;
        private String address;
        private String number;
        private String village;
        private String city;
        private String complement;
        private String state;
        private String zipcode;
        private String phoneArea;
        private String phone;
        /**
         * A primitive that stays false if isDefault is never called, while every String field that
         * is never set stays null.
         */
        private boolean isDefault;

        private Builder() {
        }

        public Builder name(String val) {
            name = val;
            return this;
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

        public Builder complement(String val) {
            complement = val;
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

        public Builder phoneArea(String val) {
            phoneArea = val;
            return this;
        }

        public Builder phone(String val) {
            phone = val;
            return this;
        }

        public Builder isDefault(boolean val) {
            isDefault = val;
            return this;
        }

        /**
         * Can be called more than once; each call returns a new body built from the builder's
         * current values, and no required field is checked.
         */
        public AddressBody build() {
            return new AddressBody(this);
        }
    }
}

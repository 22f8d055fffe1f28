/*
 * Request body for updating a customer's profile: name, documents, contact data, password,
 * newsletter choice, store and birth date. A Builder collects any subset of these values, and
 * build copies them one to one into the private constructor without validation or formatting.
 * Private fields with no annotation (name, gender, rg, email, password) are serialized under their
 * own field names.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;

public class UpdateCustomerBody {

    private String name;
    private String gender;

    @SerializedName("cpf_cnpj")
    String cpfCnpj;

    private String rg;
    private String email;

    /**
     * A primitive, so it is always sent; a builder that never calls newsletterEnabled sends false.
     */
    @SerializedName("newsletter_enabled")
    boolean newsletterEnabled;

    private String password;

    /**
     * Likewise always sent, as 0 when storeId is never set.
     */
    @SerializedName("store_id")
    int storeId;

    @SerializedName("home_phone_area_code")
    String homePhoneAreaCode;

    @SerializedName("home_phone")
    String homePhone;

    @SerializedName("cell_phone_area_code")
    String cellPhoneAreaCode;

    @SerializedName("cell_phone")
    String cellPhone;

    /**
     * Passed through as given; no date format is imposed here.
     */
    @SerializedName("birth_date")
    String birthDate;

    /**
     * Copies all thirteen builder fields. String fields left unset remain null and, with Gson's
     * default settings, are omitted, while the boolean and the int are still written.
     */
    private UpdateCustomerBody(Builder builder) {
        name = builder.name;
        gender = builder.gender;
        cpfCnpj = builder.cpfCnpj;
        rg = builder.rg;
        email = builder.email;
        newsletterEnabled = builder.newsletterEnabled;
        password = builder.password;
        storeId = builder.storeId;
        homePhoneAreaCode = builder.homePhoneAreaCode;
        homePhone = builder.homePhone;
        cellPhoneAreaCode = builder.cellPhoneAreaCode;
        cellPhone = builder.cellPhone;
        birthDate = builder.birthDate;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each setter stores its value and returns the same builder, so calls chain in any order and a
     * later call for a field overwrites the earlier one.
     */
    public static final class Builder {
        private String name;
        private String gender;
        private String cpfCnpj;
        private String rg;
        private String email;
        private boolean newsletterEnabled;
        private String password;
        private int storeId;
        private String homePhoneAreaCode;
        private String homePhone;
        private String cellPhoneAreaCode;
        private String cellPhone;
        private String birthDate;

        private Builder() {
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder gender(String val) {
            gender = val;
            return this;
        }

        public Builder cpfCnpj(String val) {
            cpfCnpj = val;
            return this;
        }

        public Builder rg(String val) {
            rg = val;
            return this;
        }

        public Builder email(String val) {
            email = val;
            return this;
        }

        public Builder newsletterEnabled(boolean val) {
            newsletterEnabled = val;
            return this;
        }

        public Builder password(String val) {
            password = val;
            return this;
        }

        public Builder storeId(int val) {
            storeId = val;
            return this;
        }

        public Builder homePhoneAreaCode(String val) {
            homePhoneAreaCode = val;
            return this;
        }

        public Builder homePhone(String val) {
            homePhone = val;
            return this;
        }

        public Builder cellPhoneAreaCode(String val) {
            cellPhoneAreaCode = val;
            return this;
        }

        public Builder cellPhone(String val) {
            cellPhone = val;
            return this;
        }

        public Builder birthDate(String val) {
            birthDate = val;
            return this;
        }

        /**
         * Can be called more than once; each call yields a separate body built from the builder's
         * current values.
         */
        public UpdateCustomerBody build() {
            return new UpdateCustomerBody(this);
        }
    }
}

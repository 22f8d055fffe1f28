/*
 * Builds the customer-registration request body through a chained Builder: call newBuilder, then
 * the setters, then build. Multi-word fields are mapped to snake_case keys such as birth_date,
 * cpf_cnpj and store_id, while name, email and password keep their field names. A built body has
 * no setters.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;

/**
 * The fields are assigned but never read in Java code, hence the suppressed warning; serialization
 * reads them reflectively.
 */
@SuppressWarnings("FieldCanBeLocal")
public class CreateCustomerBody {
    @SerializedName("birth_date")
    String birthDate;
    private String name;
    private String email;
    @SerializedName("cpf_cnpj")
    String cpfCnpj;
    private String password;
    /**
     * A primitive, so it is sent as false when newsletterEnabled is never called.
     */
    @SerializedName("newsletter_enabled")
    boolean newsletterEnabled;
    @SerializedName("cell_phone_area_code")
    String cellPhoneAreaCode;
    @SerializedName("cell_phone")
    String cellPhone;
    /**
     * A primitive int, so a store id that is never set is sent as 0 rather than being left out.
     */
    @SerializedName("store_id")
    int storeId;

    /**
     * Copies each builder value once, so later changes to the builder do not reach a body that is
     * already built.
     */
    private CreateCustomerBody(Builder builder) {
        birthDate = builder.birthDate;
        name = builder.name;
        email = builder.email;
        cpfCnpj = builder.cpfCnpj;
        password = builder.password;
        newsletterEnabled = builder.newsletterEnabled;
        cellPhoneAreaCode = builder.cellPhoneAreaCode;
        cellPhone = builder.cellPhone;
        storeId = builder.storeId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String birthDate;
        private String name;
        private String email;
        private String cpfCnpj;
        private String password;
        private boolean newsletterEnabled;
        private String cellPhoneAreaCode;
        private String cellPhone;
        private int storeId;

        private Builder() {
        }

        public Builder birthDate(String val) {
            birthDate = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder email(String val) {
            email = val;
            return this;
        }

        public Builder cpfCnpj(String val) {
            cpfCnpj = val;
            return this;
        }

        public Builder password(String val) {
            password = val;
            return this;
        }

        public Builder newsletterEnabled(boolean val) {
            newsletterEnabled = val;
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

        public Builder storeId(int val) {
            storeId = val;
            return this;
        }

        /**
         * Creates a new body on every call and checks no field, so any string that was never set
         * stays null.
         */
        public CreateCustomerBody build() {
            return new CreateCustomerBody(this);
        }
    }
}

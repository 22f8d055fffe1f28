/*
 * Builds a body that links a customer id to a customer social id and an email, keyed customer_id,
 * customer_social_id and email, through a chained Builder.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("FieldCanBeLocal")
public class CreateSocialCustomerBody {
    @SerializedName("customer_id")
    private String customerId;
    @SerializedName("customer_social_id")
    private String customerSocialId;
    private String email;

    /**
     * Copies the three builder values; any value that was never set stays null.
     */
    private CreateSocialCustomerBody(Builder builder) {
        customerId = builder.customerId;
        customerSocialId = builder.customerSocialId;
        email = builder.email;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String customerId;
        private String customerSocialId;
        private String email;

        private Builder() {
        }

        public Builder customerId(String val) {
            customerId = val;
            return this;
        }

        public Builder customerSocialId(String val) {
            customerSocialId = val;
            return this;
        }

        public Builder email(String val) {
            email = val;
            return this;
        }

        /**
         * Returns a new body on each call without checking that either id was provided.
         */
        public CreateSocialCustomerBody build() {
            return new CreateSocialCustomerBody(this);
        }
    }
}

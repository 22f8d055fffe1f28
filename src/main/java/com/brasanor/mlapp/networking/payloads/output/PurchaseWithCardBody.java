/*
 * Holds the request body for a card purchase, serialized to JSON through the Gson field
 * annotations. Callers get a Builder from newBuilder, set the customer, payment method, plan and
 * payment info, then call build, which copies each builder value into the private constructor. No
 * value is checked or required.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;

public class PurchaseWithCardBody {

    @SerializedName("customer_id")
    String customerId;

    @SerializedName("payment_method_id")
    String paymentMethodId;

    /**
     * The value set through Builder.paymentPlanId is sent under the number_of_installments key;
     * left unset it stays 0 and is still serialized, since an int cannot be null.
     */
    @SerializedName("number_of_installments")
    int paymentPlanId;

    @SerializedName("payment_info")
    PaymentInfoBody body;

    private PurchaseWithCardBody(Builder builder) {
        customerId = builder.customerId;
        paymentMethodId = builder.paymentMethodId;
        paymentPlanId = builder.paymentPlanId;
        body = builder.body;
    }

    public static Builder newBuilder() {
        return new Builder();
    }


    public static final class Builder {
        private String customerId;
        private String paymentMethodId;
        private int paymentPlanId;
        private PaymentInfoBody body;

        private Builder() {
        }

        public Builder customerId(String val) {
            this.customerId = val;
            return this;
        }

        public Builder paymentMethodId(String val) {
            this.paymentMethodId = val;
            return this;
        }

        public Builder paymentPlanId(int val) {
            this.paymentPlanId = val;
            return this;
        }

        public Builder body(PaymentInfoBody val) {
            this.body = val;
            return this;
        }

        public PurchaseWithCardBody build() {
            return new PurchaseWithCardBody(this);
        }
    }
}

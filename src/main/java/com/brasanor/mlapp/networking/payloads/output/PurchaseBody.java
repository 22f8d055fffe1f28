/*
 * Builds the purchase request: a nested PaymentInfoBody under "payment_info", plus customer_id,
 * payment_method_id and number_of_installments, all assembled through a chained Builder. The
 * nested object is one produced by PaymentInfoBody's builders.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;

public class PurchaseBody {
    @SerializedName("payment_info") PaymentInfoBody body;
    @SerializedName("customer_id") String customerId;
    @SerializedName("payment_method_id") String paymentMethodId;
    /**
     * The int passed to paymentPlanId is sent under the number_of_installments key, and it is sent
     * as 0 if never set.
     */
    @SerializedName("number_of_installments") int paymentPlanId;

    /**
     * Copies the builder values once; the nested payment info body is shared by reference, not
     * copied.
     */
    private PurchaseBody(Builder builder) {
        body = builder.body;
        customerId = builder.customerId;
        paymentMethodId = builder.paymentMethodId;
        paymentPlanId = builder.paymentPlanId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }


    public static final class Builder {
        private PaymentInfoBody body;
        private String customerId;
        private String paymentMethodId;
        private int paymentPlanId;

        private Builder() {
        }

        public Builder body(PaymentInfoBody val) {
            body = val;
            return this;
        }

        public Builder customerId(String val) {
            customerId = val;
            return this;
        }

        public Builder paymentMethodId(String val) {
            paymentMethodId = val;
            return this;
        }

        public Builder paymentPlanId(int val) {
            paymentPlanId = val;
            return this;
        }

        public PurchaseBody build() {
            return new PurchaseBody(this);
        }
    }
}

/*
 * Request body reporting that a customer viewed a product, along with its price. A Builder from
 * newBuilder collects the values, and build copies them into the private constructor.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;

public class UserViewedProductBody {

    @SerializedName("customer_id")
    String customerId;

    @SerializedName("product_id")
    String productId;

    /**
     * A float primitive: it stays 0 when never set and is serialized regardless.
     */
    @SerializedName("product_price")
    float productPrice;


    private UserViewedProductBody(Builder builder) {
        customerId = builder.customerId;
        productId = builder.productId;
        productPrice = builder.productPrice;
    }

    public static Builder newBuilder() {
        return new Builder();
    }


    public static final class Builder {
        private String customerId;
        private String productId;
        private float productPrice;

        private Builder() {
        }

        public Builder customerId(String val) {
            customerId = val;
            return this;
        }

        public Builder productId(String val) {
            productId = val;
            return this;
        }

        public Builder productPrice(float val) {
            productPrice = val;
            return this;
        }

        /**
         * Each call returns a new body built from the builder's current values.
         */
        public UserViewedProductBody build() {
            return new UserViewedProductBody(this);
        }
    }
}

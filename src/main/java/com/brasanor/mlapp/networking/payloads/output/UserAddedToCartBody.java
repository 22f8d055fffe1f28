/*
 * Request body reporting that a customer added a product to the cart, along with the product's
 * price. Values are set on a Builder obtained from newBuilder and copied by build into the private
 * constructor.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;

public class UserAddedToCartBody {

    @SerializedName("customer_id")
    String customerId;

    @SerializedName("product_id")
    String productId;

    /**
     * A float; with no builder call it stays 0 and is still serialized.
     */
    @SerializedName("product_price")
    float productPrice;


    private UserAddedToCartBody(Builder builder) {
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

        /**
         * Stores the float as given; no rounding or range check is done.
         */
        public Builder productPrice(float val) {
            productPrice = val;
            return this;
        }

        public UserAddedToCartBody build() {
            return new UserAddedToCartBody(this);
        }
    }
}

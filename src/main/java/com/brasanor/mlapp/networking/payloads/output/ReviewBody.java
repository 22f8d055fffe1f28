/*
 * Builds the request body for an order review: customer, card, address, item, scheduled shipping
 * packages, payment method, pickup store, zip code and promo code. Values flow from the Builder
 * into the private constructor, which also reads the partner id from PartnershipController while
 * build runs. The stored partnership info therefore has to be available before build is called.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.ScheduleShippingPackage;
import com.brasanor.mlapp.legacy.storage.PartnershipController;

import java.util.List;

public class ReviewBody {

    @SerializedName("customer_id")
    String customerId;

    @SerializedName("creditcard_id")
    String creditcardId;

    @SerializedName("shipping_address_id")
    String addressId;

    /**
     * A single Item is sent under the plural items key.
     */
    @SerializedName("items")
    BasketAddProductBody.Item item;

    @SerializedName("schedule_shipping_packages")
    List<ScheduleShippingPackage> scheduleShippingPackages;

    @SerializedName("payment_method_id")
    String paymentMethod;

    @SerializedName("pickup_store")
    PickupStoreBody pickupStore;

    /**
     * Has no annotation, so it is serialized under the key zipcode by default.
     */
    private String zipcode;

    @SerializedName("promocode")
    String promocode;

    /**
     * Cannot be set through the Builder; the constructor fills it.
     */
    @SerializedName("partner_id")
    String partnerId;

    /**
     * Copies each builder value by reference, so the shipping-package list is shared with the
     * caller and not copied. The partner id is read at this moment, so two bodies built at
     * different times can carry different partner ids; String.valueOf turns a numeric id such as
     * 12 into "12".
     */
    private ReviewBody(Builder builder) {
        customerId = builder.customerId;
        creditcardId = builder.creditcardId;
        addressId = builder.addressId;
        item = builder.item;
        scheduleShippingPackages = builder.scheduleShippingPackages;
        paymentMethod = builder.paymentMethod;
        pickupStore = builder.pickupStore;
        zipcode = builder.zipcode;
        promocode = builder.promocode;
        // partner id comes from the last stored partnership info, not from the builder
        partnerId = String.valueOf(PartnershipController.instance().getLastInfo().getId());
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The builder fields mirror the body's fields except partnerId. Any field that is not set
     * stays null and, under Gson's default settings, is left out of the JSON.
     */
    public static final class Builder {
        private String customerId;
        private String creditcardId;
        private String addressId;
        private BasketAddProductBody.Item item;
        private List<ScheduleShippingPackage> scheduleShippingPackages;
        private String paymentMethod;
        private PickupStoreBody pickupStore;
        private String zipcode;
        private String promocode;

        private Builder() {
        }

        public Builder customerId(String val) {
            customerId = val;
            return this;
        }

        public Builder creditcardId(String val) {
            creditcardId = val;
            return this;
        }

        public Builder addressId(String val) {
            addressId = val;
            return this;
        }

        public Builder item(BasketAddProductBody.Item val) {
            item = val;
            return this;
        }

        public Builder scheduleShippingPackages(List<ScheduleShippingPackage> val) {
            scheduleShippingPackages = val;
            return this;
        }

        public Builder paymentMethod(String val) {
            paymentMethod = val;
            return this;
        }

        public Builder pickupStore(PickupStoreBody val) {
            pickupStore = val;
            return this;
        }

        public Builder zipcode(String val) {
            zipcode = val;
            return this;
        }

        public Builder promocode(String val) {
            promocode = val;
            return this;
        }

        /**
         * Each call creates a new ReviewBody and queries PartnershipController again.
         */
        public ReviewBody build() {
            return new ReviewBody(this);
        }
    }
}

/*
 * Request body for a purchase review: the customer, the shipping address id or zipcode, scheduled,
 * conventional and pickup delivery parts, the payment method, the card, a promocode and a
 * one-click product.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.models;

import com.google.gson.annotations.SerializedName;

public class ReviewPurchaseBody {
    @SerializedName("customer_id")
    public String customerId;

    @SerializedName("shipping_address_id")
    public String addressId;

    public String zipcode;

    @SerializedName("scheduled")
    public ScheduledDeliveryBody scheduledDeliveryBody;

    @SerializedName("conventional")
    public ConventionalDeliveryBody conventionalDeliveryBody;

    @SerializedName("pickup_store")
    public PickupStoreDeliveryBody pickupStoreDeliveryBody;

    @SerializedName("payment_method_id")
    public String paymentMethodId;

    /**
     * A single product object is sent under the items key, not a list.
     */
    @SerializedName("items")
    public OneClickBuyingProductBody oneClickBuyingProductBody;

    @SerializedName("creditcard_id")
    public String creditcardId;

    @SerializedName("promocode")
    public String promocode;
}

/*
 * Gson model of the basket sent back with a purchase review: totals, items, shipping packages,
 * counts, address ids and the shipping address. Money amounts arrive as strings and are kept
 * unparsed, so any arithmetic on them must convert them first.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BasketPayload {
    public String id;

    @SerializedName("total_amount")
    public String total;

    @SerializedName("total_products_amount")
    public String totalProductsAmount;

    @SerializedName("total_services_amount")
    public String totalServicesAmount;

    /**
     * Holds the basket-wide shipping total; the price of each package sits in its
     * ShippmentPackagePayload delivery.
     */
    @SerializedName("total_shipping_amount")
    public String shippingCost;

    @SerializedName("total_in_cash_amount")
    public String totalInCashAmount;

    @SerializedName("items")
    public List<BasketItemPayload> items;

    @SerializedName("discount_disclaimer")
    public String discountDisclaimer;

    @SerializedName("shipping_packages")
    public List<ShippmentPackagePayload> shipmentPackages;

    /**
     * The counts are primitives, so an absent key reads as zero.
     */
    @SerializedName("total_products_in_basket")
    public int itemQuantity;

    @SerializedName("total_services_in_basket")
    public int servicesQuantity;

    @SerializedName("total_discount_amount")
    public String totalDiscountAmount;

    @SerializedName("billing_address_id")
    public String billingAddressId;

    @SerializedName("shipping_address_id")
    public String shippingAddressId;

    @SerializedName("shipping_address")
    public CustomerAddressPayload shippingAddress;

    public String zipcode;

    public String promocode;
}

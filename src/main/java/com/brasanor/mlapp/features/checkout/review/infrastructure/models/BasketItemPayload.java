/*
 * Gson model of one basket item: identity, seller, prices, quantity, package, stock flags,
 * warranties, addon services and nested descriptive information. Fields without @SerializedName
 * are matched by their Java names, so finalPrice, packageId, soldOut and similar fields must
 * arrive under exactly those keys.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.models;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.Warranty;

import java.util.List;

public class BasketItemPayload {
    /**
     * The JSON key sku fills the field named id.
     */
    @SerializedName("sku")
    public String id;

    @SerializedName("seller")
    public String seller;

    @SerializedName("seller_description")
    public String sellerDescription;

    /**
     * The prices are primitive floats, so a missing key leaves 0 and zero cannot tell an absent
     * price from a free one.
     */
    @SerializedName("in_cash_price")
    public float inCashPrice;

    @SerializedName("basic_informations")
    public BasicInformation basicInformation;

    public float finalPrice;

    public int quantity;

    public float price;

    public int packageId;

    public boolean soldOut;

    public int storeId;

    public int partnerId;

    @SerializedName("available_warranties")
    public List<Warranty> availableWarrantyList;

    public List<ProductAddonPayload> services;

    public int stockStatus;


    public static class BasicInformation {

        public String name;

        public String reference;

        @SerializedName("category_id")
        public String categoryId;

        @SerializedName("category_name")
        public String categoryName;

        @SerializedName("subcategory_id")
        public String subcategoryId;

        @SerializedName("subcategory_name")
        public String subcategoryName;

        @SerializedName("complete_image_url")
        public String completeImageUrl;

        @SerializedName("shipping_availability")
        public String shippingAvailability;

        public String brand;

        /**
         * Key and value text pairs describing the product's variants; null when the JSON omits the
         * list.
         */
        public List<Variation> variations;


        public static class Variation {
            public String key;
            public String value;
        }

    }
}

/*
 * Holds one basket item as parsed from JSON: top-level keys give the sku, seller and cash price,
 * while the nested BasicInformation carries the display data and its Variation list. It has no
 * setters or constructors, so every field is set only by deserialization. It is Serializable along
 * with its nested classes, so a whole item can be passed between screens in one piece.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * An item of the basket (the "items" of v2/basket), with its name and variations in the nested
 * basic_informations object.
 */
public class BasketProduct implements Serializable {

    /**
     * The JSON "sku" key lands in id, so getId returns the sku rather than a separate identifier.
     */
    @SerializedName("sku")
    private String id;
    @SerializedName("seller")
    private String seller;
    @SerializedName("seller_description")
    private String sellerDescription;
    /**
     * A primitive float, so it reads 0 when the key is absent, which cannot be told apart from a
     * real zero price.
     */
    @SerializedName("in_cash_price")
    private float inCashPrice;
    @SerializedName("basic_informations")
    private BasicInformation basicInformation;
    private float finalPrice;
    private int quantity;
    private float price;
    private int packageId;
    private boolean isFavorite;
    /**
     * Null, not an empty list, when the key is missing.
     */
    private List<ProductAddon> services;

    public String getId() {
        return id;
    }

    public String getSeller() {
        return seller;
    }

    public String getSellerDescription() {
        return sellerDescription;
    }

    public float getInCashPrice() {
        return inCashPrice;
    }

    public BasicInformation getBasicInformation() {
        return basicInformation;
    }

    public float getFinalPrice() {
        return finalPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public float getPrice() {
        return price;
    }

    public int getPackageId() {
        return packageId;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public List<ProductAddon> getServices() {
        return services;
    }

    /**
     * Name, brand, category and image of the item.
     */
    public static class BasicInformation implements Serializable {

        private String name;
        private String reference;
        private String brand;
        @SerializedName("category_id")
        private String categoryId;
        @SerializedName("category_name")
        private String categoryName;
        @SerializedName("complete_image_url")
        private String completeImageUrl;
        /**
         * Null rather than empty when the payload has no variations key.
         */
        private List<Variation> variations;

        public String getName() {
            return name;
        }

        public String getReference() {
            return reference;
        }

        public String getBrand() {
            return brand;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCompleteImageUrl() {
            return completeImageUrl;
        }

        public List<Variation> getVariations() {
            return variations;
        }

        /**
         * One chosen variation, e.g. key "cor", value "Azul".
         */
        public static class Variation implements Serializable {

            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }
    }
}

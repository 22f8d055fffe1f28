/*
 * Models a product as several JSON payloads send it, with fields mapped one-to-one to keys; absent
 * strings stay null, and absent primitives stay 0 or false. Setters exist only for the fields the
 * app edits after parsing. AllVariants lists the voltage, colour and specification choices and
 * maps keys to Variant objects, each of which yields a concatenated key from toString.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * A product as the lists, recommendations and wishlist send it; Serializable so it travels in
 * intents and bundles.
 */
public class Product implements Serializable {

    @SerializedName("id")
    private String id;
    /**
     * title and name are distinct keys with no fallback between them; getTitle returns null when a
     * payload fills only name.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("image_path")
    private String imagePath;
    @SerializedName("url")
    private String url;
    @SerializedName("brand")
    private String brand;
    @SerializedName("reference")
    private String reference;
    /**
     * price, old_price and cash_price are all primitive floats, so a missing value reads as 0, and
     * 0 cannot mark a free item apart from a missing one.
     */
    @SerializedName("price")
    private float price;
    @SerializedName("old_price")
    private float oldPrice;
    @SerializedName("cash_price")
    private float cashPrice;
    /**
     * A free-form string; no values are checked here.
     */
    @SerializedName("availability")
    private String availability;
    @SerializedName("video")
    private String video;
    /**
     * The one key here in camelCase, spelled variantId in the payload.
     */
    @SerializedName("variantId")
    private String variantId;
    /**
     * A boxed Float, so an absent review score stays null instead of 0; this tells "no reviews"
     * apart from a zero score.
     */
    @SerializedName("review_score")
    private Float reviewScore;
    /**
     * Has a setter, so it can be flipped locally after parsing without a new fetch.
     */
    @SerializedName("favorite")
    private boolean favorite;
    /**
     * 0 when the key is absent; setQuantity accepts any int, negatives included.
     */
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("variation")
    private String variation;
    @SerializedName("recommendation_url")
    private String recommendationUrl;
    /**
     * The marketplace_seller_id key is stored as sellerId, so getSellerId returns the marketplace
     * seller, paired with marketplaceSellerDescription.
     */
    @SerializedName("marketplace_seller_id")
    private String sellerId;
    @SerializedName("marketplace_seller_description")
    private String marketplaceSellerDescription;
    @SerializedName("category_name")
    private String categoryName;
    /**
     * sold_out and stock_status are parsed separately, and this class derives neither one from the
     * other.
     */
    @SerializedName("sold_out")
    private boolean soldOut;
    @SerializedName("stock_status")
    private int stockStatus;
    /**
     * The three installment fields are independent payload values; nothing here computes one from
     * the others.
     */
    @SerializedName("installment_price")
    private float installmentPrice;
    @SerializedName("installment_quantity")
    private int installmentQuantity;
    @SerializedName("installment_description")
    private String installmentDescription;
    /**
     * Null when the payload has no all_variants object.
     */
    @SerializedName("all_variants")
    private AllVariants allVariants;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getUrl() {
        return url;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getOldPrice() {
        return oldPrice;
    }

    public String getAvailability() {
        return availability;
    }

    public String getVideo() {
        return video;
    }

    public String getVariantId() {
        return variantId;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public float getCashPrice() {
        return cashPrice;
    }

    public Float getReviewScore() {
        return reviewScore;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getVariation() {
        return variation;
    }

    public void setVariation(String variation) {
        this.variation = variation;
    }

    /**
     * The getter for recommendation_url. The field has no setter, so only the payload sets it.
     */
    public String getAsRecommendationTrackURL() {
        return recommendationUrl;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getMarketplaceSellerDescription() {
        return marketplaceSellerDescription;
    }

    public void setMarketplaceSellerDescription(String marketplaceSellerDescription) {
        this.marketplaceSellerDescription = marketplaceSellerDescription;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isSoldOut() {
        return soldOut;
    }

    public int getStockStatus() {
        return stockStatus;
    }

    public float getInstallmentPrice() {
        return installmentPrice;
    }

    public int getInstallmentQuantity() {
        return installmentQuantity;
    }

    public String getInstallmentDescription() {
        return installmentDescription;
    }

    public AllVariants getAllVariants() {
        return allVariants;
    }

    /**
     * The voltage, colour and specification choices of a product, and the product id of each
     * combination (see AllVariantsDeserializer).
     */
    public static class AllVariants implements Serializable {

        /**
         * Each list is null until set and is stored as passed, not copied.
         */
        private List<String> colorsDescriptions;
        private List<String> specificationDescriptions;
        private List<String> voltageDescriptions;
        /**
         * getVariants and setVariants pass this map by reference, so changes made through either
         * are seen by this object.
         */
        private HashMap<String, Variant> variants;

        public List<String> getColorsDescriptions() {
            return colorsDescriptions;
        }

        public void setColorsDescriptions(List<String> colorsDescriptions) {
            this.colorsDescriptions = colorsDescriptions;
        }

        public List<String> getSpecificationDescriptions() {
            return specificationDescriptions;
        }

        public void setSpecificationDescriptions(List<String> specificationDescriptions) {
            this.specificationDescriptions = specificationDescriptions;
        }

        public List<String> getVoltageDescriptions() {
            return voltageDescriptions;
        }

        public void setVoltageDescriptions(List<String> voltageDescriptions) {
            this.voltageDescriptions = voltageDescriptions;
        }

        public HashMap<String, Variant> getVariants() {
            return variants;
        }

        public void setVariants(HashMap<String, Variant> variants) {
            this.variants = variants;
        }
    }

    /**
     * One combination of voltage, colour and specification.
     */
    public static class Variant implements Serializable {

        /**
         * The id of the product this combination stands for.
         */
        private String productId;
        /**
         * These three have setters but no getters, so toString is the only way they are read.
         */
        private String voltageDescription;
        private String colorDescription;
        private String specificationDescription;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setVoltageDescription(String voltageDescription) {
            this.voltageDescription = voltageDescription;
        }

        public void setColorDescription(String colorDescription) {
            this.colorDescription = colorDescription;
        }

        public void setSpecificationDescription(String specificationDescription) {
            this.specificationDescription = specificationDescription;
        }

        /**
         * The key ProductDetail.getVariantFromConfiguration looks the variant up by: voltage,
         * colour and specification joined with no separator.
         */
        @Override
        public String toString() {
            // String concatenation turns an unset part into the text null: voltage 110V, colour
            // unset and specification Pro give 110VnullPro.
            return voltageDescription + colorDescription + specificationDescription;
        }
    }
}

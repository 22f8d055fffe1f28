/*
 * Holds full product page data on top of Product: a Detail with the variant's attributes, images,
 * stock and fact sheet, a review count and a list of bundle offers. getVariantFromConfiguration
 * finds a variant's product id by joining voltage, color and specification into a key for the
 * variant map that Product exposes through getAllVariants. Gson fills the annotated fields from
 * snake_case keys, and Detail also has setters so code can build or adjust it after parsing.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductDetail extends Product {

    private Detail details;
    private int reviews;
    /**
     * Bundles have no setter, so they come from deserialization and stay null when absent from the
     * JSON.
     */
    private List<Bundle> bundles;

    public Detail getDetails() {
        return details;
    }

    public void setDetails(Detail details) {
        this.details = details;
    }

    public int getReviews() {
        return reviews;
    }

    public void setReviews(int reviews) {
        this.reviews = reviews;
    }

    public List<Bundle> getBundles() {
        return bundles;
    }

    /**
     * Voltage, color and specification each have a nullable Integer id, so a missing attribute
     * stays null rather than 0, and each has a description string.
     */
    public static class Detail implements Serializable {
        @SerializedName("voltage_id")
        Integer voltageId;
        @SerializedName("color_id")
        Integer colorId;
        @SerializedName("specification_id")
        Integer specificationId;
        @SerializedName("voltage_description")
        String voltageDescription;
        @SerializedName("color_description")
        String colorDescription;
        @SerializedName("specification_description")
        String specificationDescription;


        private int id;
        private List<String> images;
        private boolean soldout;
        /**
         * Filled from stock_status, and it stays 0 when that key is missing.
         */
        @SerializedName("stock_status")
        int stockStatus;
        private List<FactSheet> factSheet;

        public void setVoltageDescription(String voltageDescription) {
            this.voltageDescription = voltageDescription;
        }

        public void setVoltageId(Integer voltageId) {
            this.voltageId = voltageId;
        }

        public void setColorDescription(String colorDescription) {
            this.colorDescription = colorDescription;
        }

        public void setColorId(Integer colorId) {
            this.colorId = colorId;
        }

        public void setSpecificationDescription(String specificationDescription) {
            this.specificationDescription = specificationDescription;
        }

        public void setSpecificationId(Integer specificationId) {
            this.specificationId = specificationId;
        }

        public String getVoltageDescription() {
            return voltageDescription;
        }

        public Integer getColorId() {
            return colorId;
        }

        public String getColorDescription() {
            return colorDescription;
        }

        public Integer getVoltageId() {
            return voltageId;
        }

        public String getSpecificationDescription() {
            return specificationDescription;
        }

        public Integer getSpecificationId() {
            return specificationId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setSoldout(boolean soldout) {
            this.soldout = soldout;
        }

        public void setStockStatus(int stockStatus) {
            this.stockStatus = stockStatus;
        }

        public int getStockStatus() {
            return stockStatus;
        }

        public void setFactSheet(List<FactSheet> factSheet) {
            this.factSheet = factSheet;
        }

        public List<FactSheet> getFactSheet() {
            return factSheet;
        }

        public List<String> getImages() {
            return images;
        }
    }

    /**
     * One bundle offer with its own id, model, description, reference and images; value and
     * oldPrice are floats that stay 0 when missing from the JSON.
     */
    public static class Bundle implements Serializable {

        private String id;
        private String model;

        private float value;

        @SerializedName("old_price")
        float oldPrice;

        private String description;
        private String reference;
        private List<String> images;

        public String getId() {
            return id;
        }

        public String getModel() {
            return model;
        }

        public float getValue() {
            return value;
        }

        public String getDescription() {
            return description;
        }

        public String getReference() {
            return reference;
        }

        public List<String> getImages() {
            return images;
        }

        public float getOldPrice() {
            return oldPrice;
        }
    }

    /**
     * Returns "" when the product has no variant map or has no entry for the key; otherwise it
     * returns the matching variant's product id.
     */
    public static String getVariantFromConfiguration(ProductDetail product, String voltage, String color, String specification) {
        String productId = "";
        // Both the wrapper and its map are checked because either may be null, but the product
        // itself must not be null or this line throws NullPointerException.
        if (product.getAllVariants() == null || product.getAllVariants().getVariants() == null) {
            return productId;
        }
        // The key is a plain concatenation with no separator: voltage "110V", color "Azul" and
        // specification "" give "110VAzul", and a null part becomes the text "null".
        String key = voltage + color + specification;
        // Checking containsKey before get keeps a missing key from reaching getProductId.
        if (product.getAllVariants().getVariants().containsKey(key)) {
            productId = product.getAllVariants().getVariants().get(key).getProductId();
        }
        return productId;
    }
}

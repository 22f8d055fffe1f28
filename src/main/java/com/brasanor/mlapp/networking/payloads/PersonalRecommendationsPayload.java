/*
 * Parses a recommendation reply into suggestions plus one algorithm name for the whole reply. Each
 * suggestion carries a reference item's flat fields, its titles and action, and a list of related
 * products. getReference builds a Product from those fields each time it is called, and
 * getAlgorithm turns the suggestion's own algorithm string into a StewieAlgorithm.
 */
package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.StewieAlgorithm;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.List;

/**
 * A response helper to parse stewie's response. The API's json returns an array of
 * objects with the suggested id and others related stuff
 *
 */
public class PersonalRecommendationsPayload {

    @SerializedName("objects")
    List<BobSuggestion> suggestions;

    /**
     * The reply-level algorithm stays a raw string, unlike the per-suggestion one.
     */
    @SerializedName("algorithm")
    String algorithm;

    public List<BobSuggestion> getSuggestions() {
        return suggestions;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public static class BobSuggestion {

        String id, name, subject, action;

        @SerializedName("first_title")
        String prefix;

        @SerializedName("second_title")
        String sulfix;

        @SerializedName("seller_id")
        String sellerId;

        @SerializedName("seller_description")
        String sellerDescription;

        @SerializedName("image")
        String image;

        @SerializedName("image_path")
        String imagePath;

        //defines which algorithm was used. If none is passed, the algorithm
        // is treated as NONE.
        @SerializedName("algorithm")
        private String algorithm;

        @SerializedName("related")
        List<Product> recommendedProducts;

        public List<Product> getRecommendedProducts() {
            return recommendedProducts;
        }

        /**
         * Returns a new Product on every call, carrying only the id, title, images and seller
         * data; since the source fields are strings, changes to the returned object never reach
         * the suggestion.
         */
        public Product getReference() {
            Product reference = new Product();
            reference.setId(id);
            reference.setTitle(name);
            reference.setImagePath(imagePath);
            reference.setImage(image);
            reference.setSellerId(sellerId);
            reference.setMarketplaceSellerDescription(sellerDescription);
            return reference;
        }

        public String getPrefix() {
            return prefix;
        }

        public String getSulfix() {
            return sulfix;
        }

        public String getAction() {
            return action;
        }

        public StewieAlgorithm getAlgorithm() {
            // A null or empty string maps to NONE without calling from; any other text is passed
            // to StewieAlgorithm.from unchanged.
            return Preconditions.isNullOrEmpty(algorithm) ? StewieAlgorithm.NONE : StewieAlgorithm.from(algorithm);
        }

    }

}

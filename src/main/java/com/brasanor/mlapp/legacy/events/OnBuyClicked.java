/*
 * Carries the data of a buy action through four constructors, each filling a different subset of
 * fields: none at all; origin with sku and seller; recommended product and seller id lists with
 * origin; or product id, quantity, origin and seller. Fields a constructor skips stay null, or
 * zero for quantity, so readers must check which ones are set. Origin is the only field that can
 * change later, through setOrigin.
 */
package com.brasanor.mlapp.legacy.events;

import java.util.List;

public class OnBuyClicked {

    private String productId;
    private int quantity;
    private String origin;
    private String sellerId;
    private String sku;
    private List<String> recommendedProductIds;
    private List<String> recommendedProductSellerIds;

    /**
     * Leaves every field null and quantity zero; origin can still be filled in through setOrigin.
     */
    public OnBuyClicked() {
    }

    public OnBuyClicked(String origin, String sku, String sellerId) {
        this.origin = origin;
        this.sku = sku;
        this.sellerId = sellerId;
    }

    public OnBuyClicked(List<String> recommendedProductIds, List<String> recommendedProductSellerIds, String origin) {
        this.recommendedProductIds = recommendedProductIds;
        this.recommendedProductSellerIds = recommendedProductSellerIds;
        this.origin = origin;
    }

    public OnBuyClicked(String productId, int quantity, String origin, String sellerId) {
        this.productId = productId;
        this.quantity = quantity;
        this.origin = origin;
        this.sellerId = sellerId;
    }

    public List<String> getRecommendedProductIds() {
        return recommendedProductIds;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getSku() {
        return sku;
    }

    public String getSellerId() {
        return sellerId;
    }

    public List<String> getRecommendedProductSellerIds() {
        return recommendedProductSellerIds;
    }

    public String getProductId() {
        return productId;
    }

    public int getQuantity() {
        return quantity;
    }
}

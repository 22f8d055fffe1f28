/*
 * Wraps one product as a recommendation whose strategy is always LOST_IN_BASKET; the product is
 * set once at construction and has no setter.
 */
package com.brasanor.mlapp.legacy.bean;

public class LostInBasketRecommendation implements Recommendation{

    private Product lostInBaskedItem;

    public LostInBasketRecommendation(Product lostInBaskedItem) {
        this.lostInBaskedItem = lostInBaskedItem;
    }

    public Product getProduct() {
        return lostInBaskedItem;
    }

    @Override public RecommendationStrategy getStrategy() {
        return RecommendationStrategy.LOST_IN_BASKET;
    }
}

/*
 * Wraps a pair of products as a recommendation whose strategy is always STREAM; instances come
 * only through the static with factory, since the constructor is private.
 */
package com.brasanor.mlapp.legacy.bean;

import android.support.v4.util.Pair;

public class StreamRecommendation implements Recommendation {

    public static StreamRecommendation with(Pair<Product, Product> products) {
        return new StreamRecommendation(products);
    }

    private Pair<Product, Product> products;

    private StreamRecommendation(Pair<Product, Product> products) {
        this.products = products;
    }

    public Pair<Product, Product> getProducts() {
        return products;
    }

    @Override
    public RecommendationStrategy getStrategy() {
        return RecommendationStrategy.STREAM;
    }
}

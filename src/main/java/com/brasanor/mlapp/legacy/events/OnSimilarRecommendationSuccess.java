/*
 * Event object wrapping the list of Product from its constructor; getProducts returns that same
 * list, not a copy.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Product;

import java.util.List;

public class OnSimilarRecommendationSuccess {

    private List<Product> products;

    public OnSimilarRecommendationSuccess(List<Product> products) {
        this.products = products;
    }

    public List<Product> getProducts() {
        return products;
    }
}

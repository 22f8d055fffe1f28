/*
 * Holds a list of products, stored by reference and returned as the same list by its getter.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Product;

import java.util.List;

public class OnInteractionRecommendationSuccess {
    private List<Product> products;

    public OnInteractionRecommendationSuccess(List<Product> products) {
        this.products = products;
    }

    public List<Product> getProducts() {
        return products;
    }
}

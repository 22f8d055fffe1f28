package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Product;

import java.util.List;

/**
 * Carries a product list given at construction; the getter returns that same list reference, so
 * changes made through it affect the event.
 */
public class OnAddedToCartRecommendationSuccess {

    private List<Product> products;

    public OnAddedToCartRecommendationSuccess(List<Product> products) {
        this.products = products;
    }

    public List<Product> getProducts() {
        return products;
    }
}

/*
 * Carries a product list given at construction; the getter returns that same list reference, so
 * changes made through it affect the event.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Product;

import java.util.List;

public class OnCrossselingRecommendationSuccess {

    private List<Product> products;

    public OnCrossselingRecommendationSuccess(List<Product> products) {
        this.products = products;
    }

    public List<Product> getProducts() {
        return products;
    }
}

/*
 * An abstract base for recommendations that show a title and a product list. Both are fixed in the
 * constructor, and the list is stored as the same reference that was passed in.
 */
package com.brasanor.mlapp.legacy.bean;

import java.util.List;

/**
 * A recommendation shown as a titled list of products.
 */
public abstract class MultipleItemsRecommendation implements Recommendation {

    private final String title;
    private final List<Product> products;

    public MultipleItemsRecommendation(String title, List<Product> products) {
        this.title = title;
        this.products = products;
    }

    public String getTitle() {
        return title;
    }

    public List<Product> getProducts() {
        return products;
    }
}

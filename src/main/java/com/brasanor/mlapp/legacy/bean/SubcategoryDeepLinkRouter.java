/*
 * Routes a deep link to the products-with-subcategory route; each getData call builds a new
 * DeepLinkSubcategory from the two ids stored at construction and returns it as Serializable.
 */
package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;

public class SubcategoryDeepLinkRouter implements DeepLinkRouter {

    private String categoryId;
    private String subcategoryId;

    public SubcategoryDeepLinkRouter(String categoryId, String subcategoryId) {
        this.categoryId = categoryId;
        this.subcategoryId = subcategoryId;
    }

    @Override
    public Serializable getData() {
        return new DeepLinkSubcategory(categoryId, subcategoryId);
    }

    @Override
    public DeepLinkingRoute getRoute() {
        return DeepLinkingRoute.PRODUCTS_WITH_SUBCATEGORY;
    }
}

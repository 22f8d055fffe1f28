/*
 * Implements DeepLinkRouter for the PRODUCTS_WITH_SEARCH route, carrying a search keyword as its
 * data.
 */
package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;

public class ProductsWithSearchRouter implements DeepLinkRouter {
    String keyword;

    public ProductsWithSearchRouter(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public Serializable getData() {
        // Builds a new DeepLinkSearch on every call, so two calls return distinct objects that
        // wrap the same keyword.
        return new DeepLinkSearch(keyword);
    }

    @Override
    public DeepLinkingRoute getRoute() {
        return DeepLinkingRoute.PRODUCTS_WITH_SEARCH;
    }
}

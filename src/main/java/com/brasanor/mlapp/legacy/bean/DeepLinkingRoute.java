/*
 * Destinations a deep link can target, as reported by getRoute on each DeepLinkRouter.
 */
package com.brasanor.mlapp.legacy.bean;

public enum DeepLinkingRoute {
    PRODUCTS_WITH_SELECTION,
    PRODUCTS_WITH_SEARCH,
    PRODUCTS_WITH_SUBCATEGORY,
    PRODUCT_DETAIL,
    HOME_SCREEN,
    ORDERS,
    ORDER_DETAIL,
    NEAR_STORES
}

/*
 * Fixed set of eleven constants, with no fields or methods, naming the places a login can start
 * from.
 */
package com.brasanor.mlapp.legacy.ui;

public enum LoginOrigin {
    ACCOUNT_ORDERS,
    ACCOUNT_ADDRESS,
    ACCOUNT_CREDITCARDS,
    ACCOUNT_DATA,
    ACCOUNT_CHANGE_PASSWORD,
    ACCOUNT_NOTIFICATIONS,
    DRAWER_ORDERS,
    RECOMMENDATION_LOST_IN_BASKET,
    CHECKOUT_BASKET,
    PRODUCT_DETAIL_ONE_CLICK,
    PRODUCT_WRITE_NEW_REVIEW,
}

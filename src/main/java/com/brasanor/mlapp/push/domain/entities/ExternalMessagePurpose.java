/*
 * Enumerates the four purposes a push notification can declare.
 */
package com.brasanor.mlapp.push.domain.entities;

public enum ExternalMessagePurpose {
    OPEN_APPLICATION, PRODUCTS_SELECTION, PRODUCT_DETAIL, ORDER_DETAILS
}

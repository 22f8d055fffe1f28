/*
 * Pairs a product id with a quantity in package-private fields that have no getters.
 */
package com.brasanor.mlapp.legacy.bean;

public class PurchasedProductInfo {
    String id;
    int quantity;

    public PurchasedProductInfo(String id, int quantity) {
        this.id = id;
        this.quantity = quantity;
    }
}

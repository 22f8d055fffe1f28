/*
 * Wraps a single SKU that is set once in the constructor and read through getSku.
 */
package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;

public class ShippingItem implements Serializable {
    private String sku;

    public ShippingItem(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}

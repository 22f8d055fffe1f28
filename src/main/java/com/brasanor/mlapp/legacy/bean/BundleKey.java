/*
 * An immutable pair of sku and image, set once in the constructor. It defines no equals or
 * hashCode, so two instances with the same values are still unequal.
 */
package com.brasanor.mlapp.legacy.bean;

/**
 * A bundle choice of the product detail: its sku and the image that shows it.
 */
public class BundleKey {

    private final String sku;
    private final String image;

    public BundleKey(String sku, String image) {
        this.sku = sku;
        this.image = image;
    }

    public String getSku() {
        return sku;
    }

    public String getImage() {
        return image;
    }
}

/*
 * Wraps the fetched list without copying it, and getProducts returns the same reference. A
 * subscriber must handle null and empty before iterating.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.bean.WishlistProduct;

import java.util.List;

/**
 * The whole wishlist as fetched; the list may be null or empty.
 */
public class OnFullWishlistSuccess {

    private List<WishlistProduct> products;

    public OnFullWishlistSuccess(List<WishlistProduct> products) {
        this.products = products;
    }

    public List<WishlistProduct> getProducts() {
        return products;
    }
}

/*
 * Holds wishlist products plus a next string, both stored as given and returned unchanged by
 * getters.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Product;

import java.util.List;

/**
 * Sent when fetching the wishlist from server has success.
 */
public class OnGetWishlistSuccess {

    private List<Product> products;

    /**
     * Stored as passed, with no null check.
     */
    private String next;

    public OnGetWishlistSuccess(List<Product> products, String next) {
        this.products = products;
        this.next = next;
    }

    public String getNext() {
        return next;
    }

    public List<Product> getProducts() {
        return products;
    }
}

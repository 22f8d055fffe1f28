/*
 * Reads one page of wishlist products from "objects" together with the "next" value from the same
 * response.
 */
package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.legacy.bean.Product;

import java.util.List;

public class WishlistPayload {
    @SerializedName("objects")
    List<Product> products;

    /**
     * Kept as a raw string, and null when the response has no "next" key.
     */
    @SerializedName("next")
    String next;

    public List<Product> getProducts() {
        return products;
    }

    public String getNext() {
        return next;
    }
}

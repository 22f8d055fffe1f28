/*
 * Holds the wishlist products read from the objects key by field name; the list can be replaced
 * through the setter.
 */
package com.brasanor.mlapp.networking.payloads;

import com.brasanor.mlapp.bean.WishlistProduct;

import java.util.List;

public class FullWishlistPayload {

    private List<WishlistProduct> objects;

    public List<WishlistProduct> getObjects() {
        return objects;
    }

    public void setObjects(List<WishlistProduct> objects) {
        this.objects = objects;
    }
}

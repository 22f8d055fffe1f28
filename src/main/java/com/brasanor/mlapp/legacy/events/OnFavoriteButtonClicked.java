/*
 * Pairs a product with a favorite flag, both fixed at construction and only read back afterwards.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Product;

public class OnFavoriteButtonClicked {

    private Product product;
    private Boolean favorite;

    public OnFavoriteButtonClicked(Product product, boolean favorite) {
        this.product = product;
        // The flag arrives as a primitive and is boxed here, so it is never null.
        this.favorite = favorite;
    }

    public Product getProduct() {
        return product;
    }

    public Boolean getFavorite() {
        return favorite;
    }
}

/*
 * Pairs a product id with a favorite flag, both set once; the primitive flag is boxed, so it is
 * never null.
 */
package com.brasanor.mlapp.legacy.events;

public class OnFavoriteTrackClicked {

    private String productId;
    private Boolean favorite;

    public OnFavoriteTrackClicked(String productId, boolean favorite) {
        this.productId = productId;
        this.favorite = favorite;
    }

    public String getProductId() {
        return productId;
    }

    public Boolean getFavorite() {
        return favorite;
    }
}

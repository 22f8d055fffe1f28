/*
 * Carries a product's id, title and price with a favorite flag, copied in as plain values at
 * construction and only read back.
 */
package com.brasanor.mlapp.legacy.events;

public class OnFavoriteProductDetail {
    private String productId;
    private String productTitle;
    private float productPrice;
    private Boolean favorite;

    public OnFavoriteProductDetail(String productId, String productTitle, float productPrice, boolean favorite) {
        this.productId = productId;
        this.productTitle = productTitle;
        this.productPrice = productPrice;
        // The primitive argument is boxed here, so getFavorite never returns null.
        this.favorite = favorite;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getProductId() {
        return productId;
    }

    public float getProductPrice() {
        return productPrice;
    }

    public Boolean getFavorite() {
        return favorite;
    }
}

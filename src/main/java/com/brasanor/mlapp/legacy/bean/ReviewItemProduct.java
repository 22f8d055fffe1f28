/*
 * A ReviewItem whose type is fixed to PRODUCT in the constructor and that carries a BasketProduct.
 */
package com.brasanor.mlapp.legacy.bean;

public class ReviewItemProduct extends ReviewItem {

    private BasketProduct product;

    public ReviewItemProduct(BasketProduct product) {
        super(ReviewItemType.PRODUCT);
        this.product = product;
    }

    public BasketProduct getProduct() {
        return product;
    }
}

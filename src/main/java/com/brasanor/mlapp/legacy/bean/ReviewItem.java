/*
 * Base item tagged with a ReviewItemType; ReviewItemProduct passes PRODUCT.
 */
package com.brasanor.mlapp.legacy.bean;

public class ReviewItem {

    private ReviewItemType type;

    public ReviewItem(ReviewItemType type) {
        this.type = type;
    }

    public ReviewItemType getType() {
        return type;
    }
}

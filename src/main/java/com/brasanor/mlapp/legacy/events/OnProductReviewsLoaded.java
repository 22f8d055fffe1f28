/*
 * Holds a list of review info in a package-access field, also returned by the getter.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.ProductReviewInfo;

import java.util.List;

public class OnProductReviewsLoaded {
    List<ProductReviewInfo> reviews;

    public OnProductReviewsLoaded(List<ProductReviewInfo> reviews) {
        this.reviews = reviews;
    }

    public List<ProductReviewInfo> getReviews() {
        return reviews;
    }
}

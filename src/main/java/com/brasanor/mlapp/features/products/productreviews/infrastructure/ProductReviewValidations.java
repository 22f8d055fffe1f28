/*
 * Static checks that decide whether payloads from the reviews API can be used. Each public method
 * returns false for null input, then requires its string fields to be neither null nor empty and
 * its score to lie in the closed range from MIN_SCORE to MAX_SCORE. The conditions are joined with
 * &&, so they short-circuit and no further getter is called once one check fails.
 */
package com.brasanor.mlapp.features.products.productreviews.infrastructure;

import com.brasanor.mlapp.features.products.productreviews.infrastructure.models.ProductRatingByAttributePayload;
import com.brasanor.mlapp.features.products.productreviews.infrastructure.models.ProductRatingPayload;
import com.brasanor.mlapp.features.products.productreviews.infrastructure.models.ProductReviewByUserPayload;
import com.brasanor.mlapp.utils.Preconditions;

public class ProductReviewValidations {

    /**
     * Both bounds are inclusive, so scores of 0 and 5 pass while -0.1 or 5.01 fail.
     */
    public static final float MIN_SCORE = 0;
    public static final float MAX_SCORE = 5;

    public static boolean validateRating(ProductRatingPayload rating) {
         // Only the average rating is checked; no other field of the rating payload is inspected.
         return (rating != null && validScore(rating.getProductAverageRating()));
    }

    public static boolean validateUserReview(ProductReviewByUserPayload userReview) {

         return (userReview != null &&
                 validReviewDate(userReview.getReviewDateTime()) &&
                 hasReviewerName(userReview.getReviewerUsername()) &&
                 hasReviewTitle(userReview.getReviewTitle()) && hasReviewText(userReview.getReviewText()) &&
                 validScore(userReview.getReviewScore()));
    }

    public static boolean valideProductRatingByAttributePayload(ProductRatingByAttributePayload productRatingByAttributePayload) {
        return (productRatingByAttributePayload != null &&
                hasAttributeId(productRatingByAttributePayload.getId()) && hasAttributeName(productRatingByAttributePayload.getName()) &&
                validScore(productRatingByAttributePayload.getScore()));
    }

    private static boolean hasAttributeName(String name) {
        return !Preconditions.isNullOrEmpty(name);
    }

    private static boolean hasAttributeId(String id) {
        return !Preconditions.isNullOrEmpty(id);
    }

    private static boolean hasReviewerName(String reviewerUsername) {
        return !Preconditions.isNullOrEmpty(reviewerUsername);
    }

    private static boolean hasReviewTitle(String reviewTitle) {
        return !Preconditions.isNullOrEmpty(reviewTitle);
    }

    private static boolean hasReviewText(String reviewText) {
        return !Preconditions.isNullOrEmpty(reviewText);
    }

    /**
     * Checks presence only; the text is not parsed, so any non-empty string counts as a valid
     * date.
     */
    private static boolean validReviewDate(String reviewDateTime) {
        return !Preconditions.isNullOrEmpty(reviewDateTime) ;
    }

    /**
     * A NaN score fails both comparisons, so it is rejected like an out-of-range value.
     */
    private static boolean validScore(float productRating) {
        return (productRating >= MIN_SCORE && productRating <= MAX_SCORE);
    }
}

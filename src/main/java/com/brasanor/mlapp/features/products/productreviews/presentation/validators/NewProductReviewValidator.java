/*
 * Rule checks for a new review's fields. Each returns true when the input is acceptable and false
 * otherwise. The methods keep no state, so they can be called in any order.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.validators;

import com.brasanor.mlapp.utils.Preconditions;

public class NewProductReviewValidator {

    private static final int MIN_COMMENT_SIZE = 50;
    private static final float MIN_ACCEPTED_SCORE = 1f;
    private static final float MAX_ACCEPTED_SCORE = 5f;

    public boolean validateTitle(String title) {
        return !Preconditions.isNullOrEmpty(title);
    }

    public boolean validateComment(String comment) {

        // Null and empty both count as missing, and the length test runs only after that check, so
        // comment.length() is never called on null; a 49-character comment fails and a
        // 50-character one passes.
        return !Preconditions.isNullOrEmpty(comment) && comment.length() >= MIN_COMMENT_SIZE;
    }

    public boolean validateScore(float score) {
        // Both bounds are inclusive: 1 and 5 pass, 0.5 and 5.5 fail, and NaN fails both
        // comparisons.
        return score >= MIN_ACCEPTED_SCORE && score <= MAX_ACCEPTED_SCORE;
    }

    public boolean validateAcceptedTerms(boolean accept) {
        return accept;
    }
}

/*
 * Possible outcomes of checking a new review, with ALL_VALID meaning every check passed.
 */
package com.brasanor.mlapp.features.products.productreviews.domain.entities;

public enum ProductReviewValidation {
    MISSING_DATA,
    INVALID_TITLE,
    INVALID_COMMENT,
    INVALID_GENERAL_SCORE,
    TERMS_MUST_BE_ACCEPTED,
    ALL_VALID
}

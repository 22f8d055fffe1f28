/*
 * The orders in which product reviews can be requested from the source.
 */
package com.brasanor.mlapp.features.products.productreviews.domain.entities;

public enum ReviewsSortingCriteria {
    RELEVANCE,
    UTILITY,
    DATE,
    ASCENDING_SCORE,
    DESCENDING_SCORE
}

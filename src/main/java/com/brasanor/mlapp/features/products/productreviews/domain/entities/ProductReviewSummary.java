/*
 * Summarizes a product's reviews as an average score and a total count, built through an
 * all-parameter create factory.
 */
package com.brasanor.mlapp.features.products.productreviews.domain.entities;

import org.immutables.value.Value;

@Value.Immutable(copy = false, builder = false)
@Value.Style(jdkOnly = true, of = "create", allParameters = true)
public interface ProductReviewSummary {
    float averageScore();
    int totalReviews();
}

/*
 * Describes the data needed to submit a new review: a score, the customer and user identity, a
 * title and a comment, plus an optional recommendation, per-characteristic ratings and region.
 */
package com.brasanor.mlapp.features.products.productreviews.domain.entities;

import android.support.annotation.Nullable;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable(copy = false)
@Value.Style(jdkOnly = true)
public interface NewProductReviewInformation {
    int score();
    String customerId();
    String title();
    String comment();
    @Nullable Boolean recommended();
    String userName();
    @Nullable List<ProductCharacteristcsRating> evaluations();
    @Nullable String userRegion();

    class Builder extends ImmutableNewProductReviewInformation.Builder {}
}

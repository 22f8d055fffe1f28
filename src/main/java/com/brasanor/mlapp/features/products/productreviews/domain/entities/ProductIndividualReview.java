/*
 * Describes one published review: an optional recommendation, the reviewer's name, the date as
 * text, a float score, a title and a body.
 */
package com.brasanor.mlapp.features.products.productreviews.domain.entities;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable(copy = false)
@Value.Style(jdkOnly = true)
public interface ProductIndividualReview {
    @Nullable Boolean recommendedByReviewer();
    String reviewerName();
    String reviewDate();
    float userScore();
    String reviewTitle();
    String reviewText();


    /**
     * Use this Builder, because the implementation's builder constructor rejects any other
     * instance.
     */
    class Builder extends ImmutableProductIndividualReview.Builder {
    }
}

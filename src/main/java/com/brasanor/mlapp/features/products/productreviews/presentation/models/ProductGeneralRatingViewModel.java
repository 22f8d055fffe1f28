/*
 * Summary row of the reviews list, typed TYPE_GENERAL_RATING. It holds the total review count and
 * the average score, which ProductReviewsViewModelMapper copies from the review summary.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.models;

public class ProductGeneralRatingViewModel implements ProductReviewViewModel {

  int totalReviews;
  float averageScore;

  @Override
  public int viewType() {
    return TYPE_GENERAL_RATING;
  }

  public ProductGeneralRatingViewModel(int totalReviews, float averageScore) {
    this.totalReviews = totalReviews;
    this.averageScore = averageScore;
  }

  public int getTotalReviews() {
    return totalReviews;
  }

  public float getAverageScore() {
    return averageScore;
  }

}

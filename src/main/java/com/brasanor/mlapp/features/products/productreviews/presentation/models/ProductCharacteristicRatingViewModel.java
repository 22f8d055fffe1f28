/*
 * Row for one characteristic's rating in the reviews list, typed TYPE_CHARACTERISTICS_RATING. It
 * holds the characteristic name and its score, both set once by the constructor.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.models;

public class ProductCharacteristicRatingViewModel implements ProductReviewViewModel {

  String attributeName;
  float score;

  @Override
  public int viewType() {
    return TYPE_CHARACTERISTICS_RATING;
  }

  public ProductCharacteristicRatingViewModel(String attributeName, float score) {
    this.attributeName = attributeName;
    this.score = score;
  }

  public String getAttributeName() {
    return attributeName;
  }

  public float getScore() {
    return score;
  }

}

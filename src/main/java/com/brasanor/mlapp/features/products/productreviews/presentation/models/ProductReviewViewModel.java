/*
 * Common row type of the reviews list; viewType returns one of the four TYPE_ codes.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.models;

public interface ProductReviewViewModel {
  int TYPE_GENERAL_RATING = 0;
  int TYPE_CHARACTERISTICS_RATING = 1;
  int TYPE_USER_REVIEW = 2;
  int TYPE_SORTING_OPTION = 3;
  int viewType();
}

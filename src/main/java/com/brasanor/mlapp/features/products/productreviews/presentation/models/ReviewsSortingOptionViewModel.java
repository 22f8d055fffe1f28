/*
 * Row that carries one sorting-criterion code, typed TYPE_SORTING_OPTION. The constructor stores
 * any int without checking it against the five constants.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.models;

public class ReviewsSortingOptionViewModel implements ProductReviewViewModel {

  public static final int RELEVANCE = 0;
  public static final int HELPFULNESS = 1;
  public static final int DATE = 2;
  public static final int RATING_ASCENDING = 3;
  public static final int RATING_DESCENDING = 4;

  /**
   * The array lists the codes 0 to 4 in order, so each element's index equals its value; for
   * example, ALL[2] is DATE.
   */
  public  static final int[] ALL = {RELEVANCE, HELPFULNESS, DATE, RATING_ASCENDING, RATING_DESCENDING};

  int sortingCriteria;

  public ReviewsSortingOptionViewModel(int sortingCriteria) {
    this.sortingCriteria = sortingCriteria;
  }

  @Override
  public int viewType() {
    return TYPE_SORTING_OPTION;
  }

  public int getSortingCriteria() {
    return sortingCriteria;
  }
}

/*
 * Row for one user's review, typed TYPE_USER_REVIEW. Values are set on the nested Builder and
 * copied into the fields once by the private constructor, so instances come only from newBuilder()
 * followed by build(). No setters exist after that.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.models;

public class ProductUserReviewViewModel implements ProductReviewViewModel {
  /**
   * Codes for recommendationType. ProductReviewsViewModelMapper picks one from the reviewer's
   * nullable yes/no answer and uses RECOMMENDATION_ABSENT when the answer is null.
   */
  public static final int RECOMMENDED_BY_USER = 0 ;
  public static final int NOT_RECOMMENDED_BY_USER = 1 ;
  public static final int RECOMMENDATION_ABSENT = 2 ;

  int recommendationType;
  String reviewerName;
  /**
   * Holds text the mapper has already formatted as dd/MM/yyyy; nothing here parses or checks it.
   */
  String formattedDate;
  float score;
  String title;
  String text;

  private ProductUserReviewViewModel(Builder builder) {
    recommendationType = builder.recommendationType;
    reviewerName = builder.reviewerName;
    formattedDate = builder.formattedDate;
    score = builder.score;
    title = builder.title;
    text = builder.text;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public int viewType() {
    return TYPE_USER_REVIEW;
  }

  public int getRecommendationType() {
    return recommendationType;
  }

  public String getReviewerName() {
    return reviewerName;
  }

  public String getFormattedDate() {
    return formattedDate;
  }

  public float getScore() {
    return score;
  }

  public String getTitle() {
    return title;
  }

  public String getText() {
    return text;
  }

  /**
   * build runs no checks. Any field left unset keeps its Java default: recommendationType becomes
   * 0, which equals RECOMMENDED_BY_USER, score becomes 0, and the strings stay null.
   */
  public static final class Builder {
    private int recommendationType;
    private String reviewerName;
    private String formattedDate;
    private float score;
    private String title;
    private String text;

    private Builder() {
    }

    public Builder recommendationType(int val) {
      recommendationType = val;
      return this;
    }

    public Builder reviewerName(String val) {
      reviewerName = val;
      return this;
    }

    public Builder formattedDate(String val) {
      formattedDate = val;
      return this;
    }

    public Builder score(float val) {
      score = val;
      return this;
    }

    public Builder title(String val) {
      title = val;
      return this;
    }

    public Builder text(String val) {
      text = val;
      return this;
    }

    public ProductUserReviewViewModel build() {
      return new ProductUserReviewViewModel(this);
    }
  }
}

/*
 * Holds an average score and a review count as a value object that can only be made through the
 * static create method, because the constructor is private. Equality and hashing compare the float
 * by its bit pattern, so two summaries whose averages are both NaN are equal, while 0.0f and -0.0f
 * count as different.
 */
package com.brasanor.mlapp.features.products.productreviews.domain.entities;

public final class ImmutableProductReviewSummary implements ProductReviewSummary {

  private final float averageScore;
  private final int totalReviews;

  private ImmutableProductReviewSummary(float averageScore, int totalReviews) {
    this.averageScore = averageScore;
    this.totalReviews = totalReviews;
  }

  @Override
  public float averageScore() {
    return averageScore;
  }

  @Override
  public int totalReviews() {
    return totalReviews;
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductReviewSummary
        && equalTo((ImmutableProductReviewSummary) another);
  }

  private boolean equalTo(ImmutableProductReviewSummary another) {
    return Float.floatToIntBits(averageScore) == Float.floatToIntBits(another.averageScore)
        && totalReviews == another.totalReviews;
  }

  @Override
  public int hashCode() {
    // The hash starts at 31 and folds in each field with multiplier 17. For example, an average of
    // 0.0f with 2 reviews gives (31*17+0)*17+2 = 8961.
    int h = 31;
    h = h * 17 + Float.floatToIntBits(averageScore);
    h = h * 17 + totalReviews;
    return h;
  }

  @Override
  public String toString() {
    return "ProductReviewSummary{"
        + "averageScore=" + averageScore
        + ", totalReviews=" + totalReviews
        + "}";
  }

  /**
   * Creates an immutable instance of {@link ProductReviewSummary ProductReviewSummary}.
   * @param averageScore The value for the {@code averageScore} attribute
   * @param totalReviews The value for the {@code totalReviews} attribute
   * @return An immutable ProductReviewSummary instance
   */
  public static ImmutableProductReviewSummary create(float averageScore, int totalReviews) {
    // No range check is applied, so a negative count or any float, including NaN, is stored as
    // given.
    return new ImmutableProductReviewSummary(averageScore, totalReviews);
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }
}

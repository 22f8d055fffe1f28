package com.brasanor.mlapp.features.products.productreviews.domain.entities;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Value type for one product review. All string fields are non-null and only recommendedByReviewer
 * may be null, because the builder rejects null strings and refuses to build until every required
 * attribute is set.
 */
public final class ImmutableProductIndividualReview implements ProductIndividualReview {

  private final @Nullable Boolean recommendedByReviewer;
  private final String reviewerName;
  private final String reviewDate;
  private final float userScore;
  private final String reviewTitle;
  private final String reviewText;

  /**
   * Only build() calls this, after it has checked that every required bit is cleared, so the
   * string fields copied here are never null.
   */
  private ImmutableProductIndividualReview(ImmutableProductIndividualReview.Builder builder) {
    this.recommendedByReviewer = builder.recommendedByReviewer;
    this.reviewerName = builder.reviewerName;
    this.reviewDate = builder.reviewDate;
    this.userScore = builder.userScore;
    this.reviewTitle = builder.reviewTitle;
    this.reviewText = builder.reviewText;
  }

  @Nullable
  @Override
  public Boolean recommendedByReviewer() {
    return recommendedByReviewer;
  }

  @Override
  public String reviewerName() {
    return reviewerName;
  }

  @Override
  public String reviewDate() {
    return reviewDate;
  }

  @Override
  public float userScore() {
    return userScore;
  }

  @Override
  public String reviewTitle() {
    return reviewTitle;
  }

  @Override
  public String reviewText() {
    return reviewText;
  }

  @Override
  public boolean equals(Object another) {
    // Same reference short-circuits. Any other type, including another ProductIndividualReview
    // implementation, is never equal.
    if (this == another) return true;
    return another instanceof ImmutableProductIndividualReview
        && equalTo((ImmutableProductIndividualReview) another);
  }

  /**
   * recommendedByReviewer goes through the null-tolerant helper because it is optional. The
   * strings use equals directly since the builder guarantees they are non-null.
   */
  private boolean equalTo(ImmutableProductIndividualReview another) {
    // The score is compared by floatToIntBits so NaN equals NaN and 0.0f differs from -0.0f,
    // matching hashCode.
    return equals(recommendedByReviewer, another.recommendedByReviewer)
        && reviewerName.equals(another.reviewerName)
        && reviewDate.equals(another.reviewDate)
        && Float.floatToIntBits(userScore) == Float.floatToIntBits(another.userScore)
        && reviewTitle.equals(another.reviewTitle)
        && reviewText.equals(another.reviewText);
  }

  @Override
  public int hashCode() {
    // Combines the same fields, in the same way, that equalTo compares. Keep the two in step when
    // adding or removing an attribute.
    int h = 31;
    h = h * 17 + hashCode(recommendedByReviewer);
    h = h * 17 + reviewerName.hashCode();
    h = h * 17 + reviewDate.hashCode();
    h = h * 17 + Float.floatToIntBits(userScore);
    h = h * 17 + reviewTitle.hashCode();
    h = h * 17 + reviewText.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ProductIndividualReview{"
        + "recommendedByReviewer=" + recommendedByReviewer
        + ", reviewerName=" + reviewerName
        + ", reviewDate=" + reviewDate
        + ", userScore=" + userScore
        + ", reviewTitle=" + reviewTitle
        + ", reviewText=" + reviewText
        + "}";
  }

  /**
   * Returns its argument so a setter can check and assign in one expression.
   */
  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  private static int hashCode(Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  private static boolean equals(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }


  /**
   * Builds instances of type {@link ProductIndividualReview ProductIndividualReview}. Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static class Builder {

    private static final long INIT_BIT_REVIEWER_NAME = 0x1L;
    private static final long INIT_BIT_REVIEW_DATE = 0x2L;
    private static final long INIT_BIT_USER_SCORE = 0x4L;
    private static final long INIT_BIT_REVIEW_TITLE = 0x8L;
    private static final long INIT_BIT_REVIEW_TEXT = 0x10L;
    /**
     * 0x1f sets one bit for each of the five required attributes. recommendedByReviewer has no bit
     * because it is optional. Each setter clears its own bit, and build() accepts only 0.
     */
    private long initBits = 0x1f;

    private Boolean recommendedByReviewer;
    private String reviewerName;
    private String reviewDate;
    private float userScore;
    private String reviewTitle;
    private String reviewText;

    public Builder() {
      // Only the ProductIndividualReview.Builder subclass may be created, which keeps the
      // (ProductIndividualReview.Builder) this casts in every setter valid.
      if (!(this instanceof ProductIndividualReview.Builder)) throw new UnsupportedOperationException("Use: new ProductIndividualReview.Builder()");
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductIndividualReview} instance. Regular attribute values will be replaced with those from the given instance. Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    public final ProductIndividualReview.Builder from(ProductIndividualReview instance) {
      requireNonNull(instance, "instance");
      // A null optional value is skipped, so it never overwrites a value already set on this
      // builder.
      @Nullable Boolean recommendedByReviewerValue = instance.recommendedByReviewer();
      if (recommendedByReviewerValue != null) {
        recommendedByReviewer(recommendedByReviewerValue);
      }
      reviewerName(instance.reviewerName());
      reviewDate(instance.reviewDate());
      userScore(instance.userScore());
      reviewTitle(instance.reviewTitle());
      reviewText(instance.reviewText());
      return (ProductIndividualReview.Builder) this;
    }

    /**
     * Initializes the value for the {@link ProductIndividualReview#recommendedByReviewer() recommendedByReviewer} attribute.
     * @param recommendedByReviewer The value for recommendedByReviewer (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final ProductIndividualReview.Builder recommendedByReviewer(@Nullable Boolean recommendedByReviewer) {
      this.recommendedByReviewer = recommendedByReviewer;
      return (ProductIndividualReview.Builder) this;
    }

    /**
     * Initializes the value for the {@link ProductIndividualReview#reviewerName() reviewerName} attribute.
     * @param reviewerName The value for reviewerName 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ProductIndividualReview.Builder reviewerName(String reviewerName) {
      this.reviewerName = requireNonNull(reviewerName, "reviewerName");
      // Clearing is idempotent, so calling a setter twice is fine and the last value wins.
      initBits &= ~INIT_BIT_REVIEWER_NAME;
      return (ProductIndividualReview.Builder) this;
    }

    /**
     * Initializes the value for the {@link ProductIndividualReview#reviewDate() reviewDate} attribute.
     * @param reviewDate The value for reviewDate 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ProductIndividualReview.Builder reviewDate(String reviewDate) {
      this.reviewDate = requireNonNull(reviewDate, "reviewDate");
      initBits &= ~INIT_BIT_REVIEW_DATE;
      return (ProductIndividualReview.Builder) this;
    }

    /**
     * Initializes the value for the {@link ProductIndividualReview#userScore() userScore} attribute.
     * @param userScore The value for userScore 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ProductIndividualReview.Builder userScore(float userScore) {
      // A primitive float cannot be null, so any value, including NaN, is accepted and marks the
      // attribute as set.
      this.userScore = userScore;
      initBits &= ~INIT_BIT_USER_SCORE;
      return (ProductIndividualReview.Builder) this;
    }

    /**
     * Initializes the value for the {@link ProductIndividualReview#reviewTitle() reviewTitle} attribute.
     * @param reviewTitle The value for reviewTitle 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ProductIndividualReview.Builder reviewTitle(String reviewTitle) {
      this.reviewTitle = requireNonNull(reviewTitle, "reviewTitle");
      initBits &= ~INIT_BIT_REVIEW_TITLE;
      return (ProductIndividualReview.Builder) this;
    }

    /**
     * Initializes the value for the {@link ProductIndividualReview#reviewText() reviewText} attribute.
     * @param reviewText The value for reviewText 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ProductIndividualReview.Builder reviewText(String reviewText) {
      this.reviewText = requireNonNull(reviewText, "reviewText");
      initBits &= ~INIT_BIT_REVIEW_TEXT;
      return (ProductIndividualReview.Builder) this;
    }

    /**
     * Builds a new {@link ImmutableProductIndividualReview ImmutableProductIndividualReview}.
     * @return An immutable instance of ProductIndividualReview
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductIndividualReview build() {
      // Example: if only reviewerName was set, initBits is 0x1e and the message lists reviewDate,
      // userScore, reviewTitle and reviewText.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProductIndividualReview(this);
    }

    /**
     * Names are listed in bit order, not in the order the setters were called.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_REVIEWER_NAME) != 0) attributes.add("reviewerName");
      if ((initBits & INIT_BIT_REVIEW_DATE) != 0) attributes.add("reviewDate");
      if ((initBits & INIT_BIT_USER_SCORE) != 0) attributes.add("userScore");
      if ((initBits & INIT_BIT_REVIEW_TITLE) != 0) attributes.add("reviewTitle");
      if ((initBits & INIT_BIT_REVIEW_TEXT) != 0) attributes.add("reviewText");
      return "Cannot build ProductIndividualReview, some of required attributes are not set " + attributes;
    }
  }
}

package com.brasanor.mlapp.features.products.promotions.presentation.models;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * recommendationURL is required and non-null; recommendationName may be null and is the only
 * optional attribute.
 */
public final class ImmutableProductAnalyticsMeta implements ProductAnalyticsMeta {
  private final String recommendationURL;
  private final @Nullable String recommendationName;

  private ImmutableProductAnalyticsMeta(Builder builder) {
    this.recommendationURL = builder.recommendationURL;
    this.recommendationName = builder.recommendationName;
  }

  /**
   * @return The value of the {@code recommendationURL} attribute
   */
  @Override
  public String recommendationURL() {
    return recommendationURL;
  }

  /**
   * @return The value of the {@code recommendationName} attribute
   */
  @Override
  @Nullable
  public String recommendationName() {
    return recommendationName;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductAnalyticsMeta} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductAnalyticsMeta
        && equalTo((ImmutableProductAnalyticsMeta) another);
  }

  /**
   * recommendationName can be null, so it goes through the null-tolerant equals helper rather than
   * String.equals.
   */
  private boolean equalTo(ImmutableProductAnalyticsMeta another) {
    return recommendationURL.equals(another.recommendationURL)
        && equals(recommendationName, another.recommendationName);
  }

  /**
   * Computes a hash code from attributes: {@code recommendationURL}, {@code recommendationName}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = recommendationURL.hashCode() + 527;
    // A null recommendationName contributes 0 to the hash, matching equals, which treats two nulls
    // as equal.
    h = h * 17 + hashCode(recommendationName);
    return h;
  }

  /**
   * Prints the immutable value {@code ProductAnalyticsMeta} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("ProductAnalyticsMeta");
    builder.append("{");
    builder.append("recommendationURL=").append(recommendationURL);
    builder.append(", ");
    builder.append("recommendationName=").append(recommendationName);
    return builder.append("}").toString();
  }

  /**
   * Creates a builder for {@link ImmutableProductAnalyticsMeta ImmutableProductAnalyticsMeta}.
   * @return A new ImmutableProductAnalyticsMeta builder
   */
  public static ImmutableProductAnalyticsMeta.Builder builder() {
    return new ImmutableProductAnalyticsMeta.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProductAnalyticsMeta ImmutableProductAnalyticsMeta}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_RECOMMENDATION_U_R_L = 0x1L;
    /**
     * Only recommendationURL is tracked; recommendationName has no bit, so build() never requires
     * it.
     */
    private long initBits = 0x1L;

    private String recommendationURL;
    private String recommendationName;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductAnalyticsMeta} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductAnalyticsMeta instance) {
      requireNonNull(instance, "instance");
      recommendationURL(instance.recommendationURL());
      // A null name from the source is skipped, so a name already set on this builder is kept
      // rather than wiped.
      @Nullable String recommendationNameValue = instance.recommendationName();
      if (recommendationNameValue != null) {
        recommendationName(recommendationNameValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ProductAnalyticsMeta#recommendationURL() recommendationURL} attribute.
     * @param recommendationURL The value for recommendationURL 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder recommendationURL(String recommendationURL) {
      this.recommendationURL = requireNonNull(recommendationURL, "recommendationURL");
      initBits &= ~INIT_BIT_RECOMMENDATION_U_R_L;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductAnalyticsMeta#recommendationName() recommendationName} attribute.
     * @param recommendationName The value for recommendationName (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder recommendationName(@Nullable String recommendationName) {
      // Accepts null, and calling this with null after a value clears it; unlike from, it does not
      // skip nulls.
      this.recommendationName = recommendationName;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductAnalyticsMeta ImmutableProductAnalyticsMeta}.
     * @return An immutable instance of ProductAnalyticsMeta
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductAnalyticsMeta build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProductAnalyticsMeta(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_RECOMMENDATION_U_R_L) != 0) attributes.add("recommendationURL");
      return "Cannot build ProductAnalyticsMeta, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  /**
   * Null-safe hash used for the optional attribute; null maps to 0.
   */
  private static int hashCode(Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  /**
   * Null-safe equality: two nulls are equal, and a null compared with a non-null value is not.
   */
  private static boolean equals(Object a1, Object a2) {
    return a1 == a2 || (a1 != null && a1.equals(a2));
  }
}

package com.brasanor.mlapp.features.products.promotions.presentation.models;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances are final and hold no mutable state of their own. Equality and hashing cover both
 * attributes.
 */
@SuppressWarnings({"all"})
public final class ImmutableBannerAnalyticsMeta implements BannerAnalyticsMeta {
  private final @Nullable String campaingName;
  private final String bannerType;

  // Only build() calls this, and only after the required bannerType has been checked. campaingName
  // may still be null.
  private ImmutableBannerAnalyticsMeta(Builder builder) {
    this.campaingName = builder.campaingName;
    this.bannerType = builder.bannerType;
  }

  /**
   * @return The value of the {@code campaingName} attribute
   */
  @Override
  public @Nullable String campaingName() {
    return campaingName;
  }

  /**
   * @return The value of the {@code bannerType} attribute
   */
  @Override
  public String bannerType() {
    return bannerType;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableBannerAnalyticsMeta} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    // Equality checks the concrete class, so another BannerAnalyticsMeta implementation with the
    // same values is not equal.
    if (this == another) return true;
    return another instanceof ImmutableBannerAnalyticsMeta
        && equalTo((ImmutableBannerAnalyticsMeta) another);
  }

  private boolean equalTo(ImmutableBannerAnalyticsMeta another) {
    // campaingName goes through the null-tolerant helper. bannerType can call equals directly
    // because the builder guarantees it is not null.
    return equals(campaingName, another.campaingName)
        && bannerType.equals(another.bannerType);
  }

  /**
   * Computes a hash code from attributes: {@code campaingName}, {@code bannerType}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 31 and multiplier 17 are fixed. Changing them changes every hash, so persisted hash
    // values must not depend on them. A null campaingName contributes 0.
    int h = 31;
    h = h * 17 + hashCode(campaingName);
    h = h * 17 + bannerType.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code BannerAnalyticsMeta} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "BannerAnalyticsMeta"
        + "{"
        + "campaingName=" + campaingName
        + ", bannerType=" + bannerType
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableBannerAnalyticsMeta ImmutableBannerAnalyticsMeta}.
   * <pre>
   * ImmutableBannerAnalyticsMeta.builder()
   *    .campaingName(String | null) // nullable {@link BannerAnalyticsMeta#campaingName() campaingName}
   *    .bannerType(String) // required {@link BannerAnalyticsMeta#bannerType() bannerType}
   *    .build();
   * </pre>
   * @return A new ImmutableBannerAnalyticsMeta builder
   */
  public static ImmutableBannerAnalyticsMeta.Builder builder() {
    return new ImmutableBannerAnalyticsMeta.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableBannerAnalyticsMeta ImmutableBannerAnalyticsMeta}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit. This type has only bannerType, so the mask starts at
     * 0x1, and setting bannerType clears it to 0.
     */
    private static final long INIT_BIT_BANNER_TYPE = 0x1L;
    private long initBits = 0x1L;

    /**
     * Starts null. Null stays valid if the setter is never called.
     */
    private @Nullable String campaingName;
    private String bannerType;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code BannerAnalyticsMeta} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(BannerAnalyticsMeta instance) {
      // A null source fails fast with NullPointerException("instance").
      requireNonNull(instance, "instance");
      @Nullable String campaingNameValue = instance.campaingName();
      // A null source value is skipped, so an earlier campaingName set on this builder survives
      // the copy.
      if (campaingNameValue != null) {
        campaingName(campaingNameValue);
      }
      bannerType(instance.bannerType());
      return this;
    }

    /**
     * Initializes the value for the {@link BannerAnalyticsMeta#campaingName() campaingName} attribute.
     * @param campaingName The value for campaingName (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder campaingName(@Nullable String campaingName) {
      this.campaingName = campaingName;
      return this;
    }

    /**
     * Initializes the value for the {@link BannerAnalyticsMeta#bannerType() bannerType} attribute.
     * @param bannerType The value for bannerType 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder bannerType(String bannerType) {
      // The null check runs before the bit is cleared. A null argument therefore throws and leaves
      // the attribute marked as unset.
      this.bannerType = requireNonNull(bannerType, "bannerType");
      initBits &= ~INIT_BIT_BANNER_TYPE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableBannerAnalyticsMeta ImmutableBannerAnalyticsMeta}.
     * @return An immutable instance of BannerAnalyticsMeta
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableBannerAnalyticsMeta build() {
      // Any remaining bit means a required setter was never called. build() throws instead of
      // creating an instance with a null bannerType.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableBannerAnalyticsMeta(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Lists only the attributes whose bits are still set. For example, initBits 0x1 gives
      // "[bannerType]".
      if ((initBits & INIT_BIT_BANNER_TYPE) != 0) attributes.add("bannerType");
      return "Cannot build BannerAnalyticsMeta, some of required attributes are not set " + attributes;
    }
  }

  // Local helper that throws NullPointerException with the attribute name as the message.
  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }

  // Null maps to 0 so nullable attributes can be hashed.
  private static int hashCode(Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  // Two nulls are equal, and null is never equal to a non-null value.
  private static boolean equals(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }
}

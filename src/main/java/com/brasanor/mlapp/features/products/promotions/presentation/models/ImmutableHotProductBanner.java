package com.brasanor.mlapp.features.products.promotions.presentation.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Value type whose instances come only from Builder; every field except layoutResource is
 * non-null, because each builder setter rejects null.
 */
public final class ImmutableHotProductBanner implements HotProductBanner {
  private final String bannerURL;
  private final String productId;
  private final BannerAnalyticsMeta analyticsMeta;
  private final int layoutResource;

  /**
   * Copies the builder's fields as they are; build() has already checked that all four were set.
   */
  private ImmutableHotProductBanner(Builder builder) {
    this.bannerURL = builder.bannerURL;
    this.productId = builder.productId;
    this.analyticsMeta = builder.analyticsMeta;
    this.layoutResource = builder.layoutResource;
  }

  /**
   * @return The value of the {@code bannerURL} attribute
   */
  @Override
  public String bannerURL() {
    return bannerURL;
  }

  /**
   * @return The value of the {@code productId} attribute
   */
  @Override
  public String productId() {
    return productId;
  }

  /**
   * @return The value of the {@code analyticsMeta} attribute
   */
  @Override
  public BannerAnalyticsMeta analyticsMeta() {
    return analyticsMeta;
  }

  /**
   * @return The value of the {@code layoutResource} attribute
   */
  @Override
  public int layoutResource() {
    return layoutResource;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableHotProductBanner} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableHotProductBanner
        && equalTo((ImmutableHotProductBanner) another);
  }

  /**
   * Compares fields with plain equals because none of them can be null once built.
   */
  private boolean equalTo(ImmutableHotProductBanner another) {
    return bannerURL.equals(another.bannerURL)
        && productId.equals(another.productId)
        && analyticsMeta.equals(another.analyticsMeta)
        && layoutResource == another.layoutResource;
  }

  /**
   * Computes a hash code from attributes: {@code bannerURL}, {@code productId}, {@code analyticsMeta}, {@code layoutResource}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Starts from 527 (31 * 17) and folds each field in with multiplier 17 in declaration order;
    // integer overflow just wraps, which is harmless for a hash.
    int h = bannerURL.hashCode() + 527;
    h = h * 17 + productId.hashCode();
    h = h * 17 + analyticsMeta.hashCode();
    // layoutResource is added as a raw int, so two banners differing only by layout id get hashes
    // that differ by that same amount.
    h = h * 17 + layoutResource;
    return h;
  }

  /**
   * Prints the immutable value {@code HotProductBanner} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("HotProductBanner");
    builder.append("{");
    builder.append("bannerURL=").append(bannerURL);
    builder.append(", ");
    builder.append("productId=").append(productId);
    builder.append(", ");
    builder.append("analyticsMeta=").append(analyticsMeta);
    builder.append(", ");
    builder.append("layoutResource=").append(layoutResource);
    return builder.append("}").toString();
  }

  /**
   * Creates a builder for {@link ImmutableHotProductBanner ImmutableHotProductBanner}.
   * @return A new ImmutableHotProductBanner builder
   */
  public static ImmutableHotProductBanner.Builder builder() {
    return new ImmutableHotProductBanner.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableHotProductBanner ImmutableHotProductBanner}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute; a bit is cleared when its setter runs, and build() needs all
     * of them cleared.
     */
    private static final long INIT_BIT_BANNER_U_R_L = 0x1L;
    private static final long INIT_BIT_PRODUCT_ID = 0x2L;
    private static final long INIT_BIT_ANALYTICS_META = 0x4L;
    private static final long INIT_BIT_LAYOUT_RESOURCE = 0x8L;
    /**
     * 0xf has all four required bits set, so a fresh builder counts as having nothing initialized.
     */
    private long initBits = 0xfL;

    private String bannerURL;
    private String productId;
    private BannerAnalyticsMeta analyticsMeta;
    private int layoutResource;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code HotProductBanner} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(HotProductBanner instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code SpecialOfferViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(SpecialOfferViewModel instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Both public from overloads land here, so an object that implements several of these
     * interfaces contributes every field it can supply in one call.
     */
    private void from(Object object) {
      // The HotProductBanner branch copies the three banner fields; layoutResource comes from the
      // SpecialOfferViewModel branch below.
      if (object instanceof HotProductBanner) {
        HotProductBanner instance = (HotProductBanner) object;
        productId(instance.productId());
        bannerURL(instance.bannerURL());
        analyticsMeta(instance.analyticsMeta());
      }
      // This check is not exclusive with the one above, so a HotProductBanner also fills
      // layoutResource if it is a SpecialOfferViewModel.
      if (object instanceof SpecialOfferViewModel) {
        SpecialOfferViewModel instance = (SpecialOfferViewModel) object;
        layoutResource(instance.layoutResource());
      }
    }

    /**
     * Initializes the value for the {@link HotProductBanner#bannerURL() bannerURL} attribute.
     * @param bannerURL The value for bannerURL 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder bannerURL(String bannerURL) {
      this.bannerURL = requireNonNull(bannerURL, "bannerURL");
      // Clearing the bit again on a repeat call changes nothing, so setters may be called more
      // than once and the last value wins.
      initBits &= ~INIT_BIT_BANNER_U_R_L;
      return this;
    }

    /**
     * Initializes the value for the {@link HotProductBanner#productId() productId} attribute.
     * @param productId The value for productId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder productId(String productId) {
      this.productId = requireNonNull(productId, "productId");
      initBits &= ~INIT_BIT_PRODUCT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link HotProductBanner#analyticsMeta() analyticsMeta} attribute.
     * @param analyticsMeta The value for analyticsMeta 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder analyticsMeta(BannerAnalyticsMeta analyticsMeta) {
      this.analyticsMeta = requireNonNull(analyticsMeta, "analyticsMeta");
      initBits &= ~INIT_BIT_ANALYTICS_META;
      return this;
    }

    /**
     * Initializes the value for the {@link HotProductBanner#layoutResource() layoutResource} attribute.
     * @param layoutResource The value for layoutResource 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder layoutResource(int layoutResource) {
      // No null check is needed for a primitive int; any value, zero included, counts as set.
      this.layoutResource = layoutResource;
      initBits &= ~INIT_BIT_LAYOUT_RESOURCE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableHotProductBanner ImmutableHotProductBanner}.
     * @return An immutable instance of HotProductBanner
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableHotProductBanner build() {
      // Any remaining set bit names an attribute that was never given, and the message lists all
      // of them.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableHotProductBanner(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_BANNER_U_R_L) != 0) attributes.add("bannerURL");
      if ((initBits & INIT_BIT_PRODUCT_ID) != 0) attributes.add("productId");
      if ((initBits & INIT_BIT_ANALYTICS_META) != 0) attributes.add("analyticsMeta");
      if ((initBits & INIT_BIT_LAYOUT_RESOURCE) != 0) attributes.add("layoutResource");
      return "Cannot build HotProductBanner, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Throws NullPointerException with the attribute name so the failing setter can be told apart.
   */
  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }
}

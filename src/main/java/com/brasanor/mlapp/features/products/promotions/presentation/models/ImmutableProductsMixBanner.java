package com.brasanor.mlapp.features.products.promotions.presentation.models;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * bannerURL, selectionId and analyticsMeta are non-null; providedTitle may be null; layoutResource
 * is always set before build.
 */
public final class ImmutableProductsMixBanner implements ProductsMixBanner {
  private final String bannerURL;
  private final String selectionId;
  private final @Nullable String providedTitle;
  private final BannerAnalyticsMeta analyticsMeta;
  private final int layoutResource;

  private ImmutableProductsMixBanner(Builder builder) {
    this.bannerURL = builder.bannerURL;
    this.selectionId = builder.selectionId;
    this.providedTitle = builder.providedTitle;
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
   * @return The value of the {@code selectionId} attribute
   */
  @Override
  public String selectionId() {
    return selectionId;
  }

  /**
   * @return The value of the {@code providedTitle} attribute
   */
  @Override
  @Nullable
  public String providedTitle() {
    return providedTitle;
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
   * This instance is equal to all instances of {@code ImmutableProductsMixBanner} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductsMixBanner
        && equalTo((ImmutableProductsMixBanner) another);
  }

  /**
   * Only providedTitle can be null here, so it alone uses the null-tolerant helper.
   */
  private boolean equalTo(ImmutableProductsMixBanner another) {
    return bannerURL.equals(another.bannerURL)
        && selectionId.equals(another.selectionId)
        && equals(providedTitle, another.providedTitle)
        && analyticsMeta.equals(another.analyticsMeta)
        && layoutResource == another.layoutResource;
  }

  /**
   * Computes a hash code from attributes: {@code bannerURL}, {@code selectionId}, {@code providedTitle}, {@code analyticsMeta}, {@code layoutResource}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Same 527 seed and multiplier 17 as equals' field order; a null providedTitle adds 0.
    int h = bannerURL.hashCode() + 527;
    h = h * 17 + selectionId.hashCode();
    h = h * 17 + hashCode(providedTitle);
    h = h * 17 + analyticsMeta.hashCode();
    h = h * 17 + layoutResource;
    return h;
  }

  /**
   * Prints the immutable value {@code ProductsMixBanner} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("ProductsMixBanner");
    builder.append("{");
    builder.append("bannerURL=").append(bannerURL);
    builder.append(", ");
    builder.append("selectionId=").append(selectionId);
    builder.append(", ");
    builder.append("providedTitle=").append(providedTitle);
    builder.append(", ");
    builder.append("analyticsMeta=").append(analyticsMeta);
    builder.append(", ");
    builder.append("layoutResource=").append(layoutResource);
    return builder.append("}").toString();
  }

  /**
   * Creates a builder for {@link ImmutableProductsMixBanner ImmutableProductsMixBanner}.
   * @return A new ImmutableProductsMixBanner builder
   */
  public static ImmutableProductsMixBanner.Builder builder() {
    return new ImmutableProductsMixBanner.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProductsMixBanner ImmutableProductsMixBanner}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_BANNER_U_R_L = 0x1L;
    private static final long INIT_BIT_SELECTION_ID = 0x2L;
    private static final long INIT_BIT_ANALYTICS_META = 0x4L;
    private static final long INIT_BIT_LAYOUT_RESOURCE = 0x8L;
    /**
     * 0xf covers the four required attributes; providedTitle has no bit, so leaving it unset still
     * lets build() succeed.
     */
    private long initBits = 0xfL;

    private String bannerURL;
    private String selectionId;
    private String providedTitle;
    private BannerAnalyticsMeta analyticsMeta;
    private int layoutResource;

    private Builder() {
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
   * Fill a builder with attribute values from the provided {@code ProductsMixBanner} instance.
   * Regular attribute values will be replaced with those from the given instance.
   * Absent optional values will not replace present values.
   * @param instance The instance from which to copy values
   * @return {@code this} builder for use in a chained invocation
   */
    public final Builder from(ProductsMixBanner instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

  /**
   * The two instanceof checks are independent, so a ProductsMixBanner fills its layoutResource
   * here as well as its banner fields.
   */
  private void from(Object object) {
    if (object instanceof SpecialOfferViewModel) {
      SpecialOfferViewModel instance = (SpecialOfferViewModel) object;
      layoutResource(instance.layoutResource());
    }
    if (object instanceof ProductsMixBanner) {
      ProductsMixBanner instance = (ProductsMixBanner) object;
        bannerURL(instance.bannerURL());
        // A null providedTitle from the source does not overwrite a title already on this builder.
        String providedTitleValue = instance.providedTitle();
        if (providedTitleValue != null) {
          providedTitle(providedTitleValue);
      }
        selectionId(instance.selectionId());
        analyticsMeta(instance.analyticsMeta());
      }
    }

    /**
     * Initializes the value for the {@link ProductsMixBanner#bannerURL() bannerURL} attribute.
     * @param bannerURL The value for bannerURL 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder bannerURL(String bannerURL) {
      this.bannerURL = requireNonNull(bannerURL, "bannerURL");
      initBits &= ~INIT_BIT_BANNER_U_R_L;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductsMixBanner#selectionId() selectionId} attribute.
     * @param selectionId The value for selectionId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder selectionId(String selectionId) {
      this.selectionId = requireNonNull(selectionId, "selectionId");
      initBits &= ~INIT_BIT_SELECTION_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductsMixBanner#providedTitle() providedTitle} attribute.
     * @param providedTitle The value for providedTitle (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder providedTitle(@Nullable String providedTitle) {
      // Null is accepted and stored, clearing any earlier title.
      this.providedTitle = providedTitle;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductsMixBanner#analyticsMeta() analyticsMeta} attribute.
     * @param analyticsMeta The value for analyticsMeta 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder analyticsMeta(BannerAnalyticsMeta analyticsMeta) {
      this.analyticsMeta = requireNonNull(analyticsMeta, "analyticsMeta");
      initBits &= ~INIT_BIT_ANALYTICS_META;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductsMixBanner#layoutResource() layoutResource} attribute.
     * @param layoutResource The value for layoutResource 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder layoutResource(int layoutResource) {
      this.layoutResource = layoutResource;
      initBits &= ~INIT_BIT_LAYOUT_RESOURCE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductsMixBanner ImmutableProductsMixBanner}.
     * @return An immutable instance of ProductsMixBanner
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductsMixBanner build() {
      // Fails listing every required attribute still missing, e.g. [selectionId, layoutResource].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProductsMixBanner(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_BANNER_U_R_L) != 0) attributes.add("bannerURL");
      if ((initBits & INIT_BIT_SELECTION_ID) != 0) attributes.add("selectionId");
      if ((initBits & INIT_BIT_ANALYTICS_META) != 0) attributes.add("analyticsMeta");
      if ((initBits & INIT_BIT_LAYOUT_RESOURCE) != 0) attributes.add("layoutResource");
      return "Cannot build ProductsMixBanner, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  private static int hashCode(Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  private static boolean equals(Object a1, Object a2) {
    return a1 == a2 || (a1 != null && a1.equals(a2));
  }
}

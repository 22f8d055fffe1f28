package com.brasanor.mlapp.features.products.promotions.presentation.models;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Full product value. All String attributes are guaranteed non-null by the builder. analyticsMeta
 * alone may be null.
 */
@SuppressWarnings({"all"})
public final class ImmutableHotProduct implements HotProduct {
  private final String productId;
  private final String title;
  private final String imageUrl;
  private final String spotPrice;
  private final String formattedPriceWithParcels;
  private final boolean isProductLeft;
  private final int layoutResource;
  private final @Nullable ProductAnalyticsMeta analyticsMeta;

  // Only build() calls this, after all seven required bits are clear. Only analyticsMeta can
  // arrive as null.
  private ImmutableHotProduct(ImmutableHotProduct.Builder builder) {
    this.productId = builder.productId;
    this.title = builder.title;
    this.imageUrl = builder.imageUrl;
    this.spotPrice = builder.spotPrice;
    this.formattedPriceWithParcels = builder.formattedPriceWithParcels;
    this.isProductLeft = builder.isProductLeft;
    this.analyticsMeta = builder.analyticsMeta;
    this.layoutResource = builder.layoutResource;
  }

  /**
   * @return The value of the {@code productId} attribute
   */
  @Override
  public String productId() {
    return productId;
  }

  /**
   * @return The value of the {@code title} attribute
   */
  @Override
  public String title() {
    return title;
  }

  /**
   * @return The value of the {@code imageUrl} attribute
   */
  @Override
  public String imageUrl() {
    return imageUrl;
  }

  /**
   * @return The value of the {@code spotPrice} attribute
   */
  @Override
  public String spotPrice() {
    return spotPrice;
  }

  /**
   * @return The value of the {@code formattedPriceWithParcels} attribute
   */
  @Override
  public String formattedPriceWithParcels() {
    return formattedPriceWithParcels;
  }

  /**
   * @return The value of the {@code isProductLeft} attribute
   */
  @Override
  public boolean isProductLeft() {
    return isProductLeft;
  }

  /**
   * @return The value of the {@code analyticsMeta} attribute
   */
  @Override
  public @Nullable ProductAnalyticsMeta analyticsMeta() {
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
   * This instance is equal to all instances of {@code ImmutableHotProduct} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableHotProduct
        && equalTo((ImmutableHotProduct) another);
  }

  private boolean equalTo(ImmutableHotProduct another) {
    // The String fields can call equals directly because the builder rejected nulls. analyticsMeta
    // uses the null-tolerant helper.
    return productId.equals(another.productId)
        && title.equals(another.title)
        && imageUrl.equals(another.imageUrl)
        && spotPrice.equals(another.spotPrice)
        && formattedPriceWithParcels.equals(another.formattedPriceWithParcels)
        && isProductLeft == another.isProductLeft
        && equals(analyticsMeta, another.analyticsMeta)
        && layoutResource == another.layoutResource;
  }

  /**
   * Computes a hash code from attributes: {@code productId}, {@code title}, {@code imageUrl}, {@code spotPrice}, {@code formattedPriceWithParcels}, {@code isProductLeft}, {@code analyticsMeta}, {@code layoutResource}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // This is an order-dependent fold with seed 31 and multiplier 17. Reordering these lines
    // changes every hash. Overflow wraps silently.
    int h = 31;
    h = h * 17 + productId.hashCode();
    h = h * 17 + title.hashCode();
    h = h * 17 + imageUrl.hashCode();
    h = h * 17 + spotPrice.hashCode();
    h = h * 17 + formattedPriceWithParcels.hashCode();
    // The boolean maps to 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h = h * 17 + (isProductLeft ? 1231 : 1237);
    // A null analyticsMeta contributes 0.
    h = h * 17 + hashCode(analyticsMeta);
    h = h * 17 + layoutResource;
    return h;
  }

  /**
   * Prints the immutable value {@code HotProduct} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "HotProduct{"
        + "productId=" + productId
        + ", title=" + title
        + ", imageUrl=" + imageUrl
        + ", spotPrice=" + spotPrice
        + ", formattedPriceWithParcels=" + formattedPriceWithParcels
        + ", isProductLeft=" + isProductLeft
        + ", analyticsMeta=" + analyticsMeta
        + ", layoutResource=" + layoutResource
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableHotProduct ImmutableHotProduct}.
   * <pre>
   * ImmutableHotProduct.builder()
   *    .productId(String) // required {@link HotProduct#productId() productId}
   *    .title(String) // required {@link HotProduct#title() title}
   *    .imageUrl(String) // required {@link HotProduct#imageUrl() imageUrl}
   *    .spotPrice(String) // required {@link HotProduct#spotPrice() spotPrice}
   *    .formattedPriceWithParcels(String) // required {@link HotProduct#formattedPriceWithParcels() formattedPriceWithParcels}
   *    .isProductLeft(boolean) // required {@link HotProduct#isProductLeft() isProductLeft}
   *    .analyticsMeta(ProductAnalyticsMeta | null) // nullable {@link HotProduct#analyticsMeta() analyticsMeta}
   *    .layoutResource(int) // required {@link HotProduct#layoutResource() layoutResource}
   *    .build();
   * </pre>
   * @return A new ImmutableHotProduct builder
   */
  public static ImmutableHotProduct.Builder builder() {
    return new ImmutableHotProduct.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableHotProduct ImmutableHotProduct}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * There is one bit per required attribute, 0x1 through 0x40. analyticsMeta is optional and has
     * no bit.
     */
    private static final long INIT_BIT_PRODUCT_ID = 0x1L;
    private static final long INIT_BIT_TITLE = 0x2L;
    private static final long INIT_BIT_IMAGE_URL = 0x4L;
    private static final long INIT_BIT_SPOT_PRICE = 0x8L;
    private static final long INIT_BIT_FORMATTED_PRICE_WITH_PARCELS = 0x10L;
    private static final long INIT_BIT_IS_PRODUCT_LEFT = 0x20L;
    private static final long INIT_BIT_LAYOUT_RESOURCE = 0x40L;
    /**
     * The starting mask 0x7f sets all seven required bits: 0x1+0x2+0x4+0x8+0x10+0x20+0x40 = 0x7f.
     * A new required attribute needs a new bit and a matching change to this mask.
     */
    private long initBits = 0x7fL;

    private String productId;
    private String title;
    private String imageUrl;
    private String spotPrice;
    private String formattedPriceWithParcels;
    private boolean isProductLeft;
    private @Nullable ProductAnalyticsMeta analyticsMeta;
    private int layoutResource;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code HotProduct} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(HotProduct instance) {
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
     * The two instanceof checks are independent. A HotProduct passes both, so it copies the
     * product fields and layoutResource. A plain SpecialOfferViewModel copies only layoutResource
     * and leaves the other bits set.
     */
    private void from(Object object) {
      if (object instanceof HotProduct) {
        HotProduct instance = (HotProduct) object;
        spotPrice(instance.spotPrice());
        productId(instance.productId());
        isProductLeft(instance.isProductLeft());
        imageUrl(instance.imageUrl());
        formattedPriceWithParcels(instance.formattedPriceWithParcels());
        title(instance.title());
        // A null analyticsMeta on the source is skipped, so an earlier value on this builder
        // survives the copy.
        @Nullable ProductAnalyticsMeta analyticsMetaValue = instance.analyticsMeta();
        if (analyticsMetaValue != null) {
          analyticsMeta(analyticsMetaValue);
        }
      }
      if (object instanceof SpecialOfferViewModel) {
        SpecialOfferViewModel instance = (SpecialOfferViewModel) object;
        layoutResource(instance.layoutResource());
      }
    }

    /**
     * Initializes the value for the {@link HotProduct#productId() productId} attribute.
     * @param productId The value for productId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder productId(String productId) {
      // Each String setter checks for null before clearing its bit. A rejected null therefore
      // leaves the attribute unset and makes build() fail.
      this.productId = requireNonNull(productId, "productId");
      initBits &= ~INIT_BIT_PRODUCT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link HotProduct#title() title} attribute.
     * @param title The value for title 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder title(String title) {
      this.title = requireNonNull(title, "title");
      initBits &= ~INIT_BIT_TITLE;
      return this;
    }

    /**
     * Initializes the value for the {@link HotProduct#imageUrl() imageUrl} attribute.
     * @param imageUrl The value for imageUrl 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder imageUrl(String imageUrl) {
      this.imageUrl = requireNonNull(imageUrl, "imageUrl");
      initBits &= ~INIT_BIT_IMAGE_URL;
      return this;
    }

    /**
     * Initializes the value for the {@link HotProduct#spotPrice() spotPrice} attribute.
     * @param spotPrice The value for spotPrice 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder spotPrice(String spotPrice) {
      this.spotPrice = requireNonNull(spotPrice, "spotPrice");
      initBits &= ~INIT_BIT_SPOT_PRICE;
      return this;
    }

    /**
     * Initializes the value for the {@link HotProduct#formattedPriceWithParcels() formattedPriceWithParcels} attribute.
     * @param formattedPriceWithParcels The value for formattedPriceWithParcels 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder formattedPriceWithParcels(String formattedPriceWithParcels) {
      this.formattedPriceWithParcels = requireNonNull(formattedPriceWithParcels, "formattedPriceWithParcels");
      initBits &= ~INIT_BIT_FORMATTED_PRICE_WITH_PARCELS;
      return this;
    }

    /**
     * Initializes the value for the {@link HotProduct#isProductLeft() isProductLeft} attribute.
     * @param isProductLeft The value for isProductLeft 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder isProductLeft(boolean isProductLeft) {
      // Calling this setter clears the bit even when the value is false. Never calling it leaves
      // the bit set, and build() fails.
      this.isProductLeft = isProductLeft;
      initBits &= ~INIT_BIT_IS_PRODUCT_LEFT;
      return this;
    }

    /**
     * Initializes the value for the {@link HotProduct#analyticsMeta() analyticsMeta} attribute.
     * @param analyticsMeta The value for analyticsMeta (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder analyticsMeta(@Nullable ProductAnalyticsMeta analyticsMeta) {
      // This optional attribute has no init bit. Passing null clears any previous value.
      this.analyticsMeta = analyticsMeta;
      return this;
    }

    /**
     * Initializes the value for the {@link HotProduct#layoutResource() layoutResource} attribute.
     * @param layoutResource The value for layoutResource 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder layoutResource(int layoutResource) {
      this.layoutResource = layoutResource;
      initBits &= ~INIT_BIT_LAYOUT_RESOURCE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableHotProduct ImmutableHotProduct}.
     * @return An immutable instance of HotProduct
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableHotProduct build() {
      // A nonzero mask means some required setters were never called. Example: if only productId
      // was set, initBits is 0x7e and build() throws.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableHotProduct(this);
    }

    private String formatRequiredAttributesMessage() {
      // Names are checked in bit order. For example, 0x42 reports "[title, layoutResource]".
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PRODUCT_ID) != 0) attributes.add("productId");
      if ((initBits & INIT_BIT_TITLE) != 0) attributes.add("title");
      if ((initBits & INIT_BIT_IMAGE_URL) != 0) attributes.add("imageUrl");
      if ((initBits & INIT_BIT_SPOT_PRICE) != 0) attributes.add("spotPrice");
      if ((initBits & INIT_BIT_FORMATTED_PRICE_WITH_PARCELS) != 0) attributes.add("formattedPriceWithParcels");
      if ((initBits & INIT_BIT_IS_PRODUCT_LEFT) != 0) attributes.add("isProductLeft");
      if ((initBits & INIT_BIT_LAYOUT_RESOURCE) != 0) attributes.add("layoutResource");
      return "Cannot build HotProduct, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }

  private static int hashCode(Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  // Two nulls are equal, and null never equals a non-null value.
  private static boolean equals(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }
}

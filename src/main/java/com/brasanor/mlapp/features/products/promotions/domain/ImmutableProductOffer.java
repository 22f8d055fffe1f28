/*
 * Holds a product offer as a value: id, name, image URL, price, instalment terms and an optional
 * recommendations URL. Instances come from the Builder, which must have all six required
 * attributes set before build succeeds. From then on the with methods give changed copies and
 * never alter the original. Equality and hashing cover every attribute, with floats compared by
 * their bit patterns so that equals and hashCode stay consistent.
 */
package com.brasanor.mlapp.features.products.promotions.domain;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable implementation of {@link ProductOffer}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableProductOffer.builder()}.
 */
public final class ImmutableProductOffer
    implements ProductOffer {
  /**
   * The three required strings are never null once built, because the builder and the with methods
   * reject null for them.
   */
  private final String productId;
  private final String productName;
  private final String imageUrl;
  private final float price;
  private final int installmentQuantity;
  private final float installmentPrice;
  /**
   * The only attribute allowed to be null. It has no init bit, so build never requires it.
   */
  private final @Nullable String recommendationURL;

  /**
   * Does no checking of its own. Each caller, build or a with method, has already enforced the
   * non-null rules.
   */
  private ImmutableProductOffer(
      String productId,
      String productName,
      String imageUrl,
      float price,
      int installmentQuantity,
      float installmentPrice,
      @Nullable String recommendationURL) {
    this.productId = productId;
    this.productName = productName;
    this.imageUrl = imageUrl;
    this.price = price;
    this.installmentQuantity = installmentQuantity;
    this.installmentPrice = installmentPrice;
    this.recommendationURL = recommendationURL;
  }

  /**
   * Product ID
   * @return identifier of the product
   */
  @Override
  public String productId() {
    return productId;
  }

  /**
   * Product name
   * @return Title of the product
   */
  @Override
  public String productName() {
    return productName;
  }

  /**
   * Product image URL to download
   * @return URL
   */
  @Override
  public String imageUrl() {
    return imageUrl;
  }

  /**
   * Full price
   * @return valid totalPrice
   */
  @Override
  public float price() {
    return price;
  }

  /**
   * The amount of installments that this product can be splited
   * @return Amount for product installments
   */
  @Override
  public int installmentQuantity() {
    return installmentQuantity;
  }

  /**
   * The amount of each installment to be paid
   * @return Value for each installment
   */
  @Override
  public float installmentPrice() {
    return installmentPrice;
  }

  /**
   * Recommended products: The URL that should be accessed to get the recommendations
   */
  @Override
  public @Nullable String recommendationURL() {
    return recommendationURL;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductOffer#productId() productId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductOffer withProductId(String value) {
    // A null value fails the equals test and then throws from requireNonNull, so a null productId
    // is never copied in.
    if (this.productId.equals(value)) return this;
    String newValue = requireNonNull(value, "productId");
    return new ImmutableProductOffer(newValue, this.productName, this.imageUrl, this.price, this.installmentQuantity, this.installmentPrice, this.recommendationURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductOffer#productName() productName} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductOffer withProductName(String value) {
    // As with withProductId, a null name throws instead of being stored.
    if (this.productName.equals(value)) return this;
    String newValue = requireNonNull(value, "productName");
    return new ImmutableProductOffer(this.productId, newValue, this.imageUrl, this.price, this.installmentQuantity, this.installmentPrice, this.recommendationURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductOffer#imageUrl() imageUrl} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for imageUrl
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductOffer withImageUrl(String value) {
    // As with withProductId, a null image URL throws instead of being stored.
    if (this.imageUrl.equals(value)) return this;
    String newValue = requireNonNull(value, "imageUrl");
    return new ImmutableProductOffer(this.productId, this.productName, newValue, this.price, this.installmentQuantity, this.installmentPrice, this.recommendationURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductOffer#price() price} attribute.
   * A value strict bits equality used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for price
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductOffer withPrice(float value) {
    // Comparing bits means a NaN price matches NaN and returns this, while 0.0f and -0.0f count as
    // different and yield a copy.
    if (Float.floatToIntBits(this.price) == Float.floatToIntBits(value)) return this;
    return new ImmutableProductOffer(this.productId, this.productName, this.imageUrl, value, this.installmentQuantity, this.installmentPrice, this.recommendationURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductOffer#installmentQuantity() installmentQuantity} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for installmentQuantity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductOffer withInstallmentQuantity(int value) {
    // The same value returns this instance unchanged.
    if (this.installmentQuantity == value) return this;
    return new ImmutableProductOffer(this.productId, this.productName, this.imageUrl, this.price, value, this.installmentPrice, this.recommendationURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductOffer#installmentPrice() installmentPrice} attribute.
   * A value strict bits equality used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for installmentPrice
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductOffer withInstallmentPrice(float value) {
    // Uses the same bit-pattern rule as withPrice.
    if (Float.floatToIntBits(this.installmentPrice) == Float.floatToIntBits(value)) return this;
    return new ImmutableProductOffer(this.productId, this.productName, this.imageUrl, this.price, this.installmentQuantity, value, this.recommendationURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductOffer#recommendationURL() recommendationURL} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for recommendationURL (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductOffer withRecommendationURL(@Nullable String value) {
    // Null-safe through the static equals helper, so null in, with null already held, returns
    // this, and null replacing a URL gives a copy.
    if (equals(this.recommendationURL, value)) return this;
    return new ImmutableProductOffer(this.productId, this.productName, this.imageUrl, this.price, this.installmentQuantity, this.installmentPrice, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductOffer} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Only this final class can compare equal; another ProductOffer implementation never matches,
    // even with equal values.
    if (this == another) return true;
    return another instanceof ImmutableProductOffer
        && equalTo((ImmutableProductOffer) another);
  }

  private boolean equalTo(ImmutableProductOffer another) {
    // The floats are compared by bits, the same way hashCode mixes them, so equal objects always
    // get equal hashes.
    return productId.equals(another.productId)
        && productName.equals(another.productName)
        && imageUrl.equals(another.imageUrl)
        && Float.floatToIntBits(price) == Float.floatToIntBits(another.price)
        && installmentQuantity == another.installmentQuantity
        && Float.floatToIntBits(installmentPrice) == Float.floatToIntBits(another.installmentPrice)
        && equals(recommendationURL, another.recommendationURL);
  }

  /**
   * Computes a hash code from attributes: {@code productId}, {@code productName}, {@code imageUrl}, {@code price}, {@code installmentQuantity}, {@code installmentPrice}, {@code recommendationURL}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step multiplies by 17 and adds the next attribute's hash. It starts from 31, then 527
    // plus the productId hash, and so on through all seven. A null recommendation URL adds 0.
    int h = 31;
    h = h * 17 + productId.hashCode();
    h = h * 17 + productName.hashCode();
    h = h * 17 + imageUrl.hashCode();
    h = h * 17 + Float.floatToIntBits(price);
    h = h * 17 + installmentQuantity;
    h = h * 17 + Float.floatToIntBits(installmentPrice);
    h = h * 17 + hashCode(recommendationURL);
    return h;
  }

  /**
   * Prints the immutable value {@code ProductOffer} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductOffer{"
        + "productId=" + productId
        + ", productName=" + productName
        + ", imageUrl=" + imageUrl
        + ", price=" + price
        + ", installmentQuantity=" + installmentQuantity
        + ", installmentPrice=" + installmentPrice
        + ", recommendationURL=" + recommendationURL
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ProductOffer} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductOffer instance
   */
  public static ImmutableProductOffer copyOf(ProductOffer instance) {
    // An instance of this class is returned as it is, since it cannot change. Any other
    // implementation is copied through the builder, which throws if a required string accessor
    // returns null.
    if (instance instanceof ImmutableProductOffer) {
      return (ImmutableProductOffer) instance;
    }
    return ImmutableProductOffer.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductOffer ImmutableProductOffer}.
   * @return A new ImmutableProductOffer builder
   */
  public static ImmutableProductOffer.Builder builder() {
    // Each call gives a new builder with all six required attributes marked unset.
    return new ImmutableProductOffer.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProductOffer ImmutableProductOffer}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute. A bit stays set until its setter runs, and build refuses to
     * build while any bit remains.
     */
    private static final long INIT_BIT_PRODUCT_ID = 0x1L;
    private static final long INIT_BIT_PRODUCT_NAME = 0x2L;
    private static final long INIT_BIT_IMAGE_URL = 0x4L;
    private static final long INIT_BIT_PRICE = 0x8L;
    private static final long INIT_BIT_INSTALLMENT_QUANTITY = 0x10L;
    private static final long INIT_BIT_INSTALLMENT_PRICE = 0x20L;
    /**
     * 0x3f sets the six low bits, meaning none of the six required attributes has been given yet.
     */
    private long initBits = 0x3fL;

    private String productId;
    private String productName;
    private String imageUrl;
    private float price;
    private int installmentQuantity;
    private float installmentPrice;
    private @Nullable String recommendationURL;

    /**
     * Private, so builders come only from builder().
     */
    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductOffer} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will <em>not</em> replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductOffer instance) {
      // Copies all six required values, clearing their bits. A null recommendation URL from the
      // source leaves any URL already in the builder in place.
      requireNonNull(instance, "instance");
      productId(instance.productId());
      productName(instance.productName());
      imageUrl(instance.imageUrl());
      price(instance.price());
      installmentQuantity(instance.installmentQuantity());
      installmentPrice(instance.installmentPrice());
      @Nullable String recommendationURLValue = instance.recommendationURL();
      if (recommendationURLValue != null) {
        recommendationURL(recommendationURLValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ProductOffer#productId() productId} attribute.
     * @param productId The value for productId
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder productId(String productId) {
      this.productId = requireNonNull(productId, "productId");
      // Clears this attribute's bit. Calling the setter again just overwrites the value.
      initBits &= ~INIT_BIT_PRODUCT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductOffer#productName() productName} attribute.
     * @param productName The value for productName
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder productName(String productName) {
      this.productName = requireNonNull(productName, "productName");
      initBits &= ~INIT_BIT_PRODUCT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductOffer#imageUrl() imageUrl} attribute.
     * @param imageUrl The value for imageUrl
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder imageUrl(String imageUrl) {
      // A null URL throws here, before its bit is cleared.
      this.imageUrl = requireNonNull(imageUrl, "imageUrl");
      initBits &= ~INIT_BIT_IMAGE_URL;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductOffer#price() price} attribute.
     * @param price The value for price
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder price(float price) {
      // The primitives take no null check, but the setter must still be called, since leaving the
      // default 0 does not clear the bit.
      this.price = price;
      initBits &= ~INIT_BIT_PRICE;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductOffer#installmentQuantity() installmentQuantity} attribute.
     * @param installmentQuantity The value for installmentQuantity
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder installmentQuantity(int installmentQuantity) {
      this.installmentQuantity = installmentQuantity;
      initBits &= ~INIT_BIT_INSTALLMENT_QUANTITY;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductOffer#installmentPrice() installmentPrice} attribute.
     * @param installmentPrice The value for installmentPrice
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder installmentPrice(float installmentPrice) {
      // Clears the last of the six required bits once it is called.
      this.installmentPrice = installmentPrice;
      initBits &= ~INIT_BIT_INSTALLMENT_PRICE;
      return this;
    }

    /**
     * Initializes the optional value {@link ProductOffer#recommendationURL() recommendationURL} to recommendationURL.
     * @param recommendationURL The value for recommendationURL (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder recommendationURL(@Nullable String recommendationURL) {
      // Clears no bit, because the attribute is optional and may be null.
      this.recommendationURL = recommendationURL;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductOffer ImmutableProductOffer}.
     * @return An immutable instance of ProductOffer
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableProductOffer build() {
      // Any required bit still set fails the build. With only productId and price set, initBits is
      // 0x3f & ~0x1 & ~0x8 = 0x36, and the message lists productName, imageUrl,
      // installmentQuantity and installmentPrice.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProductOffer(productId, productName, imageUrl, price, installmentQuantity, installmentPrice, recommendationURL);
    }

    private String formatRequiredAttributesMessage() {
      // Checks the bits in declaration order, so the missing names appear in that order.
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_PRODUCT_ID) != 0) attributes.add("productId");
      if ((initBits & INIT_BIT_PRODUCT_NAME) != 0) attributes.add("productName");
      if ((initBits & INIT_BIT_IMAGE_URL) != 0) attributes.add("imageUrl");
      if ((initBits & INIT_BIT_PRICE) != 0) attributes.add("price");
      if ((initBits & INIT_BIT_INSTALLMENT_QUANTITY) != 0) attributes.add("installmentQuantity");
      if ((initBits & INIT_BIT_INSTALLMENT_PRICE) != 0) attributes.add("installmentPrice");
      return "Cannot build ProductOffer, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Returns its argument, so a check and an assignment fit in a single expression.
   */
  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) throw new NullPointerException(message);
    return obj;
  }

  private static int hashCode(Object obj) {
    // A null value hashes to 0, as used for the recommendation URL.
    return obj != null ? obj.hashCode() : 0;
  }

  private static boolean equals(@Nullable Object a, @Nullable Object b) {
    // True when both are the same reference, including both null. Otherwise a must be non-null and
    // equal to b.
    return a == b || a != null && a.equals(b);
  }
}

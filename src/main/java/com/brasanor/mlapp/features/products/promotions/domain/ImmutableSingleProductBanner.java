package com.brasanor.mlapp.features.products.promotions.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable value for SingleProductBanner. All three fields are required and never null after
 * build().
 */
public final class ImmutableSingleProductBanner
    implements SingleProductBanner {
  private final String productId;
  private final String imageURL;
  private final BannerSize size;

  private ImmutableSingleProductBanner(
      String productId,
      String imageURL,
      BannerSize size) {
    this.productId = productId;
    this.imageURL = imageURL;
    this.size = size;
  }

  /**
   * product identification
   */
  @Override
  public String productId() {
    return productId;
  }

  @Override
  public String imageURL() {
    return imageURL;
  }

  @Override
  public BannerSize size() {
    return size;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SingleProductBanner#productId() productId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSingleProductBanner withProductId(String value) {
    // A null argument fails the equality check on the current value and is then rejected by name.
    if (this.productId.equals(value)) return this;
    String newValue = requireNonNull(value, "productId");
    return new ImmutableSingleProductBanner(newValue, this.imageURL, this.size);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SingleProductBanner#imageURL() imageURL} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for imageURL
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSingleProductBanner withImageURL(String value) {
    if (this.imageURL.equals(value)) return this;
    String newValue = requireNonNull(value, "imageURL");
    return new ImmutableSingleProductBanner(this.productId, newValue, this.size);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SingleProductBanner#size() size} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for size
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSingleProductBanner withSize(BannerSize value) {
    // Compares by identity. A null argument is not equal to the current value and then throws.
    if (this.size == value) return this;
    BannerSize newValue = requireNonNull(value, "size");
    return new ImmutableSingleProductBanner(this.productId, this.imageURL, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSingleProductBanner} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSingleProductBanner
        && equalTo((ImmutableSingleProductBanner) another);
  }

  /**
   * All fields are non-null, so plain equals is used with no null handling.
   */
  private boolean equalTo(ImmutableSingleProductBanner another) {
    return productId.equals(another.productId)
        && imageURL.equals(another.imageURL)
        && size.equals(another.size);
  }

  /**
   * Computes a hash code from attributes: {@code productId}, {@code imageURL}, {@code size}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Computed as ((productId hash + 527) × 17 + imageURL hash) × 17 + size hash. int overflow
    // simply wraps.
    return ((productId.hashCode() + 527) * 17 + imageURL.hashCode()) * 17 + size.hashCode();
  }

  /**
   * Prints the immutable value {@code SingleProductBanner} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "SingleProductBanner{"
        + "productId=" + productId
        + ", imageURL=" + imageURL
        + ", size=" + size
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link SingleProductBanner} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SingleProductBanner instance
   */
  public static ImmutableSingleProductBanner copyOf(SingleProductBanner instance) {
    if (instance instanceof ImmutableSingleProductBanner) {
      return (ImmutableSingleProductBanner) instance;
    }
    return ImmutableSingleProductBanner.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSingleProductBanner ImmutableSingleProductBanner}.
   * <pre>
   * ImmutableSingleProductBanner.builder()
   *    .productId(String) // required {@link SingleProductBanner#productId() productId}
   *    .imageURL(String) // required {@link SingleProductBanner#imageURL() imageURL}
   *    .size(com.brasanor.mlapp.features.products.promotions.domain.BannerSize) // required {@link SingleProductBanner#size() size}
   *    .build();
   * </pre>
   * @return A new ImmutableSingleProductBanner builder
   */
  public static ImmutableSingleProductBanner.Builder builder() {
    return new ImmutableSingleProductBanner.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableSingleProductBanner ImmutableSingleProductBanner}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required field. initBits starts at 0x7, meaning none of them have been set yet.
     */
    private static final long INIT_BIT_PRODUCT_ID = 0x1L;
    private static final long INIT_BIT_IMAGE_U_R_L = 0x2L;
    private static final long INIT_BIT_SIZE = 0x4L;
    private long initBits = 0x7;

    private String productId;
    private String imageURL;
    private BannerSize size;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code BannerDisplay} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will <em>not</em> replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(BannerDisplay instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code SingleProductBanner} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will <em>not</em> replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(SingleProductBanner instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      // The BannerDisplay fields and the productId are filled by separate checks, so a value of
      // both types copies every field.
      if (object instanceof BannerDisplay) {
        BannerDisplay instance = (BannerDisplay) object;
        size(instance.size());
        imageURL(instance.imageURL());
      }
      if (object instanceof SingleProductBanner) {
        SingleProductBanner instance = (SingleProductBanner) object;
        productId(instance.productId());
      }
    }

    /**
     * Initializes the value for the {@link SingleProductBanner#productId() productId} attribute.
     * @param productId The value for productId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder productId(String productId) {
      this.productId = requireNonNull(productId, "productId");
      // Clears the productId bit. build() succeeds only after all three bits are cleared.
      initBits &= ~INIT_BIT_PRODUCT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link SingleProductBanner#imageURL() imageURL} attribute.
     * @param imageURL The value for imageURL 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder imageURL(String imageURL) {
      this.imageURL = requireNonNull(imageURL, "imageURL");
      initBits &= ~INIT_BIT_IMAGE_U_R_L;
      return this;
    }

    /**
     * Initializes the value for the {@link SingleProductBanner#size() size} attribute.
     * @param size The value for size 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder size(BannerSize size) {
      this.size = requireNonNull(size, "size");
      initBits &= ~INIT_BIT_SIZE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSingleProductBanner ImmutableSingleProductBanner}.
     * @return An immutable instance of SingleProductBanner
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableSingleProductBanner build() {
      // Refuses to build while any required attribute is unset, and names the missing ones in the
      // message.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSingleProductBanner(productId, imageURL, size);
    }

    /**
     * Missing names are collected in bit order. For example, initBits of 0x3 gives [productId,
     * imageURL].
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_PRODUCT_ID) != 0) attributes.add("productId");
      if ((initBits & INIT_BIT_IMAGE_U_R_L) != 0) attributes.add("imageURL");
      if ((initBits & INIT_BIT_SIZE) != 0) attributes.add("size");
      return "Cannot build SingleProductBanner, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) throw new NullPointerException(message);
    return obj;
  }
}

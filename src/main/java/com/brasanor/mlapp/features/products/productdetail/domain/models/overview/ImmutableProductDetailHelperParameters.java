package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable implementation of {@link ProductDetailHelperParameters}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableProductDetailHelperParameters.builder()}.
 */
public final class ImmutableProductDetailHelperParameters implements ProductDetailHelperParameters {
  private final String productId;
  private final @Nullable String customerId;
  private final int partnerId;
  private final @Nullable Double latitude;
  private final @Nullable Double longitude;
  private final @Nullable Integer type;

  /**
   * Public entry point behind of(): only productId is checked; nullable fields are stored as
   * given.
   */
  private ImmutableProductDetailHelperParameters(
      String productId,
      @Nullable String customerId,
      int partnerId,
      @Nullable Double latitude,
      @Nullable Double longitude,
      @Nullable Integer type) {
    this.productId = requireNonNull(productId, "productId");
    this.customerId = customerId;
    this.partnerId = partnerId;
    this.latitude = latitude;
    this.longitude = longitude;
    this.type = type;
  }

  /**
   * Copy constructor for with* and build(): no checks run, so callers must already ensure
   * productId is non-null. The original argument is not read.
   */
  private ImmutableProductDetailHelperParameters(
      ImmutableProductDetailHelperParameters original,
      String productId,
      @Nullable String customerId,
      int partnerId,
      @Nullable Double latitude,
      @Nullable Double longitude,
      @Nullable Integer type) {
    this.productId = productId;
    this.customerId = customerId;
    this.partnerId = partnerId;
    this.latitude = latitude;
    this.longitude = longitude;
    this.type = type;
  }

  /**
   * @return The value of the {@code productId} attribute
   */
  @Override
  public String productId() {
    return productId;
  }

  /**
   * @return The value of the {@code customerId} attribute
   */
  @Override
  public @Nullable String customerId() {
    return customerId;
  }

  /**
   * @return The value of the {@code partnerId} attribute
   */
  @Override
  public int partnerId() {
    return partnerId;
  }

  /**
   * @return The value of the {@code latitude} attribute
   */
  @Override
  public @Nullable Double latitude() {
    return latitude;
  }

  /**
   * @return The value of the {@code longitude} attribute
   */
  @Override
  public @Nullable Double longitude() {
    return longitude;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @Override
  public @Nullable Integer type() {
    return type;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailHelperParameters#productId() productId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailHelperParameters withProductId(String value) {
    // equals runs before the null check; because productId is never null, withProductId(null)
    // reaches requireNonNull and throws.
    if (this.productId.equals(value)) return this;
    String newValue = requireNonNull(value, "productId");
    return new ImmutableProductDetailHelperParameters(this, newValue, this.customerId, this.partnerId, this.latitude, this.longitude, this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailHelperParameters#customerId() customerId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for customerId (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailHelperParameters withCustomerId(@Nullable String value) {
    // Null-safe comparison: passing null when customerId is already null returns this.
    if (equals(this.customerId, value)) return this;
    return new ImmutableProductDetailHelperParameters(this, this.productId, value, this.partnerId, this.latitude, this.longitude, this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailHelperParameters#partnerId() partnerId} attribute.
   * A value equality check is used to prevent copying for the same value by returning {@code this}.
   * @param value A new value for partnerId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailHelperParameters withPartnerId(int value) {
    // Primitive comparison, so the same int always returns this.
    if (this.partnerId == value) return this;
    return new ImmutableProductDetailHelperParameters(this, this.productId, this.customerId, value, this.latitude, this.longitude, this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailHelperParameters#latitude() latitude} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for latitude (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailHelperParameters withLatitude(@Nullable Double value) {
    // Double.equals compares bits, so 0.0 and -0.0 count as different and make a new copy, while
    // NaN equals NaN and returns this.
    if (equals(this.latitude, value)) return this;
    return new ImmutableProductDetailHelperParameters(this, this.productId, this.customerId, this.partnerId, value, this.longitude, this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailHelperParameters#longitude() longitude} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for longitude (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailHelperParameters withLongitude(@Nullable Double value) {
    // Same Double.equals behaviour as withLatitude.
    if (equals(this.longitude, value)) return this;
    return new ImmutableProductDetailHelperParameters(this, this.productId, this.customerId, this.partnerId, this.latitude, value, this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailHelperParameters#type() type} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailHelperParameters withType(@Nullable Integer value) {
    if (equals(this.type, value)) return this;
    return new ImmutableProductDetailHelperParameters(this, this.productId, this.customerId, this.partnerId, this.latitude, this.longitude, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductDetailHelperParameters} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductDetailHelperParameters
        && equalTo((ImmutableProductDetailHelperParameters) another);
  }

  private boolean equalTo(ImmutableProductDetailHelperParameters another) {
    // Nullable fields go through the null-safe helper; two nulls count as equal.
    return productId.equals(another.productId)
        && equals(customerId, another.customerId)
        && partnerId == another.partnerId
        && equals(latitude, another.latitude)
        && equals(longitude, another.longitude)
        && equals(type, another.type);
  }

  /**
   * Computes a hash code from attributes: {@code productId}, {@code customerId}, {@code partnerId}, {@code latitude}, {@code longitude}, {@code type}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 527 is 31 * 17, then multiplier 17 per field; a null field adds 0 and overflow wraps.
    int h = productId.hashCode() + 527;
    h = h * 17 + hashCode(customerId);
    h = h * 17 + partnerId;
    h = h * 17 + hashCode(latitude);
    h = h * 17 + hashCode(longitude);
    h = h * 17 + hashCode(type);
    return h;
  }

  /**
   * Prints the immutable value {@code ProductDetailHelperParameters} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductDetailHelperParameters{"
        + "productId=" + productId
        + ", customerId=" + customerId
        + ", partnerId=" + partnerId
        + ", latitude=" + latitude
        + ", longitude=" + longitude
        + ", type=" + type
        + "}";
  }

  /**
   * Construct a new immutable {@code ProductDetailHelperParameters} instance.
     * @param productId The value for the {@code productId} attribute
     * @param customerId The value for the {@code customerId} attribute
     * @param partnerId The value for the {@code partnerId} attribute
     * @param latitude The value for the {@code latitude} attribute
     * @param longitude The value for the {@code longitude} attribute
     * @param type The value for the {@code type} attribute
   * @return An immutable ProductDetailHelperParameters instance
   */
  public static ImmutableProductDetailHelperParameters of(String productId, @Nullable String customerId, int partnerId, @Nullable Double latitude, @Nullable Double longitude, @Nullable Integer type) {
    return new ImmutableProductDetailHelperParameters(productId, customerId, partnerId, latitude, longitude, type);
  }

  /**
   * Creates an immutable copy of a {@link ProductDetailHelperParameters} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductDetailHelperParameters instance
   */
  public static ImmutableProductDetailHelperParameters copyOf(ProductDetailHelperParameters instance) {
    // Returns the same object instead of copying, which relies on this class never changing after
    // construction.
    if (instance instanceof ImmutableProductDetailHelperParameters) {
      return (ImmutableProductDetailHelperParameters) instance;
    }
    return ImmutableProductDetailHelperParameters.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductDetailHelperParameters ImmutableProductDetailHelperParameters}.
   * <pre>
   * ImmutableProductDetailHelperParameters.builder()
   *    .productId(String) // required {@link ProductDetailHelperParameters#productId() productId}
   *    .customerId(String | null) // nullable {@link ProductDetailHelperParameters#customerId() customerId}
   *    .partnerId(int) // required {@link ProductDetailHelperParameters#partnerId() partnerId}
   *    .latitude(Double | null) // nullable {@link ProductDetailHelperParameters#latitude() latitude}
   *    .longitude(Double | null) // nullable {@link ProductDetailHelperParameters#longitude() longitude}
   *    .type(Integer | null) // nullable {@link ProductDetailHelperParameters#type() type}
   *    .build();
   * </pre>
   * @return A new ImmutableProductDetailHelperParameters builder
   */
  public static ImmutableProductDetailHelperParameters.Builder builder() {
    return new ImmutableProductDetailHelperParameters.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProductDetailHelperParameters ImmutableProductDetailHelperParameters}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_PRODUCT_ID = 0x1L;
    private static final long INIT_BIT_PARTNER_ID = 0x2L;
    /**
     * Both required bits start set, 0x1 for productId and 0x2 for partnerId, so 0x3 means nothing
     * required has been given. partnerId must be set explicitly even to 0.
     */
    private long initBits = 0x3L;

    private String productId;
    private @Nullable String customerId;
    private int partnerId;
    private @Nullable Double latitude;
    private @Nullable Double longitude;
    private @Nullable Integer type;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductDetailHelperParameters} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductDetailHelperParameters instance) {
      requireNonNull(instance, "instance");
      productId(instance.productId());
      // Null optional values are skipped so they do not erase values already set on the builder.
      @Nullable String customerIdValue = instance.customerId();
      if (customerIdValue != null) {
        customerId(customerIdValue);
      }
      partnerId(instance.partnerId());
      @Nullable Double latitudeValue = instance.latitude();
      if (latitudeValue != null) {
        latitude(latitudeValue);
      }
      @Nullable Double longitudeValue = instance.longitude();
      if (longitudeValue != null) {
        longitude(longitudeValue);
      }
      @Nullable Integer typeValue = instance.type();
      if (typeValue != null) {
        type(typeValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailHelperParameters#productId() productId} attribute.
     * @param productId The value for productId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder productId(String productId) {
      this.productId = requireNonNull(productId, "productId");
      initBits &= ~INIT_BIT_PRODUCT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailHelperParameters#customerId() customerId} attribute.
     * @param customerId The value for customerId (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder customerId(@Nullable String customerId) {
      this.customerId = customerId;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailHelperParameters#partnerId() partnerId} attribute.
     * @param partnerId The value for partnerId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder partnerId(int partnerId) {
      this.partnerId = partnerId;
      // Clearing the bit marks partnerId as given even when the value is 0, which cannot be told
      // apart from the field default.
      initBits &= ~INIT_BIT_PARTNER_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailHelperParameters#latitude() latitude} attribute.
     * @param latitude The value for latitude (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder latitude(@Nullable Double latitude) {
      this.latitude = latitude;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailHelperParameters#longitude() longitude} attribute.
     * @param longitude The value for longitude (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder longitude(@Nullable Double longitude) {
      this.longitude = longitude;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailHelperParameters#type() type} attribute.
     * @param type The value for type (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder type(@Nullable Integer type) {
      this.type = type;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductDetailHelperParameters ImmutableProductDetailHelperParameters}.
     * @return An immutable instance of ProductDetailHelperParameters
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductDetailHelperParameters build() {
      // Nonzero means productId or partnerId was never set; the message names each missing one.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProductDetailHelperParameters(null, productId, customerId, partnerId, latitude, longitude, type);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_PRODUCT_ID) != 0) attributes.add("productId");
      if ((initBits & INIT_BIT_PARTNER_ID) != 0) attributes.add("partnerId");
      return "Cannot build ProductDetailHelperParameters, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String failMessage) {
    if (object == null) throw new NullPointerException(failMessage);
    return object;
  }

  /**
   * Null-safe hash: null contributes 0.
   */
  private static int hashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  /**
   * Null-safe equality: true for two nulls or the same reference, otherwise left.equals(right)
   * when left is non-null.
   */
  private static boolean equals(Object left, Object right) {
    return left == right || left != null && left.equals(right);
  }
}

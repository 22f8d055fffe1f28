package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable name/value pair. Both fields are required and non-null, and equality is by both
 * strings.
 */
public final class ImmutableProductDetailVariationAttribute
    implements ProductDetailVariationAttribute {
  private final String name;
  private final String value;

  /**
   * Public entry path via of(): a null name or value throws a NullPointerException naming that
   * field.
   */
  private ImmutableProductDetailVariationAttribute(String name, String value) {
    this.name = requireNonNull(name, "name");
    this.value = requireNonNull(value, "value");
  }

  /**
   * Used by the with* methods and the builder, whose arguments have already been checked, so no
   * validation is repeated here. The original parameter is not read.
   */
  private ImmutableProductDetailVariationAttribute(
      ImmutableProductDetailVariationAttribute original,
      String name,
      String value) {
    this.name = name;
    this.value = value;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String value() {
    return value;
  }

  /**
   * Copy current immutable object by setting a value for the {@link ProductDetailVariationAttribute#name() name} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailVariationAttribute withName(String value) {
    String newValue = requireNonNull(value, "name");
    // Null is checked before equality, so withName(null) always throws and never returns this.
    if (this.name.equals(newValue)) return this;
    return new ImmutableProductDetailVariationAttribute(this, newValue, this.value);
  }

  /**
   * Copy current immutable object by setting a value for the {@link ProductDetailVariationAttribute#value() value} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for value
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailVariationAttribute withValue(String value) {
    String newValue = requireNonNull(value, "value");
    if (this.value.equals(newValue)) return this;
    return new ImmutableProductDetailVariationAttribute(this, this.name, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductDetailVariationAttribute} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductDetailVariationAttribute
        && equalTo((ImmutableProductDetailVariationAttribute) another);
  }

  private boolean equalTo(ImmutableProductDetailVariationAttribute another) {
    return name.equals(another.name)
        && value.equals(another.value);
  }

  /**
   * Computes a hash code from attributes: {@code name}, {@code value}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 31 and multiplier 17, matching equalTo. For example, hashes n and v give (31*17 + n)*17
    // + v, which is 8959 + 17n + v before any int overflow.
    int h = 31;
    h = h * 17 + name.hashCode();
    h = h * 17 + value.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ProductDetailVariationAttribute} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("ProductDetailVariationAttribute")
        .append("{");
    builder.append("name=").append(name);
    builder.append(", ");
    builder.append("value=").append(value);
    return builder.append("}").toString();
  }

  /**
   * Construct a new immutable {@code ProductDetailVariationAttribute} instance.
   * @param name The value for the {@code name} attribute
   * @param value The value for the {@code value} attribute
   * @return An immutable ProductDetailVariationAttribute instance
   */
  public static ImmutableProductDetailVariationAttribute of(String name, String value) {
    return new ImmutableProductDetailVariationAttribute(name, value);
  }

  /**
   * Creates an immutable copy of a {@link ProductDetailVariationAttribute} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductDetailVariationAttribute instance
   */
  public static ImmutableProductDetailVariationAttribute copyOf(ProductDetailVariationAttribute instance) {
    // An existing immutable instance is returned as is, with no copy.
    if (instance instanceof ImmutableProductDetailVariationAttribute) {
      return (ImmutableProductDetailVariationAttribute) instance;
    }
    return ImmutableProductDetailVariationAttribute.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductDetailVariationAttribute ImmutableProductDetailVariationAttribute}.
   * <pre>
   * ImmutableProductDetailVariationAttribute.builder()
   *    .name(String) // required {@link ProductDetailVariationAttribute#name() name}
   *    .value(String) // required {@link ProductDetailVariationAttribute#value() value}
   *    .build();
   * </pre>
   * @return A new ImmutableProductDetailVariationAttribute builder
   */
  public static ImmutableProductDetailVariationAttribute.Builder builder() {
    return new ImmutableProductDetailVariationAttribute.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProductDetailVariationAttribute ImmutableProductDetailVariationAttribute}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_VALUE = 0x2L;
    /**
     * Bit 0x1 stands for name and 0x2 for value; both start set, so build() fails until both
     * setters have run.
     */
    private long initBits = 0x3L;

    private String name;
    private String value;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductDetailVariationAttribute} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductDetailVariationAttribute instance) {
      requireNonNull(instance, "instance");
      name(instance.name());
      value(instance.value());
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailVariationAttribute#name() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder name(String name) {
      this.name = requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailVariationAttribute#value() value} attribute.
     * @param value The value for value 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder value(String value) {
      this.value = requireNonNull(value, "value");
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductDetailVariationAttribute ImmutableProductDetailVariationAttribute}.
     * @return An immutable instance of ProductDetailVariationAttribute
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductDetailVariationAttribute build() {
      // Checked at build time so that a half-filled builder throws an IllegalStateException naming
      // the missing fields instead of creating a partial value.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProductDetailVariationAttribute(null, name, value);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
      return "Cannot build ProductDetailVariationAttribute, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }
}

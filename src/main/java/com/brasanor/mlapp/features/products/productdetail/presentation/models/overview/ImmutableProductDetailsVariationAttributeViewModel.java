package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable implementation of {@link ProductDetailsVariationAttributeViewModel}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableProductDetailsVariationAttributeViewModel.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableProductDetailsVariationAttributeViewModel.of()}.
 */
public final class ImmutableProductDetailsVariationAttributeViewModel implements ProductDetailsVariationAttributeViewModel {
  private final String name;
  private final String value;

  /**
   * Used by of(); it checks both arguments for null itself, since it gets no checks from a
   * builder.
   */
  private ImmutableProductDetailsVariationAttributeViewModel(String name, String value) {
    this.name = requireNonNull(name, "name");
    this.value = requireNonNull(value, "value");
  }

  /**
   * The original argument is never read; callers have already checked name and value for null, so
   * no check is repeated here.
   */
  private ImmutableProductDetailsVariationAttributeViewModel(
      ImmutableProductDetailsVariationAttributeViewModel original,
      String name,
      String value) {
    this.name = name;
    this.value = value;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @Override
  public String name() {
    return name;
  }

  /**
   * @return The value of the {@code value} attribute
   */
  @Override
  public String value() {
    return value;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsVariationAttributeViewModel#name() name} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableProductDetailsVariationAttributeViewModel withName(String value) {
    // Compares before the null check, so withName(null) throws NullPointerException from
    // requireNonNull rather than returning this.
    if (this.name.equals(value)) return this;
    String newValue = requireNonNull(value, "name");
    return new ImmutableProductDetailsVariationAttributeViewModel(this, newValue, this.value);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsVariationAttributeViewModel#value() value} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for value
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableProductDetailsVariationAttributeViewModel withValue(String value) {
    if (this.value.equals(value)) return this;
    String newValue = requireNonNull(value, "value");
    return new ImmutableProductDetailsVariationAttributeViewModel(this, this.name, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductDetailsVariationAttributeViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductDetailsVariationAttributeViewModel
        && equalTo((ImmutableProductDetailsVariationAttributeViewModel) another);
  }

  private boolean equalTo(ImmutableProductDetailsVariationAttributeViewModel another) {
    return name.equals(another.name)
        && value.equals(another.value);
  }

  /**
   * Computes a hash code from attributes: {@code name}, {@code value}.
   * @return hashcode value
   */
  @Override
  public int hashCode() {
    // Example: seed 31, then h = (31 * 17 + name.hashCode()) * 17 + value.hashCode().
    int h = 31;
    h = h * 17 + name.hashCode();
    h = h * 17 + value.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ProductDetailsVariationAttributeViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductDetailsVariationAttributeViewModel{"
        + "name=" + name
        + ", value=" + value
        + "}";
  }

  /**
   * Construct a new immutable {@code ProductDetailsVariationAttributeViewModel} instance.
   * @param name The value for the {@code name} attribute
   * @param value The value for the {@code value} attribute
   * @return An immutable ProductDetailsVariationAttributeViewModel instance
   */
  public static ImmutableProductDetailsVariationAttributeViewModel of(String name, String value) {
    return new ImmutableProductDetailsVariationAttributeViewModel(name, value);
  }

  /**
   * Creates an immutable copy of a {@link ProductDetailsVariationAttributeViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductDetailsVariationAttributeViewModel instance
   */
  public static ImmutableProductDetailsVariationAttributeViewModel copyOf(ProductDetailsVariationAttributeViewModel instance) {
    if (instance instanceof ImmutableProductDetailsVariationAttributeViewModel) {
      return (ImmutableProductDetailsVariationAttributeViewModel) instance;
    }
    return ImmutableProductDetailsVariationAttributeViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductDetailsVariationAttributeViewModel ImmutableProductDetailsVariationAttributeViewModel}.
   * @return A new ImmutableProductDetailsVariationAttributeViewModel builder
   */
  public static com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableProductDetailsVariationAttributeViewModel.Builder builder() {
    return new com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableProductDetailsVariationAttributeViewModel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProductDetailsVariationAttributeViewModel ImmutableProductDetailsVariationAttributeViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_VALUE = 0x2L;
    /**
     * Starts with both the name and value bits set; each setter clears its own bit, and build()
     * needs all of them cleared.
     */
    private long initBits = 0x3L;

    private String name;
    private String value;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductDetailsVariationAttributeViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductDetailsVariationAttributeViewModel instance) {
      requireNonNull(instance, "instance");
      name(instance.name());
      value(instance.value());
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsVariationAttributeViewModel#name() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder name(String name) {
      this.name = requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsVariationAttributeViewModel#value() value} attribute.
     * @param value The value for value 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder value(String value) {
      this.value = requireNonNull(value, "value");
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductDetailsVariationAttributeViewModel ImmutableProductDetailsVariationAttributeViewModel}.
     * @return An immutable instance of ProductDetailsVariationAttributeViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductDetailsVariationAttributeViewModel build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // Passes null for the unused original argument; the setters already rejected nulls, and
      // initBits shows both were set.
      return new ImmutableProductDetailsVariationAttributeViewModel(null, name, value);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
      return "Cannot build ProductDetailsVariationAttributeViewModel, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }
}

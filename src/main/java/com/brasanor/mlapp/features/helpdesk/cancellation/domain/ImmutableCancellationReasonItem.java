package com.brasanor.mlapp.features.helpdesk.cancellation.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Both fields are non-null once built, because the builder and the with-methods reject null, so
 * equals, hashCode and toString never hit a null.
 */
public final class ImmutableCancellationReasonItem extends CancellationReasonItem {
  private final String id;
  private final String description;

  private ImmutableCancellationReasonItem(String id, String description) {
    this.id = id;
    this.description = description;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @Override
  public String id() {
    return id;
  }

  /**
   * @return The value of the {@code description} attribute
   */
  @Override
  public String description() {
    return description;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CancellationReasonItem#id() id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCancellationReasonItem withId(String value) {
    // Returning this on an equal value avoids an allocation; a null value fails the equals check
    // and is rejected on the next line.
    if (this.id.equals(value)) return this;
    String newValue = requireNonNull(value, "id");
    return new ImmutableCancellationReasonItem(newValue, this.description);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CancellationReasonItem#description() description} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for description
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCancellationReasonItem withDescription(String value) {
    // Same rule as withId: an unchanged description gives back this, and null throws.
    if (this.description.equals(value)) return this;
    String newValue = requireNonNull(value, "description");
    return new ImmutableCancellationReasonItem(this.id, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCancellationReasonItem} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCancellationReasonItem
        && equalTo((ImmutableCancellationReasonItem) another);
  }

  /**
   * Fields are compared directly because construction guarantees neither is null.
   */
  private boolean equalTo(ImmutableCancellationReasonItem another) {
    return id.equals(another.id)
        && description.equals(another.description);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code description}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 31 and multiplier 17 mix the attributes in a fixed order; for example h = (31 * 17 +
    // id.hashCode()) * 17 + description.hashCode(), with int overflow wrapping silently.
    int h = 31;
    h = h * 17 + id.hashCode();
    h = h * 17 + description.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code CancellationReasonItem} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "CancellationReasonItem{"
        + "id=" + id
        + ", description=" + description
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link CancellationReasonItem} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CancellationReasonItem instance
   */
  public static ImmutableCancellationReasonItem copyOf(CancellationReasonItem instance) {
    // An instance that is already immutable is returned as is, since it cannot change and copying
    // gains nothing.
    if (instance instanceof ImmutableCancellationReasonItem) {
      return (ImmutableCancellationReasonItem) instance;
    }
    return ImmutableCancellationReasonItem.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCancellationReasonItem ImmutableCancellationReasonItem}.
   * @return A new ImmutableCancellationReasonItem builder
   */
  public static ImmutableCancellationReasonItem.Builder builder() {
    return new ImmutableCancellationReasonItem.Builder();
  }

  /**
   * Throws NullPointerException with the attribute name as its message, so the failing field is
   * named.
   */
  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of {@link ImmutableCancellationReasonItem ImmutableCancellationReasonItem}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code ImmutableCancellationReasonItem.Builder} is not thread-safe</em> and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit; initBits starts with both set (0x3) and a setter
     * clears its bit.
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_DESCRIPTION = 0x2L;
    private long initBits = 0x3L;

    private String id;
    private String description;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CancellationReasonItem} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(CancellationReasonItem instance) {
      // A null instance throws; otherwise both setters run, which also clears both init bits.
      requireNonNull(instance, "instance");
      id(instance.id());
      description(instance.description());
      return this;
    }

    /**
     * Initializes the value for the {@link CancellationReasonItem#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder id(String id) {
      this.id = requireNonNull(id, "id");
      // Clearing the bit marks id as supplied; setting it again keeps the bit clear and replaces
      // the value.
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link CancellationReasonItem#description() description} attribute.
     * @param description The value for description 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder description(String description) {
      this.description = requireNonNull(description, "description");
      initBits &= ~INIT_BIT_DESCRIPTION;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCancellationReasonItem ImmutableCancellationReasonItem}.
     * @return An immutable instance of CancellationReasonItem
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCancellationReasonItem build() {
      // Any bit still set means an attribute was never supplied, for example 0x2 when only id was
      // set.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCancellationReasonItem(id, description);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Lists every missing attribute, so the message shows [id, description] when neither was
      // set.
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_DESCRIPTION) != 0) attributes.add("description");
      return "Cannot build CancellationReasonItem, some of required attributes are not set " + attributes;
    }
  }
}

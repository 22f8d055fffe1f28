package com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet;

import java.util.ArrayList;
import java.util.List;

/**
 * Value class for FactSheetEntry. attribute and description are both required and never null.
 */
@SuppressWarnings({"all"})
public final class ImmutableFactSheetEntry implements FactSheetEntry {
  private final String attribute;
  private final String description;

  private ImmutableFactSheetEntry(String attribute, String description) {
    // Used by of(), which has no other null check, so the check happens here.
    this.attribute = requireNonNull(attribute, "attribute");
    this.description = requireNonNull(description, "description");
  }

  // The original parameter is never read. It only makes this signature different from the checking
  // constructor. Callers pass values that have already been checked.
  private ImmutableFactSheetEntry(ImmutableFactSheetEntry original, String attribute, String description) {
    this.attribute = attribute;
    this.description = description;
  }

  /**
   * @return The value of the {@code attribute} attribute
   */
  @Override
  public String attribute() {
    return attribute;
  }

  /**
   * @return The value of the {@code description} attribute
   */
  @Override
  public String description() {
    return description;
  }

  /**
   * Copy current immutable object by settting a value for the {@link FactSheetEntry#attribute() attribute} attribute.
   * A value equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for attribute
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFactSheetEntry withAttribute(String value) {
    // If value is null, equals returns false and requireNonNull then throws.
    if (this.attribute.equals(value)) return this;
    String newValue = requireNonNull(value, "attribute");
    return new ImmutableFactSheetEntry(this, newValue, this.description);
  }

  /**
   * Copy current immutable object by settting a value for the {@link FactSheetEntry#description() description} attribute.
   * A value equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for description
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFactSheetEntry withDescription(String value) {
    if (this.description.equals(value)) return this;
    String newValue = requireNonNull(value, "description");
    return new ImmutableFactSheetEntry(this, this.attribute, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableFactSheetEntry} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableFactSheetEntry
        && equalTo((ImmutableFactSheetEntry) another);
  }

  private boolean equalTo(ImmutableFactSheetEntry another) {
    // Both fields are known to be non-null, so plain equals is enough.
    return attribute.equals(another.attribute)
        && description.equals(another.description);
  }

  /**
   * Computes a hash code from attributes: {@code attribute}, {@code description}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // For example, attribute "a" and description "b" give (31*17+97)*17+98 = 10706.
    int h = 31;
    h = h * 17 + attribute.hashCode();
    h = h * 17 + description.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code FactSheetEntry} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "FactSheetEntry{"
        + "attribute=" + attribute
        + ", description=" + description
        + "}";
  }

  /**
   * Construct a new immutable {@code FactSheetEntry} instance.
   * @param attribute The value for the {@code attribute} attribute
   * @param description The value for the {@code description} attribute
   * @return An immutable FactSheetEntry instance
   */
  public static ImmutableFactSheetEntry of(String attribute, String description) {
    // Goes through the checking constructor, so a null for either argument throws a
    // NullPointerException.
    return new ImmutableFactSheetEntry(attribute, description);
  }

  /**
   * Creates an immutable copy of a {@link FactSheetEntry} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable FactSheetEntry instance
   */
  public static ImmutableFactSheetEntry copyOf(FactSheetEntry instance) {
    // Instances that are already immutable are reused. Others are copied field by field and
    // checked by the builder setters.
    if (instance instanceof ImmutableFactSheetEntry) {
      return (ImmutableFactSheetEntry) instance;
    }
    return ImmutableFactSheetEntry.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableFactSheetEntry ImmutableFactSheetEntry}.
   * <pre>
   * ImmutableFactSheetEntry.builder()
   *    .attribute(String) // required {@link FactSheetEntry#attribute() attribute}
   *    .description(String) // required {@link FactSheetEntry#description() description}
   *    .build();
   * </pre>
   * @return A new ImmutableFactSheetEntry builder
   */
  public static ImmutableFactSheetEntry.Builder builder() {
    return new ImmutableFactSheetEntry.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableFactSheetEntry ImmutableFactSheetEntry}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_ATTRIBUTE = 0x1L;
    private static final long INIT_BIT_DESCRIPTION = 0x2L;
    /**
     * 0x3 means both required bits, attribute and description, start out unset.
     */
    private long initBits = 0x3L;

    private String attribute;
    private String description;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code FactSheetEntry} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(FactSheetEntry instance) {
      requireNonNull(instance, "instance");
      attribute(instance.attribute());
      description(instance.description());
      return this;
    }

    /**
     * Initializes the value for the {@link FactSheetEntry#attribute() attribute} attribute.
     * @param attribute The value for attribute 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder attribute(String attribute) {
      this.attribute = requireNonNull(attribute, "attribute");
      initBits &= ~INIT_BIT_ATTRIBUTE;
      return this;
    }

    /**
     * Initializes the value for the {@link FactSheetEntry#description() description} attribute.
     * @param description The value for description 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder description(String description) {
      this.description = requireNonNull(description, "description");
      initBits &= ~INIT_BIT_DESCRIPTION;
      return this;
    }

    /**
     * Builds a new {@link ImmutableFactSheetEntry ImmutableFactSheetEntry}.
     * @return An immutable instance of FactSheetEntry
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableFactSheetEntry build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // Passes null as the unused original and skips the null checks, because the setters already
      // rejected nulls and initBits proves both fields were set.
      return new ImmutableFactSheetEntry(null, attribute, description);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      // Each unset attribute is listed in the message, in declaration order.
      if ((initBits & INIT_BIT_ATTRIBUTE) != 0) attributes.add("attribute");
      if ((initBits & INIT_BIT_DESCRIPTION) != 0) attributes.add("description");
      return "Cannot build FactSheetEntry, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }
}

package com.brasanor.mlapp.features.helpdesk.preconditions.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Value class for PreconditionsExchangeCancellation; preconditions is never null once built.
 */
@SuppressWarnings({"all"})
public final class ImmutablePreconditionsExchangeCancellation extends PreconditionsExchangeCancellation {
  private final String preconditions;

  // Private so instances come only from the builder or withPreconditions, which both reject null.
  private ImmutablePreconditionsExchangeCancellation(String preconditions) {
    this.preconditions = preconditions;
  }

  /**
   * @return The value of the {@code preconditions} attribute
   */
  @Override
  public String preconditions() {
    return preconditions;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconditionsExchangeCancellation#preconditions() preconditions} attribute.
   * A value equality check is used to prevent copying if value is not actually changed.
   * @param value A new value for preconditions
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconditionsExchangeCancellation withPreconditions(String value) {
    // Returns the same instance when the value is equal; a null argument fails the equality check
    // and is rejected just below.
    if (this.preconditions.equals(value)) return this;
    String newValue = requireNonNull(value, "preconditions");
    return new ImmutablePreconditionsExchangeCancellation(newValue);
  }

  // Equality depends only on the preconditions string, so two instances with equal text are
  // interchangeable.
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePreconditionsExchangeCancellation
        && equalTo((ImmutablePreconditionsExchangeCancellation) another);
  }

  private boolean equalTo(ImmutablePreconditionsExchangeCancellation another) {
    return preconditions.equals(another.preconditions);
  }

  /**
   * @return A computed hash code from attributes: {@code preconditions}.
   */
  @Override
  public int hashCode() {
    // Starts from 527 (31 * 17), so equal strings always give equal hashes, for example 527 +
    // "a".hashCode() = 527 + 97 = 624.
    int h = 527;
    h += preconditions.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PreconditionsExchangeCancellation} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "PreconditionsExchangeCancellation{"
        + "preconditions=" + preconditions
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link PreconditionsExchangeCancellation} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PreconditionsExchangeCancellation instance
   */
  public static ImmutablePreconditionsExchangeCancellation copyOf(PreconditionsExchangeCancellation instance) {
    // Already immutable instances are reused, not copied.
    if (instance instanceof ImmutablePreconditionsExchangeCancellation) {
      return (ImmutablePreconditionsExchangeCancellation) instance;
    }
    // Goes through the builder so a null preconditions from the source instance fails with
    // NullPointerException.
    return ImmutablePreconditionsExchangeCancellation.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePreconditionsExchangeCancellation ImmutablePreconditionsExchangeCancellation}.
   * <pre>
   * ImmutablePreconditionsExchangeCancellation.builder()
   *    .preconditions(String) // required {@link PreconditionsExchangeCancellation#preconditions() preconditions}
   *    .build();
   * </pre>
   * @return A new ImmutablePreconditionsExchangeCancellation builder
   */
  public static ImmutablePreconditionsExchangeCancellation.Builder builder() {
    return new ImmutablePreconditionsExchangeCancellation.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePreconditionsExchangeCancellation ImmutablePreconditionsExchangeCancellation}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute; a set bit means that attribute is still missing.
     */
    private static final long INIT_BIT_PRECONDITIONS = 0x1L;
    /**
     * Starts with the preconditions bit set, so build fails until preconditions is given.
     */
    private long initBits = 0x1L;

    private String preconditions;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PreconditionsExchangeCancellation} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutablePreconditionsExchangeCancellation.Builder from(PreconditionsExchangeCancellation instance) {
      requireNonNull(instance, "instance");
      preconditions(instance.preconditions());
      return this;
    }

    /**
     * Initializes the value for the {@link PreconditionsExchangeCancellation#preconditions() preconditions} attribute.
     * @param preconditions The value for preconditions 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutablePreconditionsExchangeCancellation.Builder preconditions(String preconditions) {
      this.preconditions = requireNonNull(preconditions, "preconditions");
      // Clears the bit only after the null check passes, so a rejected value leaves the attribute
      // marked missing.
      initBits &= ~INIT_BIT_PRECONDITIONS;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePreconditionsExchangeCancellation ImmutablePreconditionsExchangeCancellation}.
     * @return An immutable instance of PreconditionsExchangeCancellation
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutablePreconditionsExchangeCancellation build() {
      // Any bit still set means a required attribute was never assigned.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePreconditionsExchangeCancellation(preconditions);
    }

    /**
     * Lists only the attributes whose bits are still set, for example [preconditions].
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PRECONDITIONS) != 0) attributes.add("preconditions");
      return "Cannot build PreconditionsExchangeCancellation, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }
}

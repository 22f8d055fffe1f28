package com.brasanor.mlapp.features.helpdesk.messages.domain.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable holder for one required, non-null protocol number string.
 */
public final class ImmutableProtocolNumber implements ProtocolNumber {
  private final String protocolNumber;

  /**
   * Used by of(); rejects a null value.
   */
  private ImmutableProtocolNumber(String protocolNumber) {
    this.protocolNumber = requireNonNull(protocolNumber, "protocolNumber");
  }

  /**
   * Skips the null check; callers must pass a value already checked. The original argument is
   * unused and may be null, as build() passes.
   */
  private ImmutableProtocolNumber(ImmutableProtocolNumber original, String protocolNumber) {
    this.protocolNumber = protocolNumber;
  }

  /**
   * @return The value of the {@code protocolNumber} attribute
   */
  @Override
  public String protocolNumber() {
    return protocolNumber;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProtocolNumber#protocolNumber() protocolNumber} attribute.
   * A value strict equality check (using {@code equals()} method) is used to determine whether to return the same instance or use the new value.
   * <p>The {@code protocolNumber} attribute is required and thus expected to be non-null.
   * @param value A new value for protocolNumber
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProtocolNumber withProtocolNumber(String value) {
    // Returns the same instance when the value is equal, so no allocation happens. A null value
    // fails equals and is then rejected by requireNonNull.
    if (this.protocolNumber.equals(value)) return this;
    String newValue = requireNonNull(value, "protocolNumber");
    return new ImmutableProtocolNumber(this, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProtocolNumber} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProtocolNumber
        && equalTo((ImmutableProtocolNumber) another);
  }

  private boolean equalTo(ImmutableProtocolNumber another) {
    return protocolNumber.equals(another.protocolNumber);
  }

  /**
   * Computes a hash code from attributes: {@code protocolNumber}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Same 31-seed, 17-multiplier scheme as the other value types in this package.
    int h = 31;
    h = h * 17 + protocolNumber.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ProtocolNumber} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProtocolNumber{"
        + "protocolNumber=" + protocolNumber
        + "}";
  }

  /**
   * Construct a new immutable {@code ProtocolNumber} instance.
   * @param protocolNumber The value for the {@code protocolNumber} attribute
   * @return An immutable ProtocolNumber instance
   */
  public static ImmutableProtocolNumber of(String protocolNumber) {
    return new ImmutableProtocolNumber(protocolNumber);
  }

  /**
   * Creates an immutable copy of a {@link ProtocolNumber} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProtocolNumber instance
   */
  public static ImmutableProtocolNumber copyOf(ProtocolNumber instance) {
    // An existing immutable instance is shared rather than copied.
    if (instance instanceof ImmutableProtocolNumber) {
      return (ImmutableProtocolNumber) instance;
    }
    return ImmutableProtocolNumber.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProtocolNumber ImmutableProtocolNumber}.
   * <pre>
   * ImmutableProtocolNumber.builder()
   *    .protocolNumber(String) // required {@link ProtocolNumber#protocolNumber() protocolNumber}
   *    .build();
   * </pre>
   * @return A new ImmutableProtocolNumber builder
   */
  public static ImmutableProtocolNumber.Builder builder() {
    return new ImmutableProtocolNumber.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableProtocolNumber ImmutableProtocolNumber}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_PROTOCOL_NUMBER = 0x1L;
    /**
     * Single required attribute, so only bit 0x1 starts set.
     */
    private long initBits = 0x1;

    private String protocolNumber;

    /**
     * Private: obtain builders through ImmutableProtocolNumber.builder().
     */
    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProtocolNumber} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProtocolNumber instance) {
      requireNonNull(instance, "instance");
      protocolNumber(instance.protocolNumber());
      return this;
    }

    /**
     * Initializes the value for the {@link ProtocolNumber#protocolNumber() protocolNumber} attribute.
     * @param protocolNumber The value for protocolNumber 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder protocolNumber(String protocolNumber) {
      this.protocolNumber = requireNonNull(protocolNumber, "protocolNumber");
      initBits &= ~INIT_BIT_PROTOCOL_NUMBER;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProtocolNumber ImmutableProtocolNumber}.
     * @return An immutable instance of ProtocolNumber
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableProtocolNumber build() {
      // protocolNumber is known non-null here because its setter is the only way to clear the bit.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProtocolNumber(null, protocolNumber);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PROTOCOL_NUMBER) != 0) attributes.add("protocolNumber");
      return "Cannot build ProtocolNumber, some of required attributes are not set " + attributes;
    }
  }
}

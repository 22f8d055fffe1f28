package com.brasanor.mlapp.features.helpdesk.messages.presentation.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable value holding a protocol number string and a type. protocolNumber is never null,
 * because the builder and withProtocolNumber both reject null.
 */
public final class ImmutableProtocolNumberViewModel implements ProtocolNumberViewModel {
  private final String protocolNumber;
  private final int type;

  private ImmutableProtocolNumberViewModel(String protocolNumber, int type) {
    this.protocolNumber = protocolNumber;
    this.type = type;
  }

  /**
   * @return The value of the {@code protocolNumber} attribute
   */
  @Override
  public String protocolNumber() {
    return protocolNumber;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @Override
  public int type() {
    return type;
  }

  /**
   * Copy the current immutable object with a new value for {@link ProtocolNumberViewModel#protocolNumber() protocolNumber} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for protocolNumber
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableProtocolNumberViewModel withProtocolNumber(String value) {
    // The equals check comes first and cannot pass for null, so null still reaches requireNonNull
    // and throws NullPointerException ("protocolNumber").
    if (this.protocolNumber.equals(value)) return this;
    String newValue = requireNonNull(value, "protocolNumber");
    return new ImmutableProtocolNumberViewModel(newValue, this.type);
  }

  /**
   * Copy the current immutable object with a new value for {@link ProtocolNumberViewModel#type() type} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableProtocolNumberViewModel withType(int value) {
    // Returns this for an unchanged type. Otherwise it copies with the same protocolNumber.
    if (this.type == value) return this;
    return new ImmutableProtocolNumberViewModel(this.protocolNumber, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProtocolNumberViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProtocolNumberViewModel
        && equalTo((ImmutableProtocolNumberViewModel) another);
  }

  /**
   * protocolNumber is known non-null, so equals here cannot throw. type is compared by value.
   */
  private boolean equalTo(ImmutableProtocolNumberViewModel another) {
    return protocolNumber.equals(another.protocolNumber)
        && type == another.type;
  }

  /**
   * Computes a hash code from attributes: {@code protocolNumber}, {@code type}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // 527 is 31 * 17. Example: a protocolNumber hash of 97 with type 10 gives (527 + 97) * 17 + 10
    // = 10618. Overflow wraps.
    int h = 527;
    h += protocolNumber.hashCode();
    h = h * 17 + type;
    return h;
  }

  /**
   * Prints the immutable value {@code ProtocolNumberViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProtocolNumberViewModel{"
        + "protocolNumber=" + protocolNumber
        + ", type=" + type
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ProtocolNumberViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProtocolNumberViewModel instance
   */
  public static ImmutableProtocolNumberViewModel copyOf(ProtocolNumberViewModel instance) {
    // An existing instance is returned without copying. A null instance throws
    // NullPointerException ("instance") in from().
    if (instance instanceof ImmutableProtocolNumberViewModel) {
      return (ImmutableProtocolNumberViewModel) instance;
    }
    return ImmutableProtocolNumberViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProtocolNumberViewModel ImmutableProtocolNumberViewModel}.
   * <pre>
   * ImmutableProtocolNumberViewModel.builder()
   *    .protocolNumber(String) // required {@link ProtocolNumberViewModel#protocolNumber() protocolNumber}
   *    .type(int) // required {@link ProtocolNumberViewModel#type() type}
   *    .build();
   * </pre>
   * @return A new ImmutableProtocolNumberViewModel builder
   */
  public static ImmutableProtocolNumberViewModel.Builder builder() {
    return new ImmutableProtocolNumberViewModel.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableProtocolNumberViewModel ImmutableProtocolNumberViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit in initBits, and setters clear their bit.
     */
    private static final long INIT_BIT_PROTOCOL_NUMBER = 0x1L;
    private static final long INIT_BIT_TYPE = 0x2L;
    /**
     * Starts with both bits set, so build() fails until protocolNumber and type have both been
     * given.
     */
    private long initBits = 0x3L;

    private String protocolNumber;
    private int type;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code HelpDeskEventViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(HelpDeskEventViewModel instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProtocolNumberViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProtocolNumberViewModel instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * An object implementing ProtocolNumberViewModel passes both checks and fills both fields.
     * Calling from twice lets the later instance overwrite the earlier values.
     */
    private void from(Object object) {
      if (object instanceof HelpDeskEventViewModel) {
        HelpDeskEventViewModel instance = (HelpDeskEventViewModel) object;
        type(instance.type());
      }
      if (object instanceof ProtocolNumberViewModel) {
        ProtocolNumberViewModel instance = (ProtocolNumberViewModel) object;
        protocolNumber(instance.protocolNumber());
      }
    }

    /**
     * Initializes the value for the {@link ProtocolNumberViewModel#protocolNumber() protocolNumber} attribute.
     * @param protocolNumber The value for protocolNumber 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder protocolNumber(String protocolNumber) {
      // Null is rejected before the bit is cleared, so the attribute stays marked as missing.
      this.protocolNumber = requireNonNull(protocolNumber, "protocolNumber");
      initBits &= ~INIT_BIT_PROTOCOL_NUMBER;
      return this;
    }

    /**
     * Initializes the value for the {@link ProtocolNumberViewModel#type() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder type(int type) {
      this.type = type;
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProtocolNumberViewModel ImmutableProtocolNumberViewModel}.
     * @return An immutable instance of ProtocolNumberViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProtocolNumberViewModel build() {
      // Example: if only type() was called, initBits is 0x1 and the message lists
      // [protocolNumber].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProtocolNumberViewModel(protocolNumber, type);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PROTOCOL_NUMBER) != 0) attributes.add("protocolNumber");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      return "Cannot build ProtocolNumberViewModel, some of required attributes are not set " + attributes;
    }
  }
}

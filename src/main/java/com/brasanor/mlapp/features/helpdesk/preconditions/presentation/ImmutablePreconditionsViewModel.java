package com.brasanor.mlapp.features.helpdesk.preconditions.presentation;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"all"})
public final class ImmutablePreconditionsViewModel extends PreconditionsViewModel {
  private final String precondition;

  // Private so every instance comes from the builder or withPrecondition, both of which reject a
  // null precondition.
  private ImmutablePreconditionsViewModel(String precondition) {
    this.precondition = precondition;
  }

  /**
   * @return The value of the {@code precondition} attribute
   */
  @Override
  public String precondition() {
    return precondition;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PreconditionsViewModel#precondition() precondition} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for precondition
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePreconditionsViewModel withPrecondition(String value) {
    // Returns this when the value is equal, so no new object is made; a null value reaches
    // requireNonNull and throws.
    if (this.precondition.equals(value)) return this;
    String newValue = requireNonNull(value, "precondition");
    return new ImmutablePreconditionsViewModel(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePreconditionsViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePreconditionsViewModel
        && equalTo((ImmutablePreconditionsViewModel) another);
  }

  // Compares only precondition; it is never null, so equals cannot throw here.
  private boolean equalTo(ImmutablePreconditionsViewModel another) {
    return precondition.equals(another.precondition);
  }

  /**
   * Computes a hash code from attributes: {@code precondition}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // 527 is 17 * 31, so a single attribute adds its hash to that base; "a" gives 527 + 97 = 624.
    int h = 527;
    h += precondition.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PreconditionsViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "PreconditionsViewModel{"
        + "precondition=" + precondition
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link PreconditionsViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PreconditionsViewModel instance
   */
  public static ImmutablePreconditionsViewModel copyOf(PreconditionsViewModel instance) {
    // An existing immutable instance is returned as is rather than copied, since it cannot change.
    if (instance instanceof ImmutablePreconditionsViewModel) {
      return (ImmutablePreconditionsViewModel) instance;
    }
    return ImmutablePreconditionsViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePreconditionsViewModel ImmutablePreconditionsViewModel}.
   * <pre>
   * ImmutablePreconditionsViewModel.builder()
   *    .precondition(String) // required {@link PreconditionsViewModel#precondition() precondition}
   *    .build();
   * </pre>
   * @return A new ImmutablePreconditionsViewModel builder
   */
  public static ImmutablePreconditionsViewModel.Builder builder() {
    return new ImmutablePreconditionsViewModel.Builder();
  }

  // Throws NullPointerException with the attribute name as message, so the failing field is named
  // in the stack trace.
  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  /**
   * Builds instances of type {@link ImmutablePreconditionsViewModel ImmutablePreconditionsViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute; a set bit in initBits means that attribute has not been
     * given yet.
     */
    private static final long INIT_BIT_PRECONDITION = 0x1L;
    /**
     * Starts with the precondition bit set, so build fails until precondition is called.
     */
    private long initBits = 0x1L;

    private String precondition;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PreconditionsViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PreconditionsViewModel instance) {
      // Copies through the accessor, so a null returned by the source instance throws here.
      requireNonNull(instance, "instance");
      precondition(instance.precondition());
      return this;
    }

    /**
     * Initializes the value for the {@link PreconditionsViewModel#precondition() precondition} attribute.
     * @param precondition The value for precondition 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder precondition(String precondition) {
      this.precondition = requireNonNull(precondition, "precondition");
      // Clears the bit so build accepts the builder; calling this again only replaces the value.
      initBits &= ~INIT_BIT_PRECONDITION;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePreconditionsViewModel ImmutablePreconditionsViewModel}.
     * @return An immutable instance of PreconditionsViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePreconditionsViewModel build() {
      // Any bit still set means a required attribute was never given; the message lists each one.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePreconditionsViewModel(precondition);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PRECONDITION) != 0) attributes.add("precondition");
      return "Cannot build PreconditionsViewModel, some of required attributes are not set " + attributes;
    }
  }
}

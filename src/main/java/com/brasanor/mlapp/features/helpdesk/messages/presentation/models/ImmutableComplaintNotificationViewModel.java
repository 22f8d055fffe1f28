package com.brasanor.mlapp.features.helpdesk.messages.presentation.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable value holding a disclaimer and a type. The disclaimer is never null, because the
 * builder and withDisclaimer both reject null.
 */
public final class ImmutableComplaintNotificationViewModel implements ComplaintNotificationViewModel {
  private final String disclaimer;
  private final int type;

  private ImmutableComplaintNotificationViewModel(String disclaimer, int type) {
    this.disclaimer = disclaimer;
    this.type = type;
  }

  /**
   * @return The value of the {@code disclaimer} attribute
   */
  @Override
  public String disclaimer() {
    return disclaimer;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @Override
  public int type() {
    return type;
  }

  /**
   * Copy the current immutable object with a new value for {@link ComplaintNotificationViewModel#disclaimer() disclaimer} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for disclaimer
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableComplaintNotificationViewModel withDisclaimer(String value) {
    // The equals check runs before the null check. It cannot pass for null, so a null value still
    // reaches requireNonNull and throws NullPointerException with the message "disclaimer".
    if (this.disclaimer.equals(value)) return this;
    String newValue = requireNonNull(value, "disclaimer");
    return new ImmutableComplaintNotificationViewModel(newValue, this.type);
  }

  /**
   * Copy the current immutable object with a new value for {@link ComplaintNotificationViewModel#type() type} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableComplaintNotificationViewModel withType(int value) {
    // Returns the same instance when the type is unchanged, so no new object is made.
    if (this.type == value) return this;
    return new ImmutableComplaintNotificationViewModel(this.disclaimer, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableComplaintNotificationViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableComplaintNotificationViewModel
        && equalTo((ImmutableComplaintNotificationViewModel) another);
  }

  /**
   * Both fields must match. disclaimer is known non-null, so calling equals on it cannot throw.
   */
  private boolean equalTo(ImmutableComplaintNotificationViewModel another) {
    return disclaimer.equals(another.disclaimer)
        && type == another.type;
  }

  /**
   * Computes a hash code from attributes: {@code disclaimer}, {@code type}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // 527 is 31 * 17. For example, a disclaimer of "a" (hash 97) with type 8 gives (527 + 97) * 17
    // + 8 = 10616. Overflow wraps silently, as int arithmetic does.
    int h = 527;
    h += disclaimer.hashCode();
    h = h * 17 + type;
    return h;
  }

  /**
   * Prints the immutable value {@code ComplaintNotificationViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ComplaintNotificationViewModel{"
        + "disclaimer=" + disclaimer
        + ", type=" + type
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ComplaintNotificationViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ComplaintNotificationViewModel instance
   */
  public static ImmutableComplaintNotificationViewModel copyOf(ComplaintNotificationViewModel instance) {
    // An instance that is already of this class is returned as is, not copied. A null instance
    // fails this check and then throws NullPointerException ("instance") inside from().
    if (instance instanceof ImmutableComplaintNotificationViewModel) {
      return (ImmutableComplaintNotificationViewModel) instance;
    }
    return ImmutableComplaintNotificationViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableComplaintNotificationViewModel ImmutableComplaintNotificationViewModel}.
   * <pre>
   * ImmutableComplaintNotificationViewModel.builder()
   *    .disclaimer(String) // required {@link ComplaintNotificationViewModel#disclaimer() disclaimer}
   *    .type(int) // required {@link ComplaintNotificationViewModel#type() type}
   *    .build();
   * </pre>
   * @return A new ImmutableComplaintNotificationViewModel builder
   */
  public static ImmutableComplaintNotificationViewModel.Builder builder() {
    return new ImmutableComplaintNotificationViewModel.Builder();
  }

  /**
   * Throws with the attribute name as the message, so the failing field can be identified.
   */
  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableComplaintNotificationViewModel ImmutableComplaintNotificationViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit. A bit that is still set in initBits marks an attribute
     * that has not been set yet.
     */
    private static final long INIT_BIT_DISCLAIMER = 0x1L;
    private static final long INIT_BIT_TYPE = 0x2L;
    /**
     * Starts as 0x3, with both bits set, so nothing counts as set until its setter runs.
     */
    private long initBits = 0x3L;

    private String disclaimer;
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
     * Fill a builder with attribute values from the provided {@code ComplaintNotificationViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ComplaintNotificationViewModel instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Both checks run on purpose. An object that is a ComplaintNotificationViewModel is also a
     * HelpDeskEventViewModel, so it fills both type and disclaimer. Values set earlier are
     * overwritten.
     */
    private void from(Object object) {
      if (object instanceof HelpDeskEventViewModel) {
        HelpDeskEventViewModel instance = (HelpDeskEventViewModel) object;
        type(instance.type());
      }
      if (object instanceof ComplaintNotificationViewModel) {
        ComplaintNotificationViewModel instance = (ComplaintNotificationViewModel) object;
        disclaimer(instance.disclaimer());
      }
    }

    /**
     * Initializes the value for the {@link ComplaintNotificationViewModel#disclaimer() disclaimer} attribute.
     * @param disclaimer The value for disclaimer 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder disclaimer(String disclaimer) {
      // Rejects null before clearing the bit, so a failed call leaves the attribute still unset.
      this.disclaimer = requireNonNull(disclaimer, "disclaimer");
      initBits &= ~INIT_BIT_DISCLAIMER;
      return this;
    }

    /**
     * Initializes the value for the {@link ComplaintNotificationViewModel#type() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder type(int type) {
      // Any int is accepted. No check is made against the TYPE_ constants.
      this.type = type;
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableComplaintNotificationViewModel ImmutableComplaintNotificationViewModel}.
     * @return An immutable instance of ComplaintNotificationViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableComplaintNotificationViewModel build() {
      // Fails unless every bit has been cleared. Example: if only type() was called, initBits is
      // 0x1 and the message lists [disclaimer].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableComplaintNotificationViewModel(disclaimer, type);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Attributes are listed in bit order, so a builder where nothing was set reports
      // [disclaimer, type].
      if ((initBits & INIT_BIT_DISCLAIMER) != 0) attributes.add("disclaimer");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      return "Cannot build ComplaintNotificationViewModel, some of required attributes are not set " + attributes;
    }
  }
}

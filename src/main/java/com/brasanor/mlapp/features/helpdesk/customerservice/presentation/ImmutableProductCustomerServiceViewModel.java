package com.brasanor.mlapp.features.helpdesk.customerservice.presentation;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Value type generated from ProductCustomerServiceViewModel; changes belong in the abstract class,
 * since edits here are replaced when it is regenerated.
 */
@SuppressWarnings({"all"})
public final class ImmutableProductCustomerServiceViewModel extends ProductCustomerServiceViewModel {
  private final int position;
  private final @Nullable String requestName;
  private final @Nullable String requestStatus;
  private final @Nullable String messageStatus;

  private ImmutableProductCustomerServiceViewModel(
      int position,
      @Nullable String requestName,
      @Nullable String requestStatus,
      @Nullable String messageStatus) {
    this.position = position;
    this.requestName = requestName;
    this.requestStatus = requestStatus;
    this.messageStatus = messageStatus;
  }

  /**
   * @return The value of the {@code position} attribute
   */
  @Override
  public int position() {
    return position;
  }

  /**
   * @return The value of the {@code requestName} attribute
   */
  @Override
  public @Nullable String requestName() {
    return requestName;
  }

  /**
   * @return The value of the {@code requestStatus} attribute
   */
  @Override
  public @Nullable String requestStatus() {
    return requestStatus;
  }

  /**
   * @return The value of the {@code messageStatus} attribute
   */
  @Override
  public @Nullable String messageStatus() {
    return messageStatus;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductCustomerServiceViewModel#position() position} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for position
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductCustomerServiceViewModel withPosition(int value) {
    // Returning this on an unchanged value keeps identity, so callers comparing with == see no
    // change.
    if (this.position == value) return this;
    return new ImmutableProductCustomerServiceViewModel(value, this.requestName, this.requestStatus, this.messageStatus);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductCustomerServiceViewModel#requestName() requestName} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for requestName (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductCustomerServiceViewModel withRequestName(@Nullable String value) {
    // Null-aware comparison: passing null when the field is already null also returns this.
    if (equals(this.requestName, value)) return this;
    return new ImmutableProductCustomerServiceViewModel(this.position, value, this.requestStatus, this.messageStatus);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductCustomerServiceViewModel#requestStatus() requestStatus} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for requestStatus (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductCustomerServiceViewModel withRequestStatus(@Nullable String value) {
    if (equals(this.requestStatus, value)) return this;
    return new ImmutableProductCustomerServiceViewModel(this.position, this.requestName, value, this.messageStatus);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductCustomerServiceViewModel#messageStatus() messageStatus} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for messageStatus (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductCustomerServiceViewModel withMessageStatus(@Nullable String value) {
    if (equals(this.messageStatus, value)) return this;
    return new ImmutableProductCustomerServiceViewModel(this.position, this.requestName, this.requestStatus, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductCustomerServiceViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Exact type check: another ProductCustomerServiceViewModel subclass with the same values is
    // not equal to this one.
    if (this == another) return true;
    return another instanceof ImmutableProductCustomerServiceViewModel
        && equalTo((ImmutableProductCustomerServiceViewModel) another);
  }

  private boolean equalTo(ImmutableProductCustomerServiceViewModel another) {
    return position == another.position
        && equals(requestName, another.requestName)
        && equals(requestStatus, another.requestStatus)
        && equals(messageStatus, another.messageStatus);
  }

  /**
   * Computes a hash code from attributes: {@code position}, {@code requestName}, {@code requestStatus}, {@code messageStatus}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seeded with 31 and folded with 17; nulls add 0. Example with position 2 and all strings
    // null: ((31*17+2)*17)*17*17 = 2599037. Overflow simply wraps, which is fine for a hash.
    int h = 31;
    h = h * 17 + position;
    h = h * 17 + hashCode(requestName);
    h = h * 17 + hashCode(requestStatus);
    h = h * 17 + hashCode(messageStatus);
    return h;
  }

  /**
   * Prints the immutable value {@code ProductCustomerServiceViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductCustomerServiceViewModel{"
        + "position=" + position
        + ", requestName=" + requestName
        + ", requestStatus=" + requestStatus
        + ", messageStatus=" + messageStatus
        + "}";
  }

  /**
   * Copy the given instance which must be a type of {@link ProductCustomerServiceViewModel}.
   * A new immutable instance will be returned unless the instance is already immutable,
   * in which case it will be returned as is.
   * @param instance The initial instance which state will be copied
   * @return A copy of the initial instance
   */
  public static ImmutableProductCustomerServiceViewModel copyOf(ProductCustomerServiceViewModel instance) {
    // An instance of this class cannot change, so it is shared rather than copied.
    if (instance instanceof ImmutableProductCustomerServiceViewModel) {
      return (ImmutableProductCustomerServiceViewModel) instance;
    }
    return ImmutableProductCustomerServiceViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductCustomerServiceViewModel ImmutableProductCustomerServiceViewModel}.
   * <pre>
   * ImmutableProductCustomerServiceViewModel.builder()
   *    .position(int) // required {@link ProductCustomerServiceViewModel#position() position}
   *    .requestName(String | null) // nullable {@link ProductCustomerServiceViewModel#requestName() requestName}
   *    .requestStatus(String | null) // nullable {@link ProductCustomerServiceViewModel#requestStatus() requestStatus}
   *    .messageStatus(String | null) // nullable {@link ProductCustomerServiceViewModel#messageStatus() messageStatus}
   *    .build();
   * </pre>
   * @return A new ImmutableProductCustomerServiceViewModel builder
   */
  public static ImmutableProductCustomerServiceViewModel.Builder builder() {
    return new ImmutableProductCustomerServiceViewModel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProductCustomerServiceViewModel ImmutableProductCustomerServiceViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Bit mask of required attributes not yet set; only position is required, so build fails until
     * position() has been called, even with 0.
     */
    private static final long INIT_BIT_POSITION = 0x1L;
    private long initBits = 0x1L;

    private int position;
    private @Nullable String requestName;
    private @Nullable String requestStatus;
    private @Nullable String messageStatus;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductCustomerServiceViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return A reference to this Builder
     */
    public final Builder from(ProductCustomerServiceViewModel instance) {
      // Null strings in the source are skipped, so values already set on this builder are kept
      // rather than cleared.
      requireNonNull(instance, "instance");
      position(instance.position());
      @Nullable String requestNameValue = instance.requestName();
      if (requestNameValue != null) {
        requestName(requestNameValue);
      }
      @Nullable String requestStatusValue = instance.requestStatus();
      if (requestStatusValue != null) {
        requestStatus(requestStatusValue);
      }
      @Nullable String messageStatusValue = instance.messageStatus();
      if (messageStatusValue != null) {
        messageStatus(messageStatusValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ProductCustomerServiceViewModel#position() position} attribute.
     * @param position The value for position 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder position(int position) {
      this.position = position;
      initBits &= ~INIT_BIT_POSITION;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductCustomerServiceViewModel#requestName() requestName} attribute.
     * @param requestName The value for requestName (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder requestName(@Nullable String requestName) {
      this.requestName = requestName;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductCustomerServiceViewModel#requestStatus() requestStatus} attribute.
     * @param requestStatus The value for requestStatus (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder requestStatus(@Nullable String requestStatus) {
      this.requestStatus = requestStatus;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductCustomerServiceViewModel#messageStatus() messageStatus} attribute.
     * @param messageStatus The value for messageStatus (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder messageStatus(@Nullable String messageStatus) {
      this.messageStatus = messageStatus;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductCustomerServiceViewModel ImmutableProductCustomerServiceViewModel}.
     * @return An immutable instance of ProductCustomerServiceViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductCustomerServiceViewModel build() {
      // Any remaining bit means a required attribute was never set.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProductCustomerServiceViewModel(position, requestName, requestStatus, messageStatus);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Lists the names of the missing attributes, here only position, e.g. "... not set
      // [position]".
      if ((initBits & INIT_BIT_POSITION) != 0) attributes.add("position");
      return "Cannot build ProductCustomerServiceViewModel, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  private static int hashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  private static boolean equals(Object left, Object right) {
    // True when both are null or the same object; otherwise delegates to left.equals.
    return left == right || (left != null && left.equals(right));
  }
}

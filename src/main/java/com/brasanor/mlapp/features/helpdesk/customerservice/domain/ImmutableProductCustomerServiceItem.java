package com.brasanor.mlapp.features.helpdesk.customerservice.domain;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Value class for ProductCustomerServiceItem; fields are final and set once, so instances can be
 * shared freely between threads.
 */
@SuppressWarnings({"all"})
public final class ImmutableProductCustomerServiceItem extends ProductCustomerServiceItem {
  private final int position;
  @Nullable
  private final String requestName;
  @Nullable
  private final String requestStatus;
  @Nullable
  private final String messageStatus;

  private ImmutableProductCustomerServiceItem(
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
  @Nullable
  public String requestName() {
    return requestName;
  }

  /**
   * @return The value of the {@code requestStatus} attribute
   */
  @Override
  @Nullable
  public String requestStatus() {
    return requestStatus;
  }

  /**
   * @return The value of the {@code messageStatus} attribute
   */
  @Override
  @Nullable
  public String messageStatus() {
    return messageStatus;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductCustomerServiceItem#position() position} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for position
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductCustomerServiceItem withPosition(int value) {
    // Returning this when the value is unchanged avoids a copy; callers must not rely on getting a
    // new instance.
    if (this.position == value) return this;
    return new ImmutableProductCustomerServiceItem(value, this.requestName, this.requestStatus, this.messageStatus);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductCustomerServiceItem#requestName() requestName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for requestName (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductCustomerServiceItem withRequestName(@Nullable String value) {
    // Uses the null-aware static equals, so setting null on a null field also returns this.
    if (equals(this.requestName, value)) return this;
    return new ImmutableProductCustomerServiceItem(this.position, value, this.requestStatus, this.messageStatus);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductCustomerServiceItem#requestStatus() requestStatus} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for requestStatus (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductCustomerServiceItem withRequestStatus(@Nullable String value) {
    if (equals(this.requestStatus, value)) return this;
    return new ImmutableProductCustomerServiceItem(this.position, this.requestName, value, this.messageStatus);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductCustomerServiceItem#messageStatus() messageStatus} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for messageStatus (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductCustomerServiceItem withMessageStatus(@Nullable String value) {
    if (equals(this.messageStatus, value)) return this;
    return new ImmutableProductCustomerServiceItem(this.position, this.requestName, this.requestStatus, value);
  }

  @Override
  public boolean equals(Object another) {
    // Identity check first as a shortcut; equality is then by all four attributes.
    if (this == another) return true;
    // Only another ImmutableProductCustomerServiceItem can be equal; another subclass of
    // ProductCustomerServiceItem with the same values is not.
    return another instanceof ImmutableProductCustomerServiceItem
        && equalTo((ImmutableProductCustomerServiceItem) another);
  }

  private boolean equalTo(ImmutableProductCustomerServiceItem another) {
    // Must compare the same attributes that hashCode mixes, or equal objects could hash
    // differently.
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
    // Each attribute is folded in as h * 17 + part, with null strings counting as 0. For position
    // 2 and all strings null: 31*17+2 = 529, then 529*17 = 8993, 152881, 2598977. Overflow just
    // wraps.
    int h = 31;
    h = h * 17 + position;
    h = h * 17 + hashCode(requestName);
    h = h * 17 + hashCode(requestStatus);
    h = h * 17 + hashCode(messageStatus);
    return h;
  }

  /**
   * Prints the immutable value {@code ProductCustomerServiceItem} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("ProductCustomerServiceItem{");
    builder.append("position=").append(position);
    builder.append(", ");
    builder.append("requestName=").append(requestName);
    builder.append(", ");
    builder.append("requestStatus=").append(requestStatus);
    builder.append(", ");
    builder.append("messageStatus=").append(messageStatus);
    return builder.append("}").toString();
  }

  /**
   * Creates an immutable copy of a {@link ProductCustomerServiceItem} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductCustomerServiceItem instance
   */
  public static ImmutableProductCustomerServiceItem copyOf(ProductCustomerServiceItem instance) {
    // An instance that is already immutable is returned as is rather than copied.
    if (instance instanceof ImmutableProductCustomerServiceItem) {
      return (ImmutableProductCustomerServiceItem) instance;
    }
    return ImmutableProductCustomerServiceItem.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductCustomerServiceItem ImmutableProductCustomerServiceItem}.
   * @return A new ImmutableProductCustomerServiceItem builder
   */
  public static ImmutableProductCustomerServiceItem.Builder builder() {
    return new ImmutableProductCustomerServiceItem.Builder();
  }

  // Throws with the given message so the failing argument is named in the exception.
  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  private static int hashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  private static boolean equals(Object left, Object right) {
    // Null-safe: two nulls are equal, and a null left side never calls equals.
    return left == right || left != null && left.equals(right);
  }

  /**
   * Builds instances of type {@link ImmutableProductCustomerServiceItem ImmutableProductCustomerServiceItem}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute; only position is required, the string attributes may stay
     * null.
     */
    private static final long INIT_BIT_POSITION = 0x1L;
    /**
     * Starts with the position bit set; build fails until position has been given.
     */
    private long initBits = 0x1L;

    private int position;
    private String requestName;
    private String requestStatus;
    private String messageStatus;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductCustomerServiceItem} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductCustomerServiceItem instance) {
      // A null instance fails here with the message "instance" before any field is touched.
      ImmutableProductCustomerServiceItem.requireNonNull(instance, "instance");
      position(instance.position());
      // Null strings from the source are skipped, so they do not clear values already set on this
      // builder.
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
     * Initializes the value for the {@link ProductCustomerServiceItem#position() position} attribute.
     * @param position The value for position 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder position(int position) {
      this.position = position;
      // Clears the position bit; calling position again just overwrites the value.
      initBits &= ~INIT_BIT_POSITION;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductCustomerServiceItem#requestName() requestName} attribute.
     * @param requestName The value for requestName (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder requestName(@Nullable String requestName) {
      this.requestName = requestName;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductCustomerServiceItem#requestStatus() requestStatus} attribute.
     * @param requestStatus The value for requestStatus (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder requestStatus(@Nullable String requestStatus) {
      this.requestStatus = requestStatus;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductCustomerServiceItem#messageStatus() messageStatus} attribute.
     * @param messageStatus The value for messageStatus (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder messageStatus(@Nullable String messageStatus) {
      this.messageStatus = messageStatus;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductCustomerServiceItem ImmutableProductCustomerServiceItem}.
     * @return An immutable instance of ProductCustomerServiceItem
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductCustomerServiceItem build() {
      // Any bit still set means a required attribute was never given, so building fails instead of
      // using the default 0.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProductCustomerServiceItem(position, requestName, requestStatus, messageStatus);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Lists the missing attribute names so the exception message says which one was left out.
      if ((initBits & INIT_BIT_POSITION) != 0) attributes.add("position");
      return "Cannot build ProductCustomerServiceItem, some of required attributes are not set " + attributes;
    }
  }
}

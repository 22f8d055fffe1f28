package com.brasanor.mlapp.features.checkout.deliverytypes.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable implementation of {@link DeliveryInformation}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableDeliveryInformation.builder()}.
 */
public final class ImmutableDeliveryInformation implements DeliveryInformation {
  /**
   * All fields are final and set only through the private constructor, so instances never change
   * after construction.
   */
  private final String id;
  private final float value;
  private final String title;
  private final String minimumAvailabilityInDays;

  private ImmutableDeliveryInformation(
      String id,
      float value,
      String title,
      String minimumAvailabilityInDays) {
    this.id = id;
    this.value = value;
    this.title = title;
    this.minimumAvailabilityInDays = minimumAvailabilityInDays;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @Override
  public String id() {
    return id;
  }

  /**
   * @return The value of the {@code value} attribute
   */
  @Override
  public float value() {
    return value;
  }

  /**
   * @return The value of the {@code title} attribute
   */
  @Override
  public String title() {
    return title;
  }

  /**
   * @return The value of the {@code minimumAvailabilityInDays} attribute
   */
  @Override
  public String minimumAvailabilityInDays() {
    return minimumAvailabilityInDays;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DeliveryInformation#id() id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDeliveryInformation withId(String value) {
    // Called on a built instance, this.id is never null, so equals() here cannot throw; a null
    // argument fails the check and is then rejected by requireNonNull.
    if (this.id.equals(value)) return this;
    String newValue = requireNonNull(value, "id");
    return new ImmutableDeliveryInformation(newValue, this.value, this.title, this.minimumAvailabilityInDays);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DeliveryInformation#value() value} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for value
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDeliveryInformation withValue(float value) {
    // Compares bit patterns rather than using ==, so NaN matches NaN and 0.0f differs from -0.0f,
    // consistent with equals().
    if (Float.floatToIntBits(this.value) == Float.floatToIntBits(value)) return this;
    return new ImmutableDeliveryInformation(id, value, title, minimumAvailabilityInDays);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DeliveryInformation#title() title} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for title
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDeliveryInformation withTitle(String value) {
    if (this.title.equals(value)) return this;
    String newValue = requireNonNull(value, "title");
    return new ImmutableDeliveryInformation(id, this.value, newValue, this.minimumAvailabilityInDays);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DeliveryInformation#minimumAvailabilityInDays() minimumAvailabilityInDays} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for minimumAvailabilityInDays
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDeliveryInformation withMinimumAvailabilityInDays(String value) {
    // Returns this when the value is unchanged, avoiding a needless allocation.
    if (this.minimumAvailabilityInDays.equals(value)) return this;
    String newValue = requireNonNull(value, "minimumAvailabilityInDays");
    return new ImmutableDeliveryInformation(id, this.value, this.title, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDeliveryInformation} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDeliveryInformation
        && equalTo((ImmutableDeliveryInformation) another);
  }

  private boolean equalTo(ImmutableDeliveryInformation another) {
    // Float bits are compared here, as in withValue, so equals stays reflexive even when value is
    // NaN.
    return id.equals(another.id)
        && Float.floatToIntBits(value) == Float.floatToIntBits(another.value)
        && title.equals(another.title)
        && minimumAvailabilityInDays.equals(another.minimumAvailabilityInDays);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code value}, {@code title}, {@code minimumAvailabilityInDays}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Mixes each attribute in a fixed order; changing the order or constants changes every hash
    // but keeps the equals/hashCode contract as long as all four attributes are included.
    int h = 31;
    h = h * 17 + id.hashCode();
    h = h * 17 + Float.floatToIntBits(value);
    h = h * 17 + title.hashCode();
    h = h * 17 + minimumAvailabilityInDays.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code DeliveryInformation} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Prints every attribute, including the empty minimumAvailabilityInDays produced for items
    // with no time.
    return "DeliveryInformation{"
        + "id=" + id
        + ", value=" + value
        + ", title=" + title
        + ", minimumAvailabilityInDays=" + minimumAvailabilityInDays
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link DeliveryInformation} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DeliveryInformation instance
   */
  public static ImmutableDeliveryInformation copyOf(DeliveryInformation instance) {
    // An ImmutableDeliveryInformation is already immutable, so it is returned as is instead of
    // being copied.
    if (instance instanceof ImmutableDeliveryInformation) {
      return (ImmutableDeliveryInformation) instance;
    }
    return ImmutableDeliveryInformation.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDeliveryInformation ImmutableDeliveryInformation}.
   * @return A new ImmutableDeliveryInformation builder
   */
  public static ImmutableDeliveryInformation.Builder builder() {
    return new ImmutableDeliveryInformation.Builder();
  }

  /**
   * Local null check that throws with the attribute name as the message.
   */
  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }

  /**
   * Builds instances of type {@link ImmutableDeliveryInformation ImmutableDeliveryInformation}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit; a setter clears its bit, and build() succeeds only
     * once all bits are cleared.
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_VALUE = 0x2L;
    private static final long INIT_BIT_TITLE = 0x4L;
    private static final long INIT_BIT_MINIMUM_AVAILABILITY_IN_DAYS = 0x8L;
    /**
     * 0xf has all four bits set, meaning no attribute has been set yet.
     */
    private long initBits = 0xfL;

    private String id;
    private float value;
    private String title;
    private String minimumAvailabilityInDays;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DeliveryInformation} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(DeliveryInformation instance) {
      // Fails fast on a null source; the setters below also reject null attribute values.
      requireNonNull(instance, "instance");
      id(instance.id());
      value(instance.value());
      title(instance.title());
      minimumAvailabilityInDays(instance.minimumAvailabilityInDays());
      return this;
    }

    /**
     * Initializes the value for the {@link DeliveryInformation#id() id} attribute.
     * @param id The value for id
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder id(String id) {
      this.id = requireNonNull(id, "id");
      // Calling a setter twice overwrites the value and clears the same bit again, so repeats are
      // harmless.
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link DeliveryInformation#value() value} attribute.
     * @param value The value for value 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder value(float value) {
      this.value = value;
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    /**
     * Initializes the value for the {@link DeliveryInformation#title() title} attribute.
     * @param title The value for title
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder title(String title) {
      this.title = requireNonNull(title, "title");
      initBits &= ~INIT_BIT_TITLE;
      return this;
    }

    /**
     * Initializes the value for the {@link DeliveryInformation#minimumAvailabilityInDays() minimumAvailabilityInDays} attribute.
     * @param minimumAvailabilityInDays The value for minimumAvailabilityInDays
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder minimumAvailabilityInDays(String minimumAvailabilityInDays) {
      this.minimumAvailabilityInDays = requireNonNull(minimumAvailabilityInDays, "minimumAvailabilityInDays");
      initBits &= ~INIT_BIT_MINIMUM_AVAILABILITY_IN_DAYS;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDeliveryInformation ImmutableDeliveryInformation}.
     * @return An immutable instance of DeliveryInformation
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDeliveryInformation build() {
      // Any nonzero bit names an unset attribute; for example, initBits 0x5 means id and title are
      // missing.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDeliveryInformation(
          id,
          value,
          title,
          minimumAvailabilityInDays);
    }

    /**
     * Lists the missing attributes in declaration order for the exception message.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
      if ((initBits & INIT_BIT_TITLE) != 0) attributes.add("title");
      if ((initBits & INIT_BIT_MINIMUM_AVAILABILITY_IN_DAYS) != 0) attributes.add("minimumAvailabilityInDays");
      return "Cannot build DeliveryInformation, some of required attributes are not set " + attributes;
    }
  }
}

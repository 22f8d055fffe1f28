package com.brasanor.mlapp.features.helpdesk.cancellation.presentation;

import java.util.ArrayList;
import java.util.List;

/**
 * Both fields are non-null once built, because the builder and the with-methods reject null.
 */
public final class ImmutableCancellationReasonsViewModel extends CancellationReasonsViewModel {
  private final String id;
  private final String description;

  private ImmutableCancellationReasonsViewModel(String id, String description) {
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
   * Copy the current immutable object by setting a value for the {@link CancellationReasonsViewModel#id() id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCancellationReasonsViewModel withId(String value) {
    // An unchanged id gives back this; a null value fails the check and throws on the next line.
    if (this.id.equals(value)) return this;
    String newValue = requireNonNull(value, "id");
    return new ImmutableCancellationReasonsViewModel(newValue, this.description);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CancellationReasonsViewModel#description() description} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for description
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCancellationReasonsViewModel withDescription(String value) {
    // Same rule as withId, applied to description.
    if (this.description.equals(value)) return this;
    String newValue = requireNonNull(value, "description");
    return new ImmutableCancellationReasonsViewModel(this.id, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCancellationReasonsViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCancellationReasonsViewModel
        && equalTo((ImmutableCancellationReasonsViewModel) another);
  }

  /**
   * Fields are compared directly because construction never lets them be null.
   */
  private boolean equalTo(ImmutableCancellationReasonsViewModel another) {
    return id.equals(another.id)
        && description.equals(another.description);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code description}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Fixed order with seed 31 and multiplier 17: h = (31 * 17 + id.hashCode()) * 17 +
    // description.hashCode(), overflow wrapping.
    int h = 31;
    h = h * 17 + id.hashCode();
    h = h * 17 + description.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code CancellationReasonsViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "CancellationReasonsViewModel{"
        + "id=" + id
        + ", description=" + description
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link CancellationReasonsViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CancellationReasonsViewModel instance
   */
  public static ImmutableCancellationReasonsViewModel copyOf(CancellationReasonsViewModel instance) {
    // An immutable instance is returned as is instead of being copied.
    if (instance instanceof ImmutableCancellationReasonsViewModel) {
      return (ImmutableCancellationReasonsViewModel) instance;
    }
    return ImmutableCancellationReasonsViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCancellationReasonsViewModel ImmutableCancellationReasonsViewModel}.
   * @return A new ImmutableCancellationReasonsViewModel builder
   */
  public static ImmutableCancellationReasonsViewModel.Builder builder() {
    return new ImmutableCancellationReasonsViewModel.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of {@link ImmutableCancellationReasonsViewModel ImmutableCancellationReasonsViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code ImmutableCancellationReasonsViewModel.Builder} is not thread-safe</em> and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.
   */
  public static final class Builder {
    /**
     * One bit per required attribute; initBits starts at 0x3 and each setter clears its own bit.
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_DESCRIPTION = 0x2L;
    private long initBits = 0x3L;

    private String id;
    private String description;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CancellationReasonsViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(CancellationReasonsViewModel instance) {
      // A null instance throws; otherwise both setters run and clear both bits.
      requireNonNull(instance, "instance");
      id(instance.id());
      description(instance.description());
      return this;
    }

    /**
     * Initializes the value for the {@link CancellationReasonsViewModel#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder id(String id) {
      this.id = requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link CancellationReasonsViewModel#description() description} attribute.
     * @param description The value for description 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder description(String description) {
      this.description = requireNonNull(description, "description");
      initBits &= ~INIT_BIT_DESCRIPTION;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCancellationReasonsViewModel ImmutableCancellationReasonsViewModel}.
     * @return An immutable instance of CancellationReasonsViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCancellationReasonsViewModel build() {
      // A nonzero initBits means some attribute was never set, for example 0x1 when only
      // description was given.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCancellationReasonsViewModel(id, description);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Lists each missing attribute by name in the exception message.
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_DESCRIPTION) != 0) attributes.add("description");
      return "Cannot build CancellationReasonsViewModel, some of required attributes are not set " + attributes;
    }
  }
}

package com.brasanor.mlapp.features.helpdesk.messages.domain.entities;

import java.util.ArrayList;
import java.util.List;

public final class ImmutableComplaintNotification implements ComplaintNotification {
  private final String disclaimer;

  private ImmutableComplaintNotification(String disclaimer) {
    // This path is for of(); a null disclaimer throws here rather than in the builder.
    this.disclaimer = requireNonNull(disclaimer, "disclaimer");
  }

  /**
   * The builder path copies the field with no check, because build() only runs after disclaimer()
   * cleared its bit with a non-null value.
   */
  private ImmutableComplaintNotification(ImmutableComplaintNotification.Builder builder) {
    this.disclaimer = builder.disclaimer;
  }

  /**
   * @return The value of the {@code disclaimer} attribute
   */
  @Override
  public String disclaimer() {
    return disclaimer;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableComplaintNotification} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableComplaintNotification
        && equalTo((ImmutableComplaintNotification) another);
  }

  private boolean equalTo(ImmutableComplaintNotification another) {
    // disclaimer is never null, so no null check is needed; an empty string is accepted and
    // compared like any other.
    return disclaimer.equals(another.disclaimer);
  }

  /**
   * Computes a hash code from attributes: {@code disclaimer}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 31;
    // The same 31 * 17 seed as the other value classes, so equal disclaimers give equal hashes.
    h = h * 17 + disclaimer.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ComplaintNotification} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ComplaintNotification{"
        + "disclaimer=" + disclaimer
        + "}";
  }

  /**
   * Construct a new immutable {@code ComplaintNotification} instance.
   * @param disclaimer The value for the {@code disclaimer} attribute
   * @return An immutable ComplaintNotification instance
   */
  public static ImmutableComplaintNotification of(String disclaimer) {
    return new ImmutableComplaintNotification(disclaimer);
  }

  /**
   * Creates a builder for {@link ImmutableComplaintNotification ImmutableComplaintNotification}.
   * <pre>
   * ImmutableComplaintNotification.builder()
   *    .disclaimer(String) // required {@link ComplaintNotification#disclaimer() disclaimer}
   *    .build();
   * </pre>
   * @return A new ImmutableComplaintNotification builder
   */
  public static ImmutableComplaintNotification.Builder builder() {
    return new ImmutableComplaintNotification.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableComplaintNotification ImmutableComplaintNotification}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   * @see ImmutableComplaintNotification
   */
  public static final class Builder {
    private static final long INIT_BIT_DISCLAIMER = 0x1L;
    /**
     * Starts at 0x1 so that build() fails until disclaimer() is called.
     */
    private long initBits = 0x1L;

    private String disclaimer;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ComplaintNotification} instance. Regular attribute values will be replaced with those from the given instance. Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableComplaintNotification.Builder from(ComplaintNotification instance) {
      requireNonNull(instance, "instance");
      disclaimer(instance.disclaimer());
      return this;
    }

    /**
     * Initializes the value for the {@link ComplaintNotification#disclaimer() disclaimer} attribute.
     * @param disclaimer The value for disclaimer 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableComplaintNotification.Builder disclaimer(String disclaimer) {
      this.disclaimer = requireNonNull(disclaimer, "disclaimer");
      initBits &= ~INIT_BIT_DISCLAIMER;
      return this;
    }

    /**
     * Builds a new {@link ImmutableComplaintNotification ImmutableComplaintNotification}.
     * @return An immutable instance of ComplaintNotification
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableComplaintNotification build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // Passes the builder itself, since without copy support the class has no with-methods that
      // use the other constructor.
      return new ImmutableComplaintNotification(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_DISCLAIMER) != 0) attributes.add("disclaimer");
      return "Cannot build ComplaintNotification, some of required attributes are not set " + attributes;
    }
  }
}

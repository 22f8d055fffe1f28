package com.brasanor.mlapp.features.products.promotions.presentation.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-attribute value. of() and the builder give equal results for the same int.
 */
@SuppressWarnings({"all"})
public final class ImmutableCardLowerBound implements CardLowerBound {
  private final int layoutResource;

  // Used by of(), which needs no required-attribute check because the int is always supplied.
  private ImmutableCardLowerBound(int layoutResource) {
    this.layoutResource = layoutResource;
  }

  private ImmutableCardLowerBound(ImmutableCardLowerBound.Builder builder) {
    this.layoutResource = builder.layoutResource;
  }

  /**
   * @return The value of the {@code layoutResource} attribute
   */
  @Override
  public int layoutResource() {
    return layoutResource;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCardLowerBound} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // Only another ImmutableCardLowerBound can be equal, even if other SpecialOfferViewModel types
    // have the same layoutResource.
    return another instanceof ImmutableCardLowerBound
        && equalTo((ImmutableCardLowerBound) another);
  }

  private boolean equalTo(ImmutableCardLowerBound another) {
    return layoutResource == another.layoutResource;
  }

  /**
   * Computes a hash code from attributes: {@code layoutResource}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Example: layoutResource 5 gives 31*17+5 = 532. Large values wrap around silently in int
    // arithmetic.
    int h = 31;
    h = h * 17 + layoutResource;
    return h;
  }

  /**
   * Prints the immutable value {@code CardLowerBound} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "CardLowerBound{"
        + "layoutResource=" + layoutResource
        + "}";
  }

  /**
   * Construct a new immutable {@code CardLowerBound} instance.
   * @param layoutResource The value for the {@code layoutResource} attribute
   * @return An immutable CardLowerBound instance
   */
  public static ImmutableCardLowerBound of(int layoutResource) {
    return new ImmutableCardLowerBound(layoutResource);
  }

  /**
   * Creates a builder for {@link ImmutableCardLowerBound ImmutableCardLowerBound}.
   * <pre>
   * ImmutableCardLowerBound.builder()
   *    .layoutResource(int) // required {@link CardLowerBound#layoutResource() layoutResource}
   *    .build();
   * </pre>
   * @return A new ImmutableCardLowerBound builder
   */
  public static ImmutableCardLowerBound.Builder builder() {
    return new ImmutableCardLowerBound.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCardLowerBound ImmutableCardLowerBound}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_LAYOUT_RESOURCE = 0x1L;
    /**
     * The bit stays set until layoutResource() is called. The int's default of 0 therefore does
     * not count as set.
     */
    private long initBits = 0x1L;

    private int layoutResource;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SpecialOfferViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(SpecialOfferViewModel instance) {
      // Both public from() overloads validate the argument and then share the private copy
      // routine.
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code CardLowerBound} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(CardLowerBound instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Any SpecialOfferViewModel supplies layoutResource, so the value is copied from any subtype,
     * not just CardLowerBound.
     */
    private void from(Object object) {
      if (object instanceof SpecialOfferViewModel) {
        SpecialOfferViewModel instance = (SpecialOfferViewModel) object;
        layoutResource(instance.layoutResource());
      }
    }

    /**
     * Initializes the value for the {@link CardLowerBound#layoutResource() layoutResource} attribute.
     * @param layoutResource The value for layoutResource 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder layoutResource(int layoutResource) {
      this.layoutResource = layoutResource;
      // Clearing the bit is idempotent. Calling the setter again only overwrites the value.
      initBits &= ~INIT_BIT_LAYOUT_RESOURCE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableCardLowerBound ImmutableCardLowerBound}.
     * @return An immutable instance of CardLowerBound
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCardLowerBound build() {
      // Fails with IllegalStateException if layoutResource was never set, even though 0 would
      // otherwise look valid.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCardLowerBound(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // initBits 0x1 gives the message suffix "[layoutResource]".
      if ((initBits & INIT_BIT_LAYOUT_RESOURCE) != 0) attributes.add("layoutResource");
      return "Cannot build CardLowerBound, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }
}

package com.brasanor.mlapp.features.products.promotions.presentation.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-attribute value. It is distinct from the card bound types in equality even with the same
 * layout.
 */
@SuppressWarnings({"all"})
public final class ImmutableEmptyProduct implements EmptyProduct {
  private final int layoutResource;

  // Used by of(), which needs no required-attribute check.
  private ImmutableEmptyProduct(int layoutResource) {
    this.layoutResource = layoutResource;
  }

  private ImmutableEmptyProduct(ImmutableEmptyProduct.Builder builder) {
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
   * This instance is equal to all instances of {@code ImmutableEmptyProduct} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // The concrete class check means only ImmutableEmptyProduct instances compare equal.
    return another instanceof ImmutableEmptyProduct
        && equalTo((ImmutableEmptyProduct) another);
  }

  private boolean equalTo(ImmutableEmptyProduct another) {
    return layoutResource == another.layoutResource;
  }

  /**
   * Computes a hash code from attributes: {@code layoutResource}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Example: layoutResource 5 gives 532. Overflow wraps silently.
    int h = 31;
    h = h * 17 + layoutResource;
    return h;
  }

  /**
   * Prints the immutable value {@code EmptyProduct} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "EmptyProduct{"
        + "layoutResource=" + layoutResource
        + "}";
  }

  /**
   * Construct a new immutable {@code EmptyProduct} instance.
   * @param layoutResource The value for the {@code layoutResource} attribute
   * @return An immutable EmptyProduct instance
   */
  public static ImmutableEmptyProduct of(int layoutResource) {
    return new ImmutableEmptyProduct(layoutResource);
  }

  /**
   * Creates a builder for {@link ImmutableEmptyProduct ImmutableEmptyProduct}.
   * <pre>
   * ImmutableEmptyProduct.builder()
   *    .layoutResource(int) // required {@link EmptyProduct#layoutResource() layoutResource}
   *    .build();
   * </pre>
   * @return A new ImmutableEmptyProduct builder
   */
  public static ImmutableEmptyProduct.Builder builder() {
    return new ImmutableEmptyProduct.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableEmptyProduct ImmutableEmptyProduct}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_LAYOUT_RESOURCE = 0x1L;
    /**
     * The one required bit is cleared only by layoutResource().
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
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code EmptyProduct} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(EmptyProduct instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Copies layoutResource from any SpecialOfferViewModel.
     */
    private void from(Object object) {
      if (object instanceof SpecialOfferViewModel) {
        SpecialOfferViewModel instance = (SpecialOfferViewModel) object;
        layoutResource(instance.layoutResource());
      }
    }

    /**
     * Initializes the value for the {@link EmptyProduct#layoutResource() layoutResource} attribute.
     * @param layoutResource The value for layoutResource 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder layoutResource(int layoutResource) {
      this.layoutResource = layoutResource;
      initBits &= ~INIT_BIT_LAYOUT_RESOURCE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableEmptyProduct ImmutableEmptyProduct}.
     * @return An immutable instance of EmptyProduct
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableEmptyProduct build() {
      // Throws IllegalStateException if layoutResource was never set.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableEmptyProduct(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_LAYOUT_RESOURCE) != 0) attributes.add("layoutResource");
      return "Cannot build EmptyProduct, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }
}

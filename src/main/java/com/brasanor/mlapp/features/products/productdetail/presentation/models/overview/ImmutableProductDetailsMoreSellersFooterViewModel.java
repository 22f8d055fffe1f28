package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import java.util.ArrayList;
import java.util.List;

/**
 * Value class holding the single required productId. Instances never hold a null productId,
 * because the builder and withProductId both reject null.
 */
@SuppressWarnings({"all"})
public final class ImmutableProductDetailsMoreSellersFooterViewModel
    extends ProductDetailsMoreSellersFooterViewModel {
  private final String productId;

  // Private so that instances come only from the builder or withProductId, which both check for
  // null first.
  private ImmutableProductDetailsMoreSellersFooterViewModel(String productId) {
    this.productId = productId;
  }

  /**
   * @return The value of the {@code productId} attribute
   */
  @Override
  public String productId() {
    return productId;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsMoreSellersFooterViewModel#productId() productId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsMoreSellersFooterViewModel withProductId(String value) {
    // This check comes before the null check. A null value makes equals return false, so it falls
    // through to requireNonNull and throws instead of returning this.
    if (this.productId.equals(value)) return this;
    String newValue = requireNonNull(value, "productId");
    return new ImmutableProductDetailsMoreSellersFooterViewModel(newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductDetailsMoreSellersFooterViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Only instances of this exact final class can compare equal. Another subclass of the abstract
    // type with the same productId is not equal.
    if (this == another) return true;
    return another instanceof ImmutableProductDetailsMoreSellersFooterViewModel
        && equalTo((ImmutableProductDetailsMoreSellersFooterViewModel) another);
  }

  private boolean equalTo(ImmutableProductDetailsMoreSellersFooterViewModel another) {
    return productId.equals(another.productId);
  }

  /**
   * Computes a hash code from attributes: {@code productId}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // The constant 527 is 31 * 17. For example, a productId whose hashCode is 10 gives 537. Equal
    // productIds always give equal hashes, which matches equals.
    return productId.hashCode() + 527;
  }

  /**
   * Prints the immutable value {@code ProductDetailsMoreSellersFooterViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductDetailsMoreSellersFooterViewModel{"
        + "productId=" + productId
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ProductDetailsMoreSellersFooterViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductDetailsMoreSellersFooterViewModel instance
   */
  public static ImmutableProductDetailsMoreSellersFooterViewModel copyOf(ProductDetailsMoreSellersFooterViewModel instance) {
    // An instance that is already immutable is returned as it is, with no copy. Any other instance
    // is rebuilt through its accessors and must report a non-null productId.
    if (instance instanceof ImmutableProductDetailsMoreSellersFooterViewModel) {
      return (ImmutableProductDetailsMoreSellersFooterViewModel) instance;
    }
    return ImmutableProductDetailsMoreSellersFooterViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductDetailsMoreSellersFooterViewModel ImmutableProductDetailsMoreSellersFooterViewModel}.
   * @return A new ImmutableProductDetailsMoreSellersFooterViewModel builder
   */
  public static ImmutableProductDetailsMoreSellersFooterViewModel.Builder builder() {
    return new ImmutableProductDetailsMoreSellersFooterViewModel.Builder();
  }

  // Local null guard whose message names the missing attribute. Both the builder setters and the
  // with-methods use it.
  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableProductDetailsMoreSellersFooterViewModel ImmutableProductDetailsMoreSellersFooterViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit. initBits starts with every required bit set, and build
     * refuses while any bit remains.
     */
    private static final long INIT_BIT_PRODUCT_ID = 0x1L;
    private long initBits = 0x1L;

    private String productId;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductDetailsMoreSellersFooterViewModel} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableProductDetailsMoreSellersFooterViewModel.Builder from(ProductDetailsMoreSellersFooterViewModel instance) {
      // A null instance fails here with the message "instance" before any accessor is read.
      requireNonNull(instance, "instance");
      String productIdValue = instance.productId();
      productId(productIdValue);
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsMoreSellersFooterViewModel#productId() productId} attribute.
     * @param productId The value for productId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableProductDetailsMoreSellersFooterViewModel.Builder productId(String productId) {
      this.productId = requireNonNull(productId, "productId");
      // Clearing the bit marks productId as set. Calling the setter again just overwrites the
      // value and leaves the bit cleared.
      initBits &= ~INIT_BIT_PRODUCT_ID;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductDetailsMoreSellersFooterViewModel ImmutableProductDetailsMoreSellersFooterViewModel}.
     * @return An immutable instance of ProductDetailsMoreSellersFooterViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductDetailsMoreSellersFooterViewModel build() {
      // Any bit still set means a required attribute was never given. The message lists every
      // missing name, not just the first.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProductDetailsMoreSellersFooterViewModel(productId);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PRODUCT_ID) != 0) attributes.add("productId");
      return "Cannot build ProductDetailsMoreSellersFooterViewModel, some of required attributes are not set " + attributes;
    }
  }
}

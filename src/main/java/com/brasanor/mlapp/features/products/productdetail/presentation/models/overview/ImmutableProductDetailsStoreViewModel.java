package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import android.support.annotation.Nullable;

/**
 * Immutable implementation of {@link ProductDetailsStoreViewModel}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableProductDetailsStoreViewModel.builder()}.
 */
public final class ImmutableProductDetailsStoreViewModel extends ProductDetailsStoreViewModel {
  /**
   * Both attributes may be null; nothing in this class requires either one to be present.
   */
  @Nullable
  private final String address;
  @Nullable
  private final Integer storeId;

  private ImmutableProductDetailsStoreViewModel(
      @Nullable String address,
      @Nullable Integer storeId) {
    this.address = address;
    this.storeId = storeId;
  }

  /**
   * @return The value of the {@code address} attribute
   */
  @Override
  @Nullable public String address() {
    return address;
  }

  /**
   * @return The value of the {@code storeId} attribute
   */
  @Override
  @Nullable public Integer storeId() {
    return storeId;
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link ProductDetailsStoreViewModel#address() address} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for address (can be {@code null})
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableProductDetailsStoreViewModel withAddress(@Nullable String value) {
    // Uses the null-safe equals helper, so two nulls count as equal and this is returned.
    if (equals(this.address, value)) return this;    
    return new ImmutableProductDetailsStoreViewModel(value, this.storeId);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link ProductDetailsStoreViewModel#storeId() storeId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for storeId (can be {@code null})
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableProductDetailsStoreViewModel withStoreId(@Nullable Integer value) {
    if (equals(this.storeId, value)) return this;    
    return new ImmutableProductDetailsStoreViewModel(this.address, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductDetailsStoreViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductDetailsStoreViewModel
        && equalTo((ImmutableProductDetailsStoreViewModel) another);
  }

  private boolean equalTo(ImmutableProductDetailsStoreViewModel another) {
    return equals(address, another.address)
        && equals(storeId, another.storeId);
  }

  /**
   * Computes a hash code from attributes: {@code address}, {@code storeId}.
   * @return hashcode value
   */
  @Override
  public int hashCode() {
    // A null attribute contributes 0 to the hash, through the hashCode helper.
    int h = 31;
    h = h * 17 + hashCode(address);
    h = h * 17 + hashCode(storeId);
    return h;
  }

  /**
   * Prints the immutable value {@code ProductDetailsStoreViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductDetailsStoreViewModel{"
        + "address=" + address
        + ", storeId=" + storeId
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ProductDetailsStoreViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductDetailsStoreViewModel instance
   */
  public static ImmutableProductDetailsStoreViewModel copyOf(ProductDetailsStoreViewModel instance) {
    if (instance instanceof ImmutableProductDetailsStoreViewModel) {
      return (ImmutableProductDetailsStoreViewModel) instance;
    }
    return ImmutableProductDetailsStoreViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductDetailsStoreViewModel ImmutableProductDetailsStoreViewModel}.
   * @return A new ImmutableProductDetailsStoreViewModel builder
   */
  public static com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableProductDetailsStoreViewModel.Builder builder() {
    return new com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableProductDetailsStoreViewModel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProductDetailsStoreViewModel ImmutableProductDetailsStoreViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private String address;
    private Integer storeId;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductDetailsStoreViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductDetailsStoreViewModel instance) {
      requireNonNull(instance, "instance");
      @Nullable String addressValue = instance.address();
      // A null value from the source is skipped, so an address already set on the builder is kept.
      if (addressValue != null) {
        address(addressValue);
      }
      @Nullable Integer storeIdValue = instance.storeId();
      if (storeIdValue != null) {
        storeId(storeIdValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsStoreViewModel#address() address} attribute.
     * @param address The value for address (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder address(@Nullable String address) {
      this.address = address;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsStoreViewModel#storeId() storeId} attribute.
     * @param storeId The value for storeId (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder storeId(@Nullable Integer storeId) {
      this.storeId = storeId;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductDetailsStoreViewModel ImmutableProductDetailsStoreViewModel}.
     * @return An immutable instance of ProductDetailsStoreViewModel
     */
    public ImmutableProductDetailsStoreViewModel build() {
      // There are no required attributes, so build never fails and may produce a value with both
      // attributes null.
      return new ImmutableProductDetailsStoreViewModel(address, storeId);
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  private static int hashCode(@Nullable Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  private static boolean equals(@Nullable Object a, @Nullable Object b) {
    // Same reference, including both null, counts as equal; otherwise a is compared only when it
    // is not null.
    return a == b || (a != null && a.equals(b));
  }
}

package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

/**
 * Value class with no attributes. Every instance equals every other, so any instance can stand in
 * for another.
 */
@SuppressWarnings({"all"})
public final class ImmutableProductDetailsPriceUnavailableViewModel
    extends ProductDetailsPriceUnavailableViewModel {

  // The builder argument carries no state and exists only so that construction goes through
  // Builder.
  private ImmutableProductDetailsPriceUnavailableViewModel(ImmutableProductDetailsPriceUnavailableViewModel.Builder builder) {
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductDetailsPriceUnavailableViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductDetailsPriceUnavailableViewModel
        && equalTo((ImmutableProductDetailsPriceUnavailableViewModel) another);
  }

  // There are no attributes to compare, so any two instances of this class are equal.
  private boolean equalTo(ImmutableProductDetailsPriceUnavailableViewModel another) {
    return true;
  }

  /**
   * Returns a constant hash code value.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // A fixed hash is required because all instances are equal. The exact number has no meaning
    // beyond being constant.
    return -1382267803;
  }

  /**
   * Prints the immutable value {@code ProductDetailsPriceUnavailableViewModel}.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductDetailsPriceUnavailableViewModel{"
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ProductDetailsPriceUnavailableViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductDetailsPriceUnavailableViewModel instance
   */
  public static ImmutableProductDetailsPriceUnavailableViewModel copyOf(ProductDetailsPriceUnavailableViewModel instance) {
    // Any other implementation is replaced by a fresh instance, which is still equal to every
    // other one.
    if (instance instanceof ImmutableProductDetailsPriceUnavailableViewModel) {
      return (ImmutableProductDetailsPriceUnavailableViewModel) instance;
    }
    return ImmutableProductDetailsPriceUnavailableViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductDetailsPriceUnavailableViewModel ImmutableProductDetailsPriceUnavailableViewModel}.
   * @return A new ImmutableProductDetailsPriceUnavailableViewModel builder
   */
  public static ImmutableProductDetailsPriceUnavailableViewModel.Builder builder() {
    return new ImmutableProductDetailsPriceUnavailableViewModel.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableProductDetailsPriceUnavailableViewModel ImmutableProductDetailsPriceUnavailableViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductDetailsPriceUnavailableViewModel} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableProductDetailsPriceUnavailableViewModel.Builder from(ProductDetailsPriceUnavailableViewModel instance) {
      // The instance is read only for the null check, because there are no attributes to copy.
      requireNonNull(instance, "instance");
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductDetailsPriceUnavailableViewModel ImmutableProductDetailsPriceUnavailableViewModel}.
     * @return An immutable instance of ProductDetailsPriceUnavailableViewModel
     */
    public ImmutableProductDetailsPriceUnavailableViewModel build() {
      // Nothing is required, so build always succeeds.
      return new ImmutableProductDetailsPriceUnavailableViewModel(this);
    }
  }
}

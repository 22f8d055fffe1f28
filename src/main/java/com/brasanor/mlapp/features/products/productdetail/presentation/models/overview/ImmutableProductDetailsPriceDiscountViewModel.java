package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import java.util.ArrayList;
import java.util.List;

/**
 * Value class for a pair of boxed prices, both required and non-null. Equality uses Float.equals,
 * so NaN equals NaN while 0.0f and -0.0f are different.
 */
@SuppressWarnings({"all"})
public final class ImmutableProductDetailsPriceDiscountViewModel
    extends ProductDetailsPriceDiscountViewModel {
  private final Float priceFrom;
  private final Float priceTo;

  // Private so that the null checks in the builder and the with-methods cannot be bypassed.
  private ImmutableProductDetailsPriceDiscountViewModel(Float priceFrom, Float priceTo) {
    this.priceFrom = priceFrom;
    this.priceTo = priceTo;
  }

  /**
   * @return The value of the {@code priceFrom} attribute
   */
  @Override
  public Float priceFrom() {
    return priceFrom;
  }

  /**
   * @return The value of the {@code priceTo} attribute
   */
  @Override
  public Float priceTo() {
    return priceTo;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsPriceDiscountViewModel#priceFrom() priceFrom} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for priceFrom
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsPriceDiscountViewModel withPriceFrom(Float value) {
    // If value is null, equals is false, and requireNonNull then throws a NullPointerException
    // naming "priceFrom".
    if (this.priceFrom.equals(value)) return this;
    Float newValue = requireNonNull(value, "priceFrom");
    // Only priceFrom changes. The existing priceTo is carried over into the new instance.
    return new ImmutableProductDetailsPriceDiscountViewModel(newValue, this.priceTo);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsPriceDiscountViewModel#priceTo() priceTo} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for priceTo
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsPriceDiscountViewModel withPriceTo(Float value) {
    // Same order as withPriceFrom: an equal value returns this, and null throws after the
    // comparison.
    if (this.priceTo.equals(value)) return this;
    Float newValue = requireNonNull(value, "priceTo");
    return new ImmutableProductDetailsPriceDiscountViewModel(this.priceFrom, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductDetailsPriceDiscountViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductDetailsPriceDiscountViewModel
        && equalTo((ImmutableProductDetailsPriceDiscountViewModel) another);
  }

  private boolean equalTo(ImmutableProductDetailsPriceDiscountViewModel another) {
    // Both prices must match. Float.equals compares bit patterns, which keeps this consistent with
    // the hashCode below.
    return priceFrom.equals(another.priceFrom)
        && priceTo.equals(another.priceTo);
  }

  /**
   * Computes a hash code from attributes: {@code priceFrom}, {@code priceTo}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Example: with hashes 3 and 5, h = (3 + 527) * 17 + 5 = 9015. Swapping the two prices changes
    // the hash, so the order of the fields matters.
    int h = priceFrom.hashCode() + 527;
    h = h * 17 + priceTo.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ProductDetailsPriceDiscountViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductDetailsPriceDiscountViewModel{"
        + "priceFrom=" + priceFrom
        + ", priceTo=" + priceTo
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ProductDetailsPriceDiscountViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductDetailsPriceDiscountViewModel instance
   */
  public static ImmutableProductDetailsPriceDiscountViewModel copyOf(ProductDetailsPriceDiscountViewModel instance) {
    // Already-immutable inputs are shared rather than copied. Other implementations must return
    // non-null prices or the builder throws.
    if (instance instanceof ImmutableProductDetailsPriceDiscountViewModel) {
      return (ImmutableProductDetailsPriceDiscountViewModel) instance;
    }
    return ImmutableProductDetailsPriceDiscountViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductDetailsPriceDiscountViewModel ImmutableProductDetailsPriceDiscountViewModel}.
   * <pre>
   * ImmutableProductDetailsPriceDiscountViewModel.builder()
   *    .priceFrom(Float) // required {@link ProductDetailsPriceDiscountViewModel#priceFrom() priceFrom}
   *    .priceTo(Float) // required {@link ProductDetailsPriceDiscountViewModel#priceTo() priceTo}
   *    .build();
   * </pre>
   * @return A new ImmutableProductDetailsPriceDiscountViewModel builder
   */
  public static ImmutableProductDetailsPriceDiscountViewModel.Builder builder() {
    return new ImmutableProductDetailsPriceDiscountViewModel.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableProductDetailsPriceDiscountViewModel ImmutableProductDetailsPriceDiscountViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Bit 0x1 is priceFrom and bit 0x2 is priceTo. The starting value 0x3 means both are still
     * missing.
     */
    private static final long INIT_BIT_PRICE_FROM = 0x1L;
    private static final long INIT_BIT_PRICE_TO = 0x2L;
    private long initBits = 0x3L;

    private Float priceFrom;
    private Float priceTo;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductDetailsPriceDiscountViewModel} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableProductDetailsPriceDiscountViewModel.Builder from(ProductDetailsPriceDiscountViewModel instance) {
      requireNonNull(instance, "instance");
      // Each setter rejects null, so a source whose accessor returns null fails here with that
      // attribute's name.
      priceFrom(instance.priceFrom());
      priceTo(instance.priceTo());
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsPriceDiscountViewModel#priceFrom() priceFrom} attribute.
     * @param priceFrom The value for priceFrom 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableProductDetailsPriceDiscountViewModel.Builder priceFrom(Float priceFrom) {
      this.priceFrom = requireNonNull(priceFrom, "priceFrom");
      // Clears only the priceFrom bit. Build succeeds once initBits reaches 0.
      initBits &= ~INIT_BIT_PRICE_FROM;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsPriceDiscountViewModel#priceTo() priceTo} attribute.
     * @param priceTo The value for priceTo 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableProductDetailsPriceDiscountViewModel.Builder priceTo(Float priceTo) {
      this.priceTo = requireNonNull(priceTo, "priceTo");
      initBits &= ~INIT_BIT_PRICE_TO;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductDetailsPriceDiscountViewModel ImmutableProductDetailsPriceDiscountViewModel}.
     * @return An immutable instance of ProductDetailsPriceDiscountViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductDetailsPriceDiscountViewModel build() {
      // A nonzero initBits means at least one price was never set. For example, a remaining value
      // of 0x2 reports [priceTo].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProductDetailsPriceDiscountViewModel(priceFrom, priceTo);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PRICE_FROM) != 0) attributes.add("priceFrom");
      if ((initBits & INIT_BIT_PRICE_TO) != 0) attributes.add("priceTo");
      return "Cannot build ProductDetailsPriceDiscountViewModel, some of required attributes are not set " + attributes;
    }
  }
}

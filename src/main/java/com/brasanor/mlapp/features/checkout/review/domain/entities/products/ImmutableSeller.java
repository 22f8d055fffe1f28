package com.brasanor.mlapp.features.checkout.review.domain.entities.products;

import java.util.ArrayList;
import java.util.List;

/**
 * Value type for Seller with two required, non-null String fields.
 */
public final class ImmutableSeller implements Seller {
  private final String sellerId;
  private final String sellerName;

  /**
   * This is the public path used by of(). It checks both arguments for null here, because of()
   * bypasses the builder.
   */
  private ImmutableSeller(String sellerId, String sellerName) {
    this.sellerId = requireNonNull(sellerId, "sellerId");
    this.sellerName = requireNonNull(sellerName, "sellerName");
  }

  /**
   * This constructor skips null checks and ignores original. Callers must pass values already
   * checked, as the with-methods and Builder.build do.
   */
  private ImmutableSeller(ImmutableSeller original, String sellerId, String sellerName) {
    this.sellerId = sellerId;
    this.sellerName = sellerName;
  }

  /**
   * @return The value of the {@code sellerId} attribute
   */
  @Override
  public String sellerId() {
    return sellerId;
  }

  /**
   * @return The value of the {@code sellerName} attribute
   */
  @Override
  public String sellerName() {
    return sellerName;
  }

  /**
   * Copy the current immutable object with a value for the {@link Seller#sellerId() sellerId} attribute.
   * An equality check is used to prevent copying if the value is the same.
   * @param value A new value for sellerId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSeller withSellerId(String value) {
    // When sellerId equals the current value, this is returned with no copy made. A null argument
    // fails the equals test and then throws in requireNonNull.
    if (this.sellerId.equals(value)) return this;
    String newValue = requireNonNull(value, "sellerId");
    return new ImmutableSeller(this, newValue, this.sellerName);
  }

  /**
   * Copy the current immutable object with a value for the {@link Seller#sellerName() sellerName} attribute.
   * An equality check is used to prevent copying if the value is the same.
   * @param value A new value for sellerName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSeller withSellerName(String value) {
    if (this.sellerName.equals(value)) return this;
    String newValue = requireNonNull(value, "sellerName");
    return new ImmutableSeller(this, this.sellerId, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSeller} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableSeller
        && equalTo((ImmutableSeller) another);
  }

  private boolean equalTo(ImmutableSeller another) {
    // Both fields are never null, so equals can be called on them directly. The comparison is
    // case-sensitive String equality.
    return sellerId.equals(another.sellerId)
        && sellerName.equals(another.sellerName);
  }

  /**
   * Computes a hash code from attributes: {@code sellerId}, {@code sellerName}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // This mirrors equalTo. For example, with both hashes 0 the result is 527*17 = 8959.
    int h = 527 + sellerId.hashCode();
    h = h * 17 + sellerName.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Seller} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Seller{"
        + "sellerId=" + sellerId
        + ", sellerName=" + sellerName
        + "}";
  }

  /**
   * Construct a new immutable {@code Seller} instance.
   * @param sellerId The value for the {@code sellerId} attribute
   * @param sellerName The value for the {@code sellerName} attribute
   * @return An immutable Seller instance
   */
  public static ImmutableSeller of(String sellerId, String sellerName) {
    // of() takes both values by position, matching the @Value.Parameter order in Seller: sellerId
    // first, then sellerName.
    return new ImmutableSeller(sellerId, sellerName);
  }

  /**
   * Creates an immutable copy of a {@link Seller} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Seller instance
   */
  public static ImmutableSeller copyOf(Seller instance) {
    if (instance instanceof ImmutableSeller) {
      return (ImmutableSeller) instance;
    }
    return ImmutableSeller.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSeller ImmutableSeller}.
   * <pre>
   * ImmutableSeller.builder()
   *    .sellerId(String) // required {@link Seller#sellerId() sellerId}
   *    .sellerName(String) // required {@link Seller#sellerName() sellerName}
   *    .build();
   * </pre>
   * @return A new ImmutableSeller builder
   */
  public static ImmutableSeller.Builder builder() {
    return new ImmutableSeller.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableSeller ImmutableSeller}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * initBits starts at 0x3 for the two required fields. build throws IllegalStateException until
     * both setters have cleared their bits.
     */
    private static final long INIT_BIT_SELLER_ID = 0x1L;
    private static final long INIT_BIT_SELLER_NAME = 0x2L;
    private long initBits = 0x3L;

    private String sellerId;
    private String sellerName;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Seller} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Seller instance) {
      requireNonNull(instance, "instance");
      sellerId(instance.sellerId());
      sellerName(instance.sellerName());
      return this;
    }

    /**
     * Initializes the value for the {@link Seller#sellerId() sellerId} attribute.
     * @param sellerId The value for sellerId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sellerId(String sellerId) {
      this.sellerId = requireNonNull(sellerId, "sellerId");
      initBits &= ~INIT_BIT_SELLER_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link Seller#sellerName() sellerName} attribute.
     * @param sellerName The value for sellerName 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sellerName(String sellerName) {
      this.sellerName = requireNonNull(sellerName, "sellerName");
      initBits &= ~INIT_BIT_SELLER_NAME;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSeller ImmutableSeller}.
     * @return An immutable instance of Seller
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSeller build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // Null is passed for original because that argument is unused. Both values were already
      // null-checked in the setters.
      return new ImmutableSeller(null, sellerId, sellerName);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_SELLER_ID) != 0) attributes.add("sellerId");
      if ((initBits & INIT_BIT_SELLER_NAME) != 0) attributes.add("sellerName");
      return "Cannot build Seller, some of required attributes are not set " + attributes;
    }
  }
}

/*
 * Holds two counts and six monetary amounts of a purchase as an immutable PurchaseSummary value,
 * created only through its Builder or changed only through withX copies. The private constructor
 * is reached from build() and from each withX method; a withX call returns this when the new value
 * matches and otherwise a fresh copy with one field swapped. Builder tracks which of the eight
 * attributes were given in a bitmask, and build() refuses to run until all are set. copyOf()
 * passes any other PurchaseSummary through Builder.from() to convert it. Equality, hashing and the
 * withers all compare floats by bit pattern, so they agree with each other.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"all"})
public final class ImmutablePurchaseSummary implements PurchaseSummary {
  // Values are stored exactly as given; nothing checks that counts or amounts are non-negative or
  // that the totals add up to their parts.
  private final int servicesCount;
  private final int productsCount;
  private final float totalAmountForProducts;
  private final float totalAmountForServices;
  private final float shippingCost;
  private final float totalAmmount;
  private final float totalAmmountInCash;
  private final float totalDiscountAmount;

  // Takes the eight values in declaration order; the six float parameters sit side by side, so
  // swapping two of them at a call site would still compile and silently mix up amounts.
  private ImmutablePurchaseSummary(
      int servicesCount,
      int productsCount,
      float totalAmountForProducts,
      float totalAmountForServices,
      float shippingCost,
      float totalAmmount,
      float totalAmmountInCash,
      float totalDiscountAmount) {
    this.servicesCount = servicesCount;
    this.productsCount = productsCount;
    this.totalAmountForProducts = totalAmountForProducts;
    this.totalAmountForServices = totalAmountForServices;
    this.shippingCost = shippingCost;
    this.totalAmmount = totalAmmount;
    this.totalAmmountInCash = totalAmmountInCash;
    this.totalDiscountAmount = totalDiscountAmount;
  }

  @Override
  public int servicesCount() {
    return servicesCount;
  }

  @Override
  public int productsCount() {
    return productsCount;
  }

  @Override
  public float totalAmountForProducts() {
    return totalAmountForProducts;
  }

  @Override
  public float totalAmountForServices() {
    return totalAmountForServices;
  }

  @Override
  public float shippingCost() {
    return shippingCost;
  }

  @Override
  public float totalAmmount() {
    return totalAmmount;
  }

  @Override
  public float totalAmmountInCash() {
    return totalAmmountInCash;
  }

  @Override
  public float totalDiscountAmount() {
    return totalDiscountAmount;
  }

  // Returns this unchanged when the count already matches, so a no-op update keeps reference
  // identity; otherwise every other field is copied into a new instance.
  public final ImmutablePurchaseSummary withServicesCount(int value) {
    if (this.servicesCount == value) return this;
    return new ImmutablePurchaseSummary(value, this.productsCount, this.totalAmountForProducts,
        this.totalAmountForServices, this.shippingCost, this.totalAmmount, this.totalAmmountInCash,
        this.totalDiscountAmount);
  }

  public final ImmutablePurchaseSummary withProductsCount(int value) {
    if (this.productsCount == value) return this;
    return new ImmutablePurchaseSummary(this.servicesCount, value, this.totalAmountForProducts,
        this.totalAmountForServices, this.shippingCost, this.totalAmmount, this.totalAmmountInCash,
        this.totalDiscountAmount);
  }

  public final ImmutablePurchaseSummary withTotalAmountForProducts(float value) {
    // Compares bit patterns rather than using ==, so a NaN replaced by NaN returns this, while
    // 0.0f and -0.0f count as different; e.g. withTotalAmountForProducts(-0.0f) on a value of 0.0f
    // creates a new copy.
    if (Float.floatToIntBits(this.totalAmountForProducts) == Float.floatToIntBits(value)) return this;
    return new ImmutablePurchaseSummary(this.servicesCount, this.productsCount, value,
        this.totalAmountForServices, this.shippingCost, this.totalAmmount, this.totalAmmountInCash,
        this.totalDiscountAmount);
  }

  public final ImmutablePurchaseSummary withTotalAmountForServices(float value) {
    if (Float.floatToIntBits(this.totalAmountForServices) == Float.floatToIntBits(value)) return this;
    return new ImmutablePurchaseSummary(this.servicesCount, this.productsCount, this.totalAmountForProducts,
        value, this.shippingCost, this.totalAmmount, this.totalAmmountInCash, this.totalDiscountAmount);
  }

  public final ImmutablePurchaseSummary withShippingCost(float value) {
    if (Float.floatToIntBits(this.shippingCost) == Float.floatToIntBits(value)) return this;
    return new ImmutablePurchaseSummary(this.servicesCount, this.productsCount,
        this.totalAmountForProducts, this.totalAmountForServices, value, this.totalAmmount,
        this.totalAmmountInCash, this.totalDiscountAmount);
  }

  // Same bit-pattern check as the other float withers; only the sixth constructor argument is
  // replaced.
  public final ImmutablePurchaseSummary withTotalAmmount(float value) {
    if (Float.floatToIntBits(this.totalAmmount) == Float.floatToIntBits(value)) return this;
    return new ImmutablePurchaseSummary(this.servicesCount, this.productsCount,
        this.totalAmountForProducts, this.totalAmountForServices, this.shippingCost, value,
        this.totalAmmountInCash, this.totalDiscountAmount);
  }

  public final ImmutablePurchaseSummary withTotalAmmountInCash(float value) {
    if (Float.floatToIntBits(this.totalAmmountInCash) == Float.floatToIntBits(value)) return this;
    return new ImmutablePurchaseSummary(this.servicesCount, this.productsCount,
        this.totalAmountForProducts, this.totalAmountForServices, this.shippingCost, this.totalAmmount,
        value, this.totalDiscountAmount);
  }

  public final ImmutablePurchaseSummary withTotalDiscountAmount(float value) {
    if (Float.floatToIntBits(this.totalDiscountAmount) == Float.floatToIntBits(value)) return this;
    return new ImmutablePurchaseSummary(this.servicesCount, this.productsCount,
        this.totalAmountForProducts, this.totalAmountForServices, this.shippingCost, this.totalAmmount,
        this.totalAmmountInCash, value);
  }

  // Only another ImmutablePurchaseSummary can be equal; a different PurchaseSummary implementation
  // with identical values is not, and null fails the instanceof check and yields false.
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePurchaseSummary
        && equalTo((ImmutablePurchaseSummary) another);
  }

  // Floats are compared with floatToIntBits, the same way hashCode mixes them in, so equal objects
  // always produce the same hash and NaN fields match each other.
  private boolean equalTo(ImmutablePurchaseSummary another) {
    return servicesCount == another.servicesCount
        && productsCount == another.productsCount
        && Float.floatToIntBits(totalAmountForProducts) == Float.floatToIntBits(another.totalAmountForProducts)
        && Float.floatToIntBits(totalAmountForServices) == Float.floatToIntBits(another.totalAmountForServices)
        && Float.floatToIntBits(shippingCost) == Float.floatToIntBits(another.shippingCost)
        && Float.floatToIntBits(totalAmmount) == Float.floatToIntBits(another.totalAmmount)
        && Float.floatToIntBits(totalAmmountInCash) == Float.floatToIntBits(another.totalAmmountInCash)
        && Float.floatToIntBits(totalDiscountAmount) == Float.floatToIntBits(another.totalDiscountAmount);
  }

  @Override
  public int hashCode() {
    // Starts at 527 plus servicesCount and folds in each later field by multiplying by 17 and
    // adding, with int overflow wrapping silently; e.g. servicesCount 1 and productsCount 2 give
    // 528, then 528 * 17 + 2 = 8978 before the floats are mixed in.
    int h = 527 + servicesCount;
    h = h * 17 + productsCount;
    h = h * 17 + Float.floatToIntBits(totalAmountForProducts);
    h = h * 17 + Float.floatToIntBits(totalAmountForServices);
    h = h * 17 + Float.floatToIntBits(shippingCost);
    h = h * 17 + Float.floatToIntBits(totalAmmount);
    h = h * 17 + Float.floatToIntBits(totalAmmountInCash);
    h = h * 17 + Float.floatToIntBits(totalDiscountAmount);
    return h;
  }

  @Override
  public String toString() {
    // Labels the output PurchaseSummary rather than the concrete class name, and floats print
    // through Float.toString, e.g. shippingCost=12.5.
    return "PurchaseSummary{"
        + "servicesCount=" + servicesCount
        + ", productsCount=" + productsCount
        + ", totalAmountForProducts=" + totalAmountForProducts
        + ", totalAmountForServices=" + totalAmountForServices
        + ", shippingCost=" + shippingCost
        + ", totalAmmount=" + totalAmmount
        + ", totalAmmountInCash=" + totalAmmountInCash
        + ", totalDiscountAmount=" + totalDiscountAmount
        + "}";
  }

  // An ImmutablePurchaseSummary is returned as is because it cannot change; any other
  // implementation is read through its eight accessors. A null argument fails the instanceof test
  // and then makes from() throw NullPointerException with message "instance".
  public static ImmutablePurchaseSummary copyOf(PurchaseSummary instance) {
    if (instance instanceof ImmutablePurchaseSummary) {
      return (ImmutablePurchaseSummary) instance;
    }
    return ImmutablePurchaseSummary.builder()
        .from(instance)
        .build();
  }

  public static Builder builder() {
    return new Builder();
  }

  // Throws NullPointerException carrying the given message, or hands the object back so the call
  // can be used inline; Builder.from relies on it to reject null.
  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  // Mutable and chainable; build() neither resets the stored values nor the bitmask, so a builder
  // can be tweaked and built again to get further instances.
  public static final class Builder {
    /**
     * One bit per attribute in declaration order; together the eight bits make 0xff.
     */
    private static final long INIT_BIT_SERVICES_COUNT = 0x1L;
    private static final long INIT_BIT_PRODUCTS_COUNT = 0x2L;
    private static final long INIT_BIT_TOTAL_AMOUNT_FOR_PRODUCTS = 0x4L;
    private static final long INIT_BIT_TOTAL_AMOUNT_FOR_SERVICES = 0x8L;
    private static final long INIT_BIT_SHIPPING_COST = 0x10L;
    private static final long INIT_BIT_TOTAL_AMMOUNT = 0x20L;
    private static final long INIT_BIT_TOTAL_AMMOUNT_IN_CASH = 0x40L;
    private static final long INIT_BIT_TOTAL_DISCOUNT_AMOUNT = 0x80L;
    /**
     * Starts with all eight bits set and each setter clears its own bit, so build() sees zero only
     * after every attribute was given at least once; setting one twice just overwrites the value.
     */
    private long initBits = 0xffL;

    private int servicesCount;
    private int productsCount;
    private float totalAmountForProducts;
    private float totalAmountForServices;
    private float shippingCost;
    private float totalAmmount;
    private float totalAmmountInCash;
    private float totalDiscountAmount;

    private Builder() {
    }

    /**
     * Copies all eight values through the public setters, which also clears every bit, so a
     * builder filled this way can build at once; setters called afterwards override the copied
     * values.
     */
    public final Builder from(PurchaseSummary instance) {
      requireNonNull(instance, "instance");
      servicesCount(instance.servicesCount());
      productsCount(instance.productsCount());
      totalAmountForProducts(instance.totalAmountForProducts());
      totalAmountForServices(instance.totalAmountForServices());
      shippingCost(instance.shippingCost());
      totalAmmount(instance.totalAmmount());
      totalAmmountInCash(instance.totalAmmountInCash());
      totalDiscountAmount(instance.totalDiscountAmount());
      return this;
    }

    public final Builder servicesCount(int servicesCount) {
      this.servicesCount = servicesCount;
      // ANDing with the complement clears only this attribute's bit, e.g. 0xff & ~0x1 = 0xfe; the
      // other setters do the same with their own bits.
      initBits &= ~INIT_BIT_SERVICES_COUNT;
      return this;
    }

    public final Builder productsCount(int productsCount) {
      this.productsCount = productsCount;
      initBits &= ~INIT_BIT_PRODUCTS_COUNT;
      return this;
    }

    public final Builder totalAmountForProducts(float totalAmountForProducts) {
      this.totalAmountForProducts = totalAmountForProducts;
      initBits &= ~INIT_BIT_TOTAL_AMOUNT_FOR_PRODUCTS;
      return this;
    }

    public final Builder totalAmountForServices(float totalAmountForServices) {
      this.totalAmountForServices = totalAmountForServices;
      initBits &= ~INIT_BIT_TOTAL_AMOUNT_FOR_SERVICES;
      return this;
    }

    public final Builder shippingCost(float shippingCost) {
      this.shippingCost = shippingCost;
      initBits &= ~INIT_BIT_SHIPPING_COST;
      return this;
    }

    public final Builder totalAmmount(float totalAmmount) {
      this.totalAmmount = totalAmmount;
      initBits &= ~INIT_BIT_TOTAL_AMMOUNT;
      return this;
    }

    public final Builder totalAmmountInCash(float totalAmmountInCash) {
      this.totalAmmountInCash = totalAmmountInCash;
      initBits &= ~INIT_BIT_TOTAL_AMMOUNT_IN_CASH;
      return this;
    }

    public final Builder totalDiscountAmount(float totalDiscountAmount) {
      this.totalDiscountAmount = totalDiscountAmount;
      initBits &= ~INIT_BIT_TOTAL_DISCOUNT_AMOUNT;
      return this;
    }

    public ImmutablePurchaseSummary build() {
      // Any remaining bit means an attribute was never set, so the Java default of 0 is never
      // taken silently as a real value.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePurchaseSummary(
          servicesCount,
          productsCount,
          totalAmountForProducts,
          totalAmountForServices,
          shippingCost,
          totalAmmount,
          totalAmmountInCash,
          totalDiscountAmount);
    }

    /**
     * Lists the names whose bits are still set, in declaration order; e.g. with initBits 0x30 the
     * message ends with [shippingCost, totalAmmount].
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SERVICES_COUNT) != 0) attributes.add("servicesCount");
      if ((initBits & INIT_BIT_PRODUCTS_COUNT) != 0) attributes.add("productsCount");
      if ((initBits & INIT_BIT_TOTAL_AMOUNT_FOR_PRODUCTS) != 0) attributes.add("totalAmountForProducts");
      if ((initBits & INIT_BIT_TOTAL_AMOUNT_FOR_SERVICES) != 0) attributes.add("totalAmountForServices");
      if ((initBits & INIT_BIT_SHIPPING_COST) != 0) attributes.add("shippingCost");
      if ((initBits & INIT_BIT_TOTAL_AMMOUNT) != 0) attributes.add("totalAmmount");
      if ((initBits & INIT_BIT_TOTAL_AMMOUNT_IN_CASH) != 0) attributes.add("totalAmmountInCash");
      if ((initBits & INIT_BIT_TOTAL_DISCOUNT_AMOUNT) != 0) attributes.add("totalDiscountAmount");
      return "Cannot build PurchaseSummary, some of required attributes are not set " + attributes;
    }
  }
}

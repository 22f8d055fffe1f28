/*
 * Holds one shipment package as an immutable value: an int id, a float price, a pickup flag and a
 * required PackageDelivery. It is created the same ways as the address value. A Builder's bit mask
 * must reach zero before build. The with* methods copy the object with one field changed. copyOf
 * returns existing instances and rebuilds others. Float comparisons use raw bit patterns
 * throughout, so equals, hashCode and withShippingPrice agree on which prices are the same.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.shippment;

import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.PackageDelivery;

import java.util.ArrayList;
import java.util.List;

public final class ImmutableShippmentPackage implements ShippmentPackage {
  private final int packageId;
  private final float shippingPrice;
  private final boolean hasPickupStore;
  private final PackageDelivery deliveryOption;

  /**
   * Assigns without checks; the Builder and withDeliveryOption keep deliveryOption non-null.
   */
  private ImmutableShippmentPackage(
      int packageId,
      float shippingPrice,
      boolean hasPickupStore,
      PackageDelivery deliveryOption) {
    this.packageId = packageId;
    this.shippingPrice = shippingPrice;
    this.hasPickupStore = hasPickupStore;
    this.deliveryOption = deliveryOption;
  }

  @Override
  public int packageId() {
    return packageId;
  }

  @Override
  public float shippingPrice() {
    return shippingPrice;
  }

  @Override
  public boolean hasPickupStore() {
    return hasPickupStore;
  }

  @Override
  public PackageDelivery deliveryOption() {
    return deliveryOption;
  }

  public final ImmutableShippmentPackage withPackageId(int value) {
    if (this.packageId == value) return this;
    return new ImmutableShippmentPackage(value, this.shippingPrice, this.hasPickupStore, this.deliveryOption);
  }

  public final ImmutableShippmentPackage withShippingPrice(float value) {
    // Compares bit patterns rather than using ==. NaN matches NaN and returns this, while 0.0f and
    // -0.0f differ and produce a new copy.
    if (Float.floatToIntBits(this.shippingPrice) == Float.floatToIntBits(value)) return this;
    return new ImmutableShippmentPackage(this.packageId, value, this.hasPickupStore, this.deliveryOption);
  }

  public final ImmutableShippmentPackage withHasPickupStore(boolean value) {
    if (this.hasPickupStore == value) return this;
    return new ImmutableShippmentPackage(this.packageId, this.shippingPrice, value, this.deliveryOption);
  }

  public final ImmutableShippmentPackage withDeliveryOption(PackageDelivery value) {
    // Checks identity, not equals, so a distinct but equal PackageDelivery still yields a new
    // copy. Null never matches the stored non-null value and then fails in requireNonNull.
    if (this.deliveryOption == value) return this;
    PackageDelivery newValue = requireNonNull(value, "deliveryOption");
    return new ImmutableShippmentPackage(this.packageId, this.shippingPrice, this.hasPickupStore, newValue);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableShippmentPackage
        && equalTo((ImmutableShippmentPackage) another);
  }

  private boolean equalTo(ImmutableShippmentPackage another) {
    // floatToIntBits keeps equals consistent with hashCode for NaN and signed zero. deliveryOption
    // is never null, so its equals is called directly.
    return packageId == another.packageId
        && Float.floatToIntBits(shippingPrice) == Float.floatToIntBits(another.shippingPrice)
        && hasPickupStore == another.hasPickupStore
        && deliveryOption.equals(another.deliveryOption);
  }

  @Override
  public int hashCode() {
    // Same seed-31, times-17 fold as the address value. packageId adds its raw int and the price
    // adds its bit pattern; a price of 1.0f adds 0x3F800000.
    int h = 31;
    h = h * 17 + packageId;
    h = h * 17 + Float.floatToIntBits(shippingPrice);
    h = h * 17 + (hasPickupStore ? 1231 : 1237);
    h = h * 17 + deliveryOption.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ShippmentPackage{"
        + "packageId=" + packageId
        + ", shippingPrice=" + shippingPrice
        + ", hasPickupStore=" + hasPickupStore
        + ", deliveryOption=" + deliveryOption
        + "}";
  }

  public static ImmutableShippmentPackage copyOf(ShippmentPackage instance) {
    if (instance instanceof ImmutableShippmentPackage) {
      return (ImmutableShippmentPackage) instance;
    }
    return ImmutableShippmentPackage.builder()
        .from(instance)
        .build();
  }

  public static ImmutableShippmentPackage.Builder builder() {
    return new ImmutableShippmentPackage.Builder();
  }

  public static final class Builder {
    private static final long INIT_BIT_PACKAGE_ID = 0x1L;
    private static final long INIT_BIT_SHIPPING_PRICE = 0x2L;
    private static final long INIT_BIT_HAS_PICKUP_STORE = 0x4L;
    private static final long INIT_BIT_DELIVERY_OPTION = 0x8L;
    /**
     * Four required bits, one per field, so even the primitives must be set explicitly. Leaving
     * out only hasPickupStore leaves 0x4, and build reports [hasPickupStore].
     */
    private long initBits = 0xfL;

    private int packageId;
    private float shippingPrice;
    private boolean hasPickupStore;
    private PackageDelivery deliveryOption;

    private Builder() {
    }

    public final Builder from(ShippmentPackage instance) {
      requireNonNull(instance, "instance");
      packageId(instance.packageId());
      shippingPrice(instance.shippingPrice());
      hasPickupStore(instance.hasPickupStore());
      // A null delivery option from the source throws NullPointerException named deliveryOption
      // after the first three fields are already set on this builder.
      deliveryOption(instance.deliveryOption());
      return this;
    }

    public final Builder packageId(int packageId) {
      this.packageId = packageId;
      initBits &= ~INIT_BIT_PACKAGE_ID;
      return this;
    }

    public final Builder shippingPrice(float shippingPrice) {
      this.shippingPrice = shippingPrice;
      initBits &= ~INIT_BIT_SHIPPING_PRICE;
      return this;
    }

    public final Builder hasPickupStore(boolean hasPickupStore) {
      this.hasPickupStore = hasPickupStore;
      initBits &= ~INIT_BIT_HAS_PICKUP_STORE;
      return this;
    }

    public final Builder deliveryOption(PackageDelivery deliveryOption) {
      this.deliveryOption = requireNonNull(deliveryOption, "deliveryOption");
      initBits &= ~INIT_BIT_DELIVERY_OPTION;
      return this;
    }

    public ImmutableShippmentPackage build() {
      // A nonzero mask puts every unset field into the exception message.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableShippmentPackage(packageId, shippingPrice, hasPickupStore, deliveryOption);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PACKAGE_ID) != 0) attributes.add("packageId");
      if ((initBits & INIT_BIT_SHIPPING_PRICE) != 0) attributes.add("shippingPrice");
      if ((initBits & INIT_BIT_HAS_PICKUP_STORE) != 0) attributes.add("hasPickupStore");
      if ((initBits & INIT_BIT_DELIVERY_OPTION) != 0) attributes.add("deliveryOption");
      return "Cannot build ShippmentPackage, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Returns its argument so the check fits into an assignment.
   */
  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }
}

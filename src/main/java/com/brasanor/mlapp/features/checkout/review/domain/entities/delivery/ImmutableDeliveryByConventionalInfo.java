/*
 * Immutable value wrapping a single package id. Instances come from of, from the Builder or from
 * copyOf. withPackageId returns this for the same id and a new instance otherwise. Equality and
 * hashing depend on the id alone.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"all"})
public final class ImmutableDeliveryByConventionalInfo implements DeliveryByConventionalInfo {
  private final int packageId;

  private ImmutableDeliveryByConventionalInfo(int packageId) {
    this.packageId = packageId;
  }

  @Override
  public int packageId() {
    return packageId;
  }

  public final ImmutableDeliveryByConventionalInfo withPackageId(int value) {
    if (this.packageId == value) return this;
    return new ImmutableDeliveryByConventionalInfo(value);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // Only instances of this class compare equal; another DeliveryByConventionalInfo
    // implementation with the same id does not.
    return another instanceof ImmutableDeliveryByConventionalInfo
        && equalTo((ImmutableDeliveryByConventionalInfo) another);
  }

  private boolean equalTo(ImmutableDeliveryByConventionalInfo another) {
    return packageId == another.packageId;
  }

  @Override
  public int hashCode() {
    // Example: packageId 5 gives 31*17+5 = 532, so the hash is always the id offset by 527.
    int h = 31;
    h = h * 17 + packageId;
    return h;
  }

  @Override
  public String toString() {
    return "DeliveryByConventionalInfo{"
        + "packageId=" + packageId
        + "}";
  }

  // Skips the builder's bit tracking, since the only attribute is a primitive that is always
  // supplied here.
  public static ImmutableDeliveryByConventionalInfo of(int packageId) {
    return new ImmutableDeliveryByConventionalInfo(packageId);
  }

  // Returns the argument unchanged when it is already this class; a null argument reaches the
  // builder's from and throws NullPointerException.
  public static ImmutableDeliveryByConventionalInfo copyOf(DeliveryByConventionalInfo instance) {
    if (instance instanceof ImmutableDeliveryByConventionalInfo) {
      return (ImmutableDeliveryByConventionalInfo) instance;
    }
    return ImmutableDeliveryByConventionalInfo.builder()
        .from(instance)
        .build();
  }

  public static ImmutableDeliveryByConventionalInfo.Builder builder() {
    return new ImmutableDeliveryByConventionalInfo.Builder();
  }

  public static final class Builder {
    private static final long INIT_BIT_PACKAGE_ID = 0x1L;
    /**
     * One bit for the one required attribute. build throws IllegalStateException until packageId
     * has been called, even when the wanted id is 0.
     */
    private long initBits = 0x1L;

    private int packageId;

    private Builder() {
    }

    public final Builder from(DeliveryByConventionalInfo instance) {
      requireNonNull(instance, "instance");
      packageId(instance.packageId());
      return this;
    }

    /**
     * Calling again overwrites the id, and the bit stays cleared.
     */
    public final Builder packageId(int packageId) {
      this.packageId = packageId;
      initBits &= ~INIT_BIT_PACKAGE_ID;
      return this;
    }

    public ImmutableDeliveryByConventionalInfo build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDeliveryByConventionalInfo(packageId);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PACKAGE_ID) != 0) attributes.add("packageId");
      return "Cannot build DeliveryByConventionalInfo, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }
}

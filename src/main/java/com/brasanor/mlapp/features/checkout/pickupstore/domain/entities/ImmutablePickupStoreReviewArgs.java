package com.brasanor.mlapp.features.checkout.pickupstore.domain.entities;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ImmutablePickupStoreReviewArgs implements PickupStoreReviewArgs {
  private final String customerId;
  private final int packageId;
  private final String deliveryType;
  private final int storeId;
  private final int deliveryTime;
  @Nullable
  private final String name;
  @Nullable
  private final String identification;
  @Nullable
  private final String areaCode;
  @Nullable
  private final String number;

  /**
   * Copies the builder's fields directly. build() has already checked that every required
   * attribute was set, so customerId and deliveryType are non-null here.
   */
  private ImmutablePickupStoreReviewArgs(ImmutablePickupStoreReviewArgs.Builder builder) {
    this.customerId = builder.customerId;
    this.packageId = builder.packageId;
    this.deliveryType = builder.deliveryType;
    this.storeId = builder.storeId;
    this.deliveryTime = builder.deliveryTime;
    this.name = builder.name;
    this.identification = builder.identification;
    this.areaCode = builder.areaCode;
    this.number = builder.number;
  }

  @Override
  public String customerId() {
    return customerId;
  }

  @Override
  public int packageId() {
    return packageId;
  }

  @Override
  public String deliveryType() {
    return deliveryType;
  }

  @Override
  public int storeId() {
    return storeId;
  }

  @Override
  public int deliveryTime() {
    return deliveryTime;
  }

  @Override
  @Nullable
  public String name() {
    return name;
  }

  @Override
  @Nullable
  public String identification() {
    return identification;
  }

  @Override
  @Nullable
  public String areaCode() {
    return areaCode;
  }

  @Override
  @Nullable
  public String number() {
    return number;
  }

  @Override
  public boolean equals(Object another) {
    // A reference match returns early. Only other ImmutablePickupStoreReviewArgs instances can be
    // equal, not other implementations of the interface.
    if (this == another) return true;
    return another instanceof ImmutablePickupStoreReviewArgs
        && equalTo((ImmutablePickupStoreReviewArgs) another);
  }

  private boolean equalTo(ImmutablePickupStoreReviewArgs another) {
    // customerId and deliveryType are compared with equals directly because the builder never
    // stores null for them. The nullable fields go through the null-tolerant helper.
    return customerId.equals(another.customerId)
        && packageId == another.packageId
        && deliveryType.equals(another.deliveryType)
        && storeId == another.storeId
        && deliveryTime == another.deliveryTime
        && equals(name, another.name)
        && equals(identification, another.identification)
        && equals(areaCode, another.areaCode)
        && equals(number, another.number);
  }

  /**
   * Computes a hash code from attributes: {@code customerId}, {@code packageId}, {@code deliveryType}, {@code storeId}, {@code deliveryTime}, {@code name}, {@code identification}, {@code areaCode}, {@code number}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Starts at 31 and folds in each attribute with multiplier 17, in the same order as equalTo.
    // For example, customerId hash 5 gives 31*17+5 = 532 after the first step. Integer overflow
    // just wraps, which is harmless for hashing.
    int h = 31;
    h = h * 17 + customerId.hashCode();
    h = h * 17 + packageId;
    h = h * 17 + deliveryType.hashCode();
    h = h * 17 + storeId;
    h = h * 17 + deliveryTime;
    // Null optional fields contribute 0, so two instances that both lack a name still hash alike.
    h = h * 17 + hashCode(name);
    h = h * 17 + hashCode(identification);
    h = h * 17 + hashCode(areaCode);
    h = h * 17 + hashCode(number);
    return h;
  }

  /**
   * Prints the immutable value {@code PickupStoreReviewArgs} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "PickupStoreReviewArgs{"
        + "customerId=" + customerId
        + ", packageId=" + packageId
        + ", deliveryType=" + deliveryType
        + ", storeId=" + storeId
        + ", deliveryTime=" + deliveryTime
        + ", name=" + name
        + ", identification=" + identification
        + ", areaCode=" + areaCode
        + ", number=" + number
        + "}";
  }

  /**
   * Throws with the attribute name as the message. This keeps required String attributes from ever
   * being stored as null.
   */
  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  private static int hashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  /**
   * Two nulls are equal. A null on only one side is unequal.
   */
  private static boolean equals(Object left, Object right) {
    return left == right || (left != null && left.equals(right));
  }

  /**
   * Builds instances of type {@link ImmutablePickupStoreReviewArgs ImmutablePickupStoreReviewArgs}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static class Builder {

    /**
     * Each required attribute owns one bit. Setting the attribute clears that bit, so initBits
     * reaching 0 means all five were set.
     */
    private static final long INIT_BIT_CUSTOMER_ID = 0x1L;
    private static final long INIT_BIT_PACKAGE_ID = 0x2L;
    private static final long INIT_BIT_DELIVERY_TYPE = 0x4L;
    private static final long INIT_BIT_STORE_ID = 0x8L;
    private static final long INIT_BIT_DELIVERY_TIME = 0x10L;
    /**
     * 0x1f has the five required bits set: 0x1|0x2|0x4|0x8|0x10 = 31. A new required attribute
     * needs its own bit added here.
     */
    private long initBits = 0x1f;

    private String customerId;
    private int packageId;
    private String deliveryType;
    private int storeId;
    private int deliveryTime;
    private String name;
    private String identification;
    private String areaCode;
    private String number;

    /**
     * Creates a builder for {@link ImmutablePickupStoreReviewArgs ImmutablePickupStoreReviewArgs} instances.
     * <pre>
     * new PickupStoreReviewArgs.Builder()
     *    .customerId(String) // required {@link PickupStoreReviewArgs#customerId() customerId}
     *    .packageId(int) // required {@link PickupStoreReviewArgs#packageId() packageId}
     *    .deliveryType(String) // required {@link PickupStoreReviewArgs#deliveryType() deliveryType}
     *    .storeId(int) // required {@link PickupStoreReviewArgs#storeId() storeId}
     *    .deliveryTime(int) // required {@link PickupStoreReviewArgs#deliveryTime() deliveryTime}
     *    .name(String | null) // nullable {@link PickupStoreReviewArgs#name() name}
     *    .identification(String | null) // nullable {@link PickupStoreReviewArgs#identification() identification}
     *    .areaCode(String | null) // nullable {@link PickupStoreReviewArgs#areaCode() areaCode}
     *    .number(String | null) // nullable {@link PickupStoreReviewArgs#number() number}
     *    .build();
     * </pre>
     */
    public Builder() {
      // Only the PickupStoreReviewArgs.Builder subclass may be instantiated. Every setter casts
      // this to that type, so a direct instance would fail on those casts.
      if (!(this instanceof PickupStoreReviewArgs.Builder)) {
        throw new UnsupportedOperationException("Use: new PickupStoreReviewArgs.Builder()");
      }
    }

    /**
     * Fill a builder with attribute values from the provided {@code PickupStoreReviewArgs} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStoreReviewArgs.Builder from(PickupStoreReviewArgs instance) {
      // Fails with NullPointerException("instance") before any field is touched, so a null
      // argument leaves the builder unchanged.
      requireNonNull(instance, "instance");
      customerId(instance.customerId());
      packageId(instance.packageId());
      deliveryType(instance.deliveryType());
      storeId(instance.storeId());
      deliveryTime(instance.deliveryTime());
      // Optional values are copied only when present. An earlier non-null name on this builder
      // survives copying from an instance whose name is null.
      @Nullable String nameValue = instance.name();
      if (nameValue != null) {
        name(nameValue);
      }
      @Nullable String identificationValue = instance.identification();
      if (identificationValue != null) {
        identification(identificationValue);
      }
      @Nullable String areaCodeValue = instance.areaCode();
      if (areaCodeValue != null) {
        areaCode(areaCodeValue);
      }
      @Nullable String numberValue = instance.number();
      if (numberValue != null) {
        number(numberValue);
      }
      return (PickupStoreReviewArgs.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStoreReviewArgs#customerId() customerId} attribute.
     * @param customerId The value for customerId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStoreReviewArgs.Builder customerId(String customerId) {
      // A null customerId throws here, and the init bit stays set.
      this.customerId = requireNonNull(customerId, "customerId");
      initBits &= ~INIT_BIT_CUSTOMER_ID;
      return (PickupStoreReviewArgs.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStoreReviewArgs#packageId() packageId} attribute.
     * @param packageId The value for packageId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStoreReviewArgs.Builder packageId(int packageId) {
      // Primitive attributes are tracked through initBits rather than by value, because 0 is a
      // legitimate value.
      this.packageId = packageId;
      initBits &= ~INIT_BIT_PACKAGE_ID;
      return (PickupStoreReviewArgs.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStoreReviewArgs#deliveryType() deliveryType} attribute.
     * @param deliveryType The value for deliveryType 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStoreReviewArgs.Builder deliveryType(String deliveryType) {
      this.deliveryType = requireNonNull(deliveryType, "deliveryType");
      initBits &= ~INIT_BIT_DELIVERY_TYPE;
      return (PickupStoreReviewArgs.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStoreReviewArgs#storeId() storeId} attribute.
     * @param storeId The value for storeId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStoreReviewArgs.Builder storeId(int storeId) {
      this.storeId = storeId;
      initBits &= ~INIT_BIT_STORE_ID;
      return (PickupStoreReviewArgs.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStoreReviewArgs#deliveryTime() deliveryTime} attribute.
     * @param deliveryTime The value for deliveryTime 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStoreReviewArgs.Builder deliveryTime(int deliveryTime) {
      this.deliveryTime = deliveryTime;
      initBits &= ~INIT_BIT_DELIVERY_TIME;
      return (PickupStoreReviewArgs.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStoreReviewArgs#name() name} attribute.
     * @param name The value for name (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStoreReviewArgs.Builder name(@Nullable String name) {
      // Optional setters do not touch initBits. Passing null clears a previously set value.
      this.name = name;
      return (PickupStoreReviewArgs.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStoreReviewArgs#identification() identification} attribute.
     * @param identification The value for identification (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStoreReviewArgs.Builder identification(@Nullable String identification) {
      this.identification = identification;
      return (PickupStoreReviewArgs.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStoreReviewArgs#areaCode() areaCode} attribute.
     * @param areaCode The value for areaCode (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStoreReviewArgs.Builder areaCode(@Nullable String areaCode) {
      this.areaCode = areaCode;
      return (PickupStoreReviewArgs.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStoreReviewArgs#number() number} attribute.
     * @param number The value for number (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStoreReviewArgs.Builder number(@Nullable String number) {
      this.number = number;
      return (PickupStoreReviewArgs.Builder) this;
    }

    /**
     * Builds a new {@link ImmutablePickupStoreReviewArgs ImmutablePickupStoreReviewArgs}.
     * @return An immutable instance of PickupStoreReviewArgs
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePickupStoreReviewArgs build() {
      // Any remaining bit means a required attribute was never set. The message lists which ones.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePickupStoreReviewArgs(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Checks run in declaration order, for example "[packageId, storeId]" when those two are
      // missing.
      if ((initBits & INIT_BIT_CUSTOMER_ID) != 0) attributes.add("customerId");
      if ((initBits & INIT_BIT_PACKAGE_ID) != 0) attributes.add("packageId");
      if ((initBits & INIT_BIT_DELIVERY_TYPE) != 0) attributes.add("deliveryType");
      if ((initBits & INIT_BIT_STORE_ID) != 0) attributes.add("storeId");
      if ((initBits & INIT_BIT_DELIVERY_TIME) != 0) attributes.add("deliveryTime");
      return "Cannot build PickupStoreReviewArgs, some of required attributes are not set " + attributes;
    }
  }
}

package com.brasanor.mlapp.legacy.bean;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Value object. The five required attributes are never null, while the two phone fields may be
 * null.
 */
public final class ImmutableDeliveryPickupStore implements DeliveryPickupStore {
  private final int packageId;
  private final int deliveryTime;
  private final int storeId;
  private final String recipientName;
  private final String recipientDocumentNumber;
  private final @Nullable String phoneAreCode;
  private final @Nullable String phoneNumber;

  private ImmutableDeliveryPickupStore(
      int packageId, 
      int deliveryTime, 
      int storeId, 
      String recipientName, 
      String recipientDocumentNumber, 
      @Nullable String phoneAreCode, 
      @Nullable String phoneNumber) {
    this.packageId = packageId;
    this.deliveryTime = deliveryTime;
    this.storeId = storeId;
    this.recipientName = recipientName;
    this.recipientDocumentNumber = recipientDocumentNumber;
    this.phoneAreCode = phoneAreCode;
    this.phoneNumber = phoneNumber;
  }

  /**
   * @return The value of the {@code packageId} attribute
   */
  @Override
  public int packageId() {
    return packageId;
  }

  /**
   * @return The value of the {@code deliveryTime} attribute
   */
  @Override
  public int deliveryTime() {
    return deliveryTime;
  }

  /**
   * @return The value of the {@code storeId} attribute
   */
  @Override
  public int storeId() {
    return storeId;
  }

  /**
   * @return The value of the {@code recipientName} attribute
   */
  @Override
  public String recipientName() {
    return recipientName;
  }

  /**
   * @return The value of the {@code recipientDocumentNumber} attribute
   */
  @Override
  public String recipientDocumentNumber() {
    return recipientDocumentNumber;
  }

  /**
   * @return The value of the {@code phoneAreCode} attribute
   */
  @Nullable
  @Override
  public String phoneAreCode() {
    return phoneAreCode;
  }

  /**
   * @return The value of the {@code phoneNumber} attribute
   */
  @Nullable
  @Override
  public String phoneNumber() {
    return phoneNumber;
  }

  /**
   * Copy the current immutable object by setting a <i>new</i> value for the {@link DeliveryPickupStore#packageId() packageId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for packageId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDeliveryPickupStore withPackageId(int value) {
    // Returns the same instance when nothing changes, so callers must not count on getting a new
    // object.
    if (this.packageId == value) return this;
    return new ImmutableDeliveryPickupStore(value, this.deliveryTime, this.storeId, this.recipientName, this.recipientDocumentNumber, this.phoneAreCode, this.phoneNumber);
  }

  /**
   * Copy the current immutable object by setting a <i>new</i> value for the {@link DeliveryPickupStore#deliveryTime() deliveryTime} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for deliveryTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDeliveryPickupStore withDeliveryTime(int value) {
    if (this.deliveryTime == value) return this;
    return new ImmutableDeliveryPickupStore(this.packageId, value, this.storeId, this.recipientName, this.recipientDocumentNumber, this.phoneAreCode, this.phoneNumber);
  }

  /**
   * Copy the current immutable object by setting a <i>new</i> value for the {@link DeliveryPickupStore#storeId() storeId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for storeId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDeliveryPickupStore withStoreId(int value) {
    if (this.storeId == value) return this;
    return new ImmutableDeliveryPickupStore(this.packageId, this.deliveryTime, value, this.recipientName, this.recipientDocumentNumber, this.phoneAreCode, this.phoneNumber);
  }

  /**
   * Copy the current immutable object by setting a <i>new</i> value for the {@link DeliveryPickupStore#recipientName() recipientName} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for recipientName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDeliveryPickupStore withRecipientName(String value) {
    // Compared before the null check: a null value fails equals, then requireNonNull throws a
    // NullPointerException.
    if (this.recipientName.equals(value)) return this;
    String newValue = requireNonNull(value, "recipientName");
    return new ImmutableDeliveryPickupStore(this.packageId, this.deliveryTime, this.storeId, newValue, this.recipientDocumentNumber, this.phoneAreCode, this.phoneNumber);
  }

  /**
   * Copy the current immutable object by setting a <i>new</i> value for the {@link DeliveryPickupStore#recipientDocumentNumber() recipientDocumentNumber} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for recipientDocumentNumber
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDeliveryPickupStore withRecipientDocumentNumber(String value) {
    if (this.recipientDocumentNumber.equals(value)) return this;
    String newValue = requireNonNull(value, "recipientDocumentNumber");
    return new ImmutableDeliveryPickupStore(this.packageId, this.deliveryTime, this.storeId, this.recipientName, newValue, this.phoneAreCode, this.phoneNumber);
  }

  /**
   * Copy the current immutable object by setting a <i>new</i> value for the {@link DeliveryPickupStore#phoneAreCode() phoneAreCode} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for phoneAreCode
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDeliveryPickupStore withPhoneAreCode(@Nullable String value) {
    // Compares in a null-safe way, so null replacing null returns this.
    if (equals(this.phoneAreCode, value)) return this;
    return new ImmutableDeliveryPickupStore(this.packageId, this.deliveryTime, this.storeId, this.recipientName, this.recipientDocumentNumber, value, this.phoneNumber);
  }

  /**
   * Copy the current immutable object by setting a <i>new</i> value for the {@link DeliveryPickupStore#phoneNumber() phoneNumber} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for phoneNumber
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDeliveryPickupStore withPhoneNumber(@Nullable String value) {
    if (equals(this.phoneNumber, value)) return this;
    return new ImmutableDeliveryPickupStore(this.packageId, this.deliveryTime, this.storeId, this.recipientName, this.recipientDocumentNumber, this.phoneAreCode, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDeliveryPickupStore} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDeliveryPickupStore
        && equalTo((ImmutableDeliveryPickupStore) another);
  }

  private boolean equalTo(ImmutableDeliveryPickupStore another) {
    // Required Strings are compared directly because they are never null. The optional ones go
    // through the null-safe helper.
    return packageId == another.packageId
        && deliveryTime == another.deliveryTime
        && storeId == another.storeId
        && recipientName.equals(another.recipientName)
        && recipientDocumentNumber.equals(another.recipientDocumentNumber)
        && equals(phoneAreCode, another.phoneAreCode)
        && equals(phoneNumber, another.phoneNumber);
  }

  /**
   * Computes a hash code from attributes: {@code packageId}, {@code deliveryTime}, {@code storeId}, {@code recipientName}, {@code recipientDocumentNumber}, {@code phoneAreCode}, {@code phoneNumber}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // The hash starts at 31 and is multiplied by 17 for each attribute in a fixed order. With
    // packageId 1 and everything else 0, the first step gives 31*17+1 = 528. Overflow just wraps.
    int h = 31;
    h = h * 17 + packageId;
    h = h * 17 + deliveryTime;
    h = h * 17 + storeId;
    h = h * 17 + recipientName.hashCode();
    h = h * 17 + recipientDocumentNumber.hashCode();
    h = h * 17 + hashCode(phoneAreCode);
    h = h * 17 + hashCode(phoneNumber);
    return h;
  }

  /**
   * Prints the immutable value {@code DeliveryPickupStore} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "DeliveryPickupStore{"
        + "packageId=" + packageId
        + ", deliveryTime=" + deliveryTime
        + ", storeId=" + storeId
        + ", recipientName=" + recipientName
        + ", recipientDocumentNumber=" + recipientDocumentNumber
        + ", phoneAreCode=" + phoneAreCode
        + ", phoneNumber=" + phoneNumber
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link DeliveryPickupStore} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DeliveryPickupStore instance
   */
  public static ImmutableDeliveryPickupStore copyOf(DeliveryPickupStore instance) {
    // Already immutable, so it is shared rather than copied.
    if (instance instanceof ImmutableDeliveryPickupStore) {
      return (ImmutableDeliveryPickupStore) instance;
    }
    return ImmutableDeliveryPickupStore.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDeliveryPickupStore ImmutableDeliveryPickupStore}.
   * <pre>
   * ImmutableDeliveryPickupStore.builder()
   *    .packageId(int) // required {@link DeliveryPickupStore#packageId() packageId}
   *    .deliveryTime(int) // required {@link DeliveryPickupStore#deliveryTime() deliveryTime}
   *    .storeId(int) // required {@link DeliveryPickupStore#storeId() storeId}
   *    .recipientName(String) // required {@link DeliveryPickupStore#recipientName() recipientName}
   *    .recipientDocumentNumber(String) // required {@link DeliveryPickupStore#recipientDocumentNumber() recipientDocumentNumber}
   *    .phoneAreCode(String | null) // nullable {@link DeliveryPickupStore#phoneAreCode() phoneAreCode}
   *    .phoneNumber(String | null) // nullable {@link DeliveryPickupStore#phoneNumber() phoneNumber}
   *    .build();
   * </pre>
   * @return A new ImmutableDeliveryPickupStore builder
   */
  public static ImmutableDeliveryPickupStore.Builder builder() {
    return new ImmutableDeliveryPickupStore.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDeliveryPickupStore ImmutableDeliveryPickupStore}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   */
  public static final class Builder {
    private static final long INIT_BIT_PACKAGE_ID = 0x1L;
    private static final long INIT_BIT_DELIVERY_TIME = 0x2L;
    private static final long INIT_BIT_STORE_ID = 0x4L;
    private static final long INIT_BIT_RECIPIENT_NAME = 0x8L;
    private static final long INIT_BIT_RECIPIENT_DOCUMENT_NUMBER = 0x10L;
    /**
     * Five set bits, one for each required attribute. Each setter clears its bit, and build runs
     * only when all are cleared.
     */
    private long initBits = 0x1fL;

    private int packageId;
    private int deliveryTime;
    private int storeId;
    private String recipientName;
    private String recipientDocumentNumber;
    private @Nullable String phoneAreCode;
    private @Nullable String phoneNumber;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DeliveryPickupStore} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(DeliveryPickupStore instance) {
      // Required values go through the setters, which reject null. Null phone values are skipped,
      // so a value set earlier on the builder is kept.
      requireNonNull(instance, "instance");
      packageId(instance.packageId());
      deliveryTime(instance.deliveryTime());
      storeId(instance.storeId());
      recipientName(instance.recipientName());
      recipientDocumentNumber(instance.recipientDocumentNumber());
      String phoneAreCodeValue = instance.phoneAreCode();
      if (phoneAreCodeValue != null) {
        phoneAreCode(phoneAreCodeValue);
      }
      String phoneNumberValue = instance.phoneNumber();
      if (phoneNumberValue != null) {
        phoneNumber(phoneNumberValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link DeliveryPickupStore#packageId() packageId} attribute.
     * @param packageId The value for packageId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder packageId(int packageId) {
      this.packageId = packageId;
      initBits &= ~INIT_BIT_PACKAGE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link DeliveryPickupStore#deliveryTime() deliveryTime} attribute.
     * @param deliveryTime The value for deliveryTime 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder deliveryTime(int deliveryTime) {
      this.deliveryTime = deliveryTime;
      initBits &= ~INIT_BIT_DELIVERY_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link DeliveryPickupStore#storeId() storeId} attribute.
     * @param storeId The value for storeId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder storeId(int storeId) {
      this.storeId = storeId;
      initBits &= ~INIT_BIT_STORE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link DeliveryPickupStore#recipientName() recipientName} attribute.
     * @param recipientName The value for recipientName 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder recipientName(String recipientName) {
      // Rejects null straight away rather than at build time.
      this.recipientName = requireNonNull(recipientName, "recipientName");
      initBits &= ~INIT_BIT_RECIPIENT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link DeliveryPickupStore#recipientDocumentNumber() recipientDocumentNumber} attribute.
     * @param recipientDocumentNumber The value for recipientDocumentNumber 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder recipientDocumentNumber(String recipientDocumentNumber) {
      this.recipientDocumentNumber = requireNonNull(recipientDocumentNumber, "recipientDocumentNumber");
      initBits &= ~INIT_BIT_RECIPIENT_DOCUMENT_NUMBER;
      return this;
    }

    /**
     * Initializes the value for the {@link DeliveryPickupStore#phoneAreCode() phoneAreCode} attribute.
     * @param phoneAreCode The value for phoneAreCode (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder phoneAreCode(@Nullable String phoneAreCode) {
      // Nullable, so it does not touch initBits and can be left unset.
      this.phoneAreCode = phoneAreCode;
      return this;
    }

    /**
     * Initializes the value for the {@link DeliveryPickupStore#phoneNumber() phoneNumber} attribute.
     * @param phoneNumber The value for phoneNumber (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder phoneNumber(@Nullable String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDeliveryPickupStore ImmutableDeliveryPickupStore}.
     * @return An immutable instance of DeliveryPickupStore
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDeliveryPickupStore build() {
      // Any bit still set means a required attribute was never given.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDeliveryPickupStore(packageId, deliveryTime, storeId, recipientName, recipientDocumentNumber, phoneAreCode, phoneNumber);
    }

    /**
     * Lists the missing attributes in declaration order, for example [storeId, recipientName].
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PACKAGE_ID) != 0) attributes.add("packageId");
      if ((initBits & INIT_BIT_DELIVERY_TIME) != 0) attributes.add("deliveryTime");
      if ((initBits & INIT_BIT_STORE_ID) != 0) attributes.add("storeId");
      if ((initBits & INIT_BIT_RECIPIENT_NAME) != 0) attributes.add("recipientName");
      if ((initBits & INIT_BIT_RECIPIENT_DOCUMENT_NUMBER) != 0) attributes.add("recipientDocumentNumber");
      return "Cannot build DeliveryPickupStore, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }

  private static int hashCode(Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  private static boolean equals(Object a, Object b) {
    // Reference check first, so two nulls count as equal, and a null a never calls equals.
    return a == b || (a != null && a.equals(b));
  }
}

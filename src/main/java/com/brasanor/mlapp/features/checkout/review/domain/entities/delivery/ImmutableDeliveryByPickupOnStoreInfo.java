/*
 * Immutable record of a pickup-on-store choice: package, delivery time, store, recipient name and
 * document, plus an optional phone number and area code. The nested Builder requires the five
 * non-phone attributes, tracks them in a bit mask and rejects null names. The phone fields may be
 * null and have no bit. The with* methods return this when a value is unchanged and a full copy
 * otherwise. equals, hashCode and toString cover all seven attributes, and the null-safe helpers
 * at the end handle null phone fields.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"all"})
public final class ImmutableDeliveryByPickupOnStoreInfo implements DeliveryByPickupOnStoreInfo {
  private final int packageId;
  private final int deliveryTime;
  private final int storeId;
  private final String recipientName;
  private final String recipientDocumentNumber;
  private final @Nullable String phoneNumber;
  private final @Nullable String phoneAreaCode;

  // Stores its arguments as given; the null checks happen earlier, in the Builder and in the with*
  // methods.
  private ImmutableDeliveryByPickupOnStoreInfo(
      int packageId,
      int deliveryTime,
      int storeId,
      String recipientName,
      String recipientDocumentNumber,
      @Nullable String phoneNumber,
      @Nullable String phoneAreaCode) {
    this.packageId = packageId;
    this.deliveryTime = deliveryTime;
    this.storeId = storeId;
    this.recipientName = recipientName;
    this.recipientDocumentNumber = recipientDocumentNumber;
    this.phoneNumber = phoneNumber;
    this.phoneAreaCode = phoneAreaCode;
  }

  @Override
  public int packageId() {
    return packageId;
  }

  @Override
  public int deliveryTime() {
    return deliveryTime;
  }

  @Override
  public int storeId() {
    return storeId;
  }

  @Override
  public String recipientName() {
    return recipientName;
  }

  @Override
  public String recipientDocumentNumber() {
    return recipientDocumentNumber;
  }

  @Override
  public @Nullable String phoneNumber() {
    return phoneNumber;
  }

  @Override
  public @Nullable String phoneAreaCode() {
    return phoneAreaCode;
  }

  // Primitive attributes compare with ==, so an unchanged id returns this without allocating.
  public final ImmutableDeliveryByPickupOnStoreInfo withPackageId(int value) {
    if (this.packageId == value) return this;
    return new ImmutableDeliveryByPickupOnStoreInfo(
        value,
        this.deliveryTime,
        this.storeId,
        this.recipientName,
        this.recipientDocumentNumber,
        this.phoneNumber,
        this.phoneAreaCode);
  }

  public final ImmutableDeliveryByPickupOnStoreInfo withDeliveryTime(int value) {
    if (this.deliveryTime == value) return this;
    return new ImmutableDeliveryByPickupOnStoreInfo(
        this.packageId,
        value,
        this.storeId,
        this.recipientName,
        this.recipientDocumentNumber,
        this.phoneNumber,
        this.phoneAreaCode);
  }

  public final ImmutableDeliveryByPickupOnStoreInfo withStoreId(int value) {
    if (this.storeId == value) return this;
    return new ImmutableDeliveryByPickupOnStoreInfo(
        this.packageId,
        this.deliveryTime,
        value,
        this.recipientName,
        this.recipientDocumentNumber,
        this.phoneNumber,
        this.phoneAreaCode);
  }

  public final ImmutableDeliveryByPickupOnStoreInfo withRecipientName(String value) {
    // The equals shortcut comes first, so a null value misses it and then fails requireNonNull
    // with NullPointerException.
    if (this.recipientName.equals(value)) return this;
    String newValue = requireNonNull(value, "recipientName");
    return new ImmutableDeliveryByPickupOnStoreInfo(
        this.packageId,
        this.deliveryTime,
        this.storeId,
        newValue,
        this.recipientDocumentNumber,
        this.phoneNumber,
        this.phoneAreaCode);
  }

  public final ImmutableDeliveryByPickupOnStoreInfo withRecipientDocumentNumber(String value) {
    if (this.recipientDocumentNumber.equals(value)) return this;
    String newValue = requireNonNull(value, "recipientDocumentNumber");
    return new ImmutableDeliveryByPickupOnStoreInfo(
        this.packageId,
        this.deliveryTime,
        this.storeId,
        this.recipientName,
        newValue,
        this.phoneNumber,
        this.phoneAreaCode);
  }

  public final ImmutableDeliveryByPickupOnStoreInfo withPhoneNumber(@Nullable String value) {
    // Uses the null-safe static equals, so null is accepted here. Clearing a set phone number
    // returns a new instance, and null over null returns this.
    if (equals(this.phoneNumber, value)) return this;
    return new ImmutableDeliveryByPickupOnStoreInfo(
        this.packageId,
        this.deliveryTime,
        this.storeId,
        this.recipientName,
        this.recipientDocumentNumber,
        value,
        this.phoneAreaCode);
  }

  public final ImmutableDeliveryByPickupOnStoreInfo withPhoneAreaCode(@Nullable String value) {
    if (equals(this.phoneAreaCode, value)) return this;
    return new ImmutableDeliveryByPickupOnStoreInfo(
        this.packageId,
        this.deliveryTime,
        this.storeId,
        this.recipientName,
        this.recipientDocumentNumber,
        this.phoneNumber,
        value);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // Only this exact class can be equal; other implementations of the interface with the same
    // values are not.
    return another instanceof ImmutableDeliveryByPickupOnStoreInfo
        && equalTo((ImmutableDeliveryByPickupOnStoreInfo) another);
  }

  private boolean equalTo(ImmutableDeliveryByPickupOnStoreInfo another) {
    // Required strings are compared directly because they cannot be null. The phone fields go
    // through the null-safe helper, so two nulls match.
    return packageId == another.packageId
        && deliveryTime == another.deliveryTime
        && storeId == another.storeId
        && recipientName.equals(another.recipientName)
        && recipientDocumentNumber.equals(another.recipientDocumentNumber)
        && equals(phoneNumber, another.phoneNumber)
        && equals(phoneAreaCode, another.phoneAreaCode);
  }

  @Override
  public int hashCode() {
    // Starts at 31, then folds in h*17+value for each attribute in declaration order. A null phone
    // field counts as 0 and int overflow wraps. Example: packageId 1 gives 31*17+1 = 528 before
    // deliveryTime is folded in.
    int h = 31;
    h = h * 17 + packageId;
    h = h * 17 + deliveryTime;
    h = h * 17 + storeId;
    h = h * 17 + recipientName.hashCode();
    h = h * 17 + recipientDocumentNumber.hashCode();
    h = h * 17 + hashCode(phoneNumber);
    h = h * 17 + hashCode(phoneAreaCode);
    return h;
  }

  @Override
  public String toString() {
    return "DeliveryByPickupOnStoreInfo{"
        + "packageId=" + packageId
        + ", deliveryTime=" + deliveryTime
        + ", storeId=" + storeId
        + ", recipientName=" + recipientName
        + ", recipientDocumentNumber=" + recipientDocumentNumber
        + ", phoneNumber=" + phoneNumber
        + ", phoneAreaCode=" + phoneAreaCode
        + "}";
  }

  // Returns the argument when it is already this class. Otherwise it copies through the builder,
  // which throws NullPointerException for a null argument or for a null name or document on the
  // source.
  public static ImmutableDeliveryByPickupOnStoreInfo copyOf(DeliveryByPickupOnStoreInfo instance) {
    if (instance instanceof ImmutableDeliveryByPickupOnStoreInfo) {
      return (ImmutableDeliveryByPickupOnStoreInfo) instance;
    }
    return ImmutableDeliveryByPickupOnStoreInfo.builder()
        .from(instance)
        .build();
  }

  public static ImmutableDeliveryByPickupOnStoreInfo.Builder builder() {
    return new ImmutableDeliveryByPickupOnStoreInfo.Builder();
  }

  public static final class Builder {
    /**
     * Bits cover only the five required attributes, so initBits starts at 0x1f. The phone fields
     * can stay unset, and build then stores null.
     */
    private static final long INIT_BIT_PACKAGE_ID = 0x1L;
    private static final long INIT_BIT_DELIVERY_TIME = 0x2L;
    private static final long INIT_BIT_STORE_ID = 0x4L;
    private static final long INIT_BIT_RECIPIENT_NAME = 0x8L;
    private static final long INIT_BIT_RECIPIENT_DOCUMENT_NUMBER = 0x10L;
    private long initBits = 0x1fL;

    private int packageId;
    private int deliveryTime;
    private int storeId;
    private String recipientName;
    private String recipientDocumentNumber;
    private @Nullable String phoneNumber;
    private @Nullable String phoneAreaCode;

    private Builder() {
    }

    public final Builder from(DeliveryByPickupOnStoreInfo instance) {
      requireNonNull(instance, "instance");
      packageId(instance.packageId());
      deliveryTime(instance.deliveryTime());
      storeId(instance.storeId());
      recipientName(instance.recipientName());
      recipientDocumentNumber(instance.recipientDocumentNumber());
      // A null phone value is skipped, not copied, so a number already set on this builder
      // survives a from whose source has none.
      @Nullable String phoneNumberValue = instance.phoneNumber();
      if (phoneNumberValue != null) {
        phoneNumber(phoneNumberValue);
      }
      @Nullable String phoneAreaCodeValue = instance.phoneAreaCode();
      if (phoneAreaCodeValue != null) {
        phoneAreaCode(phoneAreaCodeValue);
      }
      return this;
    }

    public final Builder packageId(int packageId) {
      this.packageId = packageId;
      initBits &= ~INIT_BIT_PACKAGE_ID;
      return this;
    }

    public final Builder deliveryTime(int deliveryTime) {
      this.deliveryTime = deliveryTime;
      initBits &= ~INIT_BIT_DELIVERY_TIME;
      return this;
    }

    public final Builder storeId(int storeId) {
      this.storeId = storeId;
      initBits &= ~INIT_BIT_STORE_ID;
      return this;
    }

    public final Builder recipientName(String recipientName) {
      this.recipientName = requireNonNull(recipientName, "recipientName");
      initBits &= ~INIT_BIT_RECIPIENT_NAME;
      return this;
    }

    public final Builder recipientDocumentNumber(String recipientDocumentNumber) {
      this.recipientDocumentNumber = requireNonNull(recipientDocumentNumber, "recipientDocumentNumber");
      initBits &= ~INIT_BIT_RECIPIENT_DOCUMENT_NUMBER;
      return this;
    }

    /**
     * No bit to clear, because the phone is optional; passing null is allowed and clears an
     * earlier value.
     */
    public final Builder phoneNumber(@Nullable String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    public final Builder phoneAreaCode(@Nullable String phoneAreaCode) {
      this.phoneAreaCode = phoneAreaCode;
      return this;
    }

    public ImmutableDeliveryByPickupOnStoreInfo build() {
      // Example: after only packageId, storeId and recipientName, initBits is 0x1f & ~0x1 & ~0x4 &
      // ~0x8 = 0x12, so the message names deliveryTime and recipientDocumentNumber.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDeliveryByPickupOnStoreInfo(
          packageId,
          deliveryTime,
          storeId,
          recipientName,
          recipientDocumentNumber,
          phoneNumber,
          phoneAreaCode);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PACKAGE_ID) != 0) attributes.add("packageId");
      if ((initBits & INIT_BIT_DELIVERY_TIME) != 0) attributes.add("deliveryTime");
      if ((initBits & INIT_BIT_STORE_ID) != 0) attributes.add("storeId");
      if ((initBits & INIT_BIT_RECIPIENT_NAME) != 0) attributes.add("recipientName");
      if ((initBits & INIT_BIT_RECIPIENT_DOCUMENT_NUMBER) != 0) attributes.add("recipientDocumentNumber");
      return "Cannot build DeliveryByPickupOnStoreInfo, some of required attributes are not set " + attributes;
    }
  }

  // Throws NullPointerException with the attribute name as its message, which identifies the
  // failing field.
  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  // Null-safe hash used for the phone fields; null counts as 0.
  private static int hashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  // True for the same reference, including two nulls; otherwise the result is a.equals(b) when a
  // is non-null, and false when a is null.
  private static boolean equals(@Nullable Object a, @Nullable Object b) {
    return a == b || (a != null && a.equals(b));
  }
}

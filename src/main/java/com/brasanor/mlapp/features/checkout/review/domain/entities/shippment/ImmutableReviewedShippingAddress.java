/*
 * Holds one shipping address as an immutable value: seven required strings, two optional strings
 * that may be null, and a boolean restriction flag, all fixed at construction. New values come
 * from two routes. The nested Builder collects fields and will not build until every required one
 * is set. The with* methods copy the current object with one field swapped. copyOf accepts any
 * ReviewedShippingAddress and sends other implementations through Builder.from. equals, hashCode
 * and toString all cover the same ten fields.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.shippment;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances are created only through the private constructor, which is reached from Builder.build
 * and the with* methods.
 */
public final class ImmutableReviewedShippingAddress implements ReviewedShippingAddress {
  private final String addressId;
  private final String street;
  private final String number;
  private final String village;
  private final String city;
  private final String state;
  private final String zipcode;
  /**
   * May be null; equals and hashCode handle it through the static null-safe helpers at the end of
   * the class.
   */
  private final @Nullable String complement;
  private final @Nullable String reference;
  private final boolean hasZipcodeRestrictionForDelivery;

  /**
   * Stores its arguments as given, with no null checks. The callers guarantee the seven required
   * strings are non-null: Builder setters and the with* methods run requireNonNull on them.
   */
  private ImmutableReviewedShippingAddress(
      String addressId,
      String street,
      String number,
      String village,
      String city,
      String state,
      String zipcode,
      @Nullable String complement,
      @Nullable String reference,
      boolean hasZipcodeRestrictionForDelivery) {
    this.addressId = addressId;
    this.street = street;
    this.number = number;
    this.village = village;
    this.city = city;
    this.state = state;
    this.zipcode = zipcode;
    this.complement = complement;
    this.reference = reference;
    this.hasZipcodeRestrictionForDelivery = hasZipcodeRestrictionForDelivery;
  }

  @Override
  public String addressId() {
    return addressId;
  }

  @Override
  public String street() {
    return street;
  }

  @Override
  public String number() {
    return number;
  }

  @Override
  public String village() {
    return village;
  }

  @Override
  public String city() {
    return city;
  }

  @Override
  public String state() {
    return state;
  }

  @Override
  public String zipcode() {
    return zipcode;
  }

  @Override
  public @Nullable String complement() {
    return complement;
  }

  @Override
  public @Nullable String reference() {
    return reference;
  }

  @Override
  public boolean hasZipcodeRestrictionForDelivery() {
    return hasZipcodeRestrictionForDelivery;
  }

  public final ImmutableReviewedShippingAddress withAddressId(String value) {
    // An unchanged value returns this, which avoids a copy and keeps identity. A null argument
    // makes String.equals return false, so requireNonNull then throws NullPointerException with
    // the message addressId.
    if (this.addressId.equals(value)) return this;
    String newValue = requireNonNull(value, "addressId");
    // The other nine fields are carried over unchanged, so the copy differs from this only in
    // addressId.
    return new ImmutableReviewedShippingAddress(
        newValue,
        this.street,
        this.number,
        this.village,
        this.city,
        this.state,
        this.zipcode,
        this.complement,
        this.reference,
        this.hasZipcodeRestrictionForDelivery);
  }

  /**
   * Same pattern as withAddressId, applied to street; the withers for number, village, city, state
   * and zipcode below follow it too.
   */
  public final ImmutableReviewedShippingAddress withStreet(String value) {
    if (this.street.equals(value)) return this;
    String newValue = requireNonNull(value, "street");
    return new ImmutableReviewedShippingAddress(
        this.addressId,
        newValue,
        this.number,
        this.village,
        this.city,
        this.state,
        this.zipcode,
        this.complement,
        this.reference,
        this.hasZipcodeRestrictionForDelivery);
  }

  public final ImmutableReviewedShippingAddress withNumber(String value) {
    if (this.number.equals(value)) return this;
    String newValue = requireNonNull(value, "number");
    return new ImmutableReviewedShippingAddress(
        this.addressId,
        this.street,
        newValue,
        this.village,
        this.city,
        this.state,
        this.zipcode,
        this.complement,
        this.reference,
        this.hasZipcodeRestrictionForDelivery);
  }

  public final ImmutableReviewedShippingAddress withVillage(String value) {
    if (this.village.equals(value)) return this;
    String newValue = requireNonNull(value, "village");
    return new ImmutableReviewedShippingAddress(
        this.addressId,
        this.street,
        this.number,
        newValue,
        this.city,
        this.state,
        this.zipcode,
        this.complement,
        this.reference,
        this.hasZipcodeRestrictionForDelivery);
  }

  public final ImmutableReviewedShippingAddress withCity(String value) {
    if (this.city.equals(value)) return this;
    String newValue = requireNonNull(value, "city");
    return new ImmutableReviewedShippingAddress(
        this.addressId,
        this.street,
        this.number,
        this.village,
        newValue,
        this.state,
        this.zipcode,
        this.complement,
        this.reference,
        this.hasZipcodeRestrictionForDelivery);
  }

  public final ImmutableReviewedShippingAddress withState(String value) {
    if (this.state.equals(value)) return this;
    String newValue = requireNonNull(value, "state");
    return new ImmutableReviewedShippingAddress(
        this.addressId,
        this.street,
        this.number,
        this.village,
        this.city,
        newValue,
        this.zipcode,
        this.complement,
        this.reference,
        this.hasZipcodeRestrictionForDelivery);
  }

  public final ImmutableReviewedShippingAddress withZipcode(String value) {
    if (this.zipcode.equals(value)) return this;
    String newValue = requireNonNull(value, "zipcode");
    return new ImmutableReviewedShippingAddress(
        this.addressId,
        this.street,
        this.number,
        this.village,
        this.city,
        this.state,
        newValue,
        this.complement,
        this.reference,
        this.hasZipcodeRestrictionForDelivery);
  }

  /**
   * Unlike the required fields, null is accepted. The static null-safe equals returns this when
   * both values are null; otherwise a copy holding the new value, possibly null, is built.
   */
  public final ImmutableReviewedShippingAddress withComplement(@Nullable String value) {
    if (equals(this.complement, value)) return this;
    return new ImmutableReviewedShippingAddress(
        this.addressId,
        this.street,
        this.number,
        this.village,
        this.city,
        this.state,
        this.zipcode,
        value,
        this.reference,
        this.hasZipcodeRestrictionForDelivery);
  }

  /**
   * Same null-accepting pattern as withComplement, applied to reference.
   */
  public final ImmutableReviewedShippingAddress withReference(@Nullable String value) {
    if (equals(this.reference, value)) return this;
    return new ImmutableReviewedShippingAddress(
        this.addressId,
        this.street,
        this.number,
        this.village,
        this.city,
        this.state,
        this.zipcode,
        this.complement,
        value,
        this.hasZipcodeRestrictionForDelivery);
  }

  public final ImmutableReviewedShippingAddress withHasZipcodeRestrictionForDelivery(boolean value) {
    // Primitive comparison: setting the current value returns this, and flipping false to true
    // builds a new copy.
    if (this.hasZipcodeRestrictionForDelivery == value) return this;
    return new ImmutableReviewedShippingAddress(
        this.addressId,
        this.street,
        this.number,
        this.village,
        this.city,
        this.state,
        this.zipcode,
        this.complement,
        this.reference,
        value);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // instanceof is false for null and for any other ReviewedShippingAddress implementation, so a
    // value of another class is never equal even when every field matches.
    return another instanceof ImmutableReviewedShippingAddress
        && equalTo((ImmutableReviewedShippingAddress) another);
  }

  private boolean equalTo(ImmutableReviewedShippingAddress another) {
    // The seven required strings are compared with equals directly because they are never null.
    // The optional ones go through the static two-argument equals, which these unqualified calls
    // resolve to by their argument count.
    return addressId.equals(another.addressId)
        && street.equals(another.street)
        && number.equals(another.number)
        && village.equals(another.village)
        && city.equals(another.city)
        && state.equals(another.state)
        && zipcode.equals(another.zipcode)
        && equals(complement, another.complement)
        && equals(reference, another.reference)
        && hasZipcodeRestrictionForDelivery == another.hasZipcodeRestrictionForDelivery;
  }

  @Override
  public int hashCode() {
    // Starts at 31, then folds in each field in declaration order by multiplying by 17 and adding
    // its hash; int overflow simply wraps. The first step gives 527 plus addressId.hashCode(). A
    // null optional field adds 0, and the flag adds 1231 for true or 1237 for false, the constants
    // Boolean.hashCode uses.
    int h = 31;
    h = h * 17 + addressId.hashCode();
    h = h * 17 + street.hashCode();
    h = h * 17 + number.hashCode();
    h = h * 17 + village.hashCode();
    h = h * 17 + city.hashCode();
    h = h * 17 + state.hashCode();
    h = h * 17 + zipcode.hashCode();
    h = h * 17 + hashCode(complement);
    h = h * 17 + hashCode(reference);
    h = h * 17 + (hasZipcodeRestrictionForDelivery ? 1231 : 1237);
    return h;
  }

  @Override
  public String toString() {
    // Null optional fields are printed as the text null by string concatenation.
    return "ReviewedShippingAddress{"
        + "addressId=" + addressId
        + ", street=" + street
        + ", number=" + number
        + ", village=" + village
        + ", city=" + city
        + ", state=" + state
        + ", zipcode=" + zipcode
        + ", complement=" + complement
        + ", reference=" + reference
        + ", hasZipcodeRestrictionForDelivery=" + hasZipcodeRestrictionForDelivery
        + "}";
  }

  /**
   * An instance of this class is returned as is, with no copy, since it cannot change. Any other
   * implementation is read through its accessors, and a null from a required accessor throws
   * NullPointerException naming that field.
   */
  public static ImmutableReviewedShippingAddress copyOf(ReviewedShippingAddress instance) {
    if (instance instanceof ImmutableReviewedShippingAddress) {
      return (ImmutableReviewedShippingAddress) instance;
    }
    return ImmutableReviewedShippingAddress.builder()
        .from(instance)
        .build();
  }

  public static ImmutableReviewedShippingAddress.Builder builder() {
    return new ImmutableReviewedShippingAddress.Builder();
  }

  /**
   * Collects field values before creating the immutable object. build leaves the builder's state
   * untouched, so it can be called again, and a later setter call overwrites an earlier one.
   */
  public static final class Builder {
    private static final long INIT_BIT_ADDRESS_ID = 0x1L;
    private static final long INIT_BIT_STREET = 0x2L;
    private static final long INIT_BIT_NUMBER = 0x4L;
    private static final long INIT_BIT_VILLAGE = 0x8L;
    private static final long INIT_BIT_CITY = 0x10L;
    private static final long INIT_BIT_STATE = 0x20L;
    private static final long INIT_BIT_ZIPCODE = 0x40L;
    private static final long INIT_BIT_HAS_ZIPCODE_RESTRICTION_FOR_DELIVERY = 0x80L;
    /**
     * One bit per required field, eight in all, so the mask starts at 0xff. Each required setter
     * clears its bit and build demands zero. complement and reference have no bit, so they may
     * stay null. Setting everything except street and city leaves 0x2 | 0x10 = 0x12.
     */
    private long initBits = 0xffL;

    private String addressId;
    private String street;
    private String number;
    private String village;
    private String city;
    private String state;
    private String zipcode;
    private String complement;
    private String reference;
    private boolean hasZipcodeRestrictionForDelivery;

    private Builder() {
    }

    public final Builder from(ReviewedShippingAddress instance) {
      // Fails on a null source before any field is copied.
      requireNonNull(instance, "instance");
      addressId(instance.addressId());
      street(instance.street());
      number(instance.number());
      village(instance.village());
      city(instance.city());
      state(instance.state());
      zipcode(instance.zipcode());
      // Optional values are copied only when non-null, so a complement or reference set earlier on
      // this builder survives when the source's value is null.
      @Nullable String complementValue = instance.complement();
      if (complementValue != null) {
        complement(complementValue);
      }
      @Nullable String referenceValue = instance.reference();
      if (referenceValue != null) {
        reference(referenceValue);
      }
      hasZipcodeRestrictionForDelivery(instance.hasZipcodeRestrictionForDelivery());
      return this;
    }

    public final Builder addressId(String addressId) {
      this.addressId = requireNonNull(addressId, "addressId");
      initBits &= ~INIT_BIT_ADDRESS_ID;
      return this;
    }

    public final Builder street(String street) {
      this.street = requireNonNull(street, "street");
      initBits &= ~INIT_BIT_STREET;
      return this;
    }

    public final Builder number(String number) {
      this.number = requireNonNull(number, "number");
      initBits &= ~INIT_BIT_NUMBER;
      return this;
    }

    public final Builder village(String village) {
      this.village = requireNonNull(village, "village");
      initBits &= ~INIT_BIT_VILLAGE;
      return this;
    }

    public final Builder city(String city) {
      this.city = requireNonNull(city, "city");
      initBits &= ~INIT_BIT_CITY;
      return this;
    }

    public final Builder state(String state) {
      this.state = requireNonNull(state, "state");
      initBits &= ~INIT_BIT_STATE;
      return this;
    }

    public final Builder zipcode(String zipcode) {
      this.zipcode = requireNonNull(zipcode, "zipcode");
      initBits &= ~INIT_BIT_ZIPCODE;
      return this;
    }

    /**
     * No null check and no init bit: calling this is optional, and null is stored as given.
     */
    public final Builder complement(@Nullable String complement) {
      this.complement = complement;
      return this;
    }

    public final Builder reference(@Nullable String reference) {
      this.reference = reference;
      return this;
    }

    /**
     * The flag has an init bit like the strings, so build fails until this is called, even to set
     * the default false.
     */
    public final Builder hasZipcodeRestrictionForDelivery(boolean hasZipcodeRestrictionForDelivery) {
      this.hasZipcodeRestrictionForDelivery = hasZipcodeRestrictionForDelivery;
      initBits &= ~INIT_BIT_HAS_ZIPCODE_RESTRICTION_FOR_DELIVERY;
      return this;
    }

    public ImmutableReviewedShippingAddress build() {
      // Any bit still set means a required setter was never called. The exception names every
      // missing field, not just the first.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableReviewedShippingAddress(
          addressId,
          street,
          number,
          village,
          city,
          state,
          zipcode,
          complement,
          reference,
          hasZipcodeRestrictionForDelivery);
    }

    /**
     * Lists missing fields in declaration order; with initBits at 0x12 the message ends with
     * [street, city].
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ADDRESS_ID) != 0) attributes.add("addressId");
      if ((initBits & INIT_BIT_STREET) != 0) attributes.add("street");
      if ((initBits & INIT_BIT_NUMBER) != 0) attributes.add("number");
      if ((initBits & INIT_BIT_VILLAGE) != 0) attributes.add("village");
      if ((initBits & INIT_BIT_CITY) != 0) attributes.add("city");
      if ((initBits & INIT_BIT_STATE) != 0) attributes.add("state");
      if ((initBits & INIT_BIT_ZIPCODE) != 0) attributes.add("zipcode");
      if ((initBits & INIT_BIT_HAS_ZIPCODE_RESTRICTION_FOR_DELIVERY) != 0) attributes.add("hasZipcodeRestrictionForDelivery");
      return "Cannot build ReviewedShippingAddress, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Returns its argument so the check can be chained into an assignment; the message is just the
   * field name.
   */
  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }

  /**
   * Null hashes as 0.
   */
  private static int hashCode(Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  /**
   * True when both are the same reference, including both null; otherwise a.equals(b) is called
   * only when a is non-null.
   */
  private static boolean equals(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }
}

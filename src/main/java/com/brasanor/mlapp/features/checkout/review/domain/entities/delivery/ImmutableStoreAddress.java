package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable address value. All five fields are non-null whenever an instance is made through the
 * builder or a with* method, and equals and hashCode rely on that.
 */
public final class ImmutableStoreAddress implements StoreAddress {
  private final String street;
  private final String number;
  private final String district;
  private final String city;
  private final String state;

  /**
   * Private so that only the builder and the with* methods create instances. No validation is done
   * here.
   */
  private ImmutableStoreAddress(
      String street,
      String number,
      String district,
      String city,
      String state) {
    this.street = street;
    this.number = number;
    this.district = district;
    this.city = city;
    this.state = state;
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
  public String district() {
    return district;
  }

  @Override
  public String city() {
    return city;
  }

  @Override
  public String state() {
    return state;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoreAddress#street() street} attribute.
   * An equals check used to compare values has been set.
   * @param value A new value for street
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoreAddress withStreet(String value) {
    // This uses equals, so an equal string returns this unchanged. A null value makes equals
    // return false, and requireNonNull then throws, because street is never null.
    if (this.street.equals(value)) return this;
    String newValue = requireNonNull(value, "street");
    return new ImmutableStoreAddress(newValue, this.number, this.district, this.city, this.state);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoreAddress#number() number} attribute.
   * An equals check used to compare values has been set.
   * @param value A new value for number
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoreAddress withNumber(String value) {
    if (this.number.equals(value)) return this;
    String newValue = requireNonNull(value, "number");
    return new ImmutableStoreAddress(this.street, newValue, this.district, this.city, this.state);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoreAddress#district() district} attribute.
   * An equals check used to compare values has been set.
   * @param value A new value for district
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoreAddress withDistrict(String value) {
    if (this.district.equals(value)) return this;
    String newValue = requireNonNull(value, "district");
    return new ImmutableStoreAddress(this.street, this.number, newValue, this.city, this.state);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoreAddress#city() city} attribute.
   * An equals check used to compare values has been set.
   * @param value A new value for city
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoreAddress withCity(String value) {
    if (this.city.equals(value)) return this;
    String newValue = requireNonNull(value, "city");
    return new ImmutableStoreAddress(this.street, this.number, this.district, newValue, this.state);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoreAddress#state() state} attribute.
   * An equals check used to compare values has been set.
   * @param value A new value for state
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoreAddress withState(String value) {
    if (this.state.equals(value)) return this;
    String newValue = requireNonNull(value, "state");
    return new ImmutableStoreAddress(this.street, this.number, this.district, this.city, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableStoreAddress} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableStoreAddress
        && equalTo((ImmutableStoreAddress) another);
  }

  /**
   * Field-by-field string equality across all five attributes, with no case folding or trimming.
   */
  private boolean equalTo(ImmutableStoreAddress another) {
    return street.equals(another.street)
        && number.equals(another.number)
        && district.equals(another.district)
        && city.equals(another.city)
        && state.equals(another.state);
  }

  /**
   * Computes a hash code from attributes: {@code street}, {@code number}, {@code district}, {@code city}, {@code state}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Same scheme as the other value types: seed 31, multiply by 17 for each field, with silent
    // int overflow. Field order is part of the result.
    int h = 31;
    h = h * 17 + street.hashCode();
    h = h * 17 + number.hashCode();
    h = h * 17 + district.hashCode();
    h = h * 17 + city.hashCode();
    h = h * 17 + state.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code StoreAddress} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "StoreAddress{"
        + "street=" + street
        + ", number=" + number
        + ", district=" + district
        + ", city=" + city
        + ", state=" + state
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link StoreAddress} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable StoreAddress instance
   */
  public static ImmutableStoreAddress copyOf(StoreAddress instance) {
    // An immutable instance is returned as is. Any other StoreAddress is rebuilt, which throws if
    // any accessor returns null.
    if (instance instanceof ImmutableStoreAddress) {
      return (ImmutableStoreAddress) instance;
    }
    return ImmutableStoreAddress.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableStoreAddress ImmutableStoreAddress}.
   * <pre>
   * ImmutableStoreAddress.builder()
   *    .street(String) // required {@link StoreAddress#street() street}
   *    .number(String) // required {@link StoreAddress#number() number}
   *    .district(String) // required {@link StoreAddress#district() district}
   *    .city(String) // required {@link StoreAddress#city() city}
   *    .state(String) // required {@link StoreAddress#state() state}
   *    .build();
   * </pre>
   * @return A new ImmutableStoreAddress builder
   */
  public static ImmutableStoreAddress.Builder builder() {
    return new ImmutableStoreAddress.Builder();
  }

  /**
   * Duplicates the helper in the other value class so that each file stands alone. The message is
   * the attribute name.
   */
  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableStoreAddress ImmutableStoreAddress}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_STREET = 0x1L;
    private static final long INIT_BIT_NUMBER = 0x2L;
    private static final long INIT_BIT_DISTRICT = 0x4L;
    private static final long INIT_BIT_CITY = 0x8L;
    private static final long INIT_BIT_STATE = 0x10L;
    /**
     * 0x1f covers the five INIT_BIT constants from 0x1 to 0x10. Adding an attribute requires
     * widening this mask.
     */
    private long initBits = 0x1fL;

    private String street;
    private String number;
    private String district;
    private String city;
    private String state;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code StoreAddress} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(StoreAddress instance) {
      // After this check, each setter call below validates its own attribute. A null field in the
      // source throws partway through, leaving earlier attributes already set on the builder.
      requireNonNull(instance, "instance");
      street(instance.street());
      number(instance.number());
      district(instance.district());
      city(instance.city());
      state(instance.state());
      return this;
    }

    /**
     * Initializes the value for the {@link StoreAddress#street() street} attribute.
     * @param street The value for street 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder street(String street) {
      this.street = requireNonNull(street, "street");
      // The bit is cleared only once the value has passed the null check.
      initBits &= ~INIT_BIT_STREET;
      return this;
    }

    /**
     * Initializes the value for the {@link StoreAddress#number() number} attribute.
     * @param number The value for number 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder number(String number) {
      this.number = requireNonNull(number, "number");
      initBits &= ~INIT_BIT_NUMBER;
      return this;
    }

    /**
     * Initializes the value for the {@link StoreAddress#district() district} attribute.
     * @param district The value for district 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder district(String district) {
      this.district = requireNonNull(district, "district");
      initBits &= ~INIT_BIT_DISTRICT;
      return this;
    }

    /**
     * Initializes the value for the {@link StoreAddress#city() city} attribute.
     * @param city The value for city 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder city(String city) {
      this.city = requireNonNull(city, "city");
      initBits &= ~INIT_BIT_CITY;
      return this;
    }

    /**
     * Initializes the value for the {@link StoreAddress#state() state} attribute.
     * @param state The value for state 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder state(String state) {
      this.state = requireNonNull(state, "state");
      initBits &= ~INIT_BIT_STATE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableStoreAddress ImmutableStoreAddress}.
     * @return An immutable instance of StoreAddress
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableStoreAddress build() {
      // build() can be called again after it fails. Setting the missing attributes clears their
      // bits, and the next call succeeds.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableStoreAddress(street, number, district, city, state);
    }

    /**
     * For example, initBits of 0x5 yields "[street, district]".
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_STREET) != 0) attributes.add("street");
      if ((initBits & INIT_BIT_NUMBER) != 0) attributes.add("number");
      if ((initBits & INIT_BIT_DISTRICT) != 0) attributes.add("district");
      if ((initBits & INIT_BIT_CITY) != 0) attributes.add("city");
      if ((initBits & INIT_BIT_STATE) != 0) attributes.add("state");
      return "Cannot build StoreAddress, some of required attributes are not set " + attributes;
    }
  }
}

package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable Store: id, number, latitude and longitude are primitives, and district, street, city
 * and state are never null; phone, distance, areaCode and zipcode may be null.
 */
public final class ImmutableStore implements Store {
  private final int id;
  private final String district;
  private final String street;
  private final int number;
  private final String city;
  private final String state;
  private final @Nullable Integer phone;
  private final float latitude;
  private final float longitude;
  private final @Nullable Float distance;
  private final @Nullable Integer areaCode;
  private final @Nullable String zipcode;

  private ImmutableStore(
      int id,
      String district,
      String street,
      int number,
      String city,
      String state,
      @Nullable Integer phone,
      float latitude,
      float longitude,
      @Nullable Float distance,
      @Nullable Integer areaCode,
      @Nullable String zipcode) {
    this.id = id;
    // Only the four required strings are checked here; the four nullable boxed fields are stored
    // unchanged, null included.
    this.district = requireNonNull(district, "district");
    this.street = requireNonNull(street, "street");
    this.number = number;
    this.city = requireNonNull(city, "city");
    this.state = requireNonNull(state, "state");
    this.phone = phone;
    this.latitude = latitude;
    this.longitude = longitude;
    this.distance = distance;
    this.areaCode = areaCode;
    this.zipcode = zipcode;
  }

  /**
   * Copy constructor for the with* methods and build(); it has no checks because callers pass
   * values that are already validated or copied from this, and original is never read.
   */
  private ImmutableStore(
      ImmutableStore original,
      int id,
      String district,
      String street,
      int number,
      String city,
      String state,
      @Nullable Integer phone,
      float latitude,
      float longitude,
      @Nullable Float distance,
      @Nullable Integer areaCode,
      @Nullable String zipcode) {
    this.id = id;
    this.district = district;
    this.street = street;
    this.number = number;
    this.city = city;
    this.state = state;
    this.phone = phone;
    this.latitude = latitude;
    this.longitude = longitude;
    this.distance = distance;
    this.areaCode = areaCode;
    this.zipcode = zipcode;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @Override
  public int id() {
    return id;
  }

  /**
   * @return The value of the {@code district} attribute
   */
  @Override
  public String district() {
    return district;
  }

  /**
   * @return The value of the {@code street} attribute
   */
  @Override
  public String street() {
    return street;
  }

  /**
   * @return The value of the {@code number} attribute
   */
  @Override
  public int number() {
    return number;
  }

  /**
   * @return The value of the {@code city} attribute
   */
  @Override
  public String city() {
    return city;
  }

  /**
   * @return The value of the {@code state} attribute
   */
  @Override
  public String state() {
    return state;
  }

  /**
   * @return The value of the {@code phone} attribute
   */
  @Override
  public @Nullable Integer phone() {
    return phone;
  }

  /**
   * @return The value of the {@code latitude} attribute
   */
  @Override
  public float latitude() {
    return latitude;
  }

  /**
   * @return The value of the {@code longitude} attribute
   */
  @Override
  public float longitude() {
    return longitude;
  }

  /**
   * @return The value of the {@code distance} attribute
   */
  @Override
  public @Nullable Float distance() {
    return distance;
  }

  /**
   * @return The value of the {@code areaCode} attribute
   */
  @Override
  public @Nullable Integer areaCode() {
    return areaCode;
  }

  /**
   * @return The value of the {@code zipcode} attribute
   */
  @Override
  public @Nullable String zipcode() {
    return zipcode;
  }

  /**
   * Copy the current immutable object with a value for the {@link Store#id() id} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStore withId(int value) {
    if (this.id == value) return this;
    return new ImmutableStore(this, value, this.district, this.street, this.number, this.city, this.state, this.phone, this.latitude, this.longitude, this.distance, this.areaCode, this.zipcode);
  }

  /**
   * Copy the current immutable object with a value for the {@link Store#district() district} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for district
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStore withDistrict(String value) {
    // A null argument makes equals return false, then requireNonNull throws
    // NullPointerException("district"), so a required string can never be set to null.
    if (this.district.equals(value)) return this;
    String newValue = requireNonNull(value, "district");
    return new ImmutableStore(this, this.id, newValue, this.street, this.number, this.city, this.state, this.phone, this.latitude, this.longitude, this.distance, this.areaCode, this.zipcode);
  }

  /**
   * Copy the current immutable object with a value for the {@link Store#street() street} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for street
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStore withStreet(String value) {
    if (this.street.equals(value)) return this;
    String newValue = requireNonNull(value, "street");
    return new ImmutableStore(this, this.id, this.district, newValue, this.number, this.city, this.state, this.phone, this.latitude, this.longitude, this.distance, this.areaCode, this.zipcode);
  }

  /**
   * Copy the current immutable object with a value for the {@link Store#number() number} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for number
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStore withNumber(int value) {
    if (this.number == value) return this;
    return new ImmutableStore(this, this.id, this.district, this.street, value, this.city, this.state, this.phone, this.latitude, this.longitude, this.distance, this.areaCode, this.zipcode);
  }

  /**
   * Copy the current immutable object with a value for the {@link Store#city() city} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for city
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStore withCity(String value) {
    if (this.city.equals(value)) return this;
    String newValue = requireNonNull(value, "city");
    return new ImmutableStore(this, this.id, this.district, this.street, this.number, newValue, this.state, this.phone, this.latitude, this.longitude, this.distance, this.areaCode, this.zipcode);
  }

  /**
   * Copy the current immutable object with a value for the {@link Store#state() state} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for state
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStore withState(String value) {
    if (this.state.equals(value)) return this;
    String newValue = requireNonNull(value, "state");
    return new ImmutableStore(this, this.id, this.district, this.street, this.number, this.city, newValue, this.phone, this.latitude, this.longitude, this.distance, this.areaCode, this.zipcode);
  }

  /**
   * Copy the current immutable object with a value for the {@link Store#phone() phone} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for phone (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStore withPhone(@Nullable Integer value) {
    // The null-tolerant equals helper is used here because phone may legitimately be null; two
    // nulls count as equal and return this.
    if (equals(this.phone, value)) return this;
    return new ImmutableStore(this, this.id, this.district, this.street, this.number, this.city, this.state, value, this.latitude, this.longitude, this.distance, this.areaCode, this.zipcode);
  }

  /**
   * Copy the current immutable object with a value for the {@link Store#latitude() latitude} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for latitude
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStore withLatitude(float value) {
    // Latitude and longitude are compared by bit pattern, like equalTo, so NaN returns this and
    // -0.0f differs from 0.0f.
    if (Float.floatToIntBits(this.latitude) == Float.floatToIntBits(value)) return this;
    return new ImmutableStore(this, this.id, this.district, this.street, this.number, this.city, this.state, this.phone, value, this.longitude, this.distance, this.areaCode, this.zipcode);
  }

  /**
   * Copy the current immutable object with a value for the {@link Store#longitude() longitude} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for longitude
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStore withLongitude(float value) {
    if (Float.floatToIntBits(this.longitude) == Float.floatToIntBits(value)) return this;
    return new ImmutableStore(this, this.id, this.district, this.street, this.number, this.city, this.state, this.phone, this.latitude, value, this.distance, this.areaCode, this.zipcode);
  }

  /**
   * Copy the current immutable object with a value for the {@link Store#distance() distance} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for distance (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStore withDistance(@Nullable Float value) {
    // distance is a boxed Float, so Float.equals is used; it also compares by bit pattern,
    // matching how the primitive floats are compared.
    if (equals(this.distance, value)) return this;
    return new ImmutableStore(this, this.id, this.district, this.street, this.number, this.city, this.state, this.phone, this.latitude, this.longitude, value, this.areaCode, this.zipcode);
  }

  /**
   * Copy the current immutable object with a value for the {@link Store#areaCode() areaCode} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for areaCode (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStore withAreaCode(@Nullable Integer value) {
    if (equals(this.areaCode, value)) return this;
    return new ImmutableStore(this, this.id, this.district, this.street, this.number, this.city, this.state, this.phone, this.latitude, this.longitude, this.distance, value, this.zipcode);
  }

  /**
   * Copy the current immutable object with a value for the {@link Store#zipcode() zipcode} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for zipcode (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStore withZipcode(@Nullable String value) {
    if (equals(this.zipcode, value)) return this;
    return new ImmutableStore(this, this.id, this.district, this.street, this.number, this.city, this.state, this.phone, this.latitude, this.longitude, this.distance, this.areaCode, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableStore} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Equality requires the exact ImmutableStore class; other Store implementations with the same
    // values are not equal.
    if (this == another) return true;
    return another instanceof ImmutableStore
        && equalTo((ImmutableStore) another);
  }

  /**
   * Required fields are compared directly; nullable fields go through the helper, where null
   * equals only null.
   */
  private boolean equalTo(ImmutableStore another) {
    return id == another.id
        && district.equals(another.district)
        && street.equals(another.street)
        && number == another.number
        && city.equals(another.city)
        && state.equals(another.state)
        && equals(phone, another.phone)
        && Float.floatToIntBits(latitude) == Float.floatToIntBits(another.latitude)
        && Float.floatToIntBits(longitude) == Float.floatToIntBits(another.longitude)
        && equals(distance, another.distance)
        && equals(areaCode, another.areaCode)
        && equals(zipcode, another.zipcode);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code district}, {@code street}, {@code number}, {@code city}, {@code state}, {@code phone}, {@code latitude}, {@code longitude}, {@code distance}, {@code areaCode}, {@code zipcode}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // A null optional field contributes 0 through hashCode(Object), so an absent phone and other
    // absent optionals still hash consistently with equals.
    int h = 31;
    h = h * 17 + id;
    h = h * 17 + district.hashCode();
    h = h * 17 + street.hashCode();
    h = h * 17 + number;
    h = h * 17 + city.hashCode();
    h = h * 17 + state.hashCode();
    h = h * 17 + hashCode(phone);
    h = h * 17 + Float.floatToIntBits(latitude);
    h = h * 17 + Float.floatToIntBits(longitude);
    h = h * 17 + hashCode(distance);
    h = h * 17 + hashCode(areaCode);
    h = h * 17 + hashCode(zipcode);
    return h;
  }

  /**
   * Prints the immutable value {@code Store} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Store{"
        + "id=" + id
        + ", district=" + district
        + ", street=" + street
        + ", number=" + number
        + ", city=" + city
        + ", state=" + state
        + ", phone=" + phone
        + ", latitude=" + latitude
        + ", longitude=" + longitude
        + ", distance=" + distance
        + ", areaCode=" + areaCode
        + ", zipcode=" + zipcode
        + "}";
  }

  /**
   * Construct a new immutable {@code Store} instance.
   * @param id The value for the {@code id} attribute
   * @param district The value for the {@code district} attribute
   * @param street The value for the {@code street} attribute
   * @param number The value for the {@code number} attribute
   * @param city The value for the {@code city} attribute
   * @param state The value for the {@code state} attribute
   * @param phone The value for the {@code phone} attribute
   * @param latitude The value for the {@code latitude} attribute
   * @param longitude The value for the {@code longitude} attribute
   * @param distance The value for the {@code distance} attribute
   * @param areaCode The value for the {@code areaCode} attribute
   * @param zipcode The value for the {@code zipcode} attribute
   * @return An immutable Store instance
   */
  public static ImmutableStore of(int id, String district, String street, int number, String city, String state, @Nullable Integer phone, float latitude, float longitude, @Nullable Float distance, @Nullable Integer areaCode, @Nullable String zipcode) {
    return new ImmutableStore(id, district, street, number, city, state, phone, latitude, longitude, distance, areaCode, zipcode);
  }

  /**
   * Creates an immutable copy of a {@link Store} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Store instance
   */
  public static ImmutableStore copyOf(Store instance) {
    if (instance instanceof ImmutableStore) {
      return (ImmutableStore) instance;
    }
    return ImmutableStore.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableStore ImmutableStore}.
   * <pre>
   * ImmutableStore.builder()
   *    .id(int) // required {@link Store#id() id}
   *    .district(String) // required {@link Store#district() district}
   *    .street(String) // required {@link Store#street() street}
   *    .number(int) // required {@link Store#number() number}
   *    .city(String) // required {@link Store#city() city}
   *    .state(String) // required {@link Store#state() state}
   *    .phone(Integer | null) // nullable {@link Store#phone() phone}
   *    .latitude(float) // required {@link Store#latitude() latitude}
   *    .longitude(float) // required {@link Store#longitude() longitude}
   *    .distance(Float | null) // nullable {@link Store#distance() distance}
   *    .areaCode(Integer | null) // nullable {@link Store#areaCode() areaCode}
   *    .zipcode(String | null) // nullable {@link Store#zipcode() zipcode}
   *    .build();
   * </pre>
   * @return A new ImmutableStore builder
   */
  public static ImmutableStore.Builder builder() {
    return new ImmutableStore.Builder();
  }

  /**
   * Throws NullPointerException with the attribute name, so a failing build or with* call shows
   * which field was null.
   */
  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Null hashes to 0 so the nullable attributes can be added to the hash without a separate
   * branch.
   */
  private static int hashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  /**
   * Identity first covers null==null; otherwise a null left side is unequal to any non-null right
   * side.
   */
  private static boolean equals(Object left, Object right) {
    return left == right || left != null && left.equals(right);
  }

  /**
   * Builds instances of type {@link ImmutableStore ImmutableStore}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Only the eight required attributes have bits; the nullable ones default to null and never
     * block build().
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_DISTRICT = 0x2L;
    private static final long INIT_BIT_STREET = 0x4L;
    private static final long INIT_BIT_NUMBER = 0x8L;
    private static final long INIT_BIT_CITY = 0x10L;
    private static final long INIT_BIT_STATE = 0x20L;
    private static final long INIT_BIT_LATITUDE = 0x40L;
    private static final long INIT_BIT_LONGITUDE = 0x80L;
    /**
     * 0xff sets all eight required bits (0x1 through 0x80); build() succeeds only when setters
     * have cleared every one.
     */
    private long initBits = 0xffL;

    private int id;
    private String district;
    private String street;
    private int number;
    private String city;
    private String state;
    private @Nullable Integer phone;
    private float latitude;
    private float longitude;
    private @Nullable Float distance;
    private @Nullable Integer areaCode;
    private @Nullable String zipcode;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Store} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Store instance) {
      requireNonNull(instance, "instance");
      id(instance.id());
      district(instance.district());
      street(instance.street());
      number(instance.number());
      city(instance.city());
      state(instance.state());
      // An absent optional in the source is skipped, so a value already set on this builder is
      // kept rather than reset to null.
      Integer phoneValue = instance.phone();
      if (phoneValue != null) {
        phone(phoneValue);
      }
      latitude(instance.latitude());
      longitude(instance.longitude());
      Float distanceValue = instance.distance();
      if (distanceValue != null) {
        distance(distanceValue);
      }
      Integer areaCodeValue = instance.areaCode();
      if (areaCodeValue != null) {
        areaCode(areaCodeValue);
      }
      String zipcodeValue = instance.zipcode();
      if (zipcodeValue != null) {
        zipcode(zipcodeValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link Store#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder id(int id) {
      this.id = id;
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link Store#district() district} attribute.
     * @param district The value for district 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder district(String district) {
      this.district = requireNonNull(district, "district");
      initBits &= ~INIT_BIT_DISTRICT;
      return this;
    }

    /**
     * Initializes the value for the {@link Store#street() street} attribute.
     * @param street The value for street 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder street(String street) {
      this.street = requireNonNull(street, "street");
      initBits &= ~INIT_BIT_STREET;
      return this;
    }

    /**
     * Initializes the value for the {@link Store#number() number} attribute.
     * @param number The value for number 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder number(int number) {
      this.number = number;
      initBits &= ~INIT_BIT_NUMBER;
      return this;
    }

    /**
     * Initializes the value for the {@link Store#city() city} attribute.
     * @param city The value for city 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder city(String city) {
      this.city = requireNonNull(city, "city");
      initBits &= ~INIT_BIT_CITY;
      return this;
    }

    /**
     * Initializes the value for the {@link Store#state() state} attribute.
     * @param state The value for state 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder state(String state) {
      this.state = requireNonNull(state, "state");
      initBits &= ~INIT_BIT_STATE;
      return this;
    }

    /**
     * Initializes the value for the {@link Store#phone() phone} attribute.
     * @param phone The value for phone (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder phone(@Nullable Integer phone) {
      // There is no init bit to clear because phone is optional; passing null resets any earlier
      // value.
      this.phone = phone;
      return this;
    }

    /**
     * Initializes the value for the {@link Store#latitude() latitude} attribute.
     * @param latitude The value for latitude 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder latitude(float latitude) {
      this.latitude = latitude;
      initBits &= ~INIT_BIT_LATITUDE;
      return this;
    }

    /**
     * Initializes the value for the {@link Store#longitude() longitude} attribute.
     * @param longitude The value for longitude 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder longitude(float longitude) {
      this.longitude = longitude;
      initBits &= ~INIT_BIT_LONGITUDE;
      return this;
    }

    /**
     * Initializes the value for the {@link Store#distance() distance} attribute.
     * @param distance The value for distance (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder distance(@Nullable Float distance) {
      this.distance = distance;
      return this;
    }

    /**
     * Initializes the value for the {@link Store#areaCode() areaCode} attribute.
     * @param areaCode The value for areaCode (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder areaCode(@Nullable Integer areaCode) {
      this.areaCode = areaCode;
      return this;
    }

    /**
     * Initializes the value for the {@link Store#zipcode() zipcode} attribute.
     * @param zipcode The value for zipcode (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder zipcode(@Nullable String zipcode) {
      this.zipcode = zipcode;
      return this;
    }

    /**
     * Builds a new {@link ImmutableStore ImmutableStore}.
     * @return An immutable instance of Store
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableStore build() {
      // Any bit still set means a required setter was never called; the exception then names every
      // missing attribute.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableStore(
          null,
          id,
          district,
          street,
          number,
          city,
          state,
          phone,
          latitude,
          longitude,
          distance,
          areaCode,
          zipcode);
    }

    /**
     * Names are listed in bit order, e.g. initBits 0xc0 gives "[latitude, longitude]".
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_DISTRICT) != 0) attributes.add("district");
      if ((initBits & INIT_BIT_STREET) != 0) attributes.add("street");
      if ((initBits & INIT_BIT_NUMBER) != 0) attributes.add("number");
      if ((initBits & INIT_BIT_CITY) != 0) attributes.add("city");
      if ((initBits & INIT_BIT_STATE) != 0) attributes.add("state");
      if ((initBits & INIT_BIT_LATITUDE) != 0) attributes.add("latitude");
      if ((initBits & INIT_BIT_LONGITUDE) != 0) attributes.add("longitude");
      return "Cannot build Store, some of required attributes are not set " + attributes;
    }
  }
}

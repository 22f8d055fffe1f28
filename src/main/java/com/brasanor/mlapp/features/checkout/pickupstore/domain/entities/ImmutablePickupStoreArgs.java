package com.brasanor.mlapp.features.checkout.pickupstore.domain.entities;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable implementation of PickupStoreArgs; every attribute but packageNumber is optional and
 * may be null.
 */
public final class ImmutablePickupStoreArgs implements PickupStoreArgs {
  private final @Nullable String zipcode;
  private final @Nullable Double latitude;
  private final @Nullable Double longitude;
  private final @Nullable String state;
  private final @Nullable String city;
  private final int packageNumber;
  private final @Nullable String district;

  private ImmutablePickupStoreArgs(ImmutablePickupStoreArgs.Builder builder) {
    this.zipcode = builder.zipcode;
    this.latitude = builder.latitude;
    this.longitude = builder.longitude;
    this.state = builder.state;
    this.city = builder.city;
    this.packageNumber = builder.packageNumber;
    this.district = builder.district;
  }

  /**
   * @return The value of the {@code zipcode} attribute
   */
  @Override
  public @Nullable String zipcode() {
    return zipcode;
  }

  /**
   * @return The value of the {@code latitude} attribute
   */
  @Override
  public @Nullable Double latitude() {
    return latitude;
  }

  /**
   * @return The value of the {@code longitude} attribute
   */
  @Override
  public @Nullable Double longitude() {
    return longitude;
  }

  /**
   * @return The value of the {@code state} attribute
   */
  @Override
  public @Nullable String state() {
    return state;
  }

  /**
   * @return The value of the {@code city} attribute
   */
  @Override
  public @Nullable String city() {
    return city;
  }

  /**
   * @return The value of the {@code packageNumber} attribute
   */
  @Override
  public int packageNumber() {
    return packageNumber;
  }

  /**
   * @return The value of the {@code district} attribute
   */
  @Override
  public @Nullable String district() {
    return district;
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePickupStoreArgs} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePickupStoreArgs
        && equalTo((ImmutablePickupStoreArgs) another);
  }

  private boolean equalTo(ImmutablePickupStoreArgs another) {
    // All optional fields use the null-tolerant equals; latitude and longitude compare as Double
    // objects, so NaN equals NaN and 0.0 differs from -0.0.
    return equals(zipcode, another.zipcode)
        && equals(latitude, another.latitude)
        && equals(longitude, another.longitude)
        && equals(state, another.state)
        && equals(city, another.city)
        && packageNumber == another.packageNumber
        && equals(district, another.district);
  }

  /**
   * Computes a hash code from attributes: {@code zipcode}, {@code latitude}, {@code longitude}, {@code state}, {@code city}, {@code packageNumber}, {@code district}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Same 527 start and factor-17 fold as the other value types, with null optionals contributing
    // 0.
    int h = 527 + hashCode(zipcode);
    h = h * 17 + hashCode(latitude);
    h = h * 17 + hashCode(longitude);
    h = h * 17 + hashCode(state);
    h = h * 17 + hashCode(city);
    h = h * 17 + packageNumber;
    h = h * 17 + hashCode(district);
    return h;
  }

  /**
   * Prints the immutable value {@code PickupStoreArgs} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "PickupStoreArgs{"
        + "zipcode=" + zipcode
        + ", latitude=" + latitude
        + ", longitude=" + longitude
        + ", state=" + state
        + ", city=" + city
        + ", packageNumber=" + packageNumber
        + ", district=" + district
        + "}";
  }

  /**
   * Builds instances of type {@link PickupStoreArgs PickupStoreArgs}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static class Builder {
    /**
     * packageNumber is the only required attribute, so a single bit tracks it.
     */
    private static final long INIT_BIT_PACKAGE_NUMBER = 0x1L;
    /**
     * Starts with that bit set, so build() fails until packageNumber is called, even though an
     * unset int would read 0.
     */
    private long initBits = 0x1L;

    private @Nullable String zipcode;
    private @Nullable Double latitude;
    private @Nullable Double longitude;
    private @Nullable String state;
    private @Nullable String city;
    private int packageNumber;
    private @Nullable String district;

    public Builder() {
      // The constructor only succeeds from a subclass named PickupStoreArgs.Builder, which is what
      // makes the casts in every setter valid.
      if (!(this instanceof PickupStoreArgs.Builder)) {
        throw new UnsupportedOperationException("Use: new PickupStoreArgs.Builder()");
      }
    }

    /**
     * Fill a builder with attribute values from the provided {@code PickupStoreArgs} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStoreArgs.Builder from(PickupStoreArgs instance) {
      requireNonNull(instance, "instance");
      // Null optionals are skipped, so from() fills blanks but cannot clear a value already set on
      // this builder.
      String zipcodeValue = instance.zipcode();
      if (zipcodeValue != null) {
        zipcode(zipcodeValue);
      }
      Double latitudeValue = instance.latitude();
      if (latitudeValue != null) {
        latitude(latitudeValue);
      }
      Double longitudeValue = instance.longitude();
      if (longitudeValue != null) {
        longitude(longitudeValue);
      }
      String stateValue = instance.state();
      if (stateValue != null) {
        state(stateValue);
      }
      String cityValue = instance.city();
      if (cityValue != null) {
        city(cityValue);
      }
      // Always copied, since a built instance has necessarily set it; this also clears the init
      // bit.
      packageNumber(instance.packageNumber());
      String districtValue = instance.district();
      if (districtValue != null) {
        district(districtValue);
      }
      return (PickupStoreArgs.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStoreArgs#zipcode() zipcode} attribute.
     * @param zipcode The value for zipcode (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStoreArgs.Builder zipcode(@Nullable String zipcode) {
      this.zipcode = zipcode;
      return (PickupStoreArgs.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStoreArgs#latitude() latitude} attribute.
     * @param latitude The value for latitude (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStoreArgs.Builder latitude(@Nullable Double latitude) {
      this.latitude = latitude;
      return (PickupStoreArgs.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStoreArgs#longitude() longitude} attribute.
     * @param longitude The value for longitude (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStoreArgs.Builder longitude(@Nullable Double longitude) {
      this.longitude = longitude;
      return (PickupStoreArgs.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStoreArgs#state() state} attribute.
     * @param state The value for state (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStoreArgs.Builder state(@Nullable String state) {
      this.state = state;
      return (PickupStoreArgs.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStoreArgs#city() city} attribute.
     * @param city The value for city (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStoreArgs.Builder city(@Nullable String city) {
      this.city = city;
      return (PickupStoreArgs.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStoreArgs#packageNumber() packageNumber} attribute.
     * @param packageNumber The value for packageNumber 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStoreArgs.Builder packageNumber(int packageNumber) {
      // Any int is accepted, including 0 and negatives; only the fact of the call is tracked.
      this.packageNumber = packageNumber;
      initBits &= ~INIT_BIT_PACKAGE_NUMBER;
      return (PickupStoreArgs.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStoreArgs#district() district} attribute.
     * @param district The value for district (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStoreArgs.Builder district(@Nullable String district) {
      this.district = district;
      return (PickupStoreArgs.Builder) this;
    }

    /**
     * Builds a new {@link PickupStoreArgs PickupStoreArgs}.
     * @return An immutable instance of PickupStoreArgs
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePickupStoreArgs build() {
      // Fails with IllegalStateException naming packageNumber when it was never set.
      if (initBits != 0) {
        throw new java.lang.IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePickupStoreArgs(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_PACKAGE_NUMBER) != 0) attributes.add("packageNumber");
      return "Cannot build PickupStoreArgs, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) throw new NullPointerException(message);
    return obj;
  }

  private static int hashCode(Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  private static boolean equals(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }
}

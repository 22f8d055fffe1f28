package com.brasanor.mlapp.features.checkout.review.presentation.models.address;

import android.support.annotation.Nullable;

import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.StoreScheduleItemViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Value class for a pickup-store address. Every field is final, and no method changes one. The
 * "with" methods return a new instance, or this instance when the value is unchanged. Instances
 * come only from the Builder, copyOf or the "with" methods, because the constructor is private.
 */
public final class ImmutablePickupStoreAddressViewModel extends PickupStoreAddressViewModel {
  private final int id;
  private final int shippingTime;
  /**
   * Boxed, but never null here. The Builder and withLatitude reject null, and equals and hashCode
   * call latitude directly without a null check.
   */
  private final Float latitude;
  private final Float longitude;
  private final RecipientPickupStoreViewModel recipient;
  /**
   * Always an unmodifiable list, because every path that sets it goes through
   * createUnmodifiableList. Returning it directly from schedules() therefore cannot let callers
   * change this instance.
   */
  private final List<StoreScheduleItemViewModel> schedules;
  private final String street;
  private final String number;
  /**
   * Only complement and zipCode may be null. That is why equals and hashCode use the null-tolerant
   * static helpers for these two fields.
   */
  private final @Nullable String complement;
  private final String village;
  private final String city;
  private final String state;
  private final @Nullable String zipCode;

  /**
   * This constructor does no null checks and makes no copies. Callers must pass fields that are
   * already checked and a schedules list that is already unmodifiable.
   */
  private ImmutablePickupStoreAddressViewModel(
      int id,
      int shippingTime,
      Float latitude,
      Float longitude,
      RecipientPickupStoreViewModel recipient,
      List<StoreScheduleItemViewModel> schedules,
      String street,
      String number,
      @Nullable String complement,
      String village,
      String city,
      String state,
      @Nullable String zipCode) {
    this.id = id;
    this.shippingTime = shippingTime;
    this.latitude = latitude;
    this.longitude = longitude;
    this.recipient = recipient;
    this.schedules = schedules;
    this.street = street;
    this.number = number;
    this.complement = complement;
    this.village = village;
    this.city = city;
    this.state = state;
    this.zipCode = zipCode;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @Override
  public int id() {
    return id;
  }

  /**
   * @return The value of the {@code shippingTime} attribute
   */
  @Override
  public int shippingTime() {
    return shippingTime;
  }

  /**
   * @return The value of the {@code latitude} attribute
   */
  @Override
  public Float latitude() {
    return latitude;
  }

  /**
   * @return The value of the {@code longitude} attribute
   */
  @Override
  public Float longitude() {
    return longitude;
  }

  /**
   * @return The value of the {@code recipient} attribute
   */
  @Override
  public RecipientPickupStoreViewModel recipient() {
    return recipient;
  }

  /**
   * @return The value of the {@code schedules} attribute
   */
  @Override
  public List<StoreScheduleItemViewModel> schedules() {
    return schedules;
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
  public String number() {
    return number;
  }

  /**
   * @return The value of the {@code complement} attribute
   */
  @Override
  public @Nullable String complement() {
    return complement;
  }

  /**
   * @return The value of the {@code village} attribute
   */
  @Override
  public String village() {
    return village;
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
   * @return The value of the {@code zipCode} attribute
   */
  @Override
  public @Nullable String zipCode() {
    return zipCode;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PickupStoreAddressViewModel#id() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePickupStoreAddressViewModel withId(int value) {
    if (this.id == value) return this;
    return new ImmutablePickupStoreAddressViewModel(
        value,
        this.shippingTime,
        this.latitude,
        this.longitude,
        this.recipient,
        this.schedules,
        this.street,
        this.number,
        this.complement,
        this.village,
        this.city,
        this.state,
        this.zipCode);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PickupStoreAddressViewModel#shippingTime() shippingTime} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for shippingTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePickupStoreAddressViewModel withShippingTime(int value) {
    if (this.shippingTime == value) return this;
    return new ImmutablePickupStoreAddressViewModel(
        this.id,
        value,
        this.latitude,
        this.longitude,
        this.recipient,
        this.schedules,
        this.street,
        this.number,
        this.complement,
        this.village,
        this.city,
        this.state,
        this.zipCode);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PickupStoreAddressViewModel#latitude() latitude} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for latitude
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePickupStoreAddressViewModel withLatitude(Float value) {
    // The identity check comes first, so an identical reference, including null when the field
    // could be null, returns early. Otherwise a null argument throws NullPointerException before
    // the equals check runs.
    if (this.latitude == value) return this;
    Float newValue = requireNonNull(value, "latitude");
    // The value check avoids a new instance when the Float is equal but a different box. For
    // example, two separate boxes of 1.5f return this. Float.equals compares bits, so 0.0f and
    // -0.0f count as different.
    if (this.latitude.equals(newValue)) return this;
    return new ImmutablePickupStoreAddressViewModel(
        this.id,
        this.shippingTime,
        newValue,
        this.longitude,
        this.recipient,
        this.schedules,
        this.street,
        this.number,
        this.complement,
        this.village,
        this.city,
        this.state,
        this.zipCode);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PickupStoreAddressViewModel#longitude() longitude} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for longitude
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePickupStoreAddressViewModel withLongitude(Float value) {
    if (this.longitude == value) return this;
    Float newValue = requireNonNull(value, "longitude");
    if (this.longitude.equals(newValue)) return this;
    return new ImmutablePickupStoreAddressViewModel(
        this.id,
        this.shippingTime,
        this.latitude,
        newValue,
        this.recipient,
        this.schedules,
        this.street,
        this.number,
        this.complement,
        this.village,
        this.city,
        this.state,
        this.zipCode);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PickupStoreAddressViewModel#recipient() recipient} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for recipient
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePickupStoreAddressViewModel withRecipient(RecipientPickupStoreViewModel value) {
    // Only identity is checked here, with no equals check afterward. An equal but distinct
    // recipient still produces a new instance.
    if (this.recipient == value) return this;
    RecipientPickupStoreViewModel newValue = requireNonNull(value, "recipient");
    return new ImmutablePickupStoreAddressViewModel(
        this.id,
        this.shippingTime,
        this.latitude,
        this.longitude,
        newValue,
        this.schedules,
        this.street,
        this.number,
        this.complement,
        this.village,
        this.city,
        this.state,
        this.zipCode);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PickupStoreAddressViewModel#schedules() schedules}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePickupStoreAddressViewModel withSchedules(StoreScheduleItemViewModel... elements) {
    // Unlike the Iterable overload, there is no identity shortcut, so a new instance is always
    // returned. A null element throws NullPointerException, because createSafeList is called with
    // checkNulls true and skipNulls false.
    List<StoreScheduleItemViewModel> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutablePickupStoreAddressViewModel(
        this.id,
        this.shippingTime,
        this.latitude,
        this.longitude,
        this.recipient,
        newValue,
        this.street,
        this.number,
        this.complement,
        this.village,
        this.city,
        this.state,
        this.zipCode);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PickupStoreAddressViewModel#schedules() schedules}.
   * A shallow reference equality check (identity) is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of schedules elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePickupStoreAddressViewModel withSchedules(Iterable<? extends StoreScheduleItemViewModel> elements) {
    // The identity shortcut works only when the exact list returned by schedules() is passed back
    // in. An equal but different list is still copied.
    if (this.schedules == elements) return this;
    // clone is false because createSafeList already built a private list, so it can be wrapped
    // without a second copy. For an empty Collection, createSafeList returns the shared empty
    // list, and createUnmodifiableList returns it again.
    List<StoreScheduleItemViewModel> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutablePickupStoreAddressViewModel(
        this.id,
        this.shippingTime,
        this.latitude,
        this.longitude,
        this.recipient,
        newValue,
        this.street,
        this.number,
        this.complement,
        this.village,
        this.city,
        this.state,
        this.zipCode);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PickupStoreAddressViewModel#street() street} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for street
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePickupStoreAddressViewModel withStreet(String value) {
    if (this.street == value) return this;
    String newValue = requireNonNull(value, "street");
    if (this.street.equals(newValue)) return this;
    return new ImmutablePickupStoreAddressViewModel(
        this.id,
        this.shippingTime,
        this.latitude,
        this.longitude,
        this.recipient,
        this.schedules,
        newValue,
        this.number,
        this.complement,
        this.village,
        this.city,
        this.state,
        this.zipCode);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PickupStoreAddressViewModel#number() number} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for number
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePickupStoreAddressViewModel withNumber(String value) {
    if (this.number == value) return this;
    String newValue = requireNonNull(value, "number");
    if (this.number.equals(newValue)) return this;
    return new ImmutablePickupStoreAddressViewModel(
        this.id,
        this.shippingTime,
        this.latitude,
        this.longitude,
        this.recipient,
        this.schedules,
        this.street,
        newValue,
        this.complement,
        this.village,
        this.city,
        this.state,
        this.zipCode);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PickupStoreAddressViewModel#complement() complement} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for complement (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePickupStoreAddressViewModel withComplement(@Nullable String value) {
    // The null-tolerant equals is used because complement may be null. Changing between null and a
    // non-null value makes a new instance.
    if (equals(this.complement, value)) return this;
    return new ImmutablePickupStoreAddressViewModel(
        this.id,
        this.shippingTime,
        this.latitude,
        this.longitude,
        this.recipient,
        this.schedules,
        this.street,
        this.number,
        value,
        this.village,
        this.city,
        this.state,
        this.zipCode);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PickupStoreAddressViewModel#village() village} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for village
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePickupStoreAddressViewModel withVillage(String value) {
    if (this.village == value) return this;
    String newValue = requireNonNull(value, "village");
    if (this.village.equals(newValue)) return this;
    return new ImmutablePickupStoreAddressViewModel(
        this.id,
        this.shippingTime,
        this.latitude,
        this.longitude,
        this.recipient,
        this.schedules,
        this.street,
        this.number,
        this.complement,
        newValue,
        this.city,
        this.state,
        this.zipCode);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PickupStoreAddressViewModel#city() city} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for city
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePickupStoreAddressViewModel withCity(String value) {
    if (this.city == value) return this;
    String newValue = requireNonNull(value, "city");
    if (this.city.equals(newValue)) return this;
    return new ImmutablePickupStoreAddressViewModel(
        this.id,
        this.shippingTime,
        this.latitude,
        this.longitude,
        this.recipient,
        this.schedules,
        this.street,
        this.number,
        this.complement,
        this.village,
        newValue,
        this.state,
        this.zipCode);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PickupStoreAddressViewModel#state() state} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for state
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePickupStoreAddressViewModel withState(String value) {
    if (this.state == value) return this;
    String newValue = requireNonNull(value, "state");
    if (this.state.equals(newValue)) return this;
    return new ImmutablePickupStoreAddressViewModel(
        this.id,
        this.shippingTime,
        this.latitude,
        this.longitude,
        this.recipient,
        this.schedules,
        this.street,
        this.number,
        this.complement,
        this.village,
        this.city,
        newValue,
        this.zipCode);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PickupStoreAddressViewModel#zipCode() zipCode} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for zipCode (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePickupStoreAddressViewModel withZipCode(@Nullable String value) {
    // This works the same way as withComplement. zipCode is nullable, so there is no
    // requireNonNull call.
    if (equals(this.zipCode, value)) return this;
    return new ImmutablePickupStoreAddressViewModel(
        this.id,
        this.shippingTime,
        this.latitude,
        this.longitude,
        this.recipient,
        this.schedules,
        this.street,
        this.number,
        this.complement,
        this.village,
        this.city,
        this.state,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePickupStoreAddressViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // The instanceof check limits equality to this concrete class. It also returns false for null,
    // so equalTo never sees a null argument.
    if (this == another) return true;
    return another instanceof ImmutablePickupStoreAddressViewModel
        && equalTo((ImmutablePickupStoreAddressViewModel) another);
  }

  /**
   * Non-null fields call equals directly. Only the nullable complement and zipCode go through the
   * static helper, so a null there cannot throw.
   */
  private boolean equalTo(ImmutablePickupStoreAddressViewModel another) {
    return id == another.id
        && shippingTime == another.shippingTime
        && latitude.equals(another.latitude)
        && longitude.equals(another.longitude)
        && recipient.equals(another.recipient)
        && schedules.equals(another.schedules)
        && street.equals(another.street)
        && number.equals(another.number)
        && equals(complement, another.complement)
        && village.equals(another.village)
        && city.equals(another.city)
        && state.equals(another.state)
        && equals(zipCode, another.zipCode);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code shippingTime}, {@code latitude}, {@code longitude}, {@code recipient}, {@code schedules}, {@code street}, {@code number}, {@code complement}, {@code village}, {@code city}, {@code state}, {@code zipCode}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // This is a polynomial hash with seed 527 (31 * 17) and multiplier 17, in field order. For id
    // 2 and shippingTime 3, the first two steps give 529, then 529 * 17 + 3 = 8996. Overflow
    // simply wraps. Any field added here must also be added to equalTo.
    int h = 527 + id;
    h = h * 17 + shippingTime;
    h = h * 17 + latitude.hashCode();
    h = h * 17 + longitude.hashCode();
    h = h * 17 + recipient.hashCode();
    h = h * 17 + schedules.hashCode();
    h = h * 17 + street.hashCode();
    h = h * 17 + number.hashCode();
    h = h * 17 + hashCode(complement);
    h = h * 17 + village.hashCode();
    h = h * 17 + city.hashCode();
    h = h * 17 + state.hashCode();
    h = h * 17 + hashCode(zipCode);
    return h;
  }

  /**
   * Prints the immutable value {@code PickupStoreAddressViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "PickupStoreAddressViewModel{"
        + "id=" + id
        + ", shippingTime=" + shippingTime
        + ", latitude=" + latitude
        + ", longitude=" + longitude
        + ", recipient=" + recipient
        + ", schedules=" + schedules
        + ", street=" + street
        + ", number=" + number
        + ", complement=" + complement
        + ", village=" + village
        + ", city=" + city
        + ", state=" + state
        + ", zipCode=" + zipCode
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link PickupStoreAddressViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PickupStoreAddressViewModel instance
   */
  public static ImmutablePickupStoreAddressViewModel copyOf(PickupStoreAddressViewModel instance) {
    // An existing immutable instance is returned as is, without copying. Any other subtype is
    // rebuilt through the Builder, which throws if a required attribute is missing.
    if (instance instanceof ImmutablePickupStoreAddressViewModel) {
      return (ImmutablePickupStoreAddressViewModel) instance;
    }
    return ImmutablePickupStoreAddressViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePickupStoreAddressViewModel ImmutablePickupStoreAddressViewModel}.
   * @return A new ImmutablePickupStoreAddressViewModel builder
   */
  public static ImmutablePickupStoreAddressViewModel.Builder builder() {
    return new ImmutablePickupStoreAddressViewModel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePickupStoreAddressViewModel ImmutablePickupStoreAddressViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute has one bit. initBits starts at 0x3ff, which is all ten bits set,
     * and each setter clears its bit. build() succeeds only when initBits reaches 0. complement,
     * zipCode and schedules have no bit, so they are optional.
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_SHIPPING_TIME = 0x2L;
    private static final long INIT_BIT_LATITUDE = 0x4L;
    private static final long INIT_BIT_LONGITUDE = 0x8L;
    private static final long INIT_BIT_RECIPIENT = 0x10L;
    private static final long INIT_BIT_STREET = 0x20L;
    private static final long INIT_BIT_NUMBER = 0x40L;
    private static final long INIT_BIT_VILLAGE = 0x80L;
    private static final long INIT_BIT_CITY = 0x100L;
    private static final long INIT_BIT_STATE = 0x200L;
    private long initBits = 0x3ffL;

    private int id;
    private int shippingTime;
    private Float latitude;
    private Float longitude;
    private RecipientPickupStoreViewModel recipient;
    /**
     * A mutable accumulator that the add methods append to. build() copies it, so later builder
     * calls do not affect instances already built.
     */
    private List<StoreScheduleItemViewModel> schedules = new ArrayList<StoreScheduleItemViewModel>();
    private String street;
    private String number;
    private @Nullable String complement;
    private String village;
    private String city;
    private String state;
    private @Nullable String zipCode;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PickupStoreAddressViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PickupStoreAddressViewModel instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code AddressViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AddressViewModel instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * The two instanceof blocks are independent. A PickupStoreAddressViewModel is also an
     * AddressViewModel, so a pickup instance fills both groups of fields.
     */
    private void from(Object object) {
      if (object instanceof PickupStoreAddressViewModel) {
        PickupStoreAddressViewModel instance = (PickupStoreAddressViewModel) object;
        recipient(instance.recipient());
        id(instance.id());
        shippingTime(instance.shippingTime());
        latitude(instance.latitude());
        // Schedules are appended, not replaced. Calling from twice, or after addSchedules,
        // produces duplicate entries.
        addAllSchedules(instance.schedules());
        longitude(instance.longitude());
      }
      if (object instanceof AddressViewModel) {
        AddressViewModel instance = (AddressViewModel) object;
        String zipCodeValue = instance.zipCode();
        // A null zipCode from the source is skipped rather than copied, so it never erases a value
        // already set in the builder. complement follows the same rule below.
        if (zipCodeValue != null) {
          zipCode(zipCodeValue);
        }
        number(instance.number());
        city(instance.city());
        street(instance.street());
        state(instance.state());
        String complementValue = instance.complement();
        if (complementValue != null) {
          complement(complementValue);
        }
        village(instance.village());
      }
    }

    /**
     * Initializes the value for the {@link PickupStoreAddressViewModel#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder id(int id) {
      this.id = id;
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStoreAddressViewModel#shippingTime() shippingTime} attribute.
     * @param shippingTime The value for shippingTime 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder shippingTime(int shippingTime) {
      this.shippingTime = shippingTime;
      initBits &= ~INIT_BIT_SHIPPING_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStoreAddressViewModel#latitude() latitude} attribute.
     * @param latitude The value for latitude 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder latitude(Float latitude) {
      this.latitude = requireNonNull(latitude, "latitude");
      initBits &= ~INIT_BIT_LATITUDE;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStoreAddressViewModel#longitude() longitude} attribute.
     * @param longitude The value for longitude 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder longitude(Float longitude) {
      this.longitude = requireNonNull(longitude, "longitude");
      initBits &= ~INIT_BIT_LONGITUDE;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStoreAddressViewModel#recipient() recipient} attribute.
     * @param recipient The value for recipient 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder recipient(RecipientPickupStoreViewModel recipient) {
      this.recipient = requireNonNull(recipient, "recipient");
      initBits &= ~INIT_BIT_RECIPIENT;
      return this;
    }

    /**
     * Adds one element to {@link PickupStoreAddressViewModel#schedules() schedules} list.
     * @param element A schedules element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSchedules(StoreScheduleItemViewModel element) {
      // Null elements are rejected as they are added, so the list never holds null by the time
      // build() runs.
      this.schedules.add(requireNonNull(element, "schedules element"));
      return this;
    }

    /**
     * Adds elements to {@link PickupStoreAddressViewModel#schedules() schedules} list.
     * @param elements An array of schedules elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSchedules(StoreScheduleItemViewModel... elements) {
      for (StoreScheduleItemViewModel element : elements) {
        this.schedules.add(requireNonNull(element, "schedules element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link PickupStoreAddressViewModel#schedules() schedules} list.
     * @param elements An iterable of schedules elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder schedules(Iterable<? extends StoreScheduleItemViewModel> elements) {
      // This clears before adding, so it replaces the list. If an element is null, the earlier
      // elements stay added and the rest are not.
      this.schedules.clear();
      return addAllSchedules(elements);
    }

    /**
     * Adds elements to {@link PickupStoreAddressViewModel#schedules() schedules} list.
     * @param elements An iterable of schedules elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllSchedules(Iterable<? extends StoreScheduleItemViewModel> elements) {
      for (StoreScheduleItemViewModel element : elements) {
        this.schedules.add(requireNonNull(element, "schedules element"));
      }
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStoreAddressViewModel#street() street} attribute.
     * @param street The value for street 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder street(String street) {
      this.street = requireNonNull(street, "street");
      initBits &= ~INIT_BIT_STREET;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStoreAddressViewModel#number() number} attribute.
     * @param number The value for number 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder number(String number) {
      this.number = requireNonNull(number, "number");
      initBits &= ~INIT_BIT_NUMBER;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStoreAddressViewModel#complement() complement} attribute.
     * @param complement The value for complement (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder complement(@Nullable String complement) {
      this.complement = complement;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStoreAddressViewModel#village() village} attribute.
     * @param village The value for village 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder village(String village) {
      this.village = requireNonNull(village, "village");
      initBits &= ~INIT_BIT_VILLAGE;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStoreAddressViewModel#city() city} attribute.
     * @param city The value for city 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder city(String city) {
      this.city = requireNonNull(city, "city");
      initBits &= ~INIT_BIT_CITY;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStoreAddressViewModel#state() state} attribute.
     * @param state The value for state 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder state(String state) {
      this.state = requireNonNull(state, "state");
      initBits &= ~INIT_BIT_STATE;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStoreAddressViewModel#zipCode() zipCode} attribute.
     * @param zipCode The value for zipCode (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder zipCode(@Nullable String zipCode) {
      this.zipCode = zipCode;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePickupStoreAddressViewModel ImmutablePickupStoreAddressViewModel}.
     * @return An immutable instance of PickupStoreAddressViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePickupStoreAddressViewModel build() {
      // Any bit still set means a required setter was never called. The message lists exactly the
      // missing names from the remaining bits.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePickupStoreAddressViewModel(
          id,
          shippingTime,
          latitude,
          longitude,
          recipient,
          createUnmodifiableList(true, schedules),
          street,
          number,
          complement,
          village,
          city,
          state,
          zipCode);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_SHIPPING_TIME) != 0) attributes.add("shippingTime");
      if ((initBits & INIT_BIT_LATITUDE) != 0) attributes.add("latitude");
      if ((initBits & INIT_BIT_LONGITUDE) != 0) attributes.add("longitude");
      if ((initBits & INIT_BIT_RECIPIENT) != 0) attributes.add("recipient");
      if ((initBits & INIT_BIT_STREET) != 0) attributes.add("street");
      if ((initBits & INIT_BIT_NUMBER) != 0) attributes.add("number");
      if ((initBits & INIT_BIT_VILLAGE) != 0) attributes.add("village");
      if ((initBits & INIT_BIT_CITY) != 0) attributes.add("city");
      if ((initBits & INIT_BIT_STATE) != 0) attributes.add("state");
      return "Cannot build PickupStoreAddressViewModel, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T obj, String paramName) {
    if (obj == null) throw new NullPointerException(paramName);
    return obj;
  }

  private static int hashCode(Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  private static boolean equals(Object left, Object right) {
    // Returns true when both are null. Otherwise it is left.equals(right), so a null left with a
    // non-null right gives false.
    return left == right || left != null && left.equals(right);
  }

  /**
   * The Collection branch only exists to return the shared empty list early for an empty input.
   * Both branches then build a fresh ArrayList. When checkNulls is set and skipNulls is not, a
   * null element throws NullPointerException naming "element".
   */
  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    ArrayList<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      if (size == 0) {
        return Collections.emptyList();
      }
      list = new ArrayList<T>();
    } else {
      list = new ArrayList<T>();
    }
    for (T element : iterable) {
      if (skipNulls && element == null) continue;
      if (checkNulls) requireNonNull(element, "element");
      list.add(element);
    }
    return list;
  }

  /**
   * Sizes 0 and 1 use the compact JDK immutable lists. Larger lists are wrapped in
   * unmodifiableList. Without clone, the caller's list is wrapped directly and trimmed in place,
   * so the caller must not keep or change it.
   */
  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch(list.size()) {
    case 0: return Collections.emptyList();
    case 1: return Collections.singletonList(list.get(0));
    default:
      if (clone) {
        return Collections.unmodifiableList(new ArrayList<T>(list));
      } else {
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
      }
    }
  }
}

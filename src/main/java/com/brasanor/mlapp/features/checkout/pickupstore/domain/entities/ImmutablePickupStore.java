package com.brasanor.mlapp.features.checkout.pickupstore.domain.entities;

import android.support.annotation.Nullable;

import com.brasanor.mlapp.features.checkout.scheduleddelivery.domain.StoreScheduleItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Immutable implementation of {@link PickupStore}.
 */
public final class ImmutablePickupStore implements PickupStore {
  private final int id;
  private final float latitude;
  private final float longitude;
  private final float distance;
  private final int distributionCenterId;
  private final @Nullable Integer shippingTime;
  private final String customerCost;
  private final String street;
  private final int number;
  private final String area;
  private final String city;
  private final String state;
  private final String zipcode;
  private final @Nullable Integer areaCode;
  private final @Nullable String phone;
  private final @Nullable List<StoreScheduleItem> scheduleItems;

  private ImmutablePickupStore(ImmutablePickupStore.Builder builder) {
    this.id = builder.id;
    this.latitude = builder.latitude;
    this.longitude = builder.longitude;
    this.distance = builder.distance;
    this.distributionCenterId = builder.distributionCenterId;
    this.shippingTime = builder.shippingTime;
    this.customerCost = builder.customerCost;
    this.street = builder.street;
    this.number = builder.number;
    this.area = builder.area;
    this.city = builder.city;
    this.state = builder.state;
    this.zipcode = builder.zipcode;
    this.areaCode = builder.areaCode;
    this.phone = builder.phone;
    // Only the list is copied; a null list stays null so an absent schedule stays distinct from an
    // empty one, and later builder changes cannot reach this instance.
    this.scheduleItems = builder.scheduleItems == null ? null : createUnmodifiableList(true, builder.scheduleItems);
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @Override
  public int id() {
    return id;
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
  public float distance() {
    return distance;
  }

  /**
   * @return The value of the {@code distributionCenterId} attribute
   */
  @Override
  public int distributionCenterId() {
    return distributionCenterId;
  }

  /**
   * @return The value of the {@code shippingTime} attribute
   */
  @Override
  public @Nullable Integer shippingTime() {
    return shippingTime;
  }

  /**
   * @return The value of the {@code customerCost} attribute
   */
  @Override
  public String customerCost() {
    return customerCost;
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
   * @return The value of the {@code area} attribute
   */
  @Override
  public String area() {
    return area;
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
   * @return The value of the {@code zipcode} attribute
   */
  @Override
  public String zipcode() {
    return zipcode;
  }

  /**
   * @return The value of the {@code areaCode} attribute
   */
  @Override
  public @Nullable Integer areaCode() {
    return areaCode;
  }

  /**
   * @return The value of the {@code phone} attribute
   */
  @Override
  public @Nullable String phone() {
    return phone;
  }

  /**
   * @return The value of the {@code scheduleItems} attribute
   */
  @Override
  public @Nullable List<StoreScheduleItem> scheduleItems() {
    return scheduleItems;
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePickupStore} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePickupStore
        && equalTo((ImmutablePickupStore) another);
  }

  private boolean equalTo(ImmutablePickupStore another) {
    // Required fields are compared with equals directly, since the builder refuses null for them;
    // optional fields go through the null-tolerant helper.
    return id == another.id
        && Float.floatToIntBits(latitude) == Float.floatToIntBits(another.latitude)
        && Float.floatToIntBits(longitude) == Float.floatToIntBits(another.longitude)
        && Float.floatToIntBits(distance) == Float.floatToIntBits(another.distance)
        && distributionCenterId == another.distributionCenterId
        && equals(shippingTime, another.shippingTime)
        && customerCost.equals(another.customerCost)
        && street.equals(another.street)
        && number == another.number
        && area.equals(another.area)
        && city.equals(another.city)
        && state.equals(another.state)
        && zipcode.equals(another.zipcode)
        && equals(areaCode, another.areaCode)
        && equals(phone, another.phone)
        && equals(scheduleItems, another.scheduleItems);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code latitude}, {@code longitude}, {@code distance}, {@code distributionCenterId}, {@code shippingTime}, {@code customerCost}, {@code street}, {@code number}, {@code area}, {@code city}, {@code state}, {@code zipcode}, {@code areaCode}, {@code phone}, {@code scheduleItems}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each field folds in as h * 17 + fieldHash, starting from 527 (31 * 17); int overflow wraps
    // silently and is harmless for a hash.
    int h = 527 + id;
    // Uses the same bit pattern as equals, so values equal there always hash alike.
    h = h * 17 + Float.floatToIntBits(latitude);
    h = h * 17 + Float.floatToIntBits(longitude);
    h = h * 17 + Float.floatToIntBits(distance);
    h = h * 17 + distributionCenterId;
    // A null optional contributes 0, so null and an empty value cannot be told apart by hash
    // alone, only by equals.
    h = h * 17 + hashCode(shippingTime);
    h = h * 17 + customerCost.hashCode();
    h = h * 17 + street.hashCode();
    h = h * 17 + number;
    h = h * 17 + area.hashCode();
    h = h * 17 + city.hashCode();
    h = h * 17 + state.hashCode();
    h = h * 17 + zipcode.hashCode();
    h = h * 17 + hashCode(areaCode);
    h = h * 17 + hashCode(phone);
    h = h * 17 + hashCode(scheduleItems);
    return h;
  }

  /**
   * Prints the immutable value {@code PickupStore} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "PickupStore{"
        + "id=" + id
        + ", latitude=" + latitude
        + ", longitude=" + longitude
        + ", distance=" + distance
        + ", distributionCenterId=" + distributionCenterId
        + ", shippingTime=" + shippingTime
        + ", customerCost=" + customerCost
        + ", street=" + street
        + ", number=" + number
        + ", area=" + area
        + ", city=" + city
        + ", state=" + state
        + ", zipcode=" + zipcode
        + ", areaCode=" + areaCode
        + ", phone=" + phone
        + ", scheduleItems=" + scheduleItems
        + "}";
  }

  /**
   * Builds instances of type {@link PickupStore PickupStore}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static class Builder {
    /**
     * One bit per required attribute; a setter clears its bit, and build() fails while any bit is
     * still set.
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_LATITUDE = 0x2L;
    private static final long INIT_BIT_LONGITUDE = 0x4L;
    private static final long INIT_BIT_DISTANCE = 0x8L;
    private static final long INIT_BIT_DISTRIBUTION_CENTER_ID = 0x10L;
    private static final long INIT_BIT_CUSTOMER_COST = 0x20L;
    private static final long INIT_BIT_STREET = 0x40L;
    private static final long INIT_BIT_NUMBER = 0x80L;
    private static final long INIT_BIT_AREA = 0x100L;
    private static final long INIT_BIT_CITY = 0x200L;
    private static final long INIT_BIT_STATE = 0x400L;
    private static final long INIT_BIT_ZIPCODE = 0x800L;
    /**
     * 0xfff sets all twelve required bits (0x1 through 0x800); a new required attribute needs a
     * new bit and a wider mask here.
     */
    private long initBits = 0xfffL;

    private int id;
    private float latitude;
    private float longitude;
    private float distance;
    private int distributionCenterId;
    private Integer shippingTime;
    private String customerCost;
    private String street;
    private int number;
    private String area;
    private String city;
    private String state;
    private String zipcode;
    private Integer areaCode;
    private String phone;
    private List<StoreScheduleItem> scheduleItems = null;

    public Builder() {
      // The constructor only succeeds from a subclass named PickupStore.Builder, so every setter
      // can return this cast to that type.
      if (!(this instanceof PickupStore.Builder)) {
        throw new UnsupportedOperationException("Use: new PickupStore.Builder()");
      }
    }

    /**
     * Fill a builder with attribute values from the provided {@code PickupStore} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStore.Builder from(PickupStore instance) {
      requireNonNull(instance, "instance");
      id(instance.id());
      latitude(instance.latitude());
      longitude(instance.longitude());
      distance(instance.distance());
      distributionCenterId(instance.distributionCenterId());
      // Null optionals are skipped, so copying from an instance never clears a value already set
      // on this builder.
      Integer shippingTimeValue = instance.shippingTime();
      if (shippingTimeValue != null) {
        shippingTime(shippingTimeValue);
      }
      customerCost(instance.customerCost());
      street(instance.street());
      number(instance.number());
      area(instance.area());
      city(instance.city());
      state(instance.state());
      zipcode(instance.zipcode());
      Integer areaCodeValue = instance.areaCode();
      if (areaCodeValue != null) {
        areaCode(areaCodeValue);
      }
      String phoneValue = instance.phone();
      if (phoneValue != null) {
        phone(phoneValue);
      }
      List<StoreScheduleItem> scheduleItemsValue = instance.scheduleItems();
      if (scheduleItemsValue != null) {
        // Appends rather than replaces: calling from() twice, or after adding items, concatenates
        // the schedules.
        addAllScheduleItems(scheduleItemsValue);
      }
      return (PickupStore.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStore#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStore.Builder id(int id) {
      this.id = id;
      initBits &= ~INIT_BIT_ID;
      return (PickupStore.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStore#latitude() latitude} attribute.
     * @param latitude The value for latitude 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStore.Builder latitude(float latitude) {
      this.latitude = latitude;
      initBits &= ~INIT_BIT_LATITUDE;
      return (PickupStore.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStore#longitude() longitude} attribute.
     * @param longitude The value for longitude 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStore.Builder longitude(float longitude) {
      this.longitude = longitude;
      initBits &= ~INIT_BIT_LONGITUDE;
      return (PickupStore.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStore#distance() distance} attribute.
     * @param distance The value for distance 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStore.Builder distance(float distance) {
      this.distance = distance;
      initBits &= ~INIT_BIT_DISTANCE;
      return (PickupStore.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStore#distributionCenterId() distributionCenterId} attribute.
     * @param distributionCenterId The value for distributionCenterId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStore.Builder distributionCenterId(int distributionCenterId) {
      this.distributionCenterId = distributionCenterId;
      initBits &= ~INIT_BIT_DISTRIBUTION_CENTER_ID;
      return (PickupStore.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStore#shippingTime() shippingTime} attribute.
     * @param shippingTime The value for shippingTime (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStore.Builder shippingTime(@Nullable Integer shippingTime) {
      // Optional fields touch no init bit; leaving them unset is valid and they build as null.
      this.shippingTime = shippingTime;
      return (PickupStore.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStore#customerCost() customerCost} attribute.
     * @param customerCost The value for customerCost 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStore.Builder customerCost(String customerCost) {
      // Fails fast on null so the required String fields are never null after build, which equals,
      // hashCode and toString rely on.
      this.customerCost = requireNonNull(customerCost, "customerCost");
      initBits &= ~INIT_BIT_CUSTOMER_COST;
      return (PickupStore.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStore#street() street} attribute.
     * @param street The value for street 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStore.Builder street(String street) {
      this.street = requireNonNull(street, "street");
      initBits &= ~INIT_BIT_STREET;
      return (PickupStore.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStore#number() number} attribute.
     * @param number The value for number 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStore.Builder number(int number) {
      this.number = number;
      initBits &= ~INIT_BIT_NUMBER;
      return (PickupStore.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStore#area() area} attribute.
     * @param area The value for area 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStore.Builder area(String area) {
      this.area = requireNonNull(area, "area");
      initBits &= ~INIT_BIT_AREA;
      return (PickupStore.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStore#city() city} attribute.
     * @param city The value for city 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStore.Builder city(String city) {
      this.city = requireNonNull(city, "city");
      initBits &= ~INIT_BIT_CITY;
      return (PickupStore.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStore#state() state} attribute.
     * @param state The value for state 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStore.Builder state(String state) {
      this.state = requireNonNull(state, "state");
      initBits &= ~INIT_BIT_STATE;
      return (PickupStore.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStore#zipcode() zipcode} attribute.
     * @param zipcode The value for zipcode 
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStore.Builder zipcode(String zipcode) {
      this.zipcode = requireNonNull(zipcode, "zipcode");
      initBits &= ~INIT_BIT_ZIPCODE;
      return (PickupStore.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStore#areaCode() areaCode} attribute.
     * @param areaCode The value for areaCode (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStore.Builder areaCode(@Nullable Integer areaCode) {
      this.areaCode = areaCode;
      return (PickupStore.Builder) this;
    }

    /**
     * Initializes the value for the {@link PickupStore#phone() phone} attribute.
     * @param phone The value for phone (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStore.Builder phone(@Nullable String phone) {
      this.phone = phone;
      return (PickupStore.Builder) this;
    }

    /**
     * Adds one element to {@link PickupStore#scheduleItems() scheduleItems} list.
     * @param element A scheduleItems element
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStore.Builder addScheduleItems(StoreScheduleItem element) {
      // The list is created lazily, so a builder that never adds items builds with null
      // scheduleItems, not an empty list.
      if (scheduleItems == null) {
        scheduleItems = new ArrayList<StoreScheduleItem>();
      }
      this.scheduleItems.add(requireNonNull(element, "scheduleItems element"));
      return (PickupStore.Builder) this;
    }

    /**
     * Adds elements to {@link PickupStore#scheduleItems() scheduleItems} list.
     * @param elements An array of scheduleItems elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStore.Builder addScheduleItems(StoreScheduleItem... elements) {
      if (scheduleItems == null) {
        scheduleItems = new ArrayList<StoreScheduleItem>();
      }
      for (StoreScheduleItem element : elements) {
        this.scheduleItems.add(requireNonNull(element, "scheduleItems element"));
      }
      return (PickupStore.Builder) this;
    }


    /**
     * Sets or replaces all elements for {@link PickupStore#scheduleItems() scheduleItems} list.
     * @param elements An iterable of scheduleItems elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStore.Builder scheduleItems(@Nullable Iterable<? extends StoreScheduleItem> elements) {
      // Passing null resets to absent, the only way to return scheduleItems to null once items
      // were added.
      if (elements == null) {
        this.scheduleItems = null;
        return (PickupStore.Builder) this;
      }
      // A fresh list replaces the old one, so earlier additions are dropped rather than merged.
      this.scheduleItems = new ArrayList<StoreScheduleItem>();
      return addAllScheduleItems(elements);
    }

    /**
     * Adds elements to {@link PickupStore#scheduleItems() scheduleItems} list.
     * @param elements An iterable of scheduleItems elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final PickupStore.Builder addAllScheduleItems(Iterable<? extends StoreScheduleItem> elements) {
      // Unlike scheduleItems(Iterable), a null iterable here throws instead of clearing; null
      // elements throw too, leaving any elements before them already added.
      requireNonNull(elements, "scheduleItems element");
      if (this.scheduleItems == null) this.scheduleItems = new ArrayList<StoreScheduleItem>();
      for (StoreScheduleItem element : elements) {
        this.scheduleItems.add(requireNonNull(element, "scheduleItems element"));
      }
      return (PickupStore.Builder) this;
    }

    /**
     * Builds a new {@link PickupStore PickupStore}.
     * @return An immutable instance of PickupStore
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePickupStore build() {
      // Any set bit means a required attribute was never assigned; primitives would otherwise
      // build silently with 0.
      if (initBits != 0) {
        throw new java.lang.IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePickupStore(this);
    }

    /**
     * Lists every missing attribute at once in bit order, e.g. with only id and latitude set, the
     * list starts with longitude, distance.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_LATITUDE) != 0) attributes.add("latitude");
      if ((initBits & INIT_BIT_LONGITUDE) != 0) attributes.add("longitude");
      if ((initBits & INIT_BIT_DISTANCE) != 0) attributes.add("distance");
      if ((initBits & INIT_BIT_DISTRIBUTION_CENTER_ID) != 0) attributes.add("distributionCenterId");
      if ((initBits & INIT_BIT_CUSTOMER_COST) != 0) attributes.add("customerCost");
      if ((initBits & INIT_BIT_STREET) != 0) attributes.add("street");
      if ((initBits & INIT_BIT_NUMBER) != 0) attributes.add("number");
      if ((initBits & INIT_BIT_AREA) != 0) attributes.add("area");
      if ((initBits & INIT_BIT_CITY) != 0) attributes.add("city");
      if ((initBits & INIT_BIT_STATE) != 0) attributes.add("state");
      if ((initBits & INIT_BIT_ZIPCODE) != 0) attributes.add("zipcode");
      return "Cannot build PickupStore, some of required attributes are not set " + attributes;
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

  /**
   * A Collection reporting size 0 returns the shared immutable empty list without iterating; other
   * iterables are always walked.
   */
  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    ArrayList<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      if (size == 0) return Collections.emptyList();
      list = new ArrayList<>();
    } else {
      list = new ArrayList<>();
    }
    for (T element : iterable) {
      // skipNulls is checked first, so with both flags true nulls are dropped rather than
      // rejected.
      if (skipNulls && element == null) continue;
      if (checkNulls) requireNonNull(element, "element");
      list.add(element);
    }
    return list;
  }

  /**
   * Zero and one elements map to compact immutable lists; with clone false the caller's list is
   * wrapped in place, so it must not be changed afterwards.
   */
  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch(list.size()) {
    case 0: return Collections.emptyList();
    case 1: return Collections.singletonList(list.get(0));
    default:
      if (clone) {
        // Copying here shields the instance from later edits to the builder's list.
        return Collections.unmodifiableList(new ArrayList<>(list));
      } else {
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
      }
    }
  }
}

package com.brasanor.mlapp.features.checkout.pickupstore.presentation.models;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Immutable implementation of {@link PickupStoreViewModel}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutablePickupStoreViewModel.builder()}.
 */
@SuppressWarnings({"all"})
@javax.annotation.Generated({"Immutables.generator", "PickupStoreViewModel"})
public final class ImmutablePickupStoreViewModel extends PickupStoreViewModel {
  private final int id;
  private final float latitude;
  private final float longitude;
  @Nullable
  private final Float distance;
  @Nullable
  private final Integer distributionCenterId;
  private final int shippingTime;
  @Nullable
  private final String customerCost;
  private final String street;
  private final String number;
  private final String area;
  private final String city;
  private final String state;
  private final String zipcode;
  @Nullable
  private final Integer areaCode;
  @Nullable
  private final String phone;
  private final List<StoreScheduleItemViewModel> scheduleItems;

  private ImmutablePickupStoreViewModel(Builder builder) {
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
    this.scheduleItems = createUnmodifiableList(true, builder.scheduleItems);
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
  @Nullable
  @Override
  public Float distance() {
    return distance;
  }

  /**
   * @return The value of the {@code distributionCenterId} attribute
   */
  @Nullable
  @Override
  public Integer distributionCenterId() {
    return distributionCenterId;
  }

  /**
   * @return The value of the {@code shippingTime} attribute
   */
  @Override
  public int shippingTime() {
    return shippingTime;
  }

  /**
   * @return The value of the {@code customerCost} attribute
   */
  @Nullable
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
  public String number() {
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
  @Nullable
  @Override
  public Integer areaCode() {
    return areaCode;
  }

  /**
   * @return The value of the {@code phone} attribute
   */
  @Nullable
  @Override
  public String phone() {
    return phone;
  }

  /**
   * @return The value of the {@code scheduleItems} attribute
   */
  @Override
  public List<StoreScheduleItemViewModel> scheduleItems() {
    return scheduleItems;
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePickupStoreViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    return this == another
        || another instanceof ImmutablePickupStoreViewModel
            && equalTo((ImmutablePickupStoreViewModel) another);
  }

  private boolean equalTo(ImmutablePickupStoreViewModel another) {
    return id == another.id
        && Float.floatToIntBits(latitude) == Float.floatToIntBits(another.latitude)
        && Float.floatToIntBits(longitude) == Float.floatToIntBits(another.longitude)
        && equals(distance, another.distance)
        && equals(distributionCenterId, another.distributionCenterId)
        && shippingTime == another.shippingTime
        && equals(customerCost, another.customerCost)
        && street.equals(another.street)
        && number.equals(another.number)
        && area.equals(another.area)
        && city.equals(another.city)
        && state.equals(another.state)
        && zipcode.equals(another.zipcode)
        && equals(areaCode, another.areaCode)
        && equals(phone, another.phone)
        && scheduleItems.equals(another.scheduleItems);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code latitude}, {@code longitude}, {@code distance}, {@code distributionCenterId}, {@code shippingTime}, {@code customerCost}, {@code street}, {@code number}, {@code area}, {@code city}, {@code state}, {@code zipcode}, {@code areaCode}, {@code phone}, {@code scheduleItems}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 527;
    h += id;
    h = h * 17 + Float.floatToIntBits(latitude);
    h = h * 17 + Float.floatToIntBits(longitude);
    h = h * 17 + hashCode(distance);
    h = h * 17 + hashCode(distributionCenterId);
    h = h * 17 + shippingTime;
    h = h * 17 + hashCode(customerCost);
    h = h * 17 + street.hashCode();
    h = h * 17 + number.hashCode();
    h = h * 17 + area.hashCode();
    h = h * 17 + city.hashCode();
    h = h * 17 + state.hashCode();
    h = h * 17 + zipcode.hashCode();
    h = h * 17 + hashCode(areaCode);
    h = h * 17 + hashCode(phone);
    h = h * 17 + scheduleItems.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PickupStoreViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "PickupStoreViewModel{"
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
   * Creates a builder for {@link ImmutablePickupStoreViewModel ImmutablePickupStoreViewModel}.
   * <pre>
   * ImmutablePickupStoreViewModel.builder()
   *    .id(int) // required {@link #id()}
   *    .latitude(float) // required {@link #latitude()}
   *    .longitude(float) // required {@link #longitude()}
   *    .distance(Float | null) // nullable {@link #distance()}
   *    .distributionCenterId(Integer | null) // nullable {@link #distributionCenterId()}
   *    .shippingTime(int) // required {@link #shippingTime()}
   *    .customerCost(String | null) // nullable {@link #customerCost()}
   *    .street(String) // required {@link #street()}
   *    .number(String) // required {@link #number()}
   *    .area(String) // required {@link #area()}
   *    .city(String) // required {@link #city()}
   *    .state(String) // required {@link #state()}
   *    .zipcode(String) // required {@link #zipcode()}
   *    .areaCode(Integer | null) // nullable {@link #areaCode()}
   *    .phone(String | null) // nullable {@link #phone()}
   *    .addScheduleItems|addAllScheduleItems(StoreScheduleItemViewModel) // {@link #scheduleItems()}  elements
   *    .build();
   * </pre>
   * @return A new ImmutablePickupStoreViewModel builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePickupStoreViewModel ImmutablePickupStoreViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_LATITUDE = 0x2L;
    private static final long INIT_BIT_LONGITUDE = 0x4L;
    private static final long INIT_BIT_SHIPPING_TIME = 0x8L;
    private static final long INIT_BIT_STREET = 0x10L;
    private static final long INIT_BIT_NUMBER = 0x20L;
    private static final long INIT_BIT_AREA = 0x40L;
    private static final long INIT_BIT_CITY = 0x80L;
    private static final long INIT_BIT_STATE = 0x100L;
    private static final long INIT_BIT_ZIPCODE = 0x200L;
    private long initBits = 0x3ffL;

    private int id;
    private float latitude;
    private float longitude;
    private @Nullable Float distance;
    private @Nullable Integer distributionCenterId;
    private int shippingTime;
    private @Nullable String customerCost;
    private String street;
    private String number;
    private String area;
    private String city;
    private String state;
    private String zipcode;
    private @Nullable Integer areaCode;
    private @Nullable String phone;
    private List<StoreScheduleItemViewModel> scheduleItems;

    private Builder() {
      this.scheduleItems = new ArrayList<StoreScheduleItemViewModel>();
    }

    public final Builder from(PickupStoreViewModel instance) {
      requireNonNull(instance, "instance");
      id(instance.id());
      latitude(instance.latitude());
      longitude(instance.longitude());
      Float distanceValue = instance.distance();
      if (distanceValue != null) {
        distance(distanceValue);
      }
      Integer distributionCenterIdValue = instance.distributionCenterId();
      if (distributionCenterIdValue != null) {
        distributionCenterId(distributionCenterIdValue);
      }
      shippingTime(instance.shippingTime());
      String customerCostValue = instance.customerCost();
      if (customerCostValue != null) {
        customerCost(customerCostValue);
      }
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
      addAllScheduleItems(instance.scheduleItems());
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStoreViewModel#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder id(int id) {
      this.id = id;
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStoreViewModel#latitude() latitude} attribute.
     * @param latitude The value for latitude 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder latitude(float latitude) {
      this.latitude = latitude;
      initBits &= ~INIT_BIT_LATITUDE;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStoreViewModel#longitude() longitude} attribute.
     * @param longitude The value for longitude 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder longitude(float longitude) {
      this.longitude = longitude;
      initBits &= ~INIT_BIT_LONGITUDE;
      return this;
    }

    /**
     * Initializes the nullable value for the {@link PickupStoreViewModel#distance() distance} attribute.
     * @param distance The value for distance (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder distance(@Nullable Float distance) {
      this.distance = distance;
      return this;
    }

    /**
     * Initializes the nullable value for the {@link PickupStoreViewModel#distributionCenterId() distributionCenterId} attribute.
     * @param distributionCenterId The value for distributionCenterId (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder distributionCenterId(@Nullable Integer distributionCenterId) {
      this.distributionCenterId = distributionCenterId;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStoreViewModel#shippingTime() shippingTime} attribute.
     * @param shippingTime The value for shippingTime 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder shippingTime(int shippingTime) {
      this.shippingTime = shippingTime;
      initBits &= ~INIT_BIT_SHIPPING_TIME;
      return this;
    }

    /**
     * Initializes the nullable value for the {@link PickupStoreViewModel#customerCost() customerCost} attribute.
     * @param customerCost The value for customerCost (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder customerCost(@Nullable String customerCost) {
      this.customerCost = customerCost;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStoreViewModel#street() street} attribute.
     * @param street The value for street 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder street(String street) {
      this.street = requireNonNull(street, "street");
      initBits &= ~INIT_BIT_STREET;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStoreViewModel#number() number} attribute.
     * @param number The value for number 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder number(String number) {
      this.number = requireNonNull(number, "number");
      initBits &= ~INIT_BIT_NUMBER;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStoreViewModel#area() area} attribute.
     * @param area The value for area 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder area(String area) {
      this.area = requireNonNull(area, "area");
      initBits &= ~INIT_BIT_AREA;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStoreViewModel#city() city} attribute.
     * @param city The value for city 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder city(String city) {
      this.city = requireNonNull(city, "city");
      initBits &= ~INIT_BIT_CITY;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStoreViewModel#state() state} attribute.
     * @param state The value for state 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder state(String state) {
      this.state = requireNonNull(state, "state");
      initBits &= ~INIT_BIT_STATE;
      return this;
    }

    /**
     * Initializes the value for the {@link PickupStoreViewModel#zipcode() zipcode} attribute.
     * @param zipcode The value for zipcode 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder zipcode(String zipcode) {
      this.zipcode = requireNonNull(zipcode, "zipcode");
      initBits &= ~INIT_BIT_ZIPCODE;
      return this;
    }

    /**
     * Initializes the nullable value for the {@link PickupStoreViewModel#areaCode() areaCode} attribute.
     * @param areaCode The value for areaCode (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder areaCode(@Nullable Integer areaCode) {
      this.areaCode = areaCode;
      return this;
    }

    /**
     * Initializes the nullable value for the {@link PickupStoreViewModel#phone() phone} attribute.
     * @param phone The value for phone (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder phone(@Nullable String phone) {
      this.phone = phone;
      return this;
    }

    /**
     * Adds one element to {@link PickupStoreViewModel#scheduleItems() scheduleItems} list.
     * @param element A scheduleItems element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addScheduleItems(StoreScheduleItemViewModel element) {
      this.scheduleItems.add(requireNonNull(element, "scheduleItems element"));
      return this;
    }

    /**
     * Adds elements to {@link PickupStoreViewModel#scheduleItems() scheduleItems} list.
     * @param elements An array of scheduleItems elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addScheduleItems(StoreScheduleItemViewModel... elements) {
      for (StoreScheduleItemViewModel element : elements) {
        this.scheduleItems.add(requireNonNull(element, "scheduleItems element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link PickupStoreViewModel#scheduleItems() scheduleItems} list.
     * @param elements An iterable of scheduleItems elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder scheduleItems(Iterable<? extends StoreScheduleItemViewModel> elements) {
      this.scheduleItems.clear();
      return addAllScheduleItems(elements);
    }

    /**
     * Adds elements to {@link PickupStoreViewModel#scheduleItems() scheduleItems} list.
     * @param elements An iterable of scheduleItems elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllScheduleItems(Iterable<? extends StoreScheduleItemViewModel> elements) {
      for (StoreScheduleItemViewModel element : elements) {
        this.scheduleItems.add(requireNonNull(element, "scheduleItems element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutablePickupStoreViewModel ImmutablePickupStoreViewModel}.
     * @return An immutable instance of PickupStoreViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePickupStoreViewModel build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePickupStoreViewModel(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_LATITUDE) != 0) attributes.add("latitude");
      if ((initBits & INIT_BIT_LONGITUDE) != 0) attributes.add("longitude");
      if ((initBits & INIT_BIT_SHIPPING_TIME) != 0) attributes.add("shippingTime");
      if ((initBits & INIT_BIT_STREET) != 0) attributes.add("street");
      if ((initBits & INIT_BIT_NUMBER) != 0) attributes.add("number");
      if ((initBits & INIT_BIT_AREA) != 0) attributes.add("area");
      if ((initBits & INIT_BIT_CITY) != 0) attributes.add("city");
      if ((initBits & INIT_BIT_STATE) != 0) attributes.add("state");
      if ((initBits & INIT_BIT_ZIPCODE) != 0) attributes.add("zipcode");
      return "Cannot build PickupStoreViewModel, some of required attributes are not set " + attributes;
    }
  }

  private static int hashCode(Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  private static boolean equals(Object a, Object b) {
    return a == b
        || (a != null && a.equals(b));
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Copies the elements into a new list, optionally rejecting or skipping nulls.
   * An empty collection yields the shared empty list.
   */
  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    List<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      if (size == 0) return Collections.emptyList();
      list = new java.util.ArrayList<>();
    } else {
      list = new java.util.ArrayList<>();
    }
    for (T element : iterable) {
      if (skipNulls && element == null) continue;
      if (checkNulls) requireNonNull(element, "element");
      list.add(element);
    }
    return list;
  }

  /**
   * Wraps a list with an unmodifiable one, copying it first when {@code clone} is set.
   */
  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch(list.size()) {
    case 0: return Collections.emptyList();
    case 1: return Collections.singletonList(list.get(0));
    default: {
      if (clone) {
        return Collections.unmodifiableList(new java.util.ArrayList<>(list));
      } else {
        if (list instanceof java.util.ArrayList<?>) {
          ((java.util.ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
      }
    }}
  }
}

package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

// StoreInformation entity
public final class ImmutableStoreInformation implements StoreInformation {
  /**
   * Plain int, so no null check applies; any value including zero or negative is accepted.
   */
  private final int id;
  private final int shippingTime;
  /**
   * Boxed Float but never null once constructed: every entry path rejects null here or in the
   * builder.
   */
  private final Float latitude;
  private final Float longitude;
  private final StoreAddress address;
  private final DeliveryRecipient recipient;
  /**
   * Always an unmodifiable list with no null elements, so schedules() can hand it out without a
   * defensive copy.
   */
  private final List<StoreScheduleItem> schedules;

  /**
   * Public entry constructor: validates every reference and copies the schedules, because the
   * caller may still hold and change the source iterable.
   */
  private ImmutableStoreInformation(
      int id,
      int shippingTime,
      Float latitude,
      Float longitude,
      StoreAddress address,
      DeliveryRecipient recipient,
      Iterable<? extends StoreScheduleItem> schedules) {
    this.id = id;
    this.shippingTime = shippingTime;
    this.latitude = requireNonNull(latitude, "latitude");
    this.longitude = requireNonNull(longitude, "longitude");
    this.address = requireNonNull(address, "address");
    this.recipient = requireNonNull(recipient, "recipient");
    // Nulls are rejected (checkNulls true, skipNulls false); the fresh list is wrapped without a
    // second copy since nothing else references it.
    this.schedules = createUnmodifiableList(false, createSafeList(schedules, true, false));
  }

  /**
   * Internal copy constructor used by the with-methods and the builder. It trusts its arguments
   * and skips all checks, so callers must pass values that are already validated and a list that
   * is already unmodifiable. The original parameter is never read.
   */
  private ImmutableStoreInformation(
      ImmutableStoreInformation original,
      int id,
      int shippingTime,
      Float latitude,
      Float longitude,
      StoreAddress address,
      DeliveryRecipient recipient,
      List<StoreScheduleItem> schedules) {
    this.id = id;
    this.shippingTime = shippingTime;
    this.latitude = latitude;
    this.longitude = longitude;
    this.address = address;
    this.recipient = recipient;
    this.schedules = schedules;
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
   * @return The value of the {@code address} attribute
   */
  @Override
  public StoreAddress address() {
    return address;
  }

  /**
   * @return The value of the {@code recipient} attribute
   */
  @Override
  public DeliveryRecipient recipient() {
    return recipient;
  }

  /**
   * @return The value of the {@code schedules} attribute
   */
  @Override
  public List<StoreScheduleItem> schedules() {
    return schedules;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoreInformation#id() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoreInformation withId(int value) {
    // Primitive comparison; an unchanged id returns this instance, so identity may be shared
    // between "copies".
    return this.id == value ? this : new ImmutableStoreInformation(this, value, this.shippingTime, this.latitude, this.longitude, this.address, this.recipient, this.schedules);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoreInformation#shippingTime() shippingTime} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for shippingTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoreInformation withShippingTime(int value) {
    return this.shippingTime == value ? this : new ImmutableStoreInformation(this, this.id, value, this.latitude, this.longitude, this.address, this.recipient, this.schedules);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoreInformation#latitude() latitude} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for latitude
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoreInformation withLatitude(Float value) {
    // The equals check runs before the null check, so a null value still throws
    // NullPointerException because equals returns false for null.
    if (this.latitude.equals(value)) return this;
    Float newValue = requireNonNull(value, "latitude");
    return new ImmutableStoreInformation(this, this.id, this.shippingTime, newValue, this.longitude, this.address, this.recipient, this.schedules);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoreInformation#longitude() longitude} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for longitude
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoreInformation withLongitude(Float value) {
    if (this.longitude.equals(value)) return this;
    Float newValue = requireNonNull(value, "longitude");
    return new ImmutableStoreInformation(this, this.id, this.shippingTime, this.latitude, newValue, this.address, this.recipient, this.schedules);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoreInformation#address() address} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for address
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoreInformation withAddress(StoreAddress value) {
    // Reference check only: an equal but distinct address still produces a new instance.
    if (this.address == value) return this;
    StoreAddress newValue = requireNonNull(value, "address");
    return new ImmutableStoreInformation(this, this.id, this.shippingTime, this.latitude, this.longitude, newValue, this.recipient, this.schedules);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StoreInformation#recipient() recipient} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for recipient
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStoreInformation withRecipient(DeliveryRecipient value) {
    if (this.recipient == value) return this;
    DeliveryRecipient newValue = requireNonNull(value, "recipient");
    return new ImmutableStoreInformation(this, this.id, this.shippingTime, this.latitude, this.longitude, this.address, newValue, this.schedules);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link StoreInformation#schedules() schedules}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableStoreInformation withSchedules(StoreScheduleItem... elements) {
    // Always builds a new instance even when the elements match the current schedules; a null
    // element throws NullPointerException.
    List<StoreScheduleItem> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableStoreInformation(this, this.id, this.shippingTime, this.latitude, this.longitude, this.address, this.recipient, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link StoreInformation#schedules() schedules}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of schedules elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableStoreInformation withSchedules(Iterable<? extends StoreScheduleItem> elements) {
    // Shortcut only when the exact list object from schedules() is passed back; any other iterable
    // is copied and null-checked.
    if (this.schedules == elements) return this;
    List<StoreScheduleItem> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableStoreInformation(this, this.id, this.shippingTime, this.latitude, this.longitude, this.address, this.recipient, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableStoreInformation} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableStoreInformation
        && equalTo((ImmutableStoreInformation) another);
  }

  /**
   * Field order here does not affect the result, but every field must stay in step with hashCode
   * so equal instances keep equal hashes.
   */
  private boolean equalTo(ImmutableStoreInformation another) {
    return id == another.id
        && shippingTime == another.shippingTime
        && latitude.equals(another.latitude)
        && longitude.equals(another.longitude)
        && address.equals(another.address)
        && recipient.equals(another.recipient)
        && schedules.equals(another.schedules);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code shippingTime}, {@code latitude}, {@code longitude}, {@code address}, {@code recipient}, {@code schedules}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Start at 527 and fold each field with multiplier 17, letting int overflow wrap; for example
    // id 1 and shippingTime 2 give (528 * 17) + 2 = 8978 before latitude is added.
    int h = 527 + id;
    h = h * 17 + shippingTime;
    h = h * 17 + latitude.hashCode();
    h = h * 17 + longitude.hashCode();
    h = h * 17 + address.hashCode();
    h = h * 17 + recipient.hashCode();
    h = h * 17 + schedules.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code StoreInformation} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "StoreInformation{"
        + "id=" + id
        + ", shippingTime=" + shippingTime
        + ", latitude=" + latitude
        + ", longitude=" + longitude
        + ", address=" + address
        + ", recipient=" + recipient
        + ", schedules=" + schedules
        + "}";
  }

  /**
   * Construct a new immutable {@code StoreInformation} instance.
   * @param id The value for the {@code id} attribute
   * @param shippingTime The value for the {@code shippingTime} attribute
   * @param latitude The value for the {@code latitude} attribute
   * @param longitude The value for the {@code longitude} attribute
   * @param address The value for the {@code address} attribute
   * @param recipient The value for the {@code recipient} attribute
   * @param schedules The value for the {@code schedules} attribute
   * @return An immutable StoreInformation instance
   */
  public static ImmutableStoreInformation of(int id, int shippingTime, Float latitude, Float longitude, StoreAddress address, DeliveryRecipient recipient, List<StoreScheduleItem> schedules) {
    // The cast picks the Iterable overload, which prevents this method from calling itself
    // forever.
    return of(id, shippingTime, latitude, longitude, address, recipient, (Iterable<? extends StoreScheduleItem>) schedules);
  }

  /**
   * Construct a new immutable {@code StoreInformation} instance.
   * @param id The value for the {@code id} attribute
   * @param shippingTime The value for the {@code shippingTime} attribute
   * @param latitude The value for the {@code latitude} attribute
   * @param longitude The value for the {@code longitude} attribute
   * @param address The value for the {@code address} attribute
   * @param recipient The value for the {@code recipient} attribute
   * @param schedules The value for the {@code schedules} attribute
   * @return An immutable StoreInformation instance
   */
  public static ImmutableStoreInformation of(int id, int shippingTime, Float latitude, Float longitude, StoreAddress address, DeliveryRecipient recipient, Iterable<? extends StoreScheduleItem> schedules) {
    return new ImmutableStoreInformation(id, shippingTime, latitude, longitude, address, recipient, schedules);
  }

  /**
   * Creates an immutable copy of a {@link StoreInformation} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable StoreInformation instance
   */
  public static ImmutableStoreInformation copyOf(StoreInformation instance) {
    // Already-immutable instances are returned as is, so the result may be the same object as the
    // argument.
    if (instance instanceof ImmutableStoreInformation) {
      return (ImmutableStoreInformation) instance;
    }
    return ImmutableStoreInformation.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableStoreInformation ImmutableStoreInformation}.
   * <pre>
   * ImmutableStoreInformation.builder()
   *    .id(int) // required {@link StoreInformation#id() id}
   *    .shippingTime(int) // required {@link StoreInformation#shippingTime() shippingTime}
   *    .latitude(Float) // required {@link StoreInformation#latitude() latitude}
   *    .longitude(Float) // required {@link StoreInformation#longitude() longitude}
   *    .address(com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.StoreAddress) // required {@link StoreInformation#address() address}
   *    .recipient(com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.DeliveryRecipient) // required {@link StoreInformation#recipient() recipient}
   *    .addSchedules|addAllSchedules(com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.StoreScheduleItem) // {@link StoreInformation#schedules() schedules} elements
   *    .build();
   * </pre>
   * @return A new ImmutableStoreInformation builder
   */
  public static ImmutableStoreInformation.Builder builder() {
    return new ImmutableStoreInformation.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableStoreInformation ImmutableStoreInformation}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_SHIPPING_TIME = 0x2L;
    private static final long INIT_BIT_LATITUDE = 0x4L;
    private static final long INIT_BIT_LONGITUDE = 0x8L;
    private static final long INIT_BIT_ADDRESS = 0x10L;
    private static final long INIT_BIT_RECIPIENT = 0x20L;
    /**
     * One bit per required attribute (six bits, 0x3f). Each setter clears its bit, and build()
     * requires all bits cleared. schedules has no bit, so it may stay empty.
     */
    private long initBits = 0x3fL;

    private int id;
    private int shippingTime;
    private Float latitude;
    private Float longitude;
    private StoreAddress address;
    private DeliveryRecipient recipient;
    /**
     * Mutable list that accumulates elements across calls; build() copies it, so the builder can
     * keep adding afterwards without affecting instances already built.
     */
    private List<StoreScheduleItem> schedules = new ArrayList<StoreScheduleItem>();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code StoreInformation} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(StoreInformation instance) {
      // Scalar attributes are overwritten, but schedules are appended, so calling from twice
      // duplicates the schedule entries.
      requireNonNull(instance, "instance");
      id(instance.id());
      shippingTime(instance.shippingTime());
      latitude(instance.latitude());
      longitude(instance.longitude());
      address(instance.address());
      recipient(instance.recipient());
      addAllSchedules(instance.schedules());
      return this;
    }

    /**
     * Initializes the value for the {@link StoreInformation#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder id(int id) {
      this.id = id;
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link StoreInformation#shippingTime() shippingTime} attribute.
     * @param shippingTime The value for shippingTime 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder shippingTime(int shippingTime) {
      this.shippingTime = shippingTime;
      initBits &= ~INIT_BIT_SHIPPING_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link StoreInformation#latitude() latitude} attribute.
     * @param latitude The value for latitude 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder latitude(Float latitude) {
      this.latitude = requireNonNull(latitude, "latitude");
      initBits &= ~INIT_BIT_LATITUDE;
      return this;
    }

    /**
     * Initializes the value for the {@link StoreInformation#longitude() longitude} attribute.
     * @param longitude The value for longitude 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder longitude(Float longitude) {
      this.longitude = requireNonNull(longitude, "longitude");
      initBits &= ~INIT_BIT_LONGITUDE;
      return this;
    }

    /**
     * Initializes the value for the {@link StoreInformation#address() address} attribute.
     * @param address The value for address 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder address(StoreAddress address) {
      this.address = requireNonNull(address, "address");
      initBits &= ~INIT_BIT_ADDRESS;
      return this;
    }

    /**
     * Initializes the value for the {@link StoreInformation#recipient() recipient} attribute.
     * @param recipient The value for recipient 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder recipient(DeliveryRecipient recipient) {
      this.recipient = requireNonNull(recipient, "recipient");
      initBits &= ~INIT_BIT_RECIPIENT;
      return this;
    }

    /**
     * Adds one element to {@link StoreInformation#schedules() schedules} list.
     * @param element A schedules element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSchedules(StoreScheduleItem element) {
      // Rejecting null here keeps the list null-free, which build() relies on because it does not
      // check elements again.
      this.schedules.add(requireNonNull(element, "schedules element"));
      return this;
    }

    /**
     * Adds elements to {@link StoreInformation#schedules() schedules} list.
     * @param elements An array of schedules elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSchedules(StoreScheduleItem... elements) {
      for (StoreScheduleItem element : elements) {
        this.schedules.add(requireNonNull(element, "schedules element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link StoreInformation#schedules() schedules} list.
     * @param elements An iterable of schedules elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder schedules(Iterable<? extends StoreScheduleItem> elements) {
      // Clears first, so this replaces the list while addAllSchedules appends; a null iterable
      // still throws only after the clear has happened.
      this.schedules.clear();
      return addAllSchedules(elements);
    }

    /**
     * Adds elements to {@link StoreInformation#schedules() schedules} list.
     * @param elements An iterable of schedules elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllSchedules(Iterable<? extends StoreScheduleItem> elements) {
      for (StoreScheduleItem element : elements) {
        this.schedules.add(requireNonNull(element, "schedules element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableStoreInformation ImmutableStoreInformation}.
     * @return An immutable instance of StoreInformation
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableStoreInformation build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // Passes true for clone so the result does not share the builder's mutable list. A null
      // original selects the unchecked constructor, which is fine because the setters already
      // validated each value.
      return new ImmutableStoreInformation(null, id, shippingTime, latitude, longitude, address, recipient, createUnmodifiableList(true, schedules));
    }

    /**
     * Lists only the attributes whose init bits are still set, in declaration order, e.g.
     * "[latitude, recipient]".
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_SHIPPING_TIME) != 0) attributes.add("shippingTime");
      if ((initBits & INIT_BIT_LATITUDE) != 0) attributes.add("latitude");
      if ((initBits & INIT_BIT_LONGITUDE) != 0) attributes.add("longitude");
      if ((initBits & INIT_BIT_ADDRESS) != 0) attributes.add("address");
      if ((initBits & INIT_BIT_RECIPIENT) != 0) attributes.add("recipient");
      return "Cannot build StoreInformation, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Local helper that throws NullPointerException with the attribute name as its message, so
   * failures show which field was missing.
   */
  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }

  /**
   * Copies an iterable into a new list. An empty Collection returns the shared immutable empty
   * list, and callers must accept that. Non-collections are iterated without a size hint.
   */
  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    ArrayList<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      if (size == 0) return Collections.emptyList();
      list = new ArrayList<T>();
    } else {
      list = new ArrayList<T>();
    }
    for (T element : iterable) {
      if (skipNulls && element == null) continue;
      // With checkNulls set, a null element throws and aborts the copy; skipNulls is tested first,
      // so when it is set nulls are dropped instead.
      if (checkNulls) requireNonNull(element, "element");
      list.add(element);
    }
    return list;
  }

  /**
   * Sizes 0 and 1 map to compact JDK immutable lists. For larger lists, clone decides whether to
   * copy, which is needed when the caller keeps the source list, or to wrap it in place, which is
   * only valid for lists nobody else holds.
   */
  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch(list.size()) {
      case 0: return Collections.emptyList();
      case 1: return Collections.singletonList(list.get(0));
      default:
        if (clone) {
          return Collections.unmodifiableList(new ArrayList<T>(list));
        } else {
          // Trims spare capacity on the list being wrapped; this mutates the argument, so it only
          // happens on the no-clone path.
          if (list instanceof ArrayList<?>) {
            ((ArrayList<?>) list).trimToSize();
          }
          return Collections.unmodifiableList(list);
        }
    }
  }
}

package com.brasanor.mlapp.features.checkout.scheduleddelivery.domain;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Both attributes may be null, and equality and hashing treat null and empty lists as different
 * values.
 */
@SuppressWarnings({"all"})
public final class ImmutableScheduleDeliveryDate implements ScheduleDeliveryDate {
  private final @Nullable String date;
  private final @Nullable List<String> timeSlots;

  private ImmutableScheduleDeliveryDate(
      @Nullable String date,
      @Nullable List<String> timeSlots) {
    this.date = date;
    this.timeSlots = timeSlots;
  }

  /**
   * @return The value of the {@code date} attribute
   */
  @Override
  public @Nullable String date() {
    return date;
  }

  /**
   * @return The value of the {@code timeSlots} attribute
   */
  @Override
  public @Nullable List<String> timeSlots() {
    return timeSlots;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ScheduleDeliveryDate#date() date} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for date
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScheduleDeliveryDate withDate(@Nullable String value) {
    // Returns this when the new date equals the current one, so no new instance is built.
    return equals(this.date, value) ? this : new ImmutableScheduleDeliveryDate(value, this.timeSlots);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ScheduleDeliveryDate#timeSlots() timeSlots}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableScheduleDeliveryDate withTimeSlots(@Nullable String... elements) {
    // A null array sets timeSlots to null rather than to an empty list.
    if (elements == null) return new ImmutableScheduleDeliveryDate(this.date, null);
    // Null elements throw a NullPointerException; the fresh copy is wrapped without a second
    // clone.
    List<String> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableScheduleDeliveryDate(this.date, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ScheduleDeliveryDate#timeSlots() timeSlots}.
   * An identity check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of timeSlots elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableScheduleDeliveryDate withTimeSlots(@Nullable Iterable<String> elements) {
    // Only an identity check happens here, so an equal but distinct iterable still builds a new
    // instance.
    if (this.timeSlots == elements) return this;
    // A copied Iterable keeps later changes to the caller's collection out of this value.
    List<String> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableScheduleDeliveryDate(this.date, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableScheduleDeliveryDate} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableScheduleDeliveryDate
        && equalTo((ImmutableScheduleDeliveryDate) another);
  }

  // Attribute comparison uses the null-tolerant equals helper, so two null dates or null lists
  // count as equal.
  private boolean equalTo(ImmutableScheduleDeliveryDate another) {
    return equals(date, another.date)
        && equals(timeSlots, another.timeSlots);
  }

  /**
   * Computes a hash code from attributes: {@code date}, {@code timeSlots}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Null attributes hash to 0; for example, date null and timeSlots null give 527 * 17 = 8959.
    return (hashCode(date) + 527) * 17 + hashCode(timeSlots);
  }

  /**
   * Prints the immutable value {@code ScheduleDeliveryDate} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ScheduleDeliveryDate{"
        + "date=" + date
        + ", timeSlots=" + timeSlots
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ScheduleDeliveryDate} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ScheduleDeliveryDate instance
   */
  public static ImmutableScheduleDeliveryDate copyOf(ScheduleDeliveryDate instance) {
    // An instance that is already immutable is returned as is, with no copy made.
    if (instance instanceof ImmutableScheduleDeliveryDate) {
      return (ImmutableScheduleDeliveryDate) instance;
    }
    return ImmutableScheduleDeliveryDate.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableScheduleDeliveryDate ImmutableScheduleDeliveryDate}.
   * @return A new ImmutableScheduleDeliveryDate builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableScheduleDeliveryDate ImmutableScheduleDeliveryDate}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Builder fields start null, so build() with nothing set yields null date and null timeSlots.
     */
    private String date;
    private List<String> timeSlots = null;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ScheduleDeliveryDate} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ScheduleDeliveryDate instance) {
      // Null attributes in the source are skipped, and present time slots are appended to any
      // already in this builder.
      requireNonNull(instance, "instance");
      @Nullable String dateValue = instance.date();
      if (dateValue != null) {
        date(dateValue);
      }
      @Nullable List<String> timeSlotsValue = instance.timeSlots();
      if (timeSlotsValue != null) {
        addAllTimeSlots(timeSlotsValue);
      }
      return this;
    }

    public final Builder date(@Nullable String date) {
      this.date = date;
      return this;
    }

    /**
     * Adds one element to {@link ScheduleDeliveryDate#timeSlots() timeSlots} list.
     * @param element A timeSlots element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addTimeSlots(String element) {
      // The list is created lazily, so an untouched builder keeps timeSlots null rather than
      // empty.
      if (this.timeSlots == null) {
        this.timeSlots = new ArrayList<String>();
      }
      this.timeSlots.add(requireNonNull(element, "timeSlots element"));
      return this;
    }

    /**
     * Adds elements to {@link ScheduleDeliveryDate#timeSlots() timeSlots} list.
     * @param elements An array of timeSlots elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addTimeSlots(String... elements) {
      if (this.timeSlots == null) {
        this.timeSlots = new ArrayList<String>();
      }
      for (String element : elements) {
        this.timeSlots.add(requireNonNull(element, "timeSlots element"));
      }
      return this;
    }

    /**
     * Sets or replaces all elements for {@link ScheduleDeliveryDate#timeSlots() timeSlots} list.
     * @param elements An iterable of timeSlots elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder timeSlots(@Nullable Iterable<String> elements) {
      // Null clears the list back to absent; any other value replaces the current content instead
      // of appending to it.
      if (elements == null) {
        this.timeSlots = null;
        return this;
      }
      this.timeSlots = new ArrayList<String>();
      return addAllTimeSlots(elements);
    }

    /**
     * Adds elements to {@link ScheduleDeliveryDate#timeSlots() timeSlots} list.
     * @param elements An iterable of timeSlots elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllTimeSlots(Iterable<String> elements) {
      // A null iterable or null element throws a NullPointerException; elements added before the
      // null one stay in the builder.
      requireNonNull(elements, "timeSlots element");
      if (this.timeSlots == null) {
        this.timeSlots = new ArrayList<String>();
      }
      for (String element : elements) {
        this.timeSlots.add(requireNonNull(element, "timeSlots element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableScheduleDeliveryDate ImmutableScheduleDeliveryDate}.
     * @return An immutable instance of ScheduleDeliveryDate
     */
    public ImmutableScheduleDeliveryDate build() {
      // The builder's own list is cloned, so reusing the builder never alters an instance it
      // already built.
      return new ImmutableScheduleDeliveryDate(date, timeSlots == null ? null : createUnmodifiableList(true, timeSlots));
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  private static int hashCode(Object o) {
    return o != null ? o.hashCode() : 0;
  }

  private static boolean equals(Object o1, Object o2) {
    // Null-safe equality: two nulls are equal, and a null never equals a non-null value.
    return o1 == o2 || o1 != null && o1.equals(o2);
  }

  // An empty Collection returns the shared immutable empty list; a non-Collection Iterable is
  // always copied element by element.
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
      if (checkNulls) requireNonNull(element, "element");
      list.add(element);
    }
    return list;
  }

  // Zero or one element uses compact JDK immutables; clone decides whether a larger list is copied
  // or wrapped in place.
  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch(list.size()) {
    case 0: return Collections.emptyList();
    case 1: return Collections.singletonList(list.get(0));
    default:
      if (clone) {
        return Collections.unmodifiableList(new ArrayList<T>(list));
      } else {
        // Trimming frees spare capacity, since the wrapped list can no longer grow.
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
      }
    }
  }
}

package com.brasanor.mlapp.features.checkout.scheduleddelivery.presententation.models;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;

/**
 * Value type with a required, non-null localDate and a timeSlots list that is never null and
 * cannot be modified. Instances come from the builder, copyOf or the with* methods.
 */
public final class ImmutableScheduleDeliveryViewModel implements ScheduleDeliveryViewModel {
  private final LocalDate localDate;
  private final List<ScheduleDeliveryTimeSlot> timeSlots;

  /**
   * Takes the list as given and does not copy it, so every caller must pass a list that nothing
   * else can change afterwards.
   */
  private ImmutableScheduleDeliveryViewModel(
      LocalDate localDate,
      List<ScheduleDeliveryTimeSlot> timeSlots) {
    this.localDate = localDate;
    this.timeSlots = timeSlots;
  }

  /**
   * @return The value of the {@code localDate} attribute
   */
  @Override
  public LocalDate localDate() {
    return localDate;
  }

  /**
   * @return The value of the {@code timeSlots} attribute
   */
  @Override
  public List<ScheduleDeliveryTimeSlot> timeSlots() {
    return timeSlots;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ScheduleDeliveryViewModel#localDate() localDate} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for localDate
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableScheduleDeliveryViewModel withLocalDate(LocalDate value) {
    // A reference check only. An equal but distinct date still produces a new copy, and a null
    // value passes this check, then fails in requireNonNull.
    if (this.localDate == value) return this;
    LocalDate newValue = requireNonNull(value, "localDate");
    return new ImmutableScheduleDeliveryViewModel(newValue, this.timeSlots);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ScheduleDeliveryViewModel#timeSlots() timeSlots}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableScheduleDeliveryViewModel withTimeSlots(ScheduleDeliveryTimeSlot... elements) {
    // The varargs form has no identity shortcut and always copies. Null elements throw a
    // NullPointerException, and a copy of zero or one element becomes an empty or singleton list.
    List<ScheduleDeliveryTimeSlot> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableScheduleDeliveryViewModel(this.localDate, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ScheduleDeliveryViewModel#timeSlots() timeSlots}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of timeSlots elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableScheduleDeliveryViewModel withTimeSlots(Iterable<? extends ScheduleDeliveryTimeSlot> elements) {
    // Returns this only when the caller passes back the exact list instance held here. An equal
    // but distinct iterable is still copied.
    if (this.timeSlots == elements) return this;
    // No clone is needed because createSafeList already built a fresh list that nothing else
    // holds.
    List<ScheduleDeliveryTimeSlot> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableScheduleDeliveryViewModel(this.localDate, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableScheduleDeliveryViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableScheduleDeliveryViewModel
        && equalTo((ImmutableScheduleDeliveryViewModel) another);
  }

  private boolean equalTo(ImmutableScheduleDeliveryViewModel another) {
    return localDate.equals(another.localDate)
        && timeSlots.equals(another.timeSlots);
  }

  /**
   * Computes a hash code from attributes: {@code localDate}, {@code timeSlots}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each attribute is mixed in turn as h = h * 17 + attr. With localDate hashing to 3 and
    // timeSlots to 5, the result is (3 + 527) * 17 + 5 = 9015.
    return (localDate.hashCode() + 527) * 17 + timeSlots.hashCode();
  }

  /**
   * Prints the immutable value {@code ScheduleDeliveryViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ScheduleDeliveryViewModel{"
        + "localDate=" + localDate
        + ", timeSlots=" + timeSlots
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ScheduleDeliveryViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ScheduleDeliveryViewModel instance
   */
  public static ImmutableScheduleDeliveryViewModel copyOf(ScheduleDeliveryViewModel instance) {
    // An existing immutable instance is returned as it is, so identity is kept. Any other
    // implementation is copied through the builder, which rejects a null date or null slots.
    if (instance instanceof ImmutableScheduleDeliveryViewModel) {
      return (ImmutableScheduleDeliveryViewModel) instance;
    }
    return ImmutableScheduleDeliveryViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableScheduleDeliveryViewModel ImmutableScheduleDeliveryViewModel}.
   * <pre>
   * ImmutableScheduleDeliveryViewModel.builder()
   *    .localDate(org.threeten.bp.LocalDate) // required {@link ScheduleDeliveryViewModel#localDate() localDate}
   *    .addTimeSlots|addAllTimeSlots(ScheduleDeliveryTimeSlot) // {@link ScheduleDeliveryViewModel#timeSlots() timeSlots} elements
   *    .build();
   * </pre>
   * @return A new ImmutableScheduleDeliveryViewModel builder
   */
  public static ImmutableScheduleDeliveryViewModel.Builder builder() {
    return new ImmutableScheduleDeliveryViewModel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableScheduleDeliveryViewModel ImmutableScheduleDeliveryViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit in initBits. A set bit means the attribute has not been
     * assigned yet.
     */
    private static final long INIT_BIT_LOCAL_DATE = 0x1L;
    /**
     * Starts with the localDate bit set, so build() fails until localDate(...) clears it.
     */
    private long initBits = 0x1L;

    private LocalDate localDate;
    /**
     * Builder-owned mutable list. build() clones it, so later changes to the builder do not reach
     * instances already built.
     */
    private List<ScheduleDeliveryTimeSlot> timeSlots = new ArrayList<ScheduleDeliveryTimeSlot>();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ScheduleDeliveryViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ScheduleDeliveryViewModel instance) {
      requireNonNull(instance, "instance");
      localDate(instance.localDate());
      // Appends to any slots already added instead of replacing them, so calling from twice
      // duplicates the slots.
      addAllTimeSlots(instance.timeSlots());
      return this;
    }

    /**
     * Initializes the value for the {@link ScheduleDeliveryViewModel#localDate() localDate} attribute.
     * @param localDate The value for localDate 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder localDate(LocalDate localDate) {
      this.localDate = requireNonNull(localDate, "localDate");
      // Clears the required bit. Calling localDate again just overwrites the value and leaves the
      // bit clear.
      initBits &= ~INIT_BIT_LOCAL_DATE;
      return this;
    }

    /**
     * Adds one element to {@link ScheduleDeliveryViewModel#timeSlots() timeSlots} list.
     * @param element A timeSlots element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addTimeSlots(ScheduleDeliveryTimeSlot element) {
      this.timeSlots.add(requireNonNull(element, "timeSlots element"));
      return this;
    }

    /**
     * Adds elements to {@link ScheduleDeliveryViewModel#timeSlots() timeSlots} list.
     * @param elements An array of timeSlots elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addTimeSlots(ScheduleDeliveryTimeSlot... elements) {
      for (ScheduleDeliveryTimeSlot element : elements) {
        this.timeSlots.add(requireNonNull(element, "timeSlots element"));
      }
      return this;
    }

    /**
     * Sets or replaces all elements for {@link ScheduleDeliveryViewModel#timeSlots() timeSlots} list.
     * @param elements An iterable of timeSlots elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder timeSlots(Iterable<? extends ScheduleDeliveryTimeSlot> elements) {
      // Clears first, so this replaces the slots. A null iterable throws only after the existing
      // slots are already gone.
      this.timeSlots.clear();
      return addAllTimeSlots(elements);
    }

    /**
     * Adds elements to {@link ScheduleDeliveryViewModel#timeSlots() timeSlots} list.
     * @param elements An iterable of timeSlots elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllTimeSlots(Iterable<? extends ScheduleDeliveryTimeSlot> elements) {
      for (ScheduleDeliveryTimeSlot element : elements) {
        this.timeSlots.add(requireNonNull(element, "timeSlots element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableScheduleDeliveryViewModel ImmutableScheduleDeliveryViewModel}.
     * @return An immutable instance of ScheduleDeliveryViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableScheduleDeliveryViewModel build() {
      // Any bit still set means a required attribute is missing. The message lists which ones.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // clone=true copies the builder's list, which stays mutable and reachable through this
      // builder.
      return new ImmutableScheduleDeliveryViewModel(localDate, createUnmodifiableList(true, timeSlots));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_LOCAL_DATE) != 0) attributes.add("localDate");
      return "Cannot build ScheduleDeliveryViewModel, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    // An empty Collection returns the shared empty list without iterating. Other empty iterables
    // still produce a new ArrayList.
    if (iterable instanceof Collection<?> && ((Collection<?>) iterable).size() == 0) {
      return Collections.emptyList();
    }
    ArrayList<T> list = new ArrayList<T>();
    for (T element : iterable) {
      // Skipping is checked before the null check, so if both flags are set, nulls are dropped
      // rather than rejected.
      if (skipNulls && element == null) continue;
      if (checkNulls) requireNonNull(element, "element");
      list.add(element);
    }
    return list;
  }

  /**
   * Sizes 0 and 1 always get fresh empty or singleton wrappers. Larger lists are either copied
   * (clone) or wrapped in place, so without clone the caller must give up the list.
   */
  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch(list.size()) {
    case 0: return Collections.emptyList();
    case 1: return Collections.singletonList(list.get(0));
    default:
      if (clone) {
        return Collections.unmodifiableList(new ArrayList<T>(list));
      } else {
        // Trimming frees spare capacity because the wrapped list will never grow again.
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
      }
    }
  }
}

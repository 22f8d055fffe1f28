package com.brasanor.mlapp.features.checkout.pickupstore.domain.entities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Immutable implementation of {@link PickupStoreFilter}.
 * <p>
 * Use the static factory method to create immutable instances:
 * {@code ImmutablePickupStoreFilter.with()}.
 */
public final class ImmutablePickupStoreFilter implements PickupStoreFilter {
  private final String state;
  private final List<PickupStoreFilterCity> cities;

  /**
   * state must be non-null; cities is copied, with null elements rejected rather than skipped.
   */
  private ImmutablePickupStoreFilter(String state, Iterable<? extends PickupStoreFilterCity> cities) {
    this.state = requireNonNull(state, "state");
    // The fresh copy from createSafeList is wrapped without a second copy (clone false) because
    // nothing else holds it.
    this.cities = createUnmodifiableList(false, createSafeList(cities, true, false));
  }

  /**
   * @return The value of the {@code state} attribute
   */
  @Override
  public String state() {
    return state;
  }

  /**
   * @return The value of the {@code cities} attribute
   */
  @Override
  public List<PickupStoreFilterCity> cities() {
    return cities;
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePickupStoreFilter} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePickupStoreFilter
        && equalTo((ImmutablePickupStoreFilter) another);
  }

  private boolean equalTo(ImmutablePickupStoreFilter another) {
    return state.equals(another.state)
        && cities.equals(another.cities);
  }

  /**
   * Computes a hash code from attributes: {@code state}, {@code cities}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 527 + state.hashCode();
    h = h * 17 + cities.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PickupStoreFilter} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "PickupStoreFilter{"
        + "state=" + state
        + ", cities=" + cities
        + "}";
  }

  /**
   * Construct a new immutable {@code PickupStoreFilter} instance.
   * @param state The value for the {@code state} attribute
   * @param cities The value for the {@code cities} attribute
   * @return An immutable PickupStoreFilter instance
   */
  public static ImmutablePickupStoreFilter with(String state, List<PickupStoreFilterCity> cities) {
    // Widens the list to an Iterable so both overloads share one construction path.
    return with(state, (Iterable<? extends PickupStoreFilterCity>) cities);
  }

  /**
   * Construct a new immutable {@code PickupStoreFilter} instance.
   * @param state The value for the {@code state} attribute
   * @param cities The value for the {@code cities} attribute
   * @return An immutable PickupStoreFilter instance
   */
  public static ImmutablePickupStoreFilter with(String state, Iterable<? extends PickupStoreFilterCity> cities) {
    // A null cities iterable fails while being walked in createSafeList, since only state is
    // checked by name.
    return new ImmutablePickupStoreFilter(state, cities);
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) throw new NullPointerException(message);
    return obj;
  }

  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    ArrayList<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      // An empty collection becomes the shared immutable empty list, so two filters with no cities
      // compare equal.
      if (size == 0) return Collections.emptyList();
      list = new ArrayList<>();
    } else {
      list = new ArrayList<>();
    }
    for (T element : iterable) {
      if (skipNulls && element == null) continue;
      // Rejects null cities so equals and hashCode on the list never meet a null element.
      if (checkNulls) requireNonNull(element, "element");
      list.add(element);
    }
    return list;
  }

  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch(list.size()) {
    case 0: return Collections.emptyList();
    case 1: return Collections.singletonList(list.get(0));
    default:
      if (clone) {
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

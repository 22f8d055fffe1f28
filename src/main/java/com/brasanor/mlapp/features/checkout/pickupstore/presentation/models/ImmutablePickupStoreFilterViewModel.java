package com.brasanor.mlapp.features.checkout.pickupstore.presentation.models;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Immutable implementation of {@link PickupStoreFilterViewModel}.
 * <p>
 * Use the static factory method to create immutable instances:
 * {@code ImmutablePickupStoreFilterViewModel.with()}.
 */
@SuppressWarnings({"all"})
@javax.annotation.Generated({"Immutables.generator", "PickupStoreFilterViewModel"})
public final class ImmutablePickupStoreFilterViewModel implements PickupStoreFilterViewModel {
  private final String state;
  private final List<String> cities;

  private ImmutablePickupStoreFilterViewModel(String state, Iterable<String> cities) {
    this.state = requireNonNull(state, "state");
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
  public List<String> cities() {
    return cities;
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePickupStoreFilterViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    return this == another
        || another instanceof ImmutablePickupStoreFilterViewModel
            && equalTo((ImmutablePickupStoreFilterViewModel) another);
  }

  private boolean equalTo(ImmutablePickupStoreFilterViewModel another) {
    return state.equals(another.state)
        && cities.equals(another.cities);
  }

  /**
   * Computes a hash code from attributes: {@code state}, {@code cities}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 527;
    h += state.hashCode();
    h = h * 17 + cities.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PickupStoreFilterViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "PickupStoreFilterViewModel{"
        + "state=" + state
        + ", cities=" + cities
        + "}";
  }

  /**
   * Construct a new immutable {@code PickupStoreFilterViewModel} instance.
 *   @param state The value for the {@code state} attribute
 *   @param cities The value for the {@code cities} attribute
   */
  public static ImmutablePickupStoreFilterViewModel with(String state, List<String> cities) {
    return with(state, (Iterable<String>) cities);
  }

  /**
   * Construct a new immutable {@code PickupStoreFilterViewModel} instance.
 *   @param state The value for the {@code state} attribute
 *   @param cities The value for the {@code cities} attribute
   */
  public static ImmutablePickupStoreFilterViewModel with(String state, Iterable<String> cities) {
    return new ImmutablePickupStoreFilterViewModel(state, cities);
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

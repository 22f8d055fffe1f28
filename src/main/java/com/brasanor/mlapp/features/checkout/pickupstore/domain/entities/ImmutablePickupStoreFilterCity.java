/*
 * Holds one non-null city name for the pickup store filter. Instances are built only through with,
 * which rejects a null name. Equality, hashing and printing all use that name alone, so two cities
 * with the same name are interchangeable as set members or map keys.
 */
package com.brasanor.mlapp.features.checkout.pickupstore.domain.entities;

/**
 * Immutable implementation of {@link PickupStoreFilterCity}.
 * <p>
 * Use the static factory method to create immutable instances:
 * {@code ImmutablePickupStoreFilterCity.with()}.
 */
public final class ImmutablePickupStoreFilterCity implements PickupStoreFilterCity {
  private final String name;

  private ImmutablePickupStoreFilterCity(String name) {
    // A null name fails here with a NullPointerException whose message is "name". Every instance
    // therefore holds a non-null name, and equalTo and hashCode can call it without a check.
    this.name = requireNonNull(name, "name");
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @Override
  public String name() {
    return name;
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePickupStoreFilterCity} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePickupStoreFilterCity
        && equalTo((ImmutablePickupStoreFilterCity) another);
  }

  private boolean equalTo(ImmutablePickupStoreFilterCity another) {
    return name.equals(another.name);
  }

  /**
   * Computes a hash code from attributes: {@code name}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // The constant only shifts the name's hash, so a name hashing to 5 gives 532. Equal names
    // always give equal codes, as equals requires.
    return 527 + name.hashCode();
  }

  /**
   * Prints the immutable value {@code PickupStoreFilterCity} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "PickupStoreFilterCity{"
        + "name=" + name
        + "}";
  }

  /**
   * Construct a new immutable {@code PickupStoreFilterCity} instance.
   * @param name The value for the {@code name} attribute
   * @return An immutable PickupStoreFilterCity instance
   */
  public static ImmutablePickupStoreFilterCity with(String name) {
    return new ImmutablePickupStoreFilterCity(name);
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) throw new NullPointerException(message);
    return obj;
  }
}

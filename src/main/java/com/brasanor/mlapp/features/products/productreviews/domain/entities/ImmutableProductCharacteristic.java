/*
 * Holds a product characteristic as a value with an id and a name, created only through the static
 * with factory. Both values are checked for null at construction, which lets equals, hashCode and
 * toString use them without null guards. Two instances with the same id and name are equal and
 * hash alike.
 */
package com.brasanor.mlapp.features.products.productreviews.domain.entities;

/**
 * Immutable implementation of {@link ProductCharacteristic}; id and name are required and non-null.
 */
@SuppressWarnings({"all"})
public final class ImmutableProductCharacteristic implements ProductCharacteristic {
  private final String id;
  private final String name;

  private ImmutableProductCharacteristic(String id, String name) {
    // A null id or name fails here with a NullPointerException naming the attribute, so no
    // instance ever holds a null.
    this.id = requireNonNull(id, "id");
    this.name = requireNonNull(name, "name");
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @Override
  public String id() {
    return id;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @Override
  public String name() {
    return name;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductCharacteristic} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Only instances of this exact final class can be equal, not other ProductCharacteristic
    // implementations.
    if (this == another) return true;
    return another instanceof ImmutableProductCharacteristic
        && equalTo((ImmutableProductCharacteristic) another);
  }

  private boolean equalTo(ImmutableProductCharacteristic another) {
    // Safe to dereference because the constructor rejects null values.
    return id.equals(another.id)
        && name.equals(another.name);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code name}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Worked through: h starts at 31, becomes 31*17 + id.hashCode() = 527 + the id hash, then that
    // result times 17 plus the name hash. Any two objects that equalTo accepts therefore hash
    // alike.
    int h = 31;
    h = h * 17 + id.hashCode();
    h = h * 17 + name.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ProductCharacteristic} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductCharacteristic{"
        + "id=" + id
        + ", name=" + name
        + "}";
  }

  /**
   * Construct a new immutable {@code ProductCharacteristic} instance.
   * @param id The value for the {@code id} attribute
   * @param name The value for the {@code name} attribute
   * @return An immutable ProductCharacteristic instance
   */
  public static ImmutableProductCharacteristic with(String id, String name) {
    // The only way to create an instance, because the constructor is private.
    return new ImmutableProductCharacteristic(id, name);
  }

  // Returns its argument, so a check and an assignment fit in a single expression.
  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }
}

package com.brasanor.mlapp.features.orders.domain;

/**
 * Single-field criteria, made only through of; customerId is never null.
 */
public final class ImmutableOrdersHistorySearchCriteria implements OrdersHistorySearchCriteria {
  private final String customerId;

  private ImmutableOrdersHistorySearchCriteria(String customerId) {
    // A null id throws NullPointerException here, so equals and hashCode can skip null checks.
    this.customerId = requireNonNull(customerId, "customerId");
  }

  /**
   * @return The value of the {@code customerId} attribute
   */
  @Override
  public String customerId() {
    return customerId;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableOrdersHistorySearchCriteria} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableOrdersHistorySearchCriteria
        && equalTo((ImmutableOrdersHistorySearchCriteria) another);
  }

  private boolean equalTo(ImmutableOrdersHistorySearchCriteria another) {
    return customerId.equals(another.customerId);
  }

  /**
   * Computes a hash code from attributes: {@code customerId}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 31;
    // Example: the hash is 31*17 + customerId hash, so equal ids give equal hashes.
    h = h * 17 + customerId.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code OrdersHistorySearchCriteria} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "OrdersHistorySearchCriteria{"
        + "customerId=" + customerId
        + "}";
  }

  /**
   * Construct a new immutable {@code OrdersHistorySearchCriteria} instance.
   * @param customerId The value for the {@code customerId} attribute
   * @return An immutable OrdersHistorySearchCriteria instance
   */
  public static ImmutableOrdersHistorySearchCriteria of(String customerId) {
    return new ImmutableOrdersHistorySearchCriteria(customerId);
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }
}

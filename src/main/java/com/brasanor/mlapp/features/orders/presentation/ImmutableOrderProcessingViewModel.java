/*
 * Holds an in-progress order's number as an unchangeable OrderProcessingViewModel, made through
 * the nested Builder, through copyOf, or through withOrderNumber. The Builder must receive a
 * non-null order number before build succeeds, and equality and hashing rest on that number alone.
 */
package com.brasanor.mlapp.features.orders.presentation;

import java.util.ArrayList;
import java.util.List;

public final class ImmutableOrderProcessingViewModel extends OrderProcessingViewModel {
  private final String orderNumber;

  private ImmutableOrderProcessingViewModel(String orderNumber) {
    this.orderNumber = orderNumber;
  }

  @Override
  public String orderNumber() {
    return orderNumber;
  }

  public final ImmutableOrderProcessingViewModel withOrderNumber(String orderNumber) {
    // A null argument compares unequal here and then fails in requireNonNull with a
    // NullPointerException; an equal number returns this.
    if (this.orderNumber.equals(orderNumber)) return this;
    String newValue = requireNonNull(orderNumber, "orderNumber");
    return new ImmutableOrderProcessingViewModel(newValue);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // Only another ImmutableOrderProcessingViewModel can be equal; other subclasses carrying the
    // same number are not.
    return another instanceof ImmutableOrderProcessingViewModel
        && equalTo((ImmutableOrderProcessingViewModel) another);
  }

  private boolean equalTo(ImmutableOrderProcessingViewModel another) {
    return orderNumber.equals(another.orderNumber);
  }

  @Override
  public int hashCode() {
    int h = 31;
    // The result is 31 * 17 = 527 plus the order number's hash.
    h = h * 17 + orderNumber.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "OrderProcessingViewModel{"
        + "orderNumber=" + orderNumber
        + "}";
  }

  /**
   * An immutable instance is returned unchanged; any other is rebuilt, throwing
   * NullPointerException if it or its order number is null.
   */
  public static ImmutableOrderProcessingViewModel copyOf(OrderProcessingViewModel instance) {
    if (instance instanceof ImmutableOrderProcessingViewModel) {
      return (ImmutableOrderProcessingViewModel) instance;
    }
    return ImmutableOrderProcessingViewModel.builder()
        .from(instance)
        .build();
  }

  public static ImmutableOrderProcessingViewModel.Builder builder() {
    return new ImmutableOrderProcessingViewModel.Builder();
  }

  public static final class Builder {
    private static final long INIT_BIT_ORDER_NUMBER = 0x1L;
    /**
     * The single bit stands for orderNumber; it is cleared only when a non-null number is set, and
     * build throws IllegalStateException while it remains.
     */
    private long initBits = 0x1L;

    private String orderNumber;

    private Builder() {
    }

    public final ImmutableOrderProcessingViewModel.Builder from(OrderProcessingViewModel instance) {
      requireNonNull(instance, "instance");
      orderNumber(instance.orderNumber());
      return this;
    }

    public final ImmutableOrderProcessingViewModel.Builder orderNumber(String orderNumber) {
      this.orderNumber = requireNonNull(orderNumber, "orderNumber");
      initBits &= ~INIT_BIT_ORDER_NUMBER;
      return this;
    }

    public ImmutableOrderProcessingViewModel build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableOrderProcessingViewModel(orderNumber);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_ORDER_NUMBER) != 0) attributes.add("orderNumber");
      return "Cannot build OrderProcessingViewModel, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }
}

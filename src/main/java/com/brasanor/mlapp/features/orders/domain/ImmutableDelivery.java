package com.brasanor.mlapp.features.orders.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Immutable Delivery; products is an unmodifiable copy and trackingStatus is never null.
 */
public final class ImmutableDelivery implements Delivery {
  private final List<PurchasedProductInfo> products;
  private final DeliveryTrackingStep trackingStatus;

  private ImmutableDelivery(ImmutableDelivery.Builder builder) {
    // The builder list is copied, so later builder calls cannot change a built instance.
    this.products = createUnmodifiableList(true, builder.products);
    this.trackingStatus = builder.trackingStatus;
  }

  /**
   * @return The value of the {@code products} attribute
   */
  @Override
  public List<PurchasedProductInfo> products() {
    return products;
  }

  /**
   * @return The value of the {@code trackingStatus} attribute
   */
  @Override
  public DeliveryTrackingStep trackingStatus() {
    return trackingStatus;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDelivery} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDelivery
        && equalTo((ImmutableDelivery) another);
  }

  private boolean equalTo(ImmutableDelivery another) {
    // Both fields are non-null after build, so they are compared without null guards.
    return products.equals(another.products)
        && trackingStatus.equals(another.trackingStatus);
  }

  /**
   * Computes a hash code from attributes: {@code products}, {@code trackingStatus}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 31;
    // Example: the hash starts at 31, becomes 31*17 + products hash, then that *17 + status hash;
    // int overflow just wraps.
    h = h * 17 + products.hashCode();
    h = h * 17 + trackingStatus.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Delivery} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Delivery{"
        + "products=" + products
        + ", trackingStatus=" + trackingStatus
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableDelivery ImmutableDelivery}.
   * <pre>
   * ImmutableDelivery.builder()
   *    .addProducts|addAllProducts(List&lt;PurchasedProductInfo&gt; products) // {@link Delivery#products() products} elements
   *    .trackingStatus(com.brasanor.mlapp.features.orders.domain.DeliveryTrackingStep) // required {@link Delivery#trackingStatus() trackingStatus}
   *    .build();
   * </pre>
   * @return A new ImmutableDelivery builder
   */
  public static ImmutableDelivery.Builder builder() {
    return new ImmutableDelivery.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDelivery ImmutableDelivery}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute has one bit; a set bit means the value is still missing.
     */
    private static final long INIT_BIT_TRACKING_STATUS = 0x1L;
    private long initBits = 0x1L;

    private List<PurchasedProductInfo> products = new ArrayList<PurchasedProductInfo>();
    private DeliveryTrackingStep trackingStatus;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Delivery} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDelivery.Builder from(Delivery instance) {
      requireNonNull(instance, "instance");
      // Products are appended to any already added, not replaced.
      addAllProducts(instance.products());
      trackingStatus(instance.trackingStatus());
      return (ImmutableDelivery.Builder) this;
    }

    /**
     * Adds one element to {@link Delivery#products() products} list.
     * @param element A products element
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDelivery.Builder addProducts(PurchasedProductInfo element) {
      // A null element throws NullPointerException before anything is added.
      this.products.add(requireNonNull(element, "products element"));
      return (ImmutableDelivery.Builder) this;
    }

    /**
     * Adds elements to {@link Delivery#products() products} list.
     * @param elements An array of products elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDelivery.Builder addProducts(PurchasedProductInfo... elements) {
      // A null element midway leaves the earlier elements already added.
      for (PurchasedProductInfo element : elements) {
        this.products.add(requireNonNull(element, "products element"));
      }
      return (ImmutableDelivery.Builder) this;
    }


    /**
     * Sets or replaces all elements for {@link Delivery#products() products} list.
     * @param elements An iterable of products elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDelivery.Builder products(Iterable<? extends PurchasedProductInfo> elements) {
      // Clears first, so this call replaces the list rather than appending to it.
      this.products.clear();
      return addAllProducts(elements);
    }

    /**
     * Adds elements to {@link Delivery#products() products} list.
     * @param elements An iterable of products elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDelivery.Builder addAllProducts(Iterable<? extends PurchasedProductInfo> elements) {
      for (PurchasedProductInfo element : elements) {
        this.products.add(requireNonNull(element, "products element"));
      }
      return (ImmutableDelivery.Builder) this;
    }

    /**
     * Initializes the value for the {@link Delivery#trackingStatus() trackingStatus} attribute.
     * @param trackingStatus The value for trackingStatus 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableDelivery.Builder trackingStatus(DeliveryTrackingStep trackingStatus) {
      this.trackingStatus = requireNonNull(trackingStatus, "trackingStatus");
      // Clears the bit, so build no longer reports trackingStatus as missing.
      initBits &= ~INIT_BIT_TRACKING_STATUS;
      return (ImmutableDelivery.Builder) this;
    }

    /**
     * Builds a new {@link ImmutableDelivery ImmutableDelivery}.
     * @return An immutable instance of Delivery
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDelivery build() {
      // Any bit still set means a required attribute was never given.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDelivery(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      // Lists only the attributes whose bits are still set, for the exception message.
      if ((initBits & INIT_BIT_TRACKING_STATUS) != 0) attributes.add("trackingStatus");
      return "Cannot build Delivery, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Returns a shared empty list for an empty collection; otherwise copies, skipping or rejecting
   * nulls by the flags.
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
      if (checkNulls) requireNonNull(element, "element");
      list.add(element);
    }
    return list;
  }

  /**
   * An empty list maps to the shared empty list and a single element to a singleton; larger lists
   * are copied when clone is true, otherwise trimmed and wrapped in place.
   */
  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch(list.size()) {
    case 0: return Collections.emptyList();
    case 1: return Collections.singletonList(list.get(0));
    default:
      if (clone) {
        return Collections.unmodifiableList(new ArrayList<T>(list));
      } else {
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
      }
    }
  }
}

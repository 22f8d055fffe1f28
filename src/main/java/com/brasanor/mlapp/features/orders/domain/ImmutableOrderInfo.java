package com.brasanor.mlapp.features.orders.domain;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDateTime;

/**
 * Immutable OrderInfo; orderId, orderNumber and status are never null, the rest may be null.
 */
public final class ImmutableOrderInfo implements OrderInfo {
  private final String orderId;
  private final String orderNumber;
  private final OrderStatus status;
  private final @Nullable DeliveryTrackingStep currentTrackingStep;
  private final @Nullable LocalDateTime expectedDeliveryDate;
  private final @Nullable LocalDateTime alreadyDeliveredDate;
  private final @Nullable List<String> productsImages;

  private ImmutableOrderInfo(ImmutableOrderInfo.Builder builder) {
    this.orderId = builder.orderId;
    this.orderNumber = builder.orderNumber;
    this.status = builder.status;
    this.currentTrackingStep = builder.currentTrackingStep;
    this.expectedDeliveryDate = builder.expectedDeliveryDate;
    this.alreadyDeliveredDate = builder.alreadyDeliveredDate;
    // A null list stays null, which keeps "no images" apart from an empty list.
    this.productsImages = builder.productsImages == null ? null : createUnmodifiableList(true, builder.productsImages);
  }

  /**
   * @return The value of the {@code orderId} attribute
   */
  @Override
  public String orderId() {
    return orderId;
  }

  /**
   * @return The value of the {@code orderNumber} attribute
   */
  @Override
  public String orderNumber() {
    return orderNumber;
  }

  /**
   * @return The value of the {@code status} attribute
   */
  @Override
  public OrderStatus status() {
    return status;
  }

  /**
   * @return The value of the {@code currentTrackingStep} attribute
   */
  @Override
  public @Nullable DeliveryTrackingStep currentTrackingStep() {
    return currentTrackingStep;
  }

  /**
   * @return The value of the {@code expectedDeliveryDate} attribute
   */
  @Override
  public @Nullable LocalDateTime expectedDeliveryDate() {
    return expectedDeliveryDate;
  }

  /**
   * @return The value of the {@code alreadyDeliveredDate} attribute
   */
  @Override
  public @Nullable LocalDateTime alreadyDeliveredDate() {
    return alreadyDeliveredDate;
  }

  /**
   * @return The value of the {@code productsImages} attribute
   */
  @Override
  public @Nullable List<String> productsImages() {
    return productsImages;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableOrderInfo} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableOrderInfo
        && equalTo((ImmutableOrderInfo) another);
  }

  private boolean equalTo(ImmutableOrderInfo another) {
    // The required fields are compared directly; nullable ones go through the null-tolerant equals
    // helper.
    return orderId.equals(another.orderId)
        && orderNumber.equals(another.orderNumber)
        && status.equals(another.status)
        && equals(currentTrackingStep, another.currentTrackingStep)
        && equals(expectedDeliveryDate, another.expectedDeliveryDate)
        && equals(alreadyDeliveredDate, another.alreadyDeliveredDate)
        && equals(productsImages, another.productsImages);
  }

  /**
   * Computes a hash code from attributes: {@code orderId}, {@code orderNumber}, {@code status}, {@code currentTrackingStep}, {@code expectedDeliveryDate}, {@code alreadyDeliveredDate}, {@code productsImages}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 31;
    h = h * 17 + orderId.hashCode();
    h = h * 17 + orderNumber.hashCode();
    h = h * 17 + status.hashCode();
    // A null field adds 0 through the hashCode helper.
    h = h * 17 + hashCode(currentTrackingStep);
    h = h * 17 + hashCode(expectedDeliveryDate);
    h = h * 17 + hashCode(alreadyDeliveredDate);
    h = h * 17 + hashCode(productsImages);
    return h;
  }

  /**
   * Prints the immutable value {@code OrderInfo} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "OrderInfo{"
        + "orderId=" + orderId
        + ", orderNumber=" + orderNumber
        + ", status=" + status
        + ", currentTrackingStep=" + currentTrackingStep
        + ", expectedDeliveryDate=" + expectedDeliveryDate
        + ", alreadyDeliveredDate=" + alreadyDeliveredDate
        + ", productsImages=" + productsImages
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableOrderInfo ImmutableOrderInfo}.
   * <pre>
   * ImmutableOrderInfo.builder()
   *    .orderId(String) // required {@link OrderInfo#orderId() orderId}
   *    .orderNumber(String) // required {@link OrderInfo#orderNumber() orderNumber}
   *    .status(com.brasanor.mlapp.features.orders.domain.OrderStatus) // required {@link OrderInfo#status() status}
   *    .currentTrackingStep(com.brasanor.mlapp.features.orders.domain.DeliveryTrackingStep | null) // nullable {@link OrderInfo#currentTrackingStep() currentTrackingStep}
   *    .expectedDeliveryDate(org.threeten.bp.LocalDateTime | null) // nullable {@link OrderInfo#expectedDeliveryDate() expectedDeliveryDate}
   *    .alreadyDeliveredDate(org.threeten.bp.LocalDateTime | null) // nullable {@link OrderInfo#alreadyDeliveredDate() alreadyDeliveredDate}
   *    .productsImages(List&lt;String&gt; | null) // nullable {@link OrderInfo#productsImages() productsImages}
   *    .build();
   * </pre>
   * @return A new ImmutableOrderInfo builder
   */
  public static ImmutableOrderInfo.Builder builder() {
    return new ImmutableOrderInfo.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableOrderInfo ImmutableOrderInfo}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_ORDER_ID = 0x1L;
    private static final long INIT_BIT_ORDER_NUMBER = 0x2L;
    private static final long INIT_BIT_STATUS = 0x4L;
    /**
     * Example: 0x7 sets the bits for orderId (1), orderNumber (2) and status (4); build succeeds
     * only at 0.
     */
    private long initBits = 0x7L;

    private String orderId;
    private String orderNumber;
    private OrderStatus status;
    private @Nullable DeliveryTrackingStep currentTrackingStep;
    private @Nullable LocalDateTime expectedDeliveryDate;
    private @Nullable LocalDateTime alreadyDeliveredDate;
    private List<String> productsImages = null;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code OrderInfo} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableOrderInfo.Builder from(OrderInfo instance) {
      requireNonNull(instance, "instance");
      orderId(instance.orderId());
      orderNumber(instance.orderNumber());
      status(instance.status());
      // Null values in the source are skipped, so they never clear values already set on this
      // builder.
      DeliveryTrackingStep currentTrackingStepValue = instance.currentTrackingStep();
      if (currentTrackingStepValue != null) {
        currentTrackingStep(currentTrackingStepValue);
      }
      LocalDateTime expectedDeliveryDateValue = instance.expectedDeliveryDate();
      if (expectedDeliveryDateValue != null) {
        expectedDeliveryDate(expectedDeliveryDateValue);
      }
      LocalDateTime alreadyDeliveredDateValue = instance.alreadyDeliveredDate();
      if (alreadyDeliveredDateValue != null) {
        alreadyDeliveredDate(alreadyDeliveredDateValue);
      }
      List<String> productsImagesValue = instance.productsImages();
      if (productsImagesValue != null) {
        // Images are appended to any already present.
        addAllProductsImages(productsImagesValue);
      }
      return (ImmutableOrderInfo.Builder) this;
    }

    /**
     * Initializes the value for the {@link OrderInfo#orderId() orderId} attribute.
     * @param orderId The value for orderId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableOrderInfo.Builder orderId(String orderId) {
      this.orderId = requireNonNull(orderId, "orderId");
      initBits &= ~INIT_BIT_ORDER_ID;
      return (ImmutableOrderInfo.Builder) this;
    }

    /**
     * Initializes the value for the {@link OrderInfo#orderNumber() orderNumber} attribute.
     * @param orderNumber The value for orderNumber 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableOrderInfo.Builder orderNumber(String orderNumber) {
      this.orderNumber = requireNonNull(orderNumber, "orderNumber");
      initBits &= ~INIT_BIT_ORDER_NUMBER;
      return (ImmutableOrderInfo.Builder) this;
    }

    /**
     * Initializes the value for the {@link OrderInfo#status() status} attribute.
     * @param status The value for status 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableOrderInfo.Builder status(OrderStatus status) {
      this.status = requireNonNull(status, "status");
      initBits &= ~INIT_BIT_STATUS;
      return (ImmutableOrderInfo.Builder) this;
    }

    /**
     * Initializes the value for the {@link OrderInfo#currentTrackingStep() currentTrackingStep} attribute.
     * @param currentTrackingStep The value for currentTrackingStep (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableOrderInfo.Builder currentTrackingStep(@Nullable DeliveryTrackingStep currentTrackingStep) {
      // Optional fields take null freely and do not touch initBits.
      this.currentTrackingStep = currentTrackingStep;
      return (ImmutableOrderInfo.Builder) this;
    }

    /**
     * Initializes the value for the {@link OrderInfo#expectedDeliveryDate() expectedDeliveryDate} attribute.
     * @param expectedDeliveryDate The value for expectedDeliveryDate (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableOrderInfo.Builder expectedDeliveryDate(@Nullable LocalDateTime expectedDeliveryDate) {
      this.expectedDeliveryDate = expectedDeliveryDate;
      return (ImmutableOrderInfo.Builder) this;
    }

    /**
     * Initializes the value for the {@link OrderInfo#alreadyDeliveredDate() alreadyDeliveredDate} attribute.
     * @param alreadyDeliveredDate The value for alreadyDeliveredDate (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableOrderInfo.Builder alreadyDeliveredDate(@Nullable LocalDateTime alreadyDeliveredDate) {
      this.alreadyDeliveredDate = alreadyDeliveredDate;
      return (ImmutableOrderInfo.Builder) this;
    }

    /**
     * Adds one element to {@link OrderInfo#productsImages() productsImages} list.
     * @param element A productsImages element
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableOrderInfo.Builder addProductsImages(String element) {
      // The list is created lazily, so a builder that never adds images keeps productsImages null.
      if (this.productsImages == null) {
        this.productsImages = new ArrayList<String>();
      }
      this.productsImages.add(requireNonNull(element, "productsImages element"));
      return (ImmutableOrderInfo.Builder) this;
    }

    /**
     * Adds elements to {@link OrderInfo#productsImages() productsImages} list.
     * @param elements An array of productsImages elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableOrderInfo.Builder addProductsImages(String... elements) {
      if (this.productsImages == null) {
        this.productsImages = new ArrayList<String>();
      }
      for (String element : elements) {
        this.productsImages.add(requireNonNull(element, "productsImages element"));
      }
      return (ImmutableOrderInfo.Builder) this;
    }


    /**
     * Sets or replaces all elements for {@link OrderInfo#productsImages() productsImages} list.
     * @param elements An iterable of productsImages elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableOrderInfo.Builder productsImages(@Nullable Iterable<String> elements) {
      // A null argument resets the list to null, not to empty.
      if (elements == null) {
        this.productsImages = null;
        return (ImmutableOrderInfo.Builder) this;
      }
      // Replaces the list with a new empty one, so an empty iterable yields an empty, non-null
      // list.
      this.productsImages = new ArrayList<String>();
      return addAllProductsImages(elements);
    }

    /**
     * Adds elements to {@link OrderInfo#productsImages() productsImages} list.
     * @param elements An iterable of productsImages elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableOrderInfo.Builder addAllProductsImages(Iterable<String> elements) {
      // The iterable itself must be non-null; use productsImages(null) to clear.
      requireNonNull(elements, "productsImages element");
      if (this.productsImages == null) {
        this.productsImages = new ArrayList<String>();
      }
      for (String element : elements) {
        this.productsImages.add(requireNonNull(element, "productsImages element"));
      }
      return (ImmutableOrderInfo.Builder) this;
    }

    /**
     * Builds a new {@link ImmutableOrderInfo ImmutableOrderInfo}.
     * @return An immutable instance of OrderInfo
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableOrderInfo build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableOrderInfo(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      // Names each still-missing required attribute in bit order for the exception message.
      if ((initBits & INIT_BIT_ORDER_ID) != 0) attributes.add("orderId");
      if ((initBits & INIT_BIT_ORDER_NUMBER) != 0) attributes.add("orderNumber");
      if ((initBits & INIT_BIT_STATUS) != 0) attributes.add("status");
      return "Cannot build OrderInfo, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  private static int hashCode(Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  /**
   * Null-tolerant equality: two nulls are equal, and null never equals a value.
   */
  private static boolean equals(Object a, Object b) {
    if (a == b) return true;
    if (a == null) return false;
    return a.equals(b);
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

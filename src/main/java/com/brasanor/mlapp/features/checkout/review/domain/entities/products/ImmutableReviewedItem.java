package com.brasanor.mlapp.features.checkout.review.domain.entities.products;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Value type for ReviewedItem: every field is final, and instances are made only through the
 * builder, the with-methods or copyOf.
 */
public final class ImmutableReviewedItem implements ReviewedItem {
  /**
   * Null and empty are kept apart. Null means the list was never set, while a set list is
   * unmodifiable and holds no null elements.
   */
  private final @Nullable List<AdditionalProductService> additionalServices;
  private final ProductSummary productSummary;
  private final int quantity;
  /**
   * This field is boxed, but it is required. Every creation path checks it for null, so equals and
   * hashCode can call it directly.
   */
  private final Float computedPrice;
  private final @Nullable Float computedPriceWithDiscount;

  private ImmutableReviewedItem(
      @Nullable List<AdditionalProductService> additionalServices,
      ProductSummary productSummary,
      int quantity,
      Float computedPrice,
      @Nullable Float computedPriceWithDiscount) {
    this.additionalServices = additionalServices;
    this.productSummary = productSummary;
    this.quantity = quantity;
    this.computedPrice = computedPrice;
    this.computedPriceWithDiscount = computedPriceWithDiscount;
  }

  /**
   * @return The value of the {@code additionalServices} attribute
   */
  @Override
  public @Nullable List<AdditionalProductService> additionalServices() {
    return additionalServices;
  }

  /**
   * @return The value of the {@code productSummary} attribute
   */
  @Override
  public ProductSummary productSummary() {
    return productSummary;
  }

  /**
   * @return The value of the {@code quantity} attribute
   */
  @Override
  public int quantity() {
    return quantity;
  }

  /**
   * @return The value of the {@code computedPrice} attribute
   */
  @Override
  public Float computedPrice() {
    return computedPrice;
  }

  /**
   * @return The value of the {@code computedPriceWithDiscount} attribute
   */
  @Override
  public @Nullable Float computedPriceWithDiscount() {
    return computedPriceWithDiscount;
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ReviewedItem#additionalServices() additionalServices}.
   * A new instance is always created.
   * @param elements The elements to set (can be {@code null})
   * @return A new ImmutableReviewedItem instance
   */
  public final ImmutableReviewedItem withAdditionalServices(@Nullable AdditionalProductService... elements) {
    // A null array gives a null list, while an empty array gives an empty list. A null element
    // throws NullPointerException. The wrapped list is built fresh by createSafeList, so it is not
    // cloned a second time.
    List<AdditionalProductService> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableReviewedItem(newValue, this.productSummary, this.quantity, this.computedPrice, this.computedPriceWithDiscount);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ReviewedItem#additionalServices() additionalServices}.
   * A shallow reference equality check is used to prevent copying if the same iterable is given.
   * @param elements An iterable of additionalServices elements to set (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReviewedItem withAdditionalServices(@Nullable Iterable<? extends AdditionalProductService> elements) {
    // The reference check lets this method return this when it is given its own list back, for
    // example withAdditionalServices(additionalServices()). An equal list held in a different
    // object is still copied.
    if (this.additionalServices == elements) return this;
    List<AdditionalProductService> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableReviewedItem(newValue, this.productSummary, this.quantity, this.computedPrice, this.computedPriceWithDiscount);
  }

  /**
   * Copy the current immutable object with a value for the {@link ReviewedItem#productSummary() productSummary} attribute.
   * A shallow reference equality check is used to prevent copying if the value is the same.
   * @param value A new value for productSummary
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReviewedItem withProductSummary(ProductSummary value) {
    // The reference check comes before the null check. Because productSummary is never null,
    // passing null cannot match here and so still throws.
    if (this.productSummary == value) return this;
    ProductSummary newValue = requireNonNull(value, "productSummary");
    return new ImmutableReviewedItem(this.additionalServices, newValue, this.quantity, this.computedPrice, this.computedPriceWithDiscount);
  }

  /**
   * Copy the current immutable object with a value for the {@link ReviewedItem#quantity() quantity} attribute.
   * A value equality check is used to prevent copying if the value is the same.
   * @param value A new value for quantity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReviewedItem withQuantity(int value) {
    if (this.quantity == value) return this;
    return new ImmutableReviewedItem(this.additionalServices, this.productSummary, value, this.computedPrice, this.computedPriceWithDiscount);
  }

  /**
   * Copy the current immutable object with a value for the {@link ReviewedItem#computedPrice() computedPrice} attribute.
   * An equality check is used to prevent copying if the value is the same.
   * @param value A new value for computedPrice
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReviewedItem withComputedPrice(Float value) {
    // computedPrice is never null, so calling equals on it is always possible. A null argument
    // returns false and then reaches requireNonNull, which throws.
    if (this.computedPrice.equals(value)) return this;
    Float newValue = requireNonNull(value, "computedPrice");
    return new ImmutableReviewedItem(this.additionalServices, this.productSummary, this.quantity, newValue, this.computedPriceWithDiscount);
  }

  /**
   * Copy the current immutable object with a value for the {@link ReviewedItem#computedPriceWithDiscount() computedPriceWithDiscount} attribute (can be {@code null}).
   * An equality check is performed to prevent copying if the value is the same.
   * @param value A new value for computedPriceWithDiscount (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReviewedItem withComputedPriceWithDiscount(@Nullable Float value) {
    // This goes through the null-tolerant static equals helper because both the current value and
    // the argument may be null.
    if (equals(this.computedPriceWithDiscount, value)) return this;
    return new ImmutableReviewedItem(this.additionalServices, this.productSummary, this.quantity, this.computedPrice, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableReviewedItem} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableReviewedItem
        && equalTo((ImmutableReviewedItem) another);
  }

  private boolean equalTo(ImmutableReviewedItem another) {
    // equalTo and hashCode must cover the same five fields. Adding a field to one without the
    // other breaks the hashCode contract.
    return equals(additionalServices, another.additionalServices)
        && productSummary.equals(another.productSummary)
        && quantity == another.quantity
        && computedPrice.equals(another.computedPrice)
        && equals(computedPriceWithDiscount, another.computedPriceWithDiscount);
  }

  /**
   * Computes a hash code from attributes: {@code additionalServices}, {@code productSummary}, {@code quantity}, {@code computedPrice}, {@code computedPriceWithDiscount}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // 527 is 31 times 17. Each field folds in as h*17 plus its hash, and a null field adds 0. For
    // example, with only quantity 2 set and all else 0, the result is ((527*17)*17+2)*17*17.
    int h = 527 + hashCode(additionalServices);
    h = h * 17 + productSummary.hashCode();
    h = h * 17 + quantity;
    h = h * 17 + computedPrice.hashCode();
    h = h * 17 + hashCode(computedPriceWithDiscount);
    return h;
  }

  /**
   * Prints the immutable value {@code ReviewedItem} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ReviewedItem{"
        + "additionalServices=" + additionalServices
        + ", productSummary=" + productSummary
        + ", quantity=" + quantity
        + ", computedPrice=" + computedPrice
        + ", computedPriceWithDiscount=" + computedPriceWithDiscount
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ReviewedItem} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ReviewedItem instance
   */
  public static ImmutableReviewedItem copyOf(ReviewedItem instance) {
    // An existing ImmutableReviewedItem is returned as is, not copied. This is possible because
    // instances are never changed after creation.
    if (instance instanceof ImmutableReviewedItem) {
      return (ImmutableReviewedItem) instance;
    }
    return ImmutableReviewedItem.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableReviewedItem ImmutableReviewedItem}.
   * <pre>
   * ImmutableReviewedItem.builder()
   *    .additionalServices(List&lt;com.brasanor.mlapp.features.checkout.review.domain.entities.products.AdditionalProductService&gt; | null) // nullable {@link ReviewedItem#additionalServices() additionalServices}
   *    .productSummary(com.brasanor.mlapp.features.checkout.review.domain.entities.products.ProductSummary) // required {@link ReviewedItem#productSummary() productSummary}
   *    .quantity(int) // required {@link ReviewedItem#quantity() quantity}
   *    .computedPrice(Float) // required {@link ReviewedItem#computedPrice() computedPrice}
   *    .computedPriceWithDiscount(Float | null) // nullable {@link ReviewedItem#computedPriceWithDiscount() computedPriceWithDiscount}
   *    .build();
   * </pre>
   * @return A new ImmutableReviewedItem builder
   */
  public static ImmutableReviewedItem.Builder builder() {
    return new ImmutableReviewedItem.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  private static int hashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  /**
   * This returns true when both sides are null. When only the left side is null, the result is
   * false.
   */
  private static boolean equals(Object left, Object right) {
    return left == right || left != null && left.equals(right);
  }

  /**
   * Builds instances of type {@link ImmutableReviewedItem ImmutableReviewedItem}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit. initBits starts as the OR of all bits, here 0x7, and
     * each setter clears its own bit. build refuses to run until the value is 0.
     */
    private static final long INIT_BIT_PRODUCT_SUMMARY = 0x1L;
    private static final long INIT_BIT_QUANTITY = 0x2L;
    private static final long INIT_BIT_COMPUTED_PRICE = 0x4L;
    private long initBits = 0x7L;

    /**
     * This stays null until a list method is called. That keeps "not set" distinct from "set to
     * empty" when build runs.
     */
    private @Nullable List<AdditionalProductService> additionalServices = null;
    private ProductSummary productSummary;
    private int quantity;
    private Float computedPrice;
    private @Nullable Float computedPriceWithDiscount;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ReviewedItem} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ReviewedItem instance) {
      // from adds to any services already in the builder rather than replacing them. A null source
      // list or a null discount keeps the builder's current value.
      requireNonNull(instance, "instance");
      List<AdditionalProductService> additionalServicesValue = instance.additionalServices();
      if (additionalServicesValue != null) {
        addAllAdditionalServices(additionalServicesValue);
      }
      productSummary(instance.productSummary());
      quantity(instance.quantity());
      computedPrice(instance.computedPrice());
      Float computedPriceWithDiscountValue = instance.computedPriceWithDiscount();
      if (computedPriceWithDiscountValue != null) {
        computedPriceWithDiscount(computedPriceWithDiscountValue);
      }
      return this;
    }

    /**
     * Adds one element to {@link ReviewedItem#additionalServices() additionalServices} list.
     * @param element A additionalServices element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAdditionalServices(AdditionalProductService element) {
      // The list is created lazily, so the first add turns a null list into a one-element list.
      if (this.additionalServices == null) {
        this.additionalServices = new ArrayList<AdditionalProductService>();
      }
      this.additionalServices.add(requireNonNull(element, "additionalServices element"));
      return this;
    }

    /**
     * Adds elements to {@link ReviewedItem#additionalServices() additionalServices} list.
     * @param elements An array of additionalServices elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAdditionalServices(AdditionalProductService... elements) {
      if (this.additionalServices == null) {
        this.additionalServices = new ArrayList<AdditionalProductService>();
      }
      // A null array throws NullPointerException from the for-each loop. A null element throws
      // with the message naming the element. Elements added before the null stay in the list.
      for (AdditionalProductService element : elements) {
        this.additionalServices.add(requireNonNull(element, "additionalServices element"));
      }
      return this;
    }

    /**
     * Sets or replaces all elements for {@link ReviewedItem#additionalServices() additionalServices} list.
     * @param elements An iterable of additionalServices elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder additionalServices(@Nullable Iterable<? extends AdditionalProductService> elements) {
      // Passing null resets the attribute to unset. Any non-null iterable, even an empty one,
      // replaces the list with a fresh copy.
      if (elements == null) {
        this.additionalServices = null;
      } else {
        this.additionalServices = new ArrayList<AdditionalProductService>();
        return addAllAdditionalServices(elements);
      }
      return this;
    }

    /**
     * Adds elements to {@link ReviewedItem#additionalServices() additionalServices} list.
     * @param elements An iterable of additionalServices elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllAdditionalServices(Iterable<? extends AdditionalProductService> elements) {
      requireNonNull(elements, "additionalServices element");
      if (this.additionalServices == null) {
        this.additionalServices = new ArrayList<AdditionalProductService>();
      }
      for (AdditionalProductService element : elements) {
        this.additionalServices.add(requireNonNull(element, "additionalServices element"));
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ReviewedItem#productSummary() productSummary} attribute.
     * @param productSummary The value for productSummary 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder productSummary(ProductSummary productSummary) {
      this.productSummary = requireNonNull(productSummary, "productSummary");
      initBits &= ~INIT_BIT_PRODUCT_SUMMARY;
      return this;
    }

    /**
     * Initializes the value for the {@link ReviewedItem#quantity() quantity} attribute.
     * @param quantity The value for quantity 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder quantity(int quantity) {
      // quantity is not range-checked, so zero and negative values are accepted. Only whether it
      // was set is tracked.
      this.quantity = quantity;
      initBits &= ~INIT_BIT_QUANTITY;
      return this;
    }

    /**
     * Initializes the value for the {@link ReviewedItem#computedPrice() computedPrice} attribute.
     * @param computedPrice The value for computedPrice 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder computedPrice(Float computedPrice) {
      this.computedPrice = requireNonNull(computedPrice, "computedPrice");
      initBits &= ~INIT_BIT_COMPUTED_PRICE;
      return this;
    }

    /**
     * Initializes the value for the {@link ReviewedItem#computedPriceWithDiscount() computedPriceWithDiscount} attribute.
     * @param computedPriceWithDiscount The value for computedPriceWithDiscount (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder computedPriceWithDiscount(@Nullable Float computedPriceWithDiscount) {
      // This sets no init bit because the attribute is optional, so build succeeds without it.
      this.computedPriceWithDiscount = computedPriceWithDiscount;
      return this;
    }

    /**
     * Builds a new {@link ImmutableReviewedItem ImmutableReviewedItem}.
     * @return An immutable instance of ReviewedItem
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableReviewedItem build() {
      // A missing required attribute is reported with all missing names at once, rather than
      // failing on the first one.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // The clone flag is true here because the builder may be used again. Without the copy, later
      // adds on the builder would show up in the built instance.
      return new ImmutableReviewedItem(
          additionalServices == null ? null : createUnmodifiableList(true, additionalServices),
          productSummary,
          quantity,
          computedPrice,
          computedPriceWithDiscount);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      // For example, if only quantity was set, initBits is 0x5 and the message lists
      // [productSummary, computedPrice].
      if ((initBits & INIT_BIT_PRODUCT_SUMMARY) != 0) attributes.add("productSummary");
      if ((initBits & INIT_BIT_QUANTITY) != 0) attributes.add("quantity");
      if ((initBits & INIT_BIT_COMPUTED_PRICE) != 0) attributes.add("computedPrice");
      return "Cannot build ReviewedItem, some of required attributes are not set " + attributes;
    }
  }

  /**
   * With checkNulls set, a null element throws. With skipNulls set, it is dropped instead, and
   * skipNulls is tested first. An empty Collection returns the shared empty list right away.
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
   * Empty and one-element lists become compact unmodifiable forms. For larger lists, clone=false
   * takes ownership of the given list, so the caller must not keep or change it.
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

package com.brasanor.mlapp.features.checkout.review.domain.entities;

import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.SelectedPaymentMethod;
import com.brasanor.mlapp.features.checkout.review.domain.entities.products.ReviewedItem;
import com.brasanor.mlapp.features.checkout.review.domain.entities.shippment.ReviewedShippingAddress;
import com.brasanor.mlapp.features.checkout.review.domain.entities.shippment.ShippmentPackage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Immutable value for a reviewed purchase. The four required attributes are never null: the
 * builder and the with-methods reject null. The packages map is unmodifiable, and its keys and
 * values are never null.
 */
@SuppressWarnings({"all"})
public final class ImmutableReviewedPurchase implements ReviewedPurchase {
  private final PurchaseSummary summary;
  private final Voucher voucher;
  private final SelectedPaymentMethod currentPaymentMethod;
  private final ReviewedShippingAddress shippingAddressInformation;
  // Only build and withPackagesMapping assign this field, and both wrap it with
  // createUnmodifiableMap. The lists inside the map are stored as given and are not copied.
  private final Map<ShippmentPackage, List<ReviewedItem>> packagesMapping;

  // The constructor does no checks, so every caller must pass values that are already validated
  // and non-null.
  private ImmutableReviewedPurchase(
      PurchaseSummary summary,
      Voucher voucher,
      SelectedPaymentMethod currentPaymentMethod,
      ReviewedShippingAddress shippingAddressInformation,
      Map<ShippmentPackage, List<ReviewedItem>> packagesMapping) {
    this.summary = summary;
    this.voucher = voucher;
    this.currentPaymentMethod = currentPaymentMethod;
    this.shippingAddressInformation = shippingAddressInformation;
    this.packagesMapping = packagesMapping;
  }

  /**
   * @return The value of the {@code summary} attribute
   */
  @Override
  public PurchaseSummary summary() {
    return summary;
  }

  /**
   * @return The value of the {@code voucher} attribute
   */
  @Override
  public Voucher voucher() {
    return voucher;
  }

  /**
   * @return The value of the {@code currentPaymentMethod} attribute
   */
  @Override
  public SelectedPaymentMethod currentPaymentMethod() {
    return currentPaymentMethod;
  }

  /**
   * @return The value of the {@code shippingAddressInformation} attribute
   */
  @Override
  public ReviewedShippingAddress shippingAddressInformation() {
    return shippingAddressInformation;
  }

  /**
   * @return The value of the {@code packagesMapping} attribute
   */
  @Override
  public Map<ShippmentPackage, List<ReviewedItem>> packagesMapping() {
    return packagesMapping;
  }

  /**
   * Copy the current immutable object by setting a <i>replacement</i> value for the {@link ReviewedPurchase#summary() summary} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for summary
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReviewedPurchase withSummary(PurchaseSummary value) {
    PurchaseSummary newValue = requireNonNull(value, "summary");
    // Identity, not equals, decides reuse. An equal but distinct summary still produces a new
    // instance.
    if (this.summary == newValue) return this;
    return new ImmutableReviewedPurchase(
        newValue,
        this.voucher,
        this.currentPaymentMethod,
        this.shippingAddressInformation,
        this.packagesMapping);
  }

  /**
   * Copy the current immutable object by setting a <i>replacement</i> value for the {@link ReviewedPurchase#voucher() voucher} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for voucher
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReviewedPurchase withVoucher(Voucher value) {
    Voucher newValue = requireNonNull(value, "voucher");
    if (this.voucher == newValue) return this;
    return new ImmutableReviewedPurchase(
        this.summary,
        newValue,
        this.currentPaymentMethod,
        this.shippingAddressInformation,
        this.packagesMapping);
  }

  /**
   * Copy the current immutable object by setting a <i>replacement</i> value for the {@link ReviewedPurchase#currentPaymentMethod() currentPaymentMethod} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for currentPaymentMethod
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReviewedPurchase withCurrentPaymentMethod(SelectedPaymentMethod value) {
    SelectedPaymentMethod newValue = requireNonNull(value, "currentPaymentMethod");
    if (this.currentPaymentMethod == newValue) return this;
    return new ImmutableReviewedPurchase(
        this.summary,
        this.voucher,
        newValue,
        this.shippingAddressInformation,
        this.packagesMapping);
  }

  /**
   * Copy the current immutable object by setting a <i>replacement</i> value for the {@link ReviewedPurchase#shippingAddressInformation() shippingAddressInformation} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for shippingAddressInformation
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReviewedPurchase withShippingAddressInformation(ReviewedShippingAddress value) {
    ReviewedShippingAddress newValue = requireNonNull(value, "shippingAddressInformation");
    if (this.shippingAddressInformation == newValue) return this;
    return new ImmutableReviewedPurchase(
        this.summary,
        this.voucher,
        this.currentPaymentMethod,
        newValue,
        this.packagesMapping);
  }

  /**
   * Copy the current immutable object by replacing the {@link ReviewedPurchase#packagesMapping() packagesMapping} map with the specified map.
   * Nulls are not permitted as keys or values.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the packagesMapping map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableReviewedPurchase withPackagesMapping(Map<? extends ShippmentPackage, ? extends List<ReviewedItem>> entries) {
    // Passing this instance's own map back in returns this unchanged. Any other map is copied,
    // even when its contents are equal.
    if (this.packagesMapping == entries) return this;
    // The checkNulls flag is true because a caller's map may hold null keys or values, which fail
    // here with a NullPointerException.
    Map<ShippmentPackage, List<ReviewedItem>> newValue = createUnmodifiableMap(true, false, entries);
    return new ImmutableReviewedPurchase(this.summary, this.voucher, this.currentPaymentMethod, this.shippingAddressInformation, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableReviewedPurchase} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableReviewedPurchase
        && equalTo((ImmutableReviewedPurchase) another);
  }

  private boolean equalTo(ImmutableReviewedPurchase another) {
    // Plain equals calls are used because none of these fields can be null, so no null-safe helper
    // is needed.
    return summary.equals(another.summary)
        && voucher.equals(another.voucher)
        && currentPaymentMethod.equals(another.currentPaymentMethod)
        && shippingAddressInformation.equals(another.shippingAddressInformation)
        && packagesMapping.equals(another.packagesMapping);
  }

  /**
   * Computes a hash code from attributes: {@code summary}, {@code voucher}, {@code currentPaymentMethod}, {@code shippingAddressInformation}, {@code packagesMapping}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // The hash starts at 527 and multiplies by 17 per field. With every field hashing to 0 the
    // result is 527·17⁴ = 44,012,567, and larger values simply overflow int, which is harmless.
    int h = 527 + summary.hashCode();
    h = h * 17 + voucher.hashCode();
    h = h * 17 + currentPaymentMethod.hashCode();
    h = h * 17 + shippingAddressInformation.hashCode();
    h = h * 17 + packagesMapping.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ReviewedPurchase} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ReviewedPurchase{"
        + "summary=" + summary
        + ", voucher=" + voucher
        + ", currentPaymentMethod=" + currentPaymentMethod
        + ", shippingAddressInformation=" + shippingAddressInformation
        + ", packagesMapping=" + packagesMapping
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ReviewedPurchase} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ReviewedPurchase instance
   */
  public static ImmutableReviewedPurchase copyOf(ReviewedPurchase instance) {
    // Instances of this class are already immutable, so the same reference is returned instead of
    // a copy.
    if (instance instanceof ImmutableReviewedPurchase) {
      return (ImmutableReviewedPurchase) instance;
    }
    return ImmutableReviewedPurchase.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableReviewedPurchase ImmutableReviewedPurchase}.
   * <pre>
   * ImmutableReviewedPurchase.builder()
   *    .summary(com.brasanor.mlapp.features.checkout.review.domain.entities.PurchaseSummary) // required {@link ReviewedPurchase#summary() summary}
   *    .voucher(com.brasanor.mlapp.features.checkout.review.domain.entities.Voucher) // required {@link ReviewedPurchase#voucher() voucher}
   *    .currentPaymentMethod(com.brasanor.mlapp.features.checkout.review.domain.entities.payment.SelectedPaymentMethod) // required {@link ReviewedPurchase#currentPaymentMethod() currentPaymentMethod}
   *    .shippingAddressInformation(com.brasanor.mlapp.features.checkout.review.domain.entities.shippment.ReviewedShippingAddress) // required {@link ReviewedPurchase#shippingAddressInformation() shippingAddressInformation}
   *    .putPackagesMapping|putAllPackagesMapping(com.brasanor.mlapp.features.checkout.review.domain.entities.shippment.ShippmentPackage =&gt; java.util.List&amp;lt;com.brasanor.mlapp.features.checkout.review.domain.entities.products.ReviewedItem&amp;gt;) // {@link ReviewedPurchase#packagesMapping() packagesMapping} mappings
   *    .build();
   * </pre>
   * @return A new ImmutableReviewedPurchase builder
   */
  public static ImmutableReviewedPurchase.Builder builder() {
    return new ImmutableReviewedPurchase.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableReviewedPurchase ImmutableReviewedPurchase}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit. A setter clears its bit, and build succeeds only when
     * all four are cleared.
     */
    private static final long INIT_BIT_SUMMARY = 0x1L;
    private static final long INIT_BIT_VOUCHER = 0x2L;
    private static final long INIT_BIT_CURRENT_PAYMENT_METHOD = 0x4L;
    private static final long INIT_BIT_SHIPPING_ADDRESS_INFORMATION = 0x8L;
    /**
     * 0xf sets all four required bits, marking every required attribute as unset at the start.
     */
    private long initBits = 0xfL;

    private PurchaseSummary summary;
    private Voucher voucher;
    private SelectedPaymentMethod currentPaymentMethod;
    private ReviewedShippingAddress shippingAddressInformation;
    /**
     * LinkedHashMap keeps packages in insertion order. build carries that order into the result
     * through singletonMap or a LinkedHashMap copy.
     */
    private Map<ShippmentPackage, List<ReviewedItem>> packagesMapping = new LinkedHashMap<ShippmentPackage, List<ReviewedItem>>();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ReviewedPurchase} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ReviewedPurchase instance) {
      requireNonNull(instance, "instance");
      summary(instance.summary());
      voucher(instance.voucher());
      currentPaymentMethod(instance.currentPaymentMethod());
      shippingAddressInformation(instance.shippingAddressInformation());
      // Entries are added to the existing map, not swapped for it, so packages put earlier on this
      // builder are kept. A later key that matches an earlier one overwrites its list.
      putAllPackagesMapping(instance.packagesMapping());
      return this;
    }

    /**
     * Initializes the value for the {@link ReviewedPurchase#summary() summary} attribute.
     * @param summary The value for summary 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder summary(PurchaseSummary summary) {
      this.summary = requireNonNull(summary, "summary");
      initBits &= ~INIT_BIT_SUMMARY;
      return this;
    }

    /**
     * Initializes the value for the {@link ReviewedPurchase#voucher() voucher} attribute.
     * @param voucher The value for voucher 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder voucher(Voucher voucher) {
      this.voucher = requireNonNull(voucher, "voucher");
      initBits &= ~INIT_BIT_VOUCHER;
      return this;
    }

    /**
     * Initializes the value for the {@link ReviewedPurchase#currentPaymentMethod() currentPaymentMethod} attribute.
     * @param currentPaymentMethod The value for currentPaymentMethod 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder currentPaymentMethod(SelectedPaymentMethod currentPaymentMethod) {
      this.currentPaymentMethod = requireNonNull(currentPaymentMethod, "currentPaymentMethod");
      initBits &= ~INIT_BIT_CURRENT_PAYMENT_METHOD;
      return this;
    }

    /**
     * Initializes the value for the {@link ReviewedPurchase#shippingAddressInformation() shippingAddressInformation} attribute.
     * @param shippingAddressInformation The value for shippingAddressInformation 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder shippingAddressInformation(ReviewedShippingAddress shippingAddressInformation) {
      this.shippingAddressInformation = requireNonNull(shippingAddressInformation, "shippingAddressInformation");
      initBits &= ~INIT_BIT_SHIPPING_ADDRESS_INFORMATION;
      return this;
    }

    /**
     * Put one entry to the {@link ReviewedPurchase#packagesMapping() packagesMapping} map.
     * @param key The key in the packagesMapping map
     * @param value The associated value in the packagesMapping map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putPackagesMapping(ShippmentPackage key, List<ReviewedItem> value) {
      this.packagesMapping.put(
          requireNonNull(key, "packagesMapping key"),
          requireNonNull(value, "packagesMapping value"));
      return this;
    }

    /**
     * Put one entry to the {@link ReviewedPurchase#packagesMapping() packagesMapping} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putPackagesMapping(Map.Entry<? extends ShippmentPackage, ? extends List<ReviewedItem>> entry) {
      ShippmentPackage k = entry.getKey();
      List<ReviewedItem> v = entry.getValue();
      this.packagesMapping.put(
          requireNonNull(k, "packagesMapping key"),
          requireNonNull(v, "packagesMapping value"));
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link ReviewedPurchase#packagesMapping() packagesMapping} map. Nulls are not permitted
     * @param entries The entries that will be added to the packagesMapping map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder packagesMapping(Map<? extends ShippmentPackage, ? extends List<ReviewedItem>> entries) {
      // Clearing first gives replace semantics, unlike putAllPackagesMapping, which merges.
      this.packagesMapping.clear();
      return putAllPackagesMapping(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link ReviewedPurchase#packagesMapping() packagesMapping} map. Nulls are not permitted
     * @param entries The entries that will be added to the packagesMapping map
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder putAllPackagesMapping(Map<? extends ShippmentPackage, ? extends List<ReviewedItem>> entries) {
      // A null entry throws partway through the loop, leaving the earlier entries of this map
      // already added to the builder.
      for (Map.Entry<? extends ShippmentPackage, ? extends List<ReviewedItem>> e : entries.entrySet()) {
        ShippmentPackage k = e.getKey();
        List<ReviewedItem> v = e.getValue();
        this.packagesMapping.put(
            requireNonNull(k, "packagesMapping key"),
            requireNonNull(v, "packagesMapping value"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableReviewedPurchase ImmutableReviewedPurchase}.
     * @return An immutable instance of ReviewedPurchase
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableReviewedPurchase build() {
      // Any set bit means a required attribute was never assigned. The message names each missing
      // one, for example "[voucher, shippingAddressInformation]".
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableReviewedPurchase(
          summary,
          voucher,
          currentPaymentMethod,
          shippingAddressInformation,
          createUnmodifiableMap(false, false, packagesMapping));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_SUMMARY) != 0) attributes.add("summary");
      if ((initBits & INIT_BIT_VOUCHER) != 0) attributes.add("voucher");
      if ((initBits & INIT_BIT_CURRENT_PAYMENT_METHOD) != 0) attributes.add("currentPaymentMethod");
      if ((initBits & INIT_BIT_SHIPPING_ADDRESS_INFORMATION) != 0) attributes.add("shippingAddressInformation");
      return "Cannot build ReviewedPurchase, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  // When skipNulls is true it wins, and null entries are dropped silently. When only checkNulls is
  // true, a null key or value throws. With both false, the map is copied as is.
  private static <K, V> Map<K, V> createUnmodifiableMap(boolean checkNulls, boolean skipNulls, Map<? extends K, ? extends V> map) {
    switch (map.size()) {
    // Sizes 0 and 1 return shared compact JDK maps, and both are immutable.
    case 0: return Collections.emptyMap();
    case 1: {
      Map.Entry<? extends K, ? extends V> e = map.entrySet().iterator().next();
      K k = e.getKey();
      V v = e.getValue();
      if (checkNulls) {
        requireNonNull(k, "key");
        requireNonNull(v, "value");
      }
      if (skipNulls && (k == null || v == null)) {
        return Collections.emptyMap();
      }
      return Collections.singletonMap(k, v);
    }
    default: {
      // The map is pre-sized to the source size and keeps the source's iteration order.
      Map<K, V> linkedMap = new LinkedHashMap<K, V>(map.size());
      if (skipNulls || checkNulls) {
        for (Map.Entry<? extends K, ? extends V> e : map.entrySet()) {
          K k = e.getKey();
          V v = e.getValue();
          if (skipNulls) {
            if (k == null || v == null) continue;
          } else if (checkNulls) {
            requireNonNull(k, "key");
            requireNonNull(v, "value");
          }
          linkedMap.put(k, v);
        }
      } else {
        linkedMap.putAll(map);
      }
      return Collections.unmodifiableMap(linkedMap);
    }
    }
  }
}

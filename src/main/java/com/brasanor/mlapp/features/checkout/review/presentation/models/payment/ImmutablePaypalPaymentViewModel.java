package com.brasanor.mlapp.features.checkout.review.presentation.models.payment;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Immutable PayPal payment; discountDescription may be null, and when present it is an
 * unmodifiable list with no null elements.
 */
public final class ImmutablePaypalPaymentViewModel extends PaypalPaymentViewModel {
  private final float value;
  private final String id;
  private final @Nullable List<DiscountDescriptionViewModel> discountDescription;

  private ImmutablePaypalPaymentViewModel(
      float value,
      String id,
      @Nullable List<DiscountDescriptionViewModel> discountDescription) {
    this.value = value;
    this.id = id;
    this.discountDescription = discountDescription;
  }

  /**
   * @return The value of the {@code value} attribute
   */
  @Override
  public float value() {
    return value;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @Override
  public String id() {
    return id;
  }

  /**
   * @return The value of the {@code discountDescription} attribute
   */
  @Override
  public @Nullable List<DiscountDescriptionViewModel> discountDescription() {
    return discountDescription;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PaypalPaymentViewModel#value() value} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for value
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaypalPaymentViewModel withValue(float value) {
    if (Float.floatToIntBits(this.value) == Float.floatToIntBits(value)) return this;
    return new ImmutablePaypalPaymentViewModel(value, this.id, this.discountDescription);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PaypalPaymentViewModel#id() id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaypalPaymentViewModel withId(String value) {
    // A null value misses this check and then throws in requireNonNull, so id stays non-null.
    if (this.id.equals(value)) return this;
    String newValue = requireNonNull(value, "id");
    return new ImmutablePaypalPaymentViewModel(this.value, newValue, this.discountDescription);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PaymentMethodViewModel#discountDescription() discountDescription}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaypalPaymentViewModel withDiscountDescription(@Nullable DiscountDescriptionViewModel... elements) {
    // A null array clears the list; unlike the Iterable overload, this overload never returns this
    // and always builds a new copy.
    if (elements == null) {
      return new ImmutablePaypalPaymentViewModel(value, id, null);
    }
    // The elements == null test here is always false because the null case already returned above.
    @Nullable List<DiscountDescriptionViewModel> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutablePaypalPaymentViewModel(this.value, this.id, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PaymentMethodViewModel#discountDescription() discountDescription}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of discountDescription elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaypalPaymentViewModel withDiscountDescription(@Nullable Iterable<? extends DiscountDescriptionViewModel> elements) {
    // Only reference identity is checked here, so an equal but distinct list still produces a new
    // copy.
    if (this.discountDescription == elements) return this;
    // Passing false to createUnmodifiableList is fine because createSafeList has already made a
    // fresh list.
    @Nullable List<DiscountDescriptionViewModel> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutablePaypalPaymentViewModel(this.value, this.id, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePaypalPaymentViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePaypalPaymentViewModel
        && equalTo((ImmutablePaypalPaymentViewModel) another);
  }

  private boolean equalTo(ImmutablePaypalPaymentViewModel another) {
    // discountDescription goes through the null-tolerant helper because either side may be null.
    return Float.floatToIntBits(value) == Float.floatToIntBits(another.value)
        && id.equals(another.id)
        && equals(discountDescription, another.discountDescription);
  }

  /**
   * Computes a hash code from attributes: {@code value}, {@code id}, {@code discountDescription}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 31;
    h = h * 17 + Float.floatToIntBits(value);
    h = h * 17 + id.hashCode();
    // A null list contributes 0, consistent with two null lists being equal.
    h = h * 17 + hashCode(discountDescription);
    return h;
  }

  /**
   * Prints the immutable value {@code PaypalPaymentViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "PaypalPaymentViewModel{"
        + "value=" + value
        + ", id=" + id
        + ", discountDescription=" + discountDescription
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link PaypalPaymentViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PaypalPaymentViewModel instance
   */
  public static ImmutablePaypalPaymentViewModel copyOf(PaypalPaymentViewModel instance) {
    if (instance instanceof ImmutablePaypalPaymentViewModel) {
      return (ImmutablePaypalPaymentViewModel) instance;
    }
    return ImmutablePaypalPaymentViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePaypalPaymentViewModel ImmutablePaypalPaymentViewModel}.
   * @return A new ImmutablePaypalPaymentViewModel builder
   */
  public static ImmutablePaypalPaymentViewModel.Builder builder() {
    return new ImmutablePaypalPaymentViewModel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePaypalPaymentViewModel ImmutablePaypalPaymentViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_VALUE = 0x1L;
    private static final long INIT_BIT_ID = 0x2L;
    /**
     * 0x3 covers value and id only; discountDescription is optional and has no bit.
     */
    private long initBits = 0x3L;

    private float value;
    private String id;
    /**
     * Null means never set, which build keeps as null rather than turning into an empty list.
     */
    private List<DiscountDescriptionViewModel> discountDescription = null;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PaypalPaymentViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PaypalPaymentViewModel instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code PaymentMethodViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PaymentMethodViewModel instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Handles both supertypes in one place, so a PaypalPaymentViewModel fills value as well as the
     * inherited discountDescription and id.
     */
    private void from(Object object) {
      if (object instanceof PaypalPaymentViewModel) {
        PaypalPaymentViewModel instance = (PaypalPaymentViewModel) object;
        value(instance.value());
      }
      if (object instanceof PaymentMethodViewModel) {
        PaymentMethodViewModel instance = (PaymentMethodViewModel) object;
        @Nullable List<DiscountDescriptionViewModel> discountDescriptionValue = instance.discountDescription();
        // A null source list leaves any elements already added untouched; a present one is
        // appended, not replaced.
        if (discountDescriptionValue != null) {
          addAllDiscountDescription(discountDescriptionValue);
        }
        id(instance.id());
      }
    }

    /**
     * Initializes the value for the {@link PaypalPaymentViewModel#value() value} attribute.
     * @param value The value for value 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder value(float value) {
      this.value = value;
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    /**
     * Initializes the value for the {@link PaypalPaymentViewModel#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder id(String id) {
      this.id = requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Adds one element to {@link PaypalPaymentViewModel#discountDescription() discountDescription} list.
     * @param element A discountDescription element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addDiscountDescription(DiscountDescriptionViewModel element) {
      if (discountDescription == null) {
        this.discountDescription = new ArrayList<DiscountDescriptionViewModel>();
      }
      this.discountDescription.add(requireNonNull(element, "discountDescription element"));
      return this;
    }

    /**
     * Adds elements to {@link PaypalPaymentViewModel#discountDescription() discountDescription} list.
     * @param elements An array of discountDescription elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addDiscountDescription(DiscountDescriptionViewModel... elements) {
      if (discountDescription == null) {
        this.discountDescription = new ArrayList<DiscountDescriptionViewModel>();
      }
      for (DiscountDescriptionViewModel element : elements) {
        this.discountDescription.add(requireNonNull(element, "discountDescription element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link com.brasanor.mlapp.features.checkout.review.presentation.models.payment.PaymentMethodViewModel#discountDescription() discountDescription} list.
     * @param elements An iterable of discountDescription elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder discountDescription(@Nullable Iterable<? extends DiscountDescriptionViewModel> elements) {
      // A null argument resets the list to null, so the built instance reports no discounts at
      // all.
      if (elements == null) {
          this.discountDescription = null;
          return this;
      }
      this.discountDescription = new ArrayList<DiscountDescriptionViewModel>();
      return addAllDiscountDescription(elements);
    }

    /**
     * Adds elements to {@link com.brasanor.mlapp.features.checkout.review.presentation.models.payment.PaymentMethodViewModel#discountDescription() discountDescription} list.
     * @param elements An iterable of discountDescription elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllDiscountDescription(Iterable<? extends DiscountDescriptionViewModel> elements) {
      // Unlike discountDescription(Iterable), a null argument throws here instead of clearing the
      // list.
      requireNonNull(elements, "discountDescription element");
      if (discountDescription == null) {
        this.discountDescription = new ArrayList<DiscountDescriptionViewModel>();
      }
      for (DiscountDescriptionViewModel element : elements) {
        this.discountDescription.add(requireNonNull(element, "discountDescription element"));
      }
      return this;
    }


    /**
     * Builds a new {@link ImmutablePaypalPaymentViewModel ImmutablePaypalPaymentViewModel}.
     * @return An immutable instance of PaypalPaymentViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePaypalPaymentViewModel build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // build copies the list, so later additions through this builder never leak into instances
      // already built.
      return new ImmutablePaypalPaymentViewModel(value, id, discountDescription == null ? null : createUnmodifiableList(true, this.discountDescription));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      return "Cannot build PaypalPaymentViewModel, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) throw new NullPointerException(message);
    return obj;
  }

  private static int hashCode(Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  private static boolean equals(Object a, Object b) {
    return (a == b) || (a != null && a.equals(b));
  }

  /**
   * skipNulls is checked before checkNulls, so a null element is either dropped or rejected, never
   * stored.
   */
  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    ArrayList<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      // An empty collection maps to the shared empty list without iterating.
      if (size == 0) return Collections.emptyList();
      list = new ArrayList<>();
    } else {
      list = new ArrayList<>();
    }
    for (T element : iterable) {
      if (skipNulls && element == null) continue;
      if (checkNulls) requireNonNull(element, "element");
      list.add(element);
    }
    return list;
  }

  /**
   * Zero and one elements map to compact unmodifiable lists; with clone false the caller's list is
   * wrapped, so it must not be mutated afterwards.
   */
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

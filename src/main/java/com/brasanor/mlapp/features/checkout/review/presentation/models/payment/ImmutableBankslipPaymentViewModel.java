package com.brasanor.mlapp.features.checkout.review.presentation.models.payment;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"all"})
public final class ImmutableBankslipPaymentViewModel extends BankslipPaymentViewModel {
  private final float value;
  private final String id;
  private final @Nullable List<DiscountDescriptionViewModel> discountDescription;

  private ImmutableBankslipPaymentViewModel(
      float value,
      String id,
      @Nullable List<DiscountDescriptionViewModel> discountDescription) {
    this.value = value;
    this.id = id;
    this.discountDescription = discountDescription;
  }

  @Override
  public float value() {
    return value;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public @Nullable List<DiscountDescriptionViewModel> discountDescription() {
    return discountDescription;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BankslipPaymentViewModel#value() value} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for value
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBankslipPaymentViewModel withValue(float value) {
    // Floats are compared by their bit patterns, so NaN counts as equal to NaN while 0.0f and
    // -0.0f count as different and still produce a copy.
    if (Float.floatToIntBits(this.value) == Float.floatToIntBits(value)) return this;
    return new ImmutableBankslipPaymentViewModel(value, this.id, this.discountDescription);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BankslipPaymentViewModel#id() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBankslipPaymentViewModel withId(String value) {
    // If id is null this throws a NullPointerException from equals before the named null check
    // below runs.
    if (this.id.equals(value)) return this;
    String newValue = requireNonNull(value, "id");
    return new ImmutableBankslipPaymentViewModel(this.value, newValue, this.discountDescription);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BankslipPaymentViewModel#discountDescription() discountDescription} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBankslipPaymentViewModel withDiscountDescription(@Nullable DiscountDescriptionViewModel... elements) {
    // A null array clears the list to null rather than returning this, so every call makes a new
    // object.
    if (elements == null) return new ImmutableBankslipPaymentViewModel(this.value, this.id, null);
    // Null elements are rejected, and the result is unmodifiable. Zero elements give an empty
    // list, not null.
    @Nullable List<DiscountDescriptionViewModel> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableBankslipPaymentViewModel(this.value, this.id, newValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BankslipPaymentViewModel#discountDescription() discountDescription} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of discountDescription elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBankslipPaymentViewModel withDiscountDescription(@Nullable Iterable<? extends DiscountDescriptionViewModel> elements) {
    // This only checks reference identity, so an equal but different list still produces a new
    // copy.
    if (this.discountDescription == elements) return this;
    @Nullable List<DiscountDescriptionViewModel> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableBankslipPaymentViewModel(this.value, this.id, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableBankslipPaymentViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableBankslipPaymentViewModel
        && equalTo((ImmutableBankslipPaymentViewModel) another);
  }

  private boolean equalTo(ImmutableBankslipPaymentViewModel another) {
    // discountDescription is compared with a null-safe helper because it may be null, while id is
    // never null.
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
    // The float bits are added in before the first multiply. For example, value 0f with an empty
    // id and a null list gives (527*17+0)*17+0 = 152303.
    int h = 527;
    h += Float.floatToIntBits(value);
    h = h * 17 + id.hashCode();
    h = h * 17 + hashCode(discountDescription);
    return h;
  }

  /**
   * Prints the immutable value {@code BankslipPaymentViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "BankslipPaymentViewModel{"
        + "value=" + value
        + ", id=" + id
        + ", discountDescription=" + discountDescription
        + "}";
  }

  /**
   * Copy the current immutable object with values copied from the specified object.
   * Warning! This static factory method recognizes the type of only some of specific interfaces, thus, use this with care and only if you exactly know what you are doing,
   * for all other cases please prefer using builder.
   * @param instance The instance to copy the state from, must not be null
   * @return A copied immutable BankslipPaymentViewModel instance
   */
  public static ImmutableBankslipPaymentViewModel copyOf(BankslipPaymentViewModel instance) {
    // An instance that is already immutable is returned as is, since it cannot change.
    if (instance instanceof ImmutableBankslipPaymentViewModel) {
      return (ImmutableBankslipPaymentViewModel) instance;
    }
    return ImmutableBankslipPaymentViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableBankslipPaymentViewModel ImmutableBankslipPaymentViewModel}.
   * <pre>
   * ImmutableBankslipPaymentViewModel.builder()
   *    .value(float) // required {@link BankslipPaymentViewModel#value() value}
   *    .id(String) // required {@link BankslipPaymentViewModel#id() id}
   *    .addDiscountDescription|addAllDiscountDescription(DiscountDescriptionViewModel) // {@link BankslipPaymentViewModel#discountDescription() discountDescription} elements
   *    .build();
   * </pre>
   * @return A new ImmutableBankslipPaymentViewModel builder
   */
  public static ImmutableBankslipPaymentViewModel.Builder builder() {
    return new ImmutableBankslipPaymentViewModel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableBankslipPaymentViewModel ImmutableBankslipPaymentViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit. build() succeeds only after both bits are cleared, so
     * initBits starts at 0x3.
     */
    private static final long INIT_BIT_VALUE = 0x1L;
    private static final long INIT_BIT_ID = 0x2L;
    private long initBits = 0x3L;

    private float value;
    private String id;
    /**
     * The list stays null until an element is added, so a builder that never touches discounts
     * produces a null list, not an empty one.
     */
    private List<DiscountDescriptionViewModel> discountDescription = null;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code BankslipPaymentViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(BankslipPaymentViewModel instance) {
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
     * Both checks run on purpose. A bankslip instance is also a PaymentMethodViewModel, so it
     * supplies value as well as id and discounts.
     */
    private void from(Object object) {
      if (object instanceof BankslipPaymentViewModel) {
        BankslipPaymentViewModel instance = (BankslipPaymentViewModel) object;
        value(instance.value());
      }
      if (object instanceof PaymentMethodViewModel) {
        PaymentMethodViewModel instance = (PaymentMethodViewModel) object;
        List<DiscountDescriptionViewModel> discountDescriptionValue = instance.discountDescription();
        // Discounts from the source are appended to any elements already in the builder, not put
        // in their place.
        if (discountDescriptionValue != null) {
          addAllDiscountDescription(discountDescriptionValue);
        }
        id(instance.id());
      }
    }

    /**
     * Initializes the value for the {@link BankslipPaymentViewModel#value() value} attribute.
     * @param value The value for value 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder value(float value) {
      this.value = value;
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    /**
     * Initializes the value for the {@link BankslipPaymentViewModel#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder id(String id) {
      this.id = requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Adds one element to {@link BankslipPaymentViewModel#discountDescription() discountDescription} list.
     * @param element A discountDescription element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addDiscountDescription(DiscountDescriptionViewModel element) {
      if (this.discountDescription == null) {
        this.discountDescription = new ArrayList<DiscountDescriptionViewModel>();
      }
      this.discountDescription.add(requireNonNull(element, "discountDescription element"));
      return this;
    }

    /**
     * Adds elements to {@link BankslipPaymentViewModel#discountDescription() discountDescription} list.
     * @param elements An array of discountDescription elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addDiscountDescription(DiscountDescriptionViewModel... elements) {
      if (this.discountDescription == null) {
        this.discountDescription = new ArrayList<DiscountDescriptionViewModel>();
      }
      for (DiscountDescriptionViewModel element : elements) {
        this.discountDescription.add(requireNonNull(element, "discountDescription element"));
      }
      return this;
    }

    /**
     * Sets or replaces all elements for {@link BankslipPaymentViewModel#discountDescription() discountDescription} list.
     * @param elements An iterable of discountDescription elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder discountDescription(@Nullable Iterable<? extends DiscountDescriptionViewModel> elements) {
      // A null argument resets the list to null, which differs from passing an empty iterable.
      if (elements == null) {
        this.discountDescription = null;
        return this;
      }
      // The list is replaced rather than appended to, unlike addAllDiscountDescription.
      this.discountDescription = new ArrayList<DiscountDescriptionViewModel>();
      return addAllDiscountDescription(elements);
    }

    /**
     * Adds elements to {@link BankslipPaymentViewModel#discountDescription() discountDescription} list.
     * @param elements An iterable of discountDescription elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllDiscountDescription(Iterable<? extends DiscountDescriptionViewModel> elements) {
      // A null iterable throws here, while discountDescription(null) clears the list instead.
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
     * Builds a new {@link ImmutableBankslipPaymentViewModel ImmutableBankslipPaymentViewModel}.
     * @return An immutable instance of BankslipPaymentViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableBankslipPaymentViewModel build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // The builder's list is copied because the builder could be used again; a null list stays
      // null in the built object.
      return new ImmutableBankslipPaymentViewModel(value, id, discountDescription == null ? null : createUnmodifiableList(true, discountDescription));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      // Only attributes whose bits are still set are listed, so the message names exactly what is
      // missing.
      if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      return "Cannot build BankslipPaymentViewModel, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String name) {
    if (object == null) throw new NullPointerException(name);
    return object;
  }

  private static int hashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  private static boolean equals(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }

  // An empty collection returns the shared empty list early. With checkNulls set, a null element
  // throws before anything is returned.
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

  // Lists of size 0 and 1 become compact immutable forms. Larger lists are either copied (clone)
  // or wrapped as they are, which is only safe when no one else holds the list.
  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch(list.size()) {
    case 0:
      return Collections.emptyList();
    case 1:
      return Collections.singletonList(list.get(0));
    default:
      if (clone) {
        return Collections.unmodifiableList(new ArrayList<T>(list));
      } else {
        // A list that is wrapped but not copied is trimmed first so it drops unused capacity.
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
      }
    }
  }
}

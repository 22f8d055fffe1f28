package com.brasanor.mlapp.features.checkout.review.domain.entities.payment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Value type behind PaypalPaymentMethod; the installment list is always stored unmodifiable, so
 * the object cannot be changed through its accessors.
 */
public final class ImmutablePaypalPaymentMethod implements PaypalPaymentMethod {
  private final String id;
  private final SupportedPaymentForm paymentForm;
  private final List<PaymentInstallment> paymentInstallments;

  private ImmutablePaypalPaymentMethod(
      String id,
      SupportedPaymentForm paymentForm,
      List<PaymentInstallment> paymentInstallments) {
    this.id = id;
    this.paymentForm = paymentForm;
    this.paymentInstallments = paymentInstallments;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public SupportedPaymentForm paymentForm() {
    return paymentForm;
  }

  @Override
  public List<PaymentInstallment> paymentInstallments() {
    return paymentInstallments;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PaypalPaymentMethod#id() id} attribute.
   * An equals check used to compare new value with existing one for change detection.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaypalPaymentMethod withId(String value) {
    if (this.id.equals(value)) return this;
    String newValue = requireNonNull(value, "id");
    return new ImmutablePaypalPaymentMethod(newValue, this.paymentForm, this.paymentInstallments);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PaypalPaymentMethod#paymentForm() paymentForm} attribute.
   * A reference equality check used to compare new value with existing one for change detection.
   * @param value A new value for paymentForm
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaypalPaymentMethod withPaymentForm(SupportedPaymentForm value) {
    if (this.paymentForm == value) return this;
    SupportedPaymentForm newValue = requireNonNull(value, "paymentForm");
    return new ImmutablePaypalPaymentMethod(this.id, newValue, this.paymentInstallments);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PaypalPaymentMethod#paymentInstallments() paymentInstallments}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaypalPaymentMethod withPaymentInstallments(PaymentInstallment... elements) {
    // Rejects null elements, then wraps the result without another copy, because createSafeList
    // already produced a fresh list that nothing else holds.
    List<PaymentInstallment> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutablePaypalPaymentMethod(this.id, this.paymentForm, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link PaypalPaymentMethod#paymentInstallments() paymentInstallments}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of paymentInstallments elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutablePaypalPaymentMethod withPaymentInstallments(Iterable<? extends PaymentInstallment> elements) {
    // Only the identical list instance short-circuits; an equal but different iterable still
    // builds a new instance.
    if (this.paymentInstallments == elements) return this;
    List<PaymentInstallment> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutablePaypalPaymentMethod(this.id, this.paymentForm, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePaypalPaymentMethod} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePaypalPaymentMethod
        && equalTo((ImmutablePaypalPaymentMethod) another);
  }

  private boolean equalTo(ImmutablePaypalPaymentMethod another) {
    // List equality is order-sensitive, so the same installments in another order make the objects
    // unequal.
    return id.equals(another.id)
        && paymentForm.equals(another.paymentForm)
        && paymentInstallments.equals(another.paymentInstallments);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code paymentForm}, {@code paymentInstallments}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 31;
    h = h * 17 + id.hashCode();
    h = h * 17 + paymentForm.hashCode();
    h = h * 17 + paymentInstallments.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PaypalPaymentMethod} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "PaypalPaymentMethod{"
        + "id=" + id
        + ", paymentForm=" + paymentForm
        + ", paymentInstallments=" + paymentInstallments
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link PaypalPaymentMethod} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PaypalPaymentMethod instance
   */
  public static ImmutablePaypalPaymentMethod copyOf(PaypalPaymentMethod instance) {
    if (instance instanceof ImmutablePaypalPaymentMethod) {
      return (ImmutablePaypalPaymentMethod) instance;
    }
    return ImmutablePaypalPaymentMethod.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePaypalPaymentMethod ImmutablePaypalPaymentMethod}.
   * <pre>
   * ImmutablePaypalPaymentMethod.builder()
   *    .id(String) // required {@link PaypalPaymentMethod#id() id}
   *    .paymentForm(com.brasanor.mlapp.features.checkout.review.domain.entities.payment.SupportedPaymentForm) // required {@link PaypalPaymentMethod#paymentForm() paymentForm}
   *    .addPaymentInstallments|addAllPaymentInstallments(com.brasanor.mlapp.features.checkout.review.domain.entities.payment.PaymentInstallment) // {@link PaypalPaymentMethod#paymentInstallments() paymentInstallments} elements
   *    .build();
   * </pre>
   * @return A new ImmutablePaypalPaymentMethod builder
   */
  public static ImmutablePaypalPaymentMethod.Builder builder() {
    return new ImmutablePaypalPaymentMethod.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePaypalPaymentMethod ImmutablePaypalPaymentMethod}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_PAYMENT_FORM = 0x2L;
    /**
     * Two required attributes, id and paymentForm; installments carry no bit, so an empty list is
     * valid.
     */
    private long initBits = 0x3L;

    private String id;
    private SupportedPaymentForm paymentForm;
    private List<PaymentInstallment> paymentInstallments = new ArrayList<>();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SelectedPaymentMethod} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements will be added to the respective collections in the builder.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(SelectedPaymentMethod instance) {
      requireNonNull(instance, "instance");
      // Both public overloads forward here so a value implementing both interfaces is copied once,
      // via the shared SelectedPaymentMethod accessors.
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code PaypalPaymentMethod} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements will be added to the respective collections in the builder.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PaypalPaymentMethod instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof SelectedPaymentMethod) {
        SelectedPaymentMethod instance = (SelectedPaymentMethod) object;
        // Installments are appended to those already in the builder, not replaced, so calling from
        // twice duplicates them.
        addAllPaymentInstallments(instance.paymentInstallments());
        paymentForm(instance.paymentForm());
        id(instance.id());
      }
    }

    /**
     * Initializes the value for the {@link PaypalPaymentMethod#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder id(String id) {
      this.id = requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link PaypalPaymentMethod#paymentForm() paymentForm} attribute.
     * @param paymentForm The value for paymentForm 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder paymentForm(SupportedPaymentForm paymentForm) {
      this.paymentForm = requireNonNull(paymentForm, "paymentForm");
      initBits &= ~INIT_BIT_PAYMENT_FORM;
      return this;
    }

    /**
     * Adds one element to {@link PaypalPaymentMethod#paymentInstallments() paymentInstallments} list.
     * @param element A paymentInstallments element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addPaymentInstallments(PaymentInstallment element) {
      this.paymentInstallments.add(requireNonNull(element, "paymentInstallments element"));
      return this;
    }

    /**
     * Adds elements to {@link PaypalPaymentMethod#paymentInstallments() paymentInstallments} list.
     * @param elements An array of paymentInstallments elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addPaymentInstallments(PaymentInstallment... elements) {
      for (PaymentInstallment element : elements) {
        this.paymentInstallments.add(requireNonNull(element, "paymentInstallments element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link PaypalPaymentMethod#paymentInstallments() paymentInstallments} list.
     * @param elements An iterable of paymentInstallments elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder paymentInstallments(Iterable<? extends PaymentInstallment> elements) {
      // Clearing first makes this a replace; addAllPaymentInstallments alone appends.
      this.paymentInstallments.clear();
      return addAllPaymentInstallments(elements);
    }

    /**
     * Adds elements to {@link PaypalPaymentMethod#paymentInstallments() paymentInstallments} list.
     * @param elements An iterable of paymentInstallments elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllPaymentInstallments(Iterable<? extends PaymentInstallment> elements) {
      for (PaymentInstallment element : elements) {
        this.paymentInstallments.add(requireNonNull(element, "paymentInstallments element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutablePaypalPaymentMethod ImmutablePaypalPaymentMethod}.
     * @return An immutable instance of PaypalPaymentMethod
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePaypalPaymentMethod build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // clone is true because the builder keeps its own list and could go on adding to it after
      // build; copying keeps the built value detached.
      return new ImmutablePaypalPaymentMethod(id, paymentForm, createUnmodifiableList(true, paymentInstallments));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_PAYMENT_FORM) != 0) attributes.add("paymentForm");
      return "Cannot build PaypalPaymentMethod, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) throw new NullPointerException(message);
    return obj;
  }

  /**
   * checkNulls throws on a null element, while skipNulls drops it; with both true, skipping wins
   * because it is tested first.
   */
  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    ArrayList<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      // An empty collection maps to the shared empty list without iterating it.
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
   * Zero or one element uses the compact JDK lists; for larger lists, clone false trims and wraps
   * the caller's list in place, so that list must not be touched afterwards.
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

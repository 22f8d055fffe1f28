package com.brasanor.mlapp.features.checkout.review.domain.entities.payment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The installments list is always unmodifiable once stored, whether it comes from the builder or
 * from withPaymentInstallments.
 */
public final class ImmutableBankslipPaymentMethod implements BankslipPaymentMethod {
  private final String id;
  private final SupportedPaymentForm paymentForm;
  private final List<PaymentInstallment> paymentInstallments;

  private ImmutableBankslipPaymentMethod(
      String id,
      SupportedPaymentForm paymentForm,
      List<PaymentInstallment> paymentInstallments) {
    this.id = id;
    this.paymentForm = paymentForm;
    this.paymentInstallments = paymentInstallments;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @Override
  public String id() {
    return id;
  }

  /**
   * @return The value of the {@code paymentForm} attribute
   */
  @Override
  public SupportedPaymentForm paymentForm() {
    return paymentForm;
  }

  /**
   * @return The value of the {@code paymentInstallments} attribute
   */
  @Override
  public List<PaymentInstallment> paymentInstallments() {
    return paymentInstallments;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BankslipPaymentMethod#id() id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBankslipPaymentMethod withId(String value) {
    if (this.id.equals(value)) return this;
    String newValue = requireNonNull(value, "id");
    return new ImmutableBankslipPaymentMethod(newValue, this.paymentForm, this.paymentInstallments);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link BankslipPaymentMethod#paymentForm() paymentForm} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for paymentForm
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableBankslipPaymentMethod withPaymentForm(SupportedPaymentForm value) {
    // Compares by reference, so an equal but distinct paymentForm still produces a new copy.
    if (this.paymentForm == value) return this;
    SupportedPaymentForm newValue = requireNonNull(value, "paymentForm");
    return new ImmutableBankslipPaymentMethod(this.id, newValue, this.paymentInstallments);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link BankslipPaymentMethod#paymentInstallments() paymentInstallments}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBankslipPaymentMethod withPaymentInstallments(PaymentInstallment... elements) {
    // Rejects null elements with an NPE. No reference check happens here, so a new instance is
    // always returned.
    List<PaymentInstallment> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableBankslipPaymentMethod(this.id, this.paymentForm, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link BankslipPaymentMethod#paymentInstallments() paymentInstallments}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of paymentInstallments elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableBankslipPaymentMethod withPaymentInstallments(Iterable<? extends PaymentInstallment> elements) {
    // The reference shortcut only triggers when the list this object already holds is passed back
    // in; any other iterable is copied.
    if (this.paymentInstallments == elements) return this;
    List<PaymentInstallment> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableBankslipPaymentMethod(this.id, this.paymentForm, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableBankslipPaymentMethod} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableBankslipPaymentMethod
        && equalTo((ImmutableBankslipPaymentMethod) another);
  }

  private boolean equalTo(ImmutableBankslipPaymentMethod another) {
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
   * Prints the immutable value {@code BankslipPaymentMethod} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "BankslipPaymentMethod{"
        + "id=" + id
        + ", paymentForm=" + paymentForm
        + ", paymentInstallments=" + paymentInstallments
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link BankslipPaymentMethod} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable BankslipPaymentMethod instance
   */
  public static ImmutableBankslipPaymentMethod copyOf(BankslipPaymentMethod instance) {
    if (instance instanceof ImmutableBankslipPaymentMethod) {
      return (ImmutableBankslipPaymentMethod) instance;
    }
    return ImmutableBankslipPaymentMethod.builder()
        .from(instance)
        .build();
  }

  public static ImmutableBankslipPaymentMethod.Builder builder() {
    return new ImmutableBankslipPaymentMethod.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableBankslipPaymentMethod ImmutableBankslipPaymentMethod}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_PAYMENT_FORM = 0x2L;
    /**
     * Both id and paymentForm start out pending (0x3); installments are optional and default to
     * empty.
     */
    private long initBits = 0x3L;

    private String id;
    private SupportedPaymentForm paymentForm;
    private List<PaymentInstallment> paymentInstallments = new ArrayList<PaymentInstallment>();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SelectedPaymentMethod} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(SelectedPaymentMethod instance) {
      requireNonNull(instance, "instance");
      // Both public overloads funnel into the private Object version, so the fields are copied
      // exactly once even when the argument matches both interfaces.
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code BankslipPaymentMethod} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(BankslipPaymentMethod instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      if (object instanceof SelectedPaymentMethod) {
        SelectedPaymentMethod instance = (SelectedPaymentMethod) object;
        // Installments are appended to any already in the builder, not replaced, so calling from()
        // twice duplicates them.
        addAllPaymentInstallments(instance.paymentInstallments());
        paymentForm(instance.paymentForm());
        id(instance.id());
      }
    }

    /**
     * Initializes the value for the {@link BankslipPaymentMethod#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder id(String id) {
      this.id = requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link BankslipPaymentMethod#paymentForm() paymentForm} attribute.
     * @param paymentForm The value for paymentForm 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder paymentForm(SupportedPaymentForm paymentForm) {
      this.paymentForm = requireNonNull(paymentForm, "paymentForm");
      initBits &= ~INIT_BIT_PAYMENT_FORM;
      return this;
    }

    public final Builder addPaymentInstallments(PaymentInstallment element) {
      this.paymentInstallments.add(requireNonNull(element, "paymentInstallments element"));
      return this;
    }

    public final Builder addPaymentInstallments(PaymentInstallment... elements) {
      for (PaymentInstallment element : elements) {
        this.paymentInstallments.add(requireNonNull(element, "paymentInstallments element"));
      }
      return this;
    }


    public final Builder paymentInstallments(Iterable<? extends PaymentInstallment> elements) {
      // Unlike addAllPaymentInstallments, this replaces the current contents.
      this.paymentInstallments.clear();
      return addAllPaymentInstallments(elements);
    }

    public final Builder addAllPaymentInstallments(Iterable<? extends PaymentInstallment> elements) {
      for (PaymentInstallment element : elements) {
        this.paymentInstallments.add(requireNonNull(element, "paymentInstallments element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableBankslipPaymentMethod ImmutableBankslipPaymentMethod}.
     * @return An immutable instance of BankslipPaymentMethod
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableBankslipPaymentMethod build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // Passes clone=true because the builder keeps its own mutable list; without the copy, later
      // adds through the same builder would leak into the built instance.
      return new ImmutableBankslipPaymentMethod(id, paymentForm, createUnmodifiableList(true, paymentInstallments));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_PAYMENT_FORM) != 0) attributes.add("paymentForm");
      return "Cannot build BankslipPaymentMethod, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  /**
   * With checkNulls a null element throws, and with skipNulls it is dropped; skipNulls wins when
   * both are set. An empty collection short-circuits to the shared empty list.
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
   * Size 0 or 1 uses the compact JDK lists. For larger lists, clone=false wraps the given list
   * directly, so callers must pass a list nobody else holds; createSafeList output qualifies.
   */
  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch(list.size()) {
    case 0: return Collections.emptyList();
    case 1: return Collections.singletonList(list.get(0));
    default:
      if (clone) {
        return Collections.unmodifiableList(new ArrayList<T>(list));
      } else {
        // Trimming is safe only because the list is never handed to anyone else after this point.
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
      }
    }
  }
}

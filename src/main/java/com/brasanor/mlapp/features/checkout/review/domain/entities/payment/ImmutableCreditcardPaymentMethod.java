/*
 * Holds a credit-card payment method as an immutable value. It has an optional reviewed card, a
 * required id and payment form, and a list of installments. New instances come from the nested
 * Builder or from the with* methods, which return a new object that shares the unchanged fields,
 * or the same object when the new value is identical. The Builder records the two required fields
 * in a bit mask and refuses to build until both are set. Installment lists are copied into
 * unmodifiable lists, so later changes to the builder or to the caller's collection do not reach
 * an instance.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.payment;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"all"})
public final class ImmutableCreditcardPaymentMethod implements CreditcardPaymentMethod {
  @Nullable
  private final ReviewedCreditcard creditcardInformation;
  private final String id;
  private final SupportedPaymentForm paymentForm;
  private final List<PaymentInstallment> paymentInstallments;

  private ImmutableCreditcardPaymentMethod(
      @Nullable ReviewedCreditcard creditcardInformation,
      String id,
      SupportedPaymentForm paymentForm,
      List<PaymentInstallment> paymentInstallments) {
    this.creditcardInformation = creditcardInformation;
    this.id = id;
    this.paymentForm = paymentForm;
    this.paymentInstallments = paymentInstallments;
  }

  @Override
  @Nullable
  public ReviewedCreditcard creditcardInformation() {
    return creditcardInformation;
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

  
  public final ImmutableCreditcardPaymentMethod withCreditcardInformation(@Nullable ReviewedCreditcard value) {
    // The test is by identity, so an equal but distinct card still produces a new instance; null
    // is accepted and clears the card.
    if (this.creditcardInformation == value) return this;
    return new ImmutableCreditcardPaymentMethod(value, this.id, this.paymentForm, this.paymentInstallments);
  }

  
  public final ImmutableCreditcardPaymentMethod withId(String value) {
    // equals runs before the null check: a null value compares unequal, then requireNonNull throws
    // NullPointerException("id").
    if (this.id.equals(value)) return this;
    String newValue = requireNonNull(value, "id");
    return new ImmutableCreditcardPaymentMethod(this.creditcardInformation, newValue, this.paymentForm, this.paymentInstallments);
  }

  
  public final ImmutableCreditcardPaymentMethod withPaymentForm(SupportedPaymentForm value) {
    if (this.paymentForm == value) return this;
    SupportedPaymentForm newValue = requireNonNull(value, "paymentForm");
    return new ImmutableCreditcardPaymentMethod(this.creditcardInformation, this.id, newValue, this.paymentInstallments);
  }

  
  // This overload has no shortcut and always creates a new instance; a null element throws
  // NullPointerException("element"), and an empty array becomes the shared empty list.
  public final ImmutableCreditcardPaymentMethod withPaymentInstallments(PaymentInstallment... elements) {
    List<PaymentInstallment> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableCreditcardPaymentMethod(this.creditcardInformation, this.id, this.paymentForm, newValue);
  }

  
  public final ImmutableCreditcardPaymentMethod withPaymentInstallments(Iterable<? extends PaymentInstallment> elements) {
    // The shortcut only fires when the caller passes back the exact list this instance holds; any
    // other iterable is copied element by element.
    if (this.paymentInstallments == elements) return this;
    List<PaymentInstallment> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableCreditcardPaymentMethod(this.creditcardInformation, this.id, this.paymentForm, newValue);
  }

  
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCreditcardPaymentMethod
        && equalTo((ImmutableCreditcardPaymentMethod) another);
  }

  private boolean equalTo(ImmutableCreditcardPaymentMethod another) {
    return equals(creditcardInformation, another.creditcardInformation)
        && id.equals(another.id)
        && paymentForm.equals(another.paymentForm)
        && paymentInstallments.equals(another.paymentInstallments);
  }

  
  // Starts at 527, adds the card hash (0 when null), then multiplies by 17 before adding each
  // other field, wrapping on overflow. With a null card and field hashes 5, 2 and 1 the steps are
  // 527, 8964, 152390 and 2590631.
  @Override
  public int hashCode() {
    int h = 527;
    h += hashCode(creditcardInformation);
    h = h * 17 + id.hashCode();
    h = h * 17 + paymentForm.hashCode();
    h = h * 17 + paymentInstallments.hashCode();
    return h;
  }

  
  @Override
  public String toString() {
    return "CreditcardPaymentMethod{"
        + "creditcardInformation=" + creditcardInformation
        + ", id=" + id
        + ", paymentForm=" + paymentForm
        + ", paymentInstallments=" + paymentInstallments
        + "}";
  }

  
  // Returns the argument itself when it is already immutable; otherwise it copies through the
  // Builder. A null argument throws NullPointerException, and build() throws IllegalStateException
  // if from() left id or paymentForm unset.
  public static ImmutableCreditcardPaymentMethod copyOf(CreditcardPaymentMethod instance) {
    if (instance instanceof ImmutableCreditcardPaymentMethod) {
      return (ImmutableCreditcardPaymentMethod) instance;
    }
    return ImmutableCreditcardPaymentMethod.builder()
        .from(instance)
        .build();
  }

  
  public static ImmutableCreditcardPaymentMethod.Builder builder() {
    return new ImmutableCreditcardPaymentMethod.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  private static int hashCode(Object o) {
    return o != null ? o.hashCode() : 0;
  }

  private static boolean equals(Object o1, Object o2) {
    return o1 == o2 || (o1 != null && o1.equals(o2));
  }

  // An empty Collection returns the shared empty list at once. Anything else is copied into a new
  // ArrayList, so the result never aliases the input. When skipNulls is true, nulls are dropped
  // before checkNulls is applied; with checkNulls true, a null throws.
  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    List<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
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

  // Sizes 0 and 1 map to the JDK's immutable empty and singleton lists. Larger lists are copied
  // first when clone is true, so the Builder can keep changing its own list. When clone is false,
  // the list is trimmed and wrapped in place, which relies on the caller handing over a list
  // nobody else holds, such as the fresh one from createSafeList.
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

  
  // A mutable builder whose setters can be called in any order. Each build() copies the
  // installments, so one builder can produce several independent instances.
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_PAYMENT_FORM = 0x2L;
    /**
     * Both required bits start set (0x3). id() clears 0x1 and paymentForm() clears 0x2. With only
     * id set the mask is 0x2, so build() fails and names paymentForm.
     */
    private long initBits = 0x3L;

    private ReviewedCreditcard creditcardInformation;
    private String id;
    private SupportedPaymentForm paymentForm;
    /**
     * Installments are optional: if nothing is added they build to an empty list.
     */
    private List<PaymentInstallment> paymentInstallments = new ArrayList<PaymentInstallment>();

    private Builder() {
    }

    public final ImmutableCreditcardPaymentMethod.Builder from(SelectedPaymentMethod instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return (ImmutableCreditcardPaymentMethod.Builder) this;
    }

    public final ImmutableCreditcardPaymentMethod.Builder from(CreditcardPaymentMethod instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return (ImmutableCreditcardPaymentMethod.Builder) this;
    }

    /**
     * Each interface is checked on its own, so an object implementing both contributes every
     * field. Installments are appended, so calling from twice duplicates them. A null card leaves
     * the builder's current card in place instead of clearing it.
     */
    private void from(Object object) {
      if (object instanceof SelectedPaymentMethod) {
        SelectedPaymentMethod instance = (SelectedPaymentMethod) object;
        addAllPaymentInstallments(instance.paymentInstallments());
        paymentForm(instance.paymentForm());
        id(instance.id());
      }
      if (object instanceof CreditcardPaymentMethod) {
        CreditcardPaymentMethod instance = (CreditcardPaymentMethod) object;
        @Nullable ReviewedCreditcard creditcardInformationValue = instance.creditcardInformation();
        if (creditcardInformationValue != null) {
          creditcardInformation(creditcardInformationValue);
        }
      }
    }

    
    /**
     * The card is not tracked in initBits; passing null resets it.
     */
    public final ImmutableCreditcardPaymentMethod.Builder creditcardInformation(@Nullable ReviewedCreditcard creditcardInformation) {
      this.creditcardInformation = creditcardInformation;
      return (ImmutableCreditcardPaymentMethod.Builder) this;
    }

    
    public final ImmutableCreditcardPaymentMethod.Builder id(String id) {
      this.id = requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return (ImmutableCreditcardPaymentMethod.Builder) this;
    }

    
    public final ImmutableCreditcardPaymentMethod.Builder paymentForm(SupportedPaymentForm paymentForm) {
      this.paymentForm = requireNonNull(paymentForm, "paymentForm");
      initBits &= ~INIT_BIT_PAYMENT_FORM;
      return (ImmutableCreditcardPaymentMethod.Builder) this;
    }

    
    public final ImmutableCreditcardPaymentMethod.Builder addPaymentInstallments(PaymentInstallment element) {
      this.paymentInstallments.add(requireNonNull(element, "paymentInstallments element"));
      return (ImmutableCreditcardPaymentMethod.Builder) this;
    }

    
    public final ImmutableCreditcardPaymentMethod.Builder addPaymentInstallments(PaymentInstallment... elements) {
      for (PaymentInstallment element : elements) {
        this.paymentInstallments.add(requireNonNull(element, "paymentInstallments element"));
      }
      return (ImmutableCreditcardPaymentMethod.Builder) this;
    }

    
    /**
     * Replaces the collected installments, while the add methods append to them.
     */
    public final ImmutableCreditcardPaymentMethod.Builder paymentInstallments(Iterable<? extends PaymentInstallment> elements) {
      this.paymentInstallments.clear();
      return addAllPaymentInstallments(elements);
    }

    
    public final ImmutableCreditcardPaymentMethod.Builder addAllPaymentInstallments(Iterable<? extends PaymentInstallment> elements) {
      for (PaymentInstallment element : elements) {
        this.paymentInstallments.add(requireNonNull(element, "paymentInstallments element"));
      }
      return (ImmutableCreditcardPaymentMethod.Builder) this;
    }

    
    public ImmutableCreditcardPaymentMethod build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableCreditcardPaymentMethod(
          creditcardInformation,
          id,
          paymentForm,
          createUnmodifiableList(true, paymentInstallments));
    }

    /**
     * Lists the missing attribute names in a fixed order, id then paymentForm.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_PAYMENT_FORM) != 0) attributes.add("paymentForm");
      return "Cannot build CreditcardPaymentMethod, some of required attributes are not set " + attributes;
    }
  }
}

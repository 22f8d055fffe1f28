package com.brasanor.mlapp.features.checkout.review.presentation.models;

import com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.AboutDeliveryTimeViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.CompletePurchaseViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.OrderTitleViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.PaymentTitleViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.PaymentMethodViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable value holding the seven parts of the reviewed-purchase screen; every field is non-null
 * once built, because the builder and every with-method reject null.
 */
@SuppressWarnings({"all"})
public final class ImmutableReviewedPurchaseViewModel extends ReviewedPurchaseViewModel {
  private final PurchaseSummaryViewModel purchaseSummaryViewModel;
  private final PaymentTitleViewModel paymentTitleViewModel;
  private final PaymentMethodViewModel paymentMethodViewModel;
  private final OrderTitleViewModel orderTitleViewModel;
  private final OrderViewModel orderViewModel;
  private final AboutDeliveryTimeViewModel aboutDeliveryTimeViewModel;
  private final CompletePurchaseViewModel completePurchaseViewModel;

  // Private so instances come only from the builder or the with-methods, which do the null checks;
  // this constructor checks nothing itself.
  private ImmutableReviewedPurchaseViewModel(
      PurchaseSummaryViewModel purchaseSummaryViewModel,
      PaymentTitleViewModel paymentTitleViewModel,
      PaymentMethodViewModel paymentMethodViewModel,
      OrderTitleViewModel orderTitleViewModel,
      OrderViewModel orderViewModel,
      AboutDeliveryTimeViewModel aboutDeliveryTimeViewModel,
      CompletePurchaseViewModel completePurchaseViewModel) {
    this.purchaseSummaryViewModel = purchaseSummaryViewModel;
    this.paymentTitleViewModel = paymentTitleViewModel;
    this.paymentMethodViewModel = paymentMethodViewModel;
    this.orderTitleViewModel = orderTitleViewModel;
    this.orderViewModel = orderViewModel;
    this.aboutDeliveryTimeViewModel = aboutDeliveryTimeViewModel;
    this.completePurchaseViewModel = completePurchaseViewModel;
  }

  @Override
  public PurchaseSummaryViewModel purchaseSummaryViewModel() {
    return purchaseSummaryViewModel;
  }

  @Override
  public PaymentTitleViewModel paymentTitleViewModel() {
    return paymentTitleViewModel;
  }

  @Override
  public PaymentMethodViewModel paymentMethodViewModel() {
    return paymentMethodViewModel;
  }

  @Override
  public OrderTitleViewModel orderTitleViewModel() {
    return orderTitleViewModel;
  }

  @Override
  public OrderViewModel orderViewModel() {
    return orderViewModel;
  }

  @Override
  public AboutDeliveryTimeViewModel aboutDeliveryTimeViewModel() {
    return aboutDeliveryTimeViewModel;
  }

  @Override
  public CompletePurchaseViewModel completePurchaseViewModel() {
    return completePurchaseViewModel;
  }

  public final ImmutableReviewedPurchaseViewModel withPurchaseSummaryViewModel(PurchaseSummaryViewModel value) {
    // Reference identity, not equals: an equal but distinct value still yields a new instance.
    // Returning this is possible because instances never change.
    if (this.purchaseSummaryViewModel == value) return this;
    // The null check comes after the identity test, so passing null only reaches here when the
    // current field is non-null, and it throws NullPointerException naming the attribute.
    PurchaseSummaryViewModel newValue = requireNonNull(value, "purchaseSummaryViewModel");
    return new ImmutableReviewedPurchaseViewModel(
        newValue,
        this.paymentTitleViewModel,
        this.paymentMethodViewModel,
        this.orderTitleViewModel,
        this.orderViewModel,
        this.aboutDeliveryTimeViewModel,
        this.completePurchaseViewModel);
  }

  public final ImmutableReviewedPurchaseViewModel withPaymentTitleViewModel(PaymentTitleViewModel value) {
    if (this.paymentTitleViewModel == value) return this;
    PaymentTitleViewModel newValue = requireNonNull(value, "paymentTitleViewModel");
    return new ImmutableReviewedPurchaseViewModel(
        this.purchaseSummaryViewModel,
        newValue,
        this.paymentMethodViewModel,
        this.orderTitleViewModel,
        this.orderViewModel,
        this.aboutDeliveryTimeViewModel,
        this.completePurchaseViewModel);
  }

  public final ImmutableReviewedPurchaseViewModel withPaymentMethodViewModel(PaymentMethodViewModel value) {
    if (this.paymentMethodViewModel == value) return this;
    PaymentMethodViewModel newValue = requireNonNull(value, "paymentMethodViewModel");
    return new ImmutableReviewedPurchaseViewModel(
        this.purchaseSummaryViewModel,
        this.paymentTitleViewModel,
        newValue,
        this.orderTitleViewModel,
        this.orderViewModel,
        this.aboutDeliveryTimeViewModel,
        this.completePurchaseViewModel);
  }

  public final ImmutableReviewedPurchaseViewModel withOrderTitleViewModel(OrderTitleViewModel value) {
    if (this.orderTitleViewModel == value) return this;
    OrderTitleViewModel newValue = requireNonNull(value, "orderTitleViewModel");
    return new ImmutableReviewedPurchaseViewModel(
        this.purchaseSummaryViewModel,
        this.paymentTitleViewModel,
        this.paymentMethodViewModel,
        newValue,
        this.orderViewModel,
        this.aboutDeliveryTimeViewModel,
        this.completePurchaseViewModel);
  }

  public final ImmutableReviewedPurchaseViewModel withOrderViewModel(OrderViewModel value) {
    if (this.orderViewModel == value) return this;
    OrderViewModel newValue = requireNonNull(value, "orderViewModel");
    return new ImmutableReviewedPurchaseViewModel(
        this.purchaseSummaryViewModel,
        this.paymentTitleViewModel,
        this.paymentMethodViewModel,
        this.orderTitleViewModel,
        newValue,
        this.aboutDeliveryTimeViewModel,
        this.completePurchaseViewModel);
  }

  public final ImmutableReviewedPurchaseViewModel withAboutDeliveryTimeViewModel(AboutDeliveryTimeViewModel value) {
    if (this.aboutDeliveryTimeViewModel == value) return this;
    AboutDeliveryTimeViewModel newValue = requireNonNull(value, "aboutDeliveryTimeViewModel");
    return new ImmutableReviewedPurchaseViewModel(
        this.purchaseSummaryViewModel,
        this.paymentTitleViewModel,
        this.paymentMethodViewModel,
        this.orderTitleViewModel,
        this.orderViewModel,
        newValue,
        this.completePurchaseViewModel);
  }

  public final ImmutableReviewedPurchaseViewModel withCompletePurchaseViewModel(CompletePurchaseViewModel value) {
    if (this.completePurchaseViewModel == value) return this;
    CompletePurchaseViewModel newValue = requireNonNull(value, "completePurchaseViewModel");
    return new ImmutableReviewedPurchaseViewModel(
        this.purchaseSummaryViewModel,
        this.paymentTitleViewModel,
        this.paymentMethodViewModel,
        this.orderTitleViewModel,
        this.orderViewModel,
        this.aboutDeliveryTimeViewModel,
        newValue);
  }

  // Only another ImmutableReviewedPurchaseViewModel can be equal; some other
  // ReviewedPurchaseViewModel with the same parts is not.
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableReviewedPurchaseViewModel
        && equalTo((ImmutableReviewedPurchaseViewModel) another);
  }

  private boolean equalTo(ImmutableReviewedPurchaseViewModel another) {
    // Calls equals on the fields directly with no null guard, relying on the rule that every field
    // is non-null.
    return purchaseSummaryViewModel.equals(another.purchaseSummaryViewModel)
        && paymentTitleViewModel.equals(another.paymentTitleViewModel)
        && paymentMethodViewModel.equals(another.paymentMethodViewModel)
        && orderTitleViewModel.equals(another.orderTitleViewModel)
        && orderViewModel.equals(another.orderViewModel)
        && aboutDeliveryTimeViewModel.equals(another.aboutDeliveryTimeViewModel)
        && completePurchaseViewModel.equals(another.completePurchaseViewModel);
  }

  @Override
  public int hashCode() {
    // Starts at 31 and folds each field in with a factor of 17, in field order, so swapping two
    // fields' values changes the hash. Overflow simply wraps, as int arithmetic does.
    int h = 31;
    h = h * 17 + purchaseSummaryViewModel.hashCode();
    h = h * 17 + paymentTitleViewModel.hashCode();
    h = h * 17 + paymentMethodViewModel.hashCode();
    h = h * 17 + orderTitleViewModel.hashCode();
    h = h * 17 + orderViewModel.hashCode();
    h = h * 17 + aboutDeliveryTimeViewModel.hashCode();
    h = h * 17 + completePurchaseViewModel.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // The label uses the abstract type's name, not this class's name.
    return "ReviewedPurchaseViewModel{"
        + "purchaseSummaryViewModel=" + purchaseSummaryViewModel
        + ", paymentTitleViewModel=" + paymentTitleViewModel
        + ", paymentMethodViewModel=" + paymentMethodViewModel
        + ", orderTitleViewModel=" + orderTitleViewModel
        + ", orderViewModel=" + orderViewModel
        + ", aboutDeliveryTimeViewModel=" + aboutDeliveryTimeViewModel
        + ", completePurchaseViewModel=" + completePurchaseViewModel
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ReviewedPurchaseViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ReviewedPurchaseViewModel instance
   */
  public static ImmutableReviewedPurchaseViewModel copyOf(ReviewedPurchaseViewModel instance) {
    // An existing immutable instance is returned as it is; sharing it is harmless because it can
    // never change.
    if (instance instanceof ImmutableReviewedPurchaseViewModel) {
      return (ImmutableReviewedPurchaseViewModel) instance;
    }
    // Any other implementation is copied through its accessors, so if any accessor returns null,
    // this throws NullPointerException.
    return ImmutableReviewedPurchaseViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableReviewedPurchaseViewModel ImmutableReviewedPurchaseViewModel}.
   * <pre>
   * ImmutableReviewedPurchaseViewModel.builder()
   *    .purchaseSummaryViewModel(com.brasanor.mlapp.features.checkout.review.presentation.models.PurchaseSummaryViewModel) // required {@link ReviewedPurchaseViewModel#purchaseSummaryViewModel() purchaseSummaryViewModel}
   *    .paymentTitleViewModel(com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.PaymentTitleViewModel) // required {@link ReviewedPurchaseViewModel#paymentTitleViewModel() paymentTitleViewModel}
   *    .paymentMethodViewModel(com.brasanor.mlapp.features.checkout.review.presentation.models.payment.PaymentMethodViewModel) // required {@link ReviewedPurchaseViewModel#paymentMethodViewModel() paymentMethodViewModel}
   *    .orderTitleViewModel(com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.OrderTitleViewModel) // required {@link ReviewedPurchaseViewModel#orderTitleViewModel() orderTitleViewModel}
   *    .orderViewModel(com.brasanor.mlapp.features.checkout.review.presentation.models.OrderViewModel) // required {@link ReviewedPurchaseViewModel#orderViewModel() orderViewModel}
   *    .aboutDeliveryTimeViewModel(com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.AboutDeliveryTimeViewModel) // required {@link ReviewedPurchaseViewModel#aboutDeliveryTimeViewModel() aboutDeliveryTimeViewModel}
   *    .completePurchaseViewModel(com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.CompletePurchaseViewModel) // required {@link ReviewedPurchaseViewModel#completePurchaseViewModel() completePurchaseViewModel}
   *    .build();
   * </pre>
   * @return A new ImmutableReviewedPurchaseViewModel builder
   */
  public static ImmutableReviewedPurchaseViewModel.Builder builder() {
    return new ImmutableReviewedPurchaseViewModel.Builder();
  }

  // Local null check whose message carries the attribute name, so the exception says which value
  // was missing.
  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableReviewedPurchaseViewModel ImmutableReviewedPurchaseViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute; a set bit means that attribute has not been given yet.
     */
    private static final long INIT_BIT_PURCHASE_SUMMARY_VIEW_MODEL = 0x1L;
    private static final long INIT_BIT_PAYMENT_TITLE_VIEW_MODEL = 0x2L;
    private static final long INIT_BIT_PAYMENT_METHOD_VIEW_MODEL = 0x4L;
    private static final long INIT_BIT_ORDER_TITLE_VIEW_MODEL = 0x8L;
    private static final long INIT_BIT_ORDER_VIEW_MODEL = 0x10L;
    private static final long INIT_BIT_ABOUT_DELIVERY_TIME_VIEW_MODEL = 0x20L;
    private static final long INIT_BIT_COMPLETE_PURCHASE_VIEW_MODEL = 0x40L;
    /**
     * 0x7f has the seven low bits set, one for each flag above; build succeeds only once all seven
     * are cleared. A new required attribute needs its own bit, and this mask must widen to cover
     * it.
     */
    private long initBits = 0x7fL;

    private PurchaseSummaryViewModel purchaseSummaryViewModel;
    private PaymentTitleViewModel paymentTitleViewModel;
    private PaymentMethodViewModel paymentMethodViewModel;
    private OrderTitleViewModel orderTitleViewModel;
    private OrderViewModel orderViewModel;
    private AboutDeliveryTimeViewModel aboutDeliveryTimeViewModel;
    private CompletePurchaseViewModel completePurchaseViewModel;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ReviewedPurchaseViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ReviewedPurchaseViewModel instance) {
      // The source is checked first, so a null instance fails before any field of this builder
      // changes.
      requireNonNull(instance, "instance");
      purchaseSummaryViewModel(instance.purchaseSummaryViewModel());
      paymentTitleViewModel(instance.paymentTitleViewModel());
      paymentMethodViewModel(instance.paymentMethodViewModel());
      orderTitleViewModel(instance.orderTitleViewModel());
      orderViewModel(instance.orderViewModel());
      aboutDeliveryTimeViewModel(instance.aboutDeliveryTimeViewModel());
      completePurchaseViewModel(instance.completePurchaseViewModel());
      return this;
    }

    /**
     * Initializes the value for the {@link ReviewedPurchaseViewModel#purchaseSummaryViewModel() purchaseSummaryViewModel} attribute.
     * @param purchaseSummaryViewModel The value for purchaseSummaryViewModel 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder purchaseSummaryViewModel(PurchaseSummaryViewModel purchaseSummaryViewModel) {
      // The value is stored before its bit is cleared, so a rejected null leaves the attribute
      // still counted as missing. Setting it again just overwrites the value.
      this.purchaseSummaryViewModel = requireNonNull(purchaseSummaryViewModel, "purchaseSummaryViewModel");
      initBits &= ~INIT_BIT_PURCHASE_SUMMARY_VIEW_MODEL;
      return this;
    }

    /**
     * Initializes the value for the {@link ReviewedPurchaseViewModel#paymentTitleViewModel() paymentTitleViewModel} attribute.
     * @param paymentTitleViewModel The value for paymentTitleViewModel 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder paymentTitleViewModel(PaymentTitleViewModel paymentTitleViewModel) {
      this.paymentTitleViewModel = requireNonNull(paymentTitleViewModel, "paymentTitleViewModel");
      initBits &= ~INIT_BIT_PAYMENT_TITLE_VIEW_MODEL;
      return this;
    }

    /**
     * Initializes the value for the {@link ReviewedPurchaseViewModel#paymentMethodViewModel() paymentMethodViewModel} attribute.
     * @param paymentMethodViewModel The value for paymentMethodViewModel 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder paymentMethodViewModel(PaymentMethodViewModel paymentMethodViewModel) {
      this.paymentMethodViewModel = requireNonNull(paymentMethodViewModel, "paymentMethodViewModel");
      initBits &= ~INIT_BIT_PAYMENT_METHOD_VIEW_MODEL;
      return this;
    }

    /**
     * Initializes the value for the {@link ReviewedPurchaseViewModel#orderTitleViewModel() orderTitleViewModel} attribute.
     * @param orderTitleViewModel The value for orderTitleViewModel 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder orderTitleViewModel(OrderTitleViewModel orderTitleViewModel) {
      this.orderTitleViewModel = requireNonNull(orderTitleViewModel, "orderTitleViewModel");
      initBits &= ~INIT_BIT_ORDER_TITLE_VIEW_MODEL;
      return this;
    }

    /**
     * Initializes the value for the {@link ReviewedPurchaseViewModel#orderViewModel() orderViewModel} attribute.
     * @param orderViewModel The value for orderViewModel 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder orderViewModel(OrderViewModel orderViewModel) {
      this.orderViewModel = requireNonNull(orderViewModel, "orderViewModel");
      initBits &= ~INIT_BIT_ORDER_VIEW_MODEL;
      return this;
    }

    /**
     * Initializes the value for the {@link ReviewedPurchaseViewModel#aboutDeliveryTimeViewModel() aboutDeliveryTimeViewModel} attribute.
     * @param aboutDeliveryTimeViewModel The value for aboutDeliveryTimeViewModel 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder aboutDeliveryTimeViewModel(AboutDeliveryTimeViewModel aboutDeliveryTimeViewModel) {
      this.aboutDeliveryTimeViewModel = requireNonNull(aboutDeliveryTimeViewModel, "aboutDeliveryTimeViewModel");
      initBits &= ~INIT_BIT_ABOUT_DELIVERY_TIME_VIEW_MODEL;
      return this;
    }

    /**
     * Initializes the value for the {@link ReviewedPurchaseViewModel#completePurchaseViewModel() completePurchaseViewModel} attribute.
     * @param completePurchaseViewModel The value for completePurchaseViewModel 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder completePurchaseViewModel(CompletePurchaseViewModel completePurchaseViewModel) {
      this.completePurchaseViewModel = requireNonNull(completePurchaseViewModel, "completePurchaseViewModel");
      initBits &= ~INIT_BIT_COMPLETE_PURCHASE_VIEW_MODEL;
      return this;
    }

    /**
     * Builds a new {@link ImmutableReviewedPurchaseViewModel ImmutableReviewedPurchaseViewModel}.
     * @return An immutable instance of ReviewedPurchaseViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableReviewedPurchaseViewModel build() {
      // Any bit still set means a required attribute was never assigned; this fails before any
      // instance exists.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableReviewedPurchaseViewModel(
          purchaseSummaryViewModel,
          paymentTitleViewModel,
          paymentMethodViewModel,
          orderTitleViewModel,
          orderViewModel,
          aboutDeliveryTimeViewModel,
          completePurchaseViewModel);
    }

    /**
     * Lists the missing attributes in field order, e.g. initBits 0x12 names paymentTitleViewModel
     * and orderViewModel.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PURCHASE_SUMMARY_VIEW_MODEL) != 0) attributes.add("purchaseSummaryViewModel");
      if ((initBits & INIT_BIT_PAYMENT_TITLE_VIEW_MODEL) != 0) attributes.add("paymentTitleViewModel");
      if ((initBits & INIT_BIT_PAYMENT_METHOD_VIEW_MODEL) != 0) attributes.add("paymentMethodViewModel");
      if ((initBits & INIT_BIT_ORDER_TITLE_VIEW_MODEL) != 0) attributes.add("orderTitleViewModel");
      if ((initBits & INIT_BIT_ORDER_VIEW_MODEL) != 0) attributes.add("orderViewModel");
      if ((initBits & INIT_BIT_ABOUT_DELIVERY_TIME_VIEW_MODEL) != 0) attributes.add("aboutDeliveryTimeViewModel");
      if ((initBits & INIT_BIT_COMPLETE_PURCHASE_VIEW_MODEL) != 0) attributes.add("completePurchaseViewModel");
      return "Cannot build ReviewedPurchaseViewModel, some of required attributes are not set " + attributes;
    }
  }
}

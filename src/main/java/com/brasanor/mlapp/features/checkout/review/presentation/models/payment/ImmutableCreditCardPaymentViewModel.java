package com.brasanor.mlapp.features.checkout.review.presentation.models.payment;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Immutable CreditCardPaymentViewModel value. Every field except idCreditCard and
 * discountDescription is non-null, and both list fields hold unmodifiable lists. Instances come
 * only from the Builder or from the with* copy methods.
 */
public final class ImmutableCreditCardPaymentViewModel extends CreditCardPaymentViewModel {
  private final List<PaymentInstallmentsViewModel> paymentInstallmentsViewModel;
  private final int expirationMonth;
  private final int expirationYear;
  private final String cardNumber;
  private final int iconResource;
  private final String name;
  private final @Nullable String idCreditCard;
  private final String id;
  private final @Nullable List<DiscountDescriptionViewModel> discountDescription;

  /**
   * Stores its arguments without copying or checking them. Callers must already pass unmodifiable
   * lists and non-null required values.
   */
  private ImmutableCreditCardPaymentViewModel(
      List<PaymentInstallmentsViewModel> paymentInstallmentsViewModel,
      int expirationMonth,
      int expirationYear,
      String cardNumber,
      int iconResource,
      String name,
      @Nullable String idCreditCard,
      String id,
      @Nullable List<DiscountDescriptionViewModel> discountDescription) {
    this.paymentInstallmentsViewModel = paymentInstallmentsViewModel;
    this.expirationMonth = expirationMonth;
    this.expirationYear = expirationYear;
    this.cardNumber = cardNumber;
    this.iconResource = iconResource;
    this.name = name;
    this.idCreditCard = idCreditCard;
    this.id = id;
    this.discountDescription = discountDescription;
  }

  /**
   * @return The value of the {@code paymentInstallmentsViewModel} attribute
   */
  @Override
  public List<PaymentInstallmentsViewModel> paymentInstallmentsViewModel() {
    return paymentInstallmentsViewModel;
  }

  @Override
  public int expirationMonth() {
    return expirationMonth;
  }

  @Override
  public int expirationYear() {
    return expirationYear;
  }

  @Override
  public String cardNumber() {
    return cardNumber;
  }

  @Override
  public int iconResource() {
    return iconResource;
  }

  @Override
  public String name() {
    return name;
  }

  /**
   * @return The value of the {@code idCreditCard} attribute
   */
  @Override
  public @Nullable String idCreditCard() {
    return idCreditCard;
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
   * Copy the current immutable object with elements that replace the content of {@link CreditCardPaymentViewModel#paymentInstallmentsViewModel() paymentInstallmentsViewModel}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCreditCardPaymentViewModel withPaymentInstallmentsViewModel(PaymentInstallmentsViewModel... elements) {
    // The varargs array is copied into a fresh list and null elements throw NullPointerException.
    // clone=false is enough because the list built here is not shared with anyone.
    List<PaymentInstallmentsViewModel> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableCreditCardPaymentViewModel(newValue, this.expirationMonth, this.expirationYear, this.cardNumber, this.iconResource, this.name, this.idCreditCard, this.id, this.discountDescription);
  }

  /**
   * Copy the current immutable object by setting value for the {@link CreditCardPaymentViewModel#paymentInstallmentsViewModel() paymentInstallmentsViewModel} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of paymentInstallmentsViewModel elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCreditCardPaymentViewModel withPaymentInstallmentsViewModel(Iterable<? extends PaymentInstallmentsViewModel> elements) {
    // This is a reference check only. An equal but distinct iterable still produces a new copy.
    if (this.paymentInstallmentsViewModel == elements) return this;
    // A null iterable throws NullPointerException when the loop in createSafeList starts. This
    // attribute cannot be null.
    List<PaymentInstallmentsViewModel> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableCreditCardPaymentViewModel(newValue, this.expirationMonth, this.expirationYear, this.cardNumber, this.iconResource, this.name, this.idCreditCard, this.id, this.discountDescription);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CreditCardPaymentViewModel#expirationMonth() expirationMonth} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for expirationMonth
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCreditCardPaymentViewModel withExpirationMonth(int value) {
    // For ints, == is exact equality, so an unchanged value returns this without allocating.
    if (this.expirationMonth == value) return this;
    return new ImmutableCreditCardPaymentViewModel(this.paymentInstallmentsViewModel, value, this.expirationYear, this.cardNumber, this.iconResource, this.name, this.idCreditCard, this.id, this.discountDescription);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CreditCardPaymentViewModel#expirationYear() expirationYear} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for expirationYear
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCreditCardPaymentViewModel withExpirationYear(int value) {
    if (this.expirationYear == value) return this;
    return new ImmutableCreditCardPaymentViewModel(this.paymentInstallmentsViewModel, this.expirationMonth, value, this.cardNumber, this.iconResource, this.name, this.idCreditCard, this.id, this.discountDescription);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CreditCardPaymentViewModel#cardNumber() cardNumber} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for cardNumber
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCreditCardPaymentViewModel withCardNumber(String value) {
    // The equals check runs before the null check. A null value therefore compares false and then
    // fails in requireNonNull with the message "cardNumber".
    if (this.cardNumber.equals(value)) return this;
    String newValue = requireNonNull(value, "cardNumber");
    return new ImmutableCreditCardPaymentViewModel(this.paymentInstallmentsViewModel, this.expirationMonth, this.expirationYear, newValue, this.iconResource, this.name, this.idCreditCard, this.id, this.discountDescription);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CreditCardPaymentViewModel#iconResource() iconResource} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for iconResource
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCreditCardPaymentViewModel withIconResource(int value) {
    if (this.iconResource == value) return this;
    return new ImmutableCreditCardPaymentViewModel(this.paymentInstallmentsViewModel, this.expirationMonth, this.expirationYear, this.cardNumber, value, this.name, this.idCreditCard, this.id, this.discountDescription);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CreditCardPaymentViewModel#name() name} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCreditCardPaymentViewModel withName(String value) {
    // A null value passes equals and is then rejected by requireNonNull with the message "name".
    if (this.name.equals(value)) return this;
    String newValue = requireNonNull(value, "name");
    return new ImmutableCreditCardPaymentViewModel(this.paymentInstallmentsViewModel, this.expirationMonth, this.expirationYear, this.cardNumber, this.iconResource, newValue, this.idCreditCard, this.id, this.discountDescription);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CreditCardPaymentViewModel#idCreditCard() idCreditCard} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for idCreditCard (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCreditCardPaymentViewModel withIdCreditCard(@Nullable String value) {
    // This is the null-tolerant static equals. Null to null returns this, and null is an allowed
    // new value.
    if (equals(this.idCreditCard, value)) return this;
    return new ImmutableCreditCardPaymentViewModel(this.paymentInstallmentsViewModel, this.expirationMonth, this.expirationYear, this.cardNumber, this.iconResource, this.name, value, this.id, this.discountDescription);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CreditCardPaymentViewModel#id() id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableCreditCardPaymentViewModel withId(String value) {
    // A null value passes equals and is then rejected by requireNonNull with the message "id".
    if (this.id.equals(value)) return this;
    String newValue = requireNonNull(value, "id");
    return new ImmutableCreditCardPaymentViewModel(this.paymentInstallmentsViewModel, this.expirationMonth, this.expirationYear, this.cardNumber, this.iconResource, this.name, this.idCreditCard, newValue, this.discountDescription);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CreditCardPaymentViewModel#discountDescription() discountDescription}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCreditCardPaymentViewModel withDiscountDescription(@Nullable DiscountDescriptionViewModel... elements) {
    // A null array clears the attribute. It never returns this, even when the attribute is already
    // null.
    if (elements == null) {
      return new ImmutableCreditCardPaymentViewModel(this.paymentInstallmentsViewModel, this.expirationMonth, this.expirationYear, this.cardNumber, this.iconResource, this.name, this.idCreditCard, this.id, null);
    }
    // Arrays.asList never returns null, so this branch always builds the list. An empty array
    // gives an empty list, not null.
    List<DiscountDescriptionViewModel> newValue = Arrays.asList(elements) == null ? null : createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableCreditCardPaymentViewModel(this.paymentInstallmentsViewModel, this.expirationMonth, this.expirationYear, this.cardNumber, this.iconResource, this.name, this.idCreditCard, this.id, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link CreditCardPaymentViewModel#discountDescription() discountDescription}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of discountDescription elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableCreditCardPaymentViewModel withDiscountDescription(@Nullable Iterable<? extends DiscountDescriptionViewModel> elements) {
    // The reference check also makes null-to-null return this.
    if (this.discountDescription == elements) return this;
    // A null iterable clears the attribute. Null elements inside it throw NullPointerException.
    List<DiscountDescriptionViewModel> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableCreditCardPaymentViewModel(this.paymentInstallmentsViewModel, this.expirationMonth, this.expirationYear, this.cardNumber, this.iconResource, this.name, this.idCreditCard, this.id, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableCreditCardPaymentViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableCreditCardPaymentViewModel
        && equalTo((ImmutableCreditCardPaymentViewModel) another);
  }

  /**
   * The nullable attributes use the static null-safe equals. The required ones call equals
   * directly because they are never null.
   */
  private boolean equalTo(ImmutableCreditCardPaymentViewModel another) {
    return paymentInstallmentsViewModel.equals(another.paymentInstallmentsViewModel)
        && expirationMonth == another.expirationMonth
        && expirationYear == another.expirationYear
        && cardNumber.equals(another.cardNumber)
        && iconResource == another.iconResource
        && name.equals(another.name)
        && equals(idCreditCard, another.idCreditCard)
        && id.equals(another.id)
        && equals(discountDescription, another.discountDescription);
  }

  /**
   * Computes a hash code from attributes: {@code paymentInstallmentsViewModel}, {@code expirationMonth}, {@code expirationYear}, {@code cardNumber}, {@code iconResource}, {@code name}, {@code idCreditCard}, {@code id}, {@code discountDescription}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 527 is 31*17 and each later attribute uses multiplier 17. For example, promotion text
    // hash 0 with viewType 2 in the discount class gives 527*17+2 = 8961. The hash can overflow
    // and wrap, which is harmless.
    int h = paymentInstallmentsViewModel.hashCode() + 527;
    h = h * 17 + expirationMonth;
    h = h * 17 + expirationYear;
    h = h * 17 + cardNumber.hashCode();
    h = h * 17 + iconResource;
    h = h * 17 + name.hashCode();
    h = h * 17 + hashCode(idCreditCard);
    h = h * 17 + id.hashCode();
    h = h * 17 + hashCode(discountDescription);
    return h;
  }

  /**
   * Prints the immutable value {@code CreditCardPaymentViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // The card number is printed in full, so every log of this string contains it.
    return "CreditCardPaymentViewModel{"
        + "paymentInstallmentsViewModel=" + paymentInstallmentsViewModel
        + ", expirationMonth=" + expirationMonth
        + ", expirationYear=" + expirationYear
        + ", cardNumber=" + cardNumber
        + ", iconResource=" + iconResource
        + ", name=" + name
        + ", idCreditCard=" + idCreditCard
        + ", id=" + id
        + ", discountDescription=" + discountDescription
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link CreditCardPaymentViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CreditCardPaymentViewModel instance
   */
  public static ImmutableCreditCardPaymentViewModel copyOf(CreditCardPaymentViewModel instance) {
    // Instances are immutable, so sharing the same instance is enough.
    if (instance instanceof ImmutableCreditCardPaymentViewModel) {
      return (ImmutableCreditCardPaymentViewModel) instance;
    }
    return ImmutableCreditCardPaymentViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableCreditCardPaymentViewModel ImmutableCreditCardPaymentViewModel}.
   * <pre>
   * ImmutableCreditCardPaymentViewModel.builder()
   *    .addPaymentInstallmentsViewModel(com.brasanor.mlapp.features.checkout.review.presentation.models.payment.PaymentInstallmentsViewModel) // {@link CreditCardPaymentViewModel#paymentInstallmentsViewModel() paymentInstallmentsViewModel} elements
   *    .expirationMonth(int) // required {@link CreditCardPaymentViewModel#expirationMonth() expirationMonth}
   *    .expirationYear(int) // required {@link CreditCardPaymentViewModel#expirationYear() expirationYear}
   *    .cardNumber(String) // required {@link CreditCardPaymentViewModel#cardNumber() cardNumber}
   *    .iconResource(int) // required {@link CreditCardPaymentViewModel#iconResource() iconResource}
   *    .name(String) // required {@link CreditCardPaymentViewModel#name() name}
   *    .idCreditCard(String | null) // nullable {@link CreditCardPaymentViewModel#idCreditCard() idCreditCard}
   *    .id(String) // required {@link CreditCardPaymentViewModel#id() id}
   *    .addDiscountDescription|addAllDiscountDescription(com.brasanor.mlapp.features.checkout.review.presentation.models.payment.DiscountDescriptionViewModel) // {@link CreditCardPaymentViewModel#discountDescription() discountDescription} elements
   *    .build();
   * </pre>
   * @return A new ImmutableCreditCardPaymentViewModel builder
   */
  public static ImmutableCreditCardPaymentViewModel.Builder builder() {
    return new ImmutableCreditCardPaymentViewModel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableCreditCardPaymentViewModel ImmutableCreditCardPaymentViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit, and its setter clears that bit. 0x3f means all six
     * bits are set, and build needs initBits == 0.
     */
    private static final long INIT_BIT_EXPIRATION_MONTH = 0x1L;
    private static final long INIT_BIT_EXPIRATION_YEAR = 0x2L;
    private static final long INIT_BIT_CARD_NUMBER = 0x4L;
    private static final long INIT_BIT_ICON_RESOURCE = 0x8L;
    private static final long INIT_BIT_NAME = 0x10L;
    private static final long INIT_BIT_ID = 0x20L;
    private long initBits = 0x3fL;

    private List<PaymentInstallmentsViewModel> paymentInstallmentsViewModel = new ArrayList<PaymentInstallmentsViewModel>();
    private int expirationMonth;
    private int expirationYear;
    private String cardNumber;
    private int iconResource;
    private String name;
    private @Nullable String idCreditCard;
    private String id;
    /**
     * null means the attribute is absent, while an empty list means present but empty. The two
     * states stay distinct through build.
     */
    private List<DiscountDescriptionViewModel> discountDescription = null;

    private Builder() {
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
      // An instance that is not a CreditCardPaymentViewModel only fills discountDescription and
      // id. build then fails unless the other required attributes are set elsewhere.
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code CreditCardPaymentViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(CreditCardPaymentViewModel instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * The two checks are independent ifs, not else-ifs, so a CreditCardPaymentViewModel fills both
     * groups of attributes.
     */
    private void from(Object object) {
      if (object instanceof CreditCardPaymentViewModel) {
        CreditCardPaymentViewModel instance = (CreditCardPaymentViewModel) object;
        expirationYear(instance.expirationYear());
        iconResource(instance.iconResource());
        // Elements are appended, so calling from twice duplicates the installments.
        addAllPaymentInstallmentsViewModel(instance.paymentInstallmentsViewModel());
        name(instance.name());
        expirationMonth(instance.expirationMonth());
        @Nullable String idCreditCardValue = instance.idCreditCard();
        // A null idCreditCard on the source leaves any value already in the builder unchanged.
        if (idCreditCardValue != null) {
          idCreditCard(idCreditCardValue);
        }
        cardNumber(instance.cardNumber());
      }
      if (object instanceof PaymentMethodViewModel) {
        PaymentMethodViewModel instance = (PaymentMethodViewModel) object;
        @Nullable List<DiscountDescriptionViewModel> discountDescriptionValue = instance.discountDescription();
        // A null source list keeps the builder's current discount list. A non-null one is appended
        // to it.
        if (discountDescriptionValue != null) {
          addAllDiscountDescription(discountDescriptionValue);
        }
        id(instance.id());
      }
    }

    /**
     * Adds one element to {@link CreditCardPaymentViewModel#paymentInstallmentsViewModel() paymentInstallmentsViewModel} list.
     * @param element A paymentInstallmentsViewModel element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addPaymentInstallmentsViewModel(PaymentInstallmentsViewModel element) {
      this.paymentInstallmentsViewModel.add(requireNonNull(element, "paymentInstallmentsViewModel element"));
      return this;
    }

    /**
     * Adds elements to {@link CreditCardPaymentViewModel#paymentInstallmentsViewModel() paymentInstallmentsViewModel} list.
     * @param elements An array of paymentInstallmentsViewModel elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addPaymentInstallmentsViewModel(PaymentInstallmentsViewModel... elements) {
      for (PaymentInstallmentsViewModel element : elements) {
        this.paymentInstallmentsViewModel.add(requireNonNull(element, "paymentInstallmentsViewModel element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link CreditCardPaymentViewModel#paymentInstallmentsViewModel() paymentInstallmentsViewModel} list.
     * @param elements An iterable of paymentInstallmentsViewModel elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder paymentInstallmentsViewModel(Iterable<? extends PaymentInstallmentsViewModel> elements) {
      // Clearing first turns the add-all into a replace. A null iterable throws only after the
      // list has already been cleared.
      this.paymentInstallmentsViewModel.clear();
      return addAllPaymentInstallmentsViewModel(elements);
    }

    /**
     * Adds elements to {@link CreditCardPaymentViewModel#paymentInstallmentsViewModel() paymentInstallmentsViewModel} list.
     * @param elements An iterable of paymentInstallmentsViewModel elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllPaymentInstallmentsViewModel(Iterable<? extends PaymentInstallmentsViewModel> elements) {
      for (PaymentInstallmentsViewModel element : elements) {
        this.paymentInstallmentsViewModel.add(requireNonNull(element, "paymentInstallmentsViewModel element"));
      }
      return this;
    }

    /**
     * Initializes the value for the {@link CreditCardPaymentViewModel#expirationMonth() expirationMonth} attribute.
     * @param expirationMonth The value for expirationMonth 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder expirationMonth(int expirationMonth) {
      this.expirationMonth = expirationMonth;
      initBits &= ~INIT_BIT_EXPIRATION_MONTH;
      return this;
    }

    /**
     * Initializes the value for the {@link CreditCardPaymentViewModel#expirationYear() expirationYear} attribute.
     * @param expirationYear The value for expirationYear 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder expirationYear(int expirationYear) {
      this.expirationYear = expirationYear;
      initBits &= ~INIT_BIT_EXPIRATION_YEAR;
      return this;
    }

    /**
     * Initializes the value for the {@link CreditCardPaymentViewModel#cardNumber() cardNumber} attribute.
     * @param cardNumber The value for cardNumber 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder cardNumber(String cardNumber) {
      this.cardNumber = requireNonNull(cardNumber, "cardNumber");
      initBits &= ~INIT_BIT_CARD_NUMBER;
      return this;
    }

    /**
     * Initializes the value for the {@link CreditCardPaymentViewModel#iconResource() iconResource} attribute.
     * @param iconResource The value for iconResource 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder iconResource(int iconResource) {
      this.iconResource = iconResource;
      initBits &= ~INIT_BIT_ICON_RESOURCE;
      return this;
    }

    /**
     * Initializes the value for the {@link CreditCardPaymentViewModel#name() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder name(String name) {
      this.name = requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link CreditCardPaymentViewModel#idCreditCard() idCreditCard} attribute.
     * @param idCreditCard The value for idCreditCard (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder idCreditCard(@Nullable String idCreditCard) {
      this.idCreditCard = idCreditCard;
      return this;
    }

    /**
     * Initializes the value for the {@link CreditCardPaymentViewModel#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder id(String id) {
      this.id = requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Adds one element to {@link CreditCardPaymentViewModel#discountDescription() discountDescription} list.
     * @param element A discountDescription element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addDiscountDescription(DiscountDescriptionViewModel element) {
      // The list is created lazily, so adding even one element changes the attribute from absent
      // to present.
      if (this.discountDescription == null) {
        this.discountDescription = new ArrayList<DiscountDescriptionViewModel>();
      }
      this.discountDescription.add(requireNonNull(element, "discountDescription element"));
      return this;
    }

    /**
     * Adds elements to {@link CreditCardPaymentViewModel#discountDescription() discountDescription} list.
     * @param elements An array of discountDescription elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addDiscountDescription(DiscountDescriptionViewModel... elements) {
      // Even an empty array creates the list and marks the attribute present as an empty list.
      if (this.discountDescription == null) {
        this.discountDescription = new ArrayList<DiscountDescriptionViewModel>();
      }
      for (DiscountDescriptionViewModel element : elements) {
        this.discountDescription.add(requireNonNull(element, "discountDescription element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link CreditCardPaymentViewModel#discountDescription() discountDescription} list.
     * @param elements An iterable of discountDescription elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder discountDescription(@Nullable Iterable<? extends DiscountDescriptionViewModel> elements) {
      if (elements == null) {
        this.discountDescription = null;
        return this;
      }
      // A fresh list replaces the old one instead of clearing it. That matters because a list from
      // a previous build is not reused by reference anyway.
      this.discountDescription = new ArrayList<DiscountDescriptionViewModel>();
      return addAllDiscountDescription(elements);
    }

    /**
     * Adds elements to {@link CreditCardPaymentViewModel#discountDescription() discountDescription} list.
     * @param elements An iterable of discountDescription elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllDiscountDescription(Iterable<? extends DiscountDescriptionViewModel> elements) {
      // A null iterable is rejected here, unlike discountDescription(null), which clears the
      // attribute.
      requireNonNull(elements, "discountDescription element");
      if (this.discountDescription == null) {
        this.discountDescription = new ArrayList<DiscountDescriptionViewModel>();
      }
      for (DiscountDescriptionViewModel element : elements) {
        this.discountDescription.add(requireNonNull(element, "discountDescription element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableCreditCardPaymentViewModel ImmutableCreditCardPaymentViewModel}.
     * @return An immutable instance of CreditCardPaymentViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableCreditCardPaymentViewModel build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // clone=true copies the builder's lists, so reusing the builder after build cannot change
      // the instance that was built.
      return new ImmutableCreditCardPaymentViewModel(createUnmodifiableList(true, paymentInstallmentsViewModel), expirationMonth, expirationYear, cardNumber, iconResource, name, idCreditCard, id, discountDescription == null ? null : createUnmodifiableList(true, discountDescription));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      // Names are listed in bit order. For example, initBits 0x24 reports [cardNumber, id].
      if ((initBits & INIT_BIT_EXPIRATION_MONTH) != 0) attributes.add("expirationMonth");
      if ((initBits & INIT_BIT_EXPIRATION_YEAR) != 0) attributes.add("expirationYear");
      if ((initBits & INIT_BIT_CARD_NUMBER) != 0) attributes.add("cardNumber");
      if ((initBits & INIT_BIT_ICON_RESOURCE) != 0) attributes.add("iconResource");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      return "Cannot build CreditCardPaymentViewModel, some of required attributes are not set " + attributes;
    }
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

  private static boolean equals(Object left, Object right) {
    return left == right || left != null && left.equals(right);
  }

  /**
   * checkNulls throws on a null element, while skipNulls would drop it instead. skipNulls is
   * checked first. An empty Collection returns the shared empty list without iterating.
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
   * Lists of size 0 or 1 become compact immutable lists. clone=false wraps the given list itself,
   * so the caller must not keep or modify it afterwards.
   */
  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch(list.size()) {
    case 0: return Collections.emptyList();
    case 1: return Collections.singletonList(list.get(0));
    default:
      if (clone) {
        return Collections.unmodifiableList(new ArrayList<T>(list));
      } else {
        // Trimming frees the unused capacity of a list that will never grow again.
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
      }
    }
  }
}

package com.brasanor.mlapp.features.checkout.review.domain.entities.payment;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Value type behind PaymentInstallment; every field is final and only the builder or the
 * with-methods create instances, so an instance never changes after construction.
 */
public final class ImmutablePaymentInstallment implements PaymentInstallment {
  private final int quantity;
  private final float amountPerParcel;
  private final float totalPlannedAmount;
  private final String providedDescription;
  /**
   * The only optional attribute: the builder leaves it null when unset, and equals and hashCode
   * route it through the null-tolerant helpers below.
   */
  private final @Nullable DiscountDescription discountDescription;

  /**
   * Private so instances come only from the builder, which has checked the required attributes, or
   * from the with-methods, which copy fields of an instance that already passed that check.
   */
  private ImmutablePaymentInstallment(
      int quantity,
      float amountPerParcel,
      float totalPlannedAmount,
      String providedDescription,
      @Nullable DiscountDescription discountDescription) {
    this.quantity = quantity;
    this.amountPerParcel = amountPerParcel;
    this.totalPlannedAmount = totalPlannedAmount;
    this.providedDescription = providedDescription;
    this.discountDescription = discountDescription;
  }

  @Override
  public int quantity() {
    return quantity;
  }

  @Override
  public float amountPerParcel() {
    return amountPerParcel;
  }

  @Override
  public float totalPlannedAmount() {
    return totalPlannedAmount;
  }

  @Override
  public String providedDescription() {
    return providedDescription;
  }

  @Override
  public @Nullable DiscountDescription discountDescription() {
    return discountDescription;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PaymentInstallment#quantity() quantity} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for quantity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentInstallment withQuantity(int value) {
    // Returning this on an unchanged value avoids an allocation; callers must not rely on getting
    // a distinct object back.
    if (this.quantity == value) return this;
    return new ImmutablePaymentInstallment(value, this.amountPerParcel, this.totalPlannedAmount, this.providedDescription, this.discountDescription);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PaymentInstallment#amountPerParcel() amountPerParcel} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for amountPerParcel
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentInstallment withAmountPerParcel(float value) {
    // Compares bit patterns rather than using ==, so NaN counts as equal to NaN and 0.0f differs
    // from -0.0f; this matches equalTo, keeping "unchanged" consistent with equals.
    if (Float.floatToIntBits(this.amountPerParcel) == Float.floatToIntBits(value)) return this;
    return new ImmutablePaymentInstallment(this.quantity, value, this.totalPlannedAmount, this.providedDescription, this.discountDescription);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PaymentInstallment#totalPlannedAmount() totalPlannedAmount} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for totalPlannedAmount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentInstallment withTotalPlannedAmount(float value) {
    if (Float.floatToIntBits(this.totalPlannedAmount) == Float.floatToIntBits(value)) return this;
    return new ImmutablePaymentInstallment(this.quantity, this.amountPerParcel, value, this.providedDescription, this.discountDescription);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PaymentInstallment#providedDescription() providedDescription} attribute.
   * An equals check used to compare new value with existing one for change detection.
   * @param value A new value for providedDescription
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentInstallment withProvidedDescription(String value) {
    // The equals test runs before the null check, so a null value is rejected by requireNonNull;
    // providedDescription itself is never null because the builder enforces it.
    if (this.providedDescription.equals(value)) return this;
    String newValue = requireNonNull(value, "providedDescription");
    return new ImmutablePaymentInstallment(this.quantity, this.amountPerParcel, this.totalPlannedAmount, newValue, this.discountDescription);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PaymentInstallment#discountDescription() discountDescription} attribute.
   * A reference equality check used to compare new value with existing one for change detection.
   * @param value A new value for discountDescription
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentInstallment withDiscountDescription(@Nullable DiscountDescription value) {
    // Reference comparison only: an equal but distinct DiscountDescription still yields a new
    // instance, which equals the old one.
    if (this.discountDescription == value) return this;
    return new ImmutablePaymentInstallment(this.quantity, this.amountPerParcel, this.totalPlannedAmount, this.providedDescription, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePaymentInstallment} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePaymentInstallment
        && equalTo((ImmutablePaymentInstallment) another);
  }

  /**
   * Floats are compared by raw bits, the same way hashCode mixes them, so equal objects always
   * hash alike even for NaN fields.
   */
  private boolean equalTo(ImmutablePaymentInstallment another) {
    return quantity == another.quantity
        && Float.floatToIntBits(amountPerParcel) == Float.floatToIntBits(another.amountPerParcel)
        && Float.floatToIntBits(totalPlannedAmount) == Float.floatToIntBits(another.totalPlannedAmount)
        && providedDescription.equals(another.providedDescription)
        && equals(discountDescription, another.discountDescription);
  }

  /**
   * Computes a hash code from attributes: {@code quantity}, {@code amountPerParcel}, {@code totalPlannedAmount}, {@code providedDescription}, {@code discountDescription}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 31 with multiplier 17 per field; the order of fields matters, so reordering these lines
    // changes every hash value while equality stays the same.
    int h = 31;
    h = h * 17 + quantity;
    h = h * 17 + Float.floatToIntBits(amountPerParcel);
    h = h * 17 + Float.floatToIntBits(totalPlannedAmount);
    h = h * 17 + providedDescription.hashCode();
    // A null discountDescription contributes 0, through the null-safe helper.
    h = h * 17 + hashCode(discountDescription);
    return h;
  }

  /**
   * Prints the immutable value {@code PaymentInstallment} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "PaymentInstallment{"
        + "quantity=" + quantity
        + ", amountPerParcel=" + amountPerParcel
        + ", totalPlannedAmount=" + totalPlannedAmount
        + ", providedDescription=" + providedDescription
        + ", discountDescription=" + discountDescription
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link PaymentInstallment} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PaymentInstallment instance
   */
  public static ImmutablePaymentInstallment copyOf(PaymentInstallment instance) {
    // An instance that is already immutable is returned without copying; any other implementation
    // goes through the builder, so its required accessors must not return null for
    // providedDescription.
    if (instance instanceof ImmutablePaymentInstallment) {
      return (ImmutablePaymentInstallment) instance;
    }
    return ImmutablePaymentInstallment.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePaymentInstallment ImmutablePaymentInstallment}.
   * <pre>
   * ImmutablePaymentInstallment.builder()
   *    .quantity(int) // required {@link PaymentInstallment#quantity() quantity}
   *    .amountPerParcel(float) // required {@link PaymentInstallment#amountPerParcel() amountPerParcel}
   *    .totalPlannedAmount(float) // required {@link PaymentInstallment#totalPlannedAmount() totalPlannedAmount}
   *    .providedDescription(String) // required {@link PaymentInstallment#providedDescription() providedDescription}
   *    .discountDescription(com.brasanor.mlapp.features.checkout.review.domain.entities.payment.DiscountDescription | null) // nullable {@link PaymentInstallment#discountDescription() discountDescription}
   *    .build();
   * </pre>
   * @return A new ImmutablePaymentInstallment builder
   */
  public static ImmutablePaymentInstallment.Builder builder() {
    return new ImmutablePaymentInstallment.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePaymentInstallment ImmutablePaymentInstallment}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit; initBits starts with all four set (0xF) and each
     * setter clears its bit, so build succeeds only at 0.
     */
    private static final long INIT_BIT_QUANTITY = 0x1L;
    private static final long INIT_BIT_AMOUNT_PER_PARCEL = 0x2L;
    private static final long INIT_BIT_TOTAL_PLANNED_AMOUNT = 0x4L;
    private static final long INIT_BIT_PROVIDED_DESCRIPTION = 0x8L;
    private long initBits = 0xFL;

    private int quantity;
    private float amountPerParcel;
    private float totalPlannedAmount;
    private String providedDescription;
    /**
     * No init bit: discountDescription may stay null and build still succeeds.
     */
    private @Nullable DiscountDescription discountDescription;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PaymentInstallment} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PaymentInstallment instance) {
      requireNonNull(instance, "instance");
      quantity(instance.quantity());
      amountPerParcel(instance.amountPerParcel());
      totalPlannedAmount(instance.totalPlannedAmount());
      providedDescription(instance.providedDescription());
      // A null source value is skipped, so an earlier builder value stays in place rather than
      // being overwritten with null.
      @Nullable DiscountDescription discountDescriptionValue = instance.discountDescription();
      if (discountDescriptionValue != null) {
        discountDescription(discountDescriptionValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentInstallment#quantity() quantity} attribute.
     * @param quantity The value for quantity 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder quantity(int quantity) {
      this.quantity = quantity;
      // Clearing the bit is what marks the attribute as supplied; a new required field needs a new
      // bit, plus that bit in the starting initBits mask.
      initBits &= ~INIT_BIT_QUANTITY;
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentInstallment#amountPerParcel() amountPerParcel} attribute.
     * @param amountPerParcel The value for amountPerParcel 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder amountPerParcel(float amountPerParcel) {
      this.amountPerParcel = amountPerParcel;
      initBits &= ~INIT_BIT_AMOUNT_PER_PARCEL;
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentInstallment#totalPlannedAmount() totalPlannedAmount} attribute.
     * @param totalPlannedAmount The value for totalPlannedAmount 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder totalPlannedAmount(float totalPlannedAmount) {
      this.totalPlannedAmount = totalPlannedAmount;
      initBits &= ~INIT_BIT_TOTAL_PLANNED_AMOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentInstallment#providedDescription() providedDescription} attribute.
     * @param providedDescription The value for providedDescription 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder providedDescription(String providedDescription) {
      // The null check comes before the bit is cleared, so a rejected null leaves the attribute
      // still counted as missing.
      this.providedDescription = requireNonNull(providedDescription, "providedDescription");
      initBits &= ~INIT_BIT_PROVIDED_DESCRIPTION;
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentInstallment#discountDescription() discountDescription} attribute.
     * @param discountDescription The value for discountDescription (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder discountDescription(@Nullable DiscountDescription discountDescription) {
      this.discountDescription = discountDescription;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePaymentInstallment ImmutablePaymentInstallment}.
     * @return An immutable instance of PaymentInstallment
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePaymentInstallment build() {
      // A non-zero initBits means at least one required setter was never called; the message lists
      // every missing name, e.g. 0x6 gives [amountPerParcel, totalPlannedAmount].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePaymentInstallment(quantity, amountPerParcel, totalPlannedAmount, providedDescription, discountDescription);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_QUANTITY) != 0) attributes.add("quantity");
      if ((initBits & INIT_BIT_AMOUNT_PER_PARCEL) != 0) attributes.add("amountPerParcel");
      if ((initBits & INIT_BIT_TOTAL_PLANNED_AMOUNT) != 0) attributes.add("totalPlannedAmount");
      if ((initBits & INIT_BIT_PROVIDED_DESCRIPTION) != 0) attributes.add("providedDescription");
      return "Cannot build PaymentInstallment, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) throw new NullPointerException(message);
    return obj;
  }

  private static int hashCode(Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  /**
   * Null-safe equality: two nulls are equal, and a null never equals a non-null.
   */
  private static boolean equals(Object left, Object right) {
    return left == right || left != null && left.equals(right);
  }
}

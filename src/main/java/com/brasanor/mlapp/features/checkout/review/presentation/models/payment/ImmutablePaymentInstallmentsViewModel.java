package com.brasanor.mlapp.features.checkout.review.presentation.models.payment;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable value for one installment option; instances come only from the builder or the
 * with-methods, so description is never null once built.
 */
public final class ImmutablePaymentInstallmentsViewModel extends PaymentInstallmentsViewModel {
  private final float amountPerParcel;
  private final String description;
  private final float totalPerInstalment;
  private final int position;

  private ImmutablePaymentInstallmentsViewModel(
      float amountPerParcel,
      String description,
      float totalPerInstalment,
      int position) {
    this.amountPerParcel = amountPerParcel;
    this.description = description;
    this.totalPerInstalment = totalPerInstalment;
    this.position = position;
  }

  /**
   * @return The value of the {@code amountPerParcel} attribute
   */
  @Override
  public float amountPerParcel() {
    return amountPerParcel;
  }

  /**
   * @return The value of the {@code description} attribute
   */
  @Override
  public String description() {
    return description;
  }

  /**
   * @return The value of the {@code totalPerInstalment} attribute
   */
  @Override
  public float totalPerInstalment() {
    return totalPerInstalment;
  }

  /**
   * @return The value of the {@code position} attribute
   */
  @Override
  public int position() {
    return position;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PaymentInstallmentsViewModel#amountPerParcel() amountPerParcel} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for amountPerParcel
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentInstallmentsViewModel withAmountPerParcel(float value) {
    // Bit comparison makes NaN equal to NaN and keeps 0.0f and -0.0f distinct, matching equals and
    // hashCode.
    if (Float.floatToIntBits(this.amountPerParcel) == Float.floatToIntBits(value)) return this;
    return new ImmutablePaymentInstallmentsViewModel(value, this.description, this.totalPerInstalment, this.position);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PaymentInstallmentsViewModel#description() description} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for description
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentInstallmentsViewModel withDescription(String value) {
    // A null value fails this check and then throws in requireNonNull below, so a null description
    // is never stored.
    if (this.description.equals(value)) return this;
    String newValue = requireNonNull(value, "description");
    return new ImmutablePaymentInstallmentsViewModel(this.amountPerParcel, newValue, this.totalPerInstalment, this.position);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PaymentInstallmentsViewModel#totalPerInstalment() totalPerInstalment} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for totalPerInstalment
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentInstallmentsViewModel withTotalPerInstalment(float value) {
    // Same bitwise float comparison as equals, so a call that would yield an equal copy returns
    // this instead.
    if (Float.floatToIntBits(this.totalPerInstalment) == Float.floatToIntBits(value)) return this;
    return new ImmutablePaymentInstallmentsViewModel(this.amountPerParcel, this.description, value, this.position);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PaymentInstallmentsViewModel#position() position} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for position
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePaymentInstallmentsViewModel withPosition(int value) {
    // Returns this when unchanged, so callers must not rely on getting a new instance back.
    if (this.position == value) return this;
    return new ImmutablePaymentInstallmentsViewModel(this.amountPerParcel, this.description, this.totalPerInstalment, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutablePaymentInstallmentsViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePaymentInstallmentsViewModel
        && equalTo((ImmutablePaymentInstallmentsViewModel) another);
  }

  /**
   * Floats compare by bit pattern rather than ==, so NaN fields still give a reflexive equals and
   * the result agrees with hashCode.
   */
  private boolean equalTo(ImmutablePaymentInstallmentsViewModel another) {
    return Float.floatToIntBits(amountPerParcel) == Float.floatToIntBits(another.amountPerParcel)
        && description.equals(another.description)
        && Float.floatToIntBits(totalPerInstalment) == Float.floatToIntBits(another.totalPerInstalment)
        && position == another.position;
  }

  /**
   * Computes a hash code from attributes: {@code amountPerParcel}, {@code description}, {@code totalPerInstalment}, {@code position}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step folds one field in with overflow wrapping silently; any field added to equalTo
    // must be added here too.
    int h = 31;
    // Uses the same float bits as equalTo, so 0.0f and -0.0f hash differently, just as they
    // compare unequal.
    h = h * 17 + Float.floatToIntBits(amountPerParcel);
    h = h * 17 + description.hashCode();
    h = h * 17 + Float.floatToIntBits(totalPerInstalment);
    h = h * 17 + position;
    return h;
  }

  /**
   * Prints the immutable value {@code PaymentInstallmentsViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "PaymentInstallmentsViewModel{"
        + "amountPerParcel=" + amountPerParcel
        + ", description=" + description
        + ", totalPerInstalment=" + totalPerInstalment
        + ", position=" + position
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link PaymentInstallmentsViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PaymentInstallmentsViewModel instance
   */
  public static ImmutablePaymentInstallmentsViewModel copyOf(PaymentInstallmentsViewModel instance) {
    // Already immutable instances are shared rather than copied, which is sound only because every
    // field is final.
    if (instance instanceof ImmutablePaymentInstallmentsViewModel) {
      return (ImmutablePaymentInstallmentsViewModel) instance;
    }
    return ImmutablePaymentInstallmentsViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePaymentInstallmentsViewModel ImmutablePaymentInstallmentsViewModel}.
   * @return A new ImmutablePaymentInstallmentsViewModel builder
   */
  public static ImmutablePaymentInstallmentsViewModel.Builder builder() {
    return new ImmutablePaymentInstallmentsViewModel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePaymentInstallmentsViewModel ImmutablePaymentInstallmentsViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit; a setter clears its bit and build refuses while any
     * bit is still set.
     */
    private static final long INIT_BIT_AMOUNT_PER_PARCEL = 0x1L;
    private static final long INIT_BIT_DESCRIPTION = 0x2L;
    private static final long INIT_BIT_TOTAL_PER_INSTALMENT = 0x4L;
    private static final long INIT_BIT_POSITION = 0x8L;
    /**
     * 0xf is all four bits set, meaning nothing has been initialized yet.
     */
    private long initBits = 0xfL;

    private float amountPerParcel;
    private String description;
    private float totalPerInstalment;
    private int position;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PaymentInstallmentsViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PaymentInstallmentsViewModel instance) {
      // Throws before any setter runs, so a null instance leaves the builder untouched.
      requireNonNull(instance, "instance");
      amountPerParcel(instance.amountPerParcel());
      description(instance.description());
      totalPerInstalment(instance.totalPerInstalment());
      position(instance.position());
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentInstallmentsViewModel#amountPerParcel() amountPerParcel} attribute.
     * @param amountPerParcel The value for amountPerParcel 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder amountPerParcel(float amountPerParcel) {
      this.amountPerParcel = amountPerParcel;
      initBits &= ~INIT_BIT_AMOUNT_PER_PARCEL;
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentInstallmentsViewModel#description() description} attribute.
     * @param description The value for description 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder description(String description) {
      this.description = requireNonNull(description, "description");
      initBits &= ~INIT_BIT_DESCRIPTION;
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentInstallmentsViewModel#totalPerInstalment() totalPerInstalment} attribute.
     * @param totalPerInstalment The value for totalPerInstalment 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder totalPerInstalment(float totalPerInstalment) {
      this.totalPerInstalment = totalPerInstalment;
      initBits &= ~INIT_BIT_TOTAL_PER_INSTALMENT;
      return this;
    }

    /**
     * Initializes the value for the {@link PaymentInstallmentsViewModel#position() position} attribute.
     * @param position The value for position 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder position(int position) {
      this.position = position;
      initBits &= ~INIT_BIT_POSITION;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePaymentInstallmentsViewModel ImmutablePaymentInstallmentsViewModel}.
     * @return An immutable instance of PaymentInstallmentsViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePaymentInstallmentsViewModel build() {
      // A nonzero mask means at least one setter was never called; for example initBits 0x6 means
      // description and totalPerInstalment are missing.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePaymentInstallmentsViewModel(amountPerParcel, description, totalPerInstalment, position);
    }

    /**
     * Lists missing attributes in bit order; for initBits 0x9 it names amountPerParcel and
     * position.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_AMOUNT_PER_PARCEL) != 0) attributes.add("amountPerParcel");
      if ((initBits & INIT_BIT_DESCRIPTION) != 0) attributes.add("description");
      if ((initBits & INIT_BIT_TOTAL_PER_INSTALMENT) != 0) attributes.add("totalPerInstalment");
      if ((initBits & INIT_BIT_POSITION) != 0) attributes.add("position");
      return "Cannot build PaymentInstallmentsViewModel, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) throw new NullPointerException(message);
    return obj;
  }
}

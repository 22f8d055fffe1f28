package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable value for SellerDetailBestInstallment: both strings are non-null and no field changes
 * after construction, so instances can be shared freely and used as map keys.
 */
public final class ImmutableSellerDetailBestInstallment
    implements SellerDetailBestInstallment {
  private final String paymentMethodId;
  private final String paymentMethodDescription;
  private final int installmentQuantity;
  private final float installmentAmount;
  private final float interestAmount;
  private final float totalAmount;

  private ImmutableSellerDetailBestInstallment(
      String paymentMethodId,
      String paymentMethodDescription,
      int installmentQuantity,
      float installmentAmount,
      float interestAmount,
      float totalAmount) {
    // Null checks run here because of() reaches this constructor directly, bypassing the builder's
    // own checks.
    this.paymentMethodId = requireNonNull(paymentMethodId, "paymentMethodId");
    this.paymentMethodDescription = requireNonNull(paymentMethodDescription, "paymentMethodDescription");
    this.installmentQuantity = installmentQuantity;
    this.installmentAmount = installmentAmount;
    this.interestAmount = interestAmount;
    this.totalAmount = totalAmount;
  }

  /**
   * Copy constructor used by the with* methods and build(); it skips null checks because every
   * caller has already validated or reused non-null values, and the original argument is never
   * read.
   */
  private ImmutableSellerDetailBestInstallment(
      ImmutableSellerDetailBestInstallment original,
      String paymentMethodId,
      String paymentMethodDescription,
      int installmentQuantity,
      float installmentAmount,
      float interestAmount,
      float totalAmount) {
    this.paymentMethodId = paymentMethodId;
    this.paymentMethodDescription = paymentMethodDescription;
    this.installmentQuantity = installmentQuantity;
    this.installmentAmount = installmentAmount;
    this.interestAmount = interestAmount;
    this.totalAmount = totalAmount;
  }

  /**
   * @return The value of the {@code paymentMethodId} attribute
   */
  @Override
  public String paymentMethodId() {
    return paymentMethodId;
  }

  /**
   * @return The value of the {@code paymentMethodDescription} attribute
   */
  @Override
  public String paymentMethodDescription() {
    return paymentMethodDescription;
  }

  /**
   * @return The value of the {@code installmentQuantity} attribute
   */
  @Override
  public int installmentQuantity() {
    return installmentQuantity;
  }

  /**
   * @return The value of the {@code installmentAmount} attribute
   */
  @Override
  public float installmentAmount() {
    return installmentAmount;
  }

  /**
   * @return The value of the {@code interestAmount} attribute
   */
  @Override
  public float interestAmount() {
    return interestAmount;
  }

  /**
   * @return The value of the {@code totalAmount} attribute
   */
  @Override
  public float totalAmount() {
    return totalAmount;
  }

  /**
   * Copy the current immutable object with a value for the {@link SellerDetailBestInstallment#paymentMethodId() paymentMethodId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for paymentMethodId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSellerDetailBestInstallment withPaymentMethodId(String value) {
    // Comparing before the null check means a null value reaches equals, returns false, and then
    // fails in requireNonNull with the attribute name as the message.
    if (this.paymentMethodId.equals(value)) return this;
    String newValue = requireNonNull(value, "paymentMethodId");
    return new ImmutableSellerDetailBestInstallment(this, newValue, this.paymentMethodDescription, this.installmentQuantity, this.installmentAmount, this.interestAmount, this.totalAmount);
  }

  /**
   * Copy the current immutable object with a value for the {@link SellerDetailBestInstallment#paymentMethodDescription() paymentMethodDescription} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for paymentMethodDescription
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSellerDetailBestInstallment withPaymentMethodDescription(String value) {
    if (this.paymentMethodDescription.equals(value)) return this;
    String newValue = requireNonNull(value, "paymentMethodDescription");
    return new ImmutableSellerDetailBestInstallment(this, this.paymentMethodId, newValue, this.installmentQuantity, this.installmentAmount, this.interestAmount, this.totalAmount);
  }

  /**
   * Copy the current immutable object with a value for the {@link SellerDetailBestInstallment#installmentQuantity() installmentQuantity} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for installmentQuantity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSellerDetailBestInstallment withInstallmentQuantity(int value) {
    if (this.installmentQuantity == value) return this;
    return new ImmutableSellerDetailBestInstallment(this, this.paymentMethodId, this.paymentMethodDescription, value, this.installmentAmount, this.interestAmount, this.totalAmount);
  }

  /**
   * Copy the current immutable object with a value for the {@link SellerDetailBestInstallment#installmentAmount() installmentAmount} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for installmentAmount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSellerDetailBestInstallment withInstallmentAmount(float value) {
    // Floats are compared by bit pattern, so NaN matches NaN and returns this, while 0.0f and
    // -0.0f differ and produce a new copy.
    if (Float.floatToIntBits(this.installmentAmount) == Float.floatToIntBits(value)) return this;
    return new ImmutableSellerDetailBestInstallment(this, this.paymentMethodId, this.paymentMethodDescription, this.installmentQuantity, value, this.interestAmount, this.totalAmount);
  }

  /**
   * Copy the current immutable object with a value for the {@link SellerDetailBestInstallment#interestAmount() interestAmount} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for interestAmount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSellerDetailBestInstallment withInterestAmount(float value) {
    if (Float.floatToIntBits(this.interestAmount) == Float.floatToIntBits(value)) return this;
    return new ImmutableSellerDetailBestInstallment(this, this.paymentMethodId, this.paymentMethodDescription, this.installmentQuantity, this.installmentAmount, value, this.totalAmount);
  }

  /**
   * Copy the current immutable object with a value for the {@link SellerDetailBestInstallment#totalAmount() totalAmount} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for totalAmount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableSellerDetailBestInstallment withTotalAmount(float value) {
    // Same bit-pattern rule as the other float setters; any change to one with* comparison should
    // match equalTo so that an unchanged value still returns this.
    if (Float.floatToIntBits(this.totalAmount) == Float.floatToIntBits(value)) return this;
    return new ImmutableSellerDetailBestInstallment(this, this.paymentMethodId, this.paymentMethodDescription, this.installmentQuantity, this.installmentAmount, this.interestAmount, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableSellerDetailBestInstallment} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Only instances of this exact class can be equal; another SellerDetailBestInstallment
    // implementation with the same values compares unequal.
    if (this == another) return true;
    return another instanceof ImmutableSellerDetailBestInstallment
        && equalTo((ImmutableSellerDetailBestInstallment) another);
  }

  /**
   * Floats are compared with floatToIntBits to keep equals consistent with hashCode: NaN equals
   * itself and 0.0f differs from -0.0f, unlike ==.
   */
  private boolean equalTo(ImmutableSellerDetailBestInstallment another) {
    return paymentMethodId.equals(another.paymentMethodId)
        && paymentMethodDescription.equals(another.paymentMethodDescription)
        && installmentQuantity == another.installmentQuantity
        && Float.floatToIntBits(installmentAmount) == Float.floatToIntBits(another.installmentAmount)
        && Float.floatToIntBits(interestAmount) == Float.floatToIntBits(another.interestAmount)
        && Float.floatToIntBits(totalAmount) == Float.floatToIntBits(another.totalAmount);
  }

  /**
   * Computes a hash code from attributes: {@code paymentMethodId}, {@code paymentMethodDescription}, {@code installmentQuantity}, {@code installmentAmount}, {@code interestAmount}, {@code totalAmount}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 31 with multiplier 17; overflow wraps silently, which is harmless for hashing. Each
    // added field must also be compared in equalTo to keep the equals and hashCode contract.
    int h = 31;
    h = h * 17 + paymentMethodId.hashCode();
    h = h * 17 + paymentMethodDescription.hashCode();
    h = h * 17 + installmentQuantity;
    h = h * 17 + Float.floatToIntBits(installmentAmount);
    h = h * 17 + Float.floatToIntBits(interestAmount);
    h = h * 17 + Float.floatToIntBits(totalAmount);
    return h;
  }

  /**
   * Prints the immutable value {@code SellerDetailBestInstallment} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "SellerDetailBestInstallment{"
        + "paymentMethodId=" + paymentMethodId
        + ", paymentMethodDescription=" + paymentMethodDescription
        + ", installmentQuantity=" + installmentQuantity
        + ", installmentAmount=" + installmentAmount
        + ", interestAmount=" + interestAmount
        + ", totalAmount=" + totalAmount
        + "}";
  }

  /**
   * Construct a new immutable {@code SellerDetailBestInstallment} instance.
   * @param paymentMethodId The value for the {@code paymentMethodId} attribute
   * @param paymentMethodDescription The value for the {@code paymentMethodDescription} attribute
   * @param installmentQuantity The value for the {@code installmentQuantity} attribute
   * @param installmentAmount The value for the {@code installmentAmount} attribute
   * @param interestAmount The value for the {@code interestAmount} attribute
   * @param totalAmount The value for the {@code totalAmount} attribute
   * @return An immutable SellerDetailBestInstallment instance
   */
  public static ImmutableSellerDetailBestInstallment of(String paymentMethodId, String paymentMethodDescription, int installmentQuantity, float installmentAmount, float interestAmount, float totalAmount) {
    return new ImmutableSellerDetailBestInstallment(paymentMethodId, paymentMethodDescription, installmentQuantity, installmentAmount, interestAmount, totalAmount);
  }

  /**
   * Creates an immutable copy of a {@link SellerDetailBestInstallment} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SellerDetailBestInstallment instance
   */
  public static ImmutableSellerDetailBestInstallment copyOf(SellerDetailBestInstallment instance) {
    // An existing immutable instance is returned as is, with no copy; any other implementation is
    // read through its accessors, and null fails in Builder.from.
    if (instance instanceof ImmutableSellerDetailBestInstallment) {
      return (ImmutableSellerDetailBestInstallment) instance;
    }
    return ImmutableSellerDetailBestInstallment.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableSellerDetailBestInstallment ImmutableSellerDetailBestInstallment}.
   * <pre>
   * ImmutableSellerDetailBestInstallment.builder()
   *    .paymentMethodId(String) // required {@link SellerDetailBestInstallment#paymentMethodId() paymentMethodId}
   *    .paymentMethodDescription(String) // required {@link SellerDetailBestInstallment#paymentMethodDescription() paymentMethodDescription}
   *    .installmentQuantity(int) // required {@link SellerDetailBestInstallment#installmentQuantity() installmentQuantity}
   *    .installmentAmount(float) // required {@link SellerDetailBestInstallment#installmentAmount() installmentAmount}
   *    .interestAmount(float) // required {@link SellerDetailBestInstallment#interestAmount() interestAmount}
   *    .totalAmount(float) // required {@link SellerDetailBestInstallment#totalAmount() totalAmount}
   *    .build();
   * </pre>
   * @return A new ImmutableSellerDetailBestInstallment builder
   */
  public static ImmutableSellerDetailBestInstallment.Builder builder() {
    return new ImmutableSellerDetailBestInstallment.Builder();
  }

  /**
   * Local helper so the class depends only on the JDK; it throws NullPointerException carrying the
   * attribute name.
   */
  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableSellerDetailBestInstallment ImmutableSellerDetailBestInstallment}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute; a set bit in initBits means that attribute has not been
     * given yet.
     */
    private static final long INIT_BIT_PAYMENT_METHOD_ID = 0x1L;
    private static final long INIT_BIT_PAYMENT_METHOD_DESCRIPTION = 0x2L;
    private static final long INIT_BIT_INSTALLMENT_QUANTITY = 0x4L;
    private static final long INIT_BIT_INSTALLMENT_AMOUNT = 0x8L;
    private static final long INIT_BIT_INTEREST_AMOUNT = 0x10L;
    private static final long INIT_BIT_TOTAL_AMOUNT = 0x20L;
    /**
     * 0x3f sets all six required bits (0x1 through 0x20); each setter clears its bit, and build()
     * needs the result to be zero.
     */
    private long initBits = 0x3fL;

    private String paymentMethodId;
    private String paymentMethodDescription;
    private int installmentQuantity;
    private float installmentAmount;
    private float interestAmount;
    private float totalAmount;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SellerDetailBestInstallment} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(SellerDetailBestInstallment instance) {
      // Every attribute here is required, so from() overwrites all six values and clears all six
      // init bits.
      requireNonNull(instance, "instance");
      paymentMethodId(instance.paymentMethodId());
      paymentMethodDescription(instance.paymentMethodDescription());
      installmentQuantity(instance.installmentQuantity());
      installmentAmount(instance.installmentAmount());
      interestAmount(instance.interestAmount());
      totalAmount(instance.totalAmount());
      return this;
    }

    /**
     * Initializes the value for the {@link SellerDetailBestInstallment#paymentMethodId() paymentMethodId} attribute.
     * @param paymentMethodId The value for paymentMethodId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder paymentMethodId(String paymentMethodId) {
      // Null fails at once, so the bit is only cleared for a real value and build() never sees a
      // null string.
      this.paymentMethodId = requireNonNull(paymentMethodId, "paymentMethodId");
      initBits &= ~INIT_BIT_PAYMENT_METHOD_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link SellerDetailBestInstallment#paymentMethodDescription() paymentMethodDescription} attribute.
     * @param paymentMethodDescription The value for paymentMethodDescription 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder paymentMethodDescription(String paymentMethodDescription) {
      this.paymentMethodDescription = requireNonNull(paymentMethodDescription, "paymentMethodDescription");
      initBits &= ~INIT_BIT_PAYMENT_METHOD_DESCRIPTION;
      return this;
    }

    /**
     * Initializes the value for the {@link SellerDetailBestInstallment#installmentQuantity() installmentQuantity} attribute.
     * @param installmentQuantity The value for installmentQuantity 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder installmentQuantity(int installmentQuantity) {
      this.installmentQuantity = installmentQuantity;
      initBits &= ~INIT_BIT_INSTALLMENT_QUANTITY;
      return this;
    }

    /**
     * Initializes the value for the {@link SellerDetailBestInstallment#installmentAmount() installmentAmount} attribute.
     * @param installmentAmount The value for installmentAmount 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder installmentAmount(float installmentAmount) {
      this.installmentAmount = installmentAmount;
      initBits &= ~INIT_BIT_INSTALLMENT_AMOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link SellerDetailBestInstallment#interestAmount() interestAmount} attribute.
     * @param interestAmount The value for interestAmount 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder interestAmount(float interestAmount) {
      this.interestAmount = interestAmount;
      initBits &= ~INIT_BIT_INTEREST_AMOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link SellerDetailBestInstallment#totalAmount() totalAmount} attribute.
     * @param totalAmount The value for totalAmount 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder totalAmount(float totalAmount) {
      this.totalAmount = totalAmount;
      initBits &= ~INIT_BIT_TOTAL_AMOUNT;
      return this;
    }

    /**
     * Builds a new {@link ImmutableSellerDetailBestInstallment ImmutableSellerDetailBestInstallment}.
     * @return An immutable instance of SellerDetailBestInstallment
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableSellerDetailBestInstallment build() {
      // A nonzero initBits means a required setter was never called; build then throws and lists
      // the missing names instead of creating a half-filled instance.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableSellerDetailBestInstallment(
          null,
          paymentMethodId,
          paymentMethodDescription,
          installmentQuantity,
          installmentAmount,
          interestAmount,
          totalAmount);
    }

    /**
     * Names are listed in declaration order, e.g. initBits 0x5 gives "[paymentMethodId,
     * installmentQuantity]".
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PAYMENT_METHOD_ID) != 0) attributes.add("paymentMethodId");
      if ((initBits & INIT_BIT_PAYMENT_METHOD_DESCRIPTION) != 0) attributes.add("paymentMethodDescription");
      if ((initBits & INIT_BIT_INSTALLMENT_QUANTITY) != 0) attributes.add("installmentQuantity");
      if ((initBits & INIT_BIT_INSTALLMENT_AMOUNT) != 0) attributes.add("installmentAmount");
      if ((initBits & INIT_BIT_INTEREST_AMOUNT) != 0) attributes.add("interestAmount");
      if ((initBits & INIT_BIT_TOTAL_AMOUNT) != 0) attributes.add("totalAmount");
      return "Cannot build SellerDetailBestInstallment, some of required attributes are not set " + attributes;
    }
  }
}

package com.brasanor.mlapp.features.checkout.review.domain.entities.payment;

import java.util.ArrayList;
import java.util.List;

/**
 * Value type behind ReviewedCreditcard; all six attributes are required and final, the four
 * strings are never null, and month and year are stored with no range check.
 */
public final class ImmutableReviewedCreditcard implements ReviewedCreditcard {
  private final String creditcardId;
  private final String ownerName;
  private final String issuer;
  private final String cardNumber;
  private final int expirationMonth;
  private final int expirationYear;

  private ImmutableReviewedCreditcard(
      String creditcardId,
      String ownerName,
      String issuer,
      String cardNumber,
      int expirationMonth,
      int expirationYear) {
    this.creditcardId = creditcardId;
    this.ownerName = ownerName;
    this.issuer = issuer;
    this.cardNumber = cardNumber;
    this.expirationMonth = expirationMonth;
    this.expirationYear = expirationYear;
  }

  @Override
  public String creditcardId() {
    return creditcardId;
  }

  @Override
  public String ownerName() {
    return ownerName;
  }

  @Override
  public String issuer() {
    return issuer;
  }

  @Override
  public String cardNumber() {
    return cardNumber;
  }

  @Override
  public int expirationMonth() {
    return expirationMonth;
  }

  @Override
  public int expirationYear() {
    return expirationYear;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ReviewedCreditcard#creditcardId() creditcardId} attribute.
   * An equals check used to compare new value with existing one for change detection.
   * @param value A new value for creditcardId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReviewedCreditcard withCreditcardId(String value) {
    // The equals check runs before the null check, so a null value fails in requireNonNull; the
    // stored field is never null.
    if (this.creditcardId.equals(value)) return this;
    String newValue = requireNonNull(value, "creditcardId");
    return new ImmutableReviewedCreditcard(
        newValue,
        this.ownerName,
        this.issuer,
        this.cardNumber,
        this.expirationMonth,
        this.expirationYear);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ReviewedCreditcard#ownerName() ownerName} attribute.
   * An equals check used to compare new value with existing one for change detection.
   * @param value A new value for ownerName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReviewedCreditcard withOwnerName(String value) {
    if (this.ownerName.equals(value)) return this;
    String newValue = requireNonNull(value, "ownerName");
    return new ImmutableReviewedCreditcard(
        this.creditcardId,
        newValue,
        this.issuer,
        this.cardNumber,
        this.expirationMonth,
        this.expirationYear);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ReviewedCreditcard#issuer() issuer} attribute.
   * An equals check used to compare new value with existing one for change detection.
   * @param value A new value for issuer
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReviewedCreditcard withIssuer(String value) {
    if (this.issuer.equals(value)) return this;
    String newValue = requireNonNull(value, "issuer");
    return new ImmutableReviewedCreditcard(
        this.creditcardId,
        this.ownerName,
        newValue,
        this.cardNumber,
        this.expirationMonth,
        this.expirationYear);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ReviewedCreditcard#cardNumber() cardNumber} attribute.
   * An equals check used to compare new value with existing one for change detection.
   * @param value A new value for cardNumber
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReviewedCreditcard withCardNumber(String value) {
    if (this.cardNumber.equals(value)) return this;
    String newValue = requireNonNull(value, "cardNumber");
    return new ImmutableReviewedCreditcard(
        this.creditcardId,
        this.ownerName,
        this.issuer,
        newValue,
        this.expirationMonth,
        this.expirationYear);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ReviewedCreditcard#expirationMonth() expirationMonth} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for expirationMonth
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReviewedCreditcard withExpirationMonth(int value) {
    // Plain int comparison; the month and year with-methods accept any int, out-of-range values
    // included.
    if (this.expirationMonth == value) return this;
    return new ImmutableReviewedCreditcard(this.creditcardId, this.ownerName, this.issuer, this.cardNumber, value, this.expirationYear);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ReviewedCreditcard#expirationYear() expirationYear} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for expirationYear
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableReviewedCreditcard withExpirationYear(int value) {
    if (this.expirationYear == value) return this;
    return new ImmutableReviewedCreditcard(this.creditcardId, this.ownerName, this.issuer, this.cardNumber, this.expirationMonth, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableReviewedCreditcard} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableReviewedCreditcard
        && equalTo((ImmutableReviewedCreditcard) another);
  }

  private boolean equalTo(ImmutableReviewedCreditcard another) {
    // Every attribute takes part in equality, so two cards with the same creditcardId but a
    // different ownerName, for example, are not equal.
    return creditcardId.equals(another.creditcardId)
        && ownerName.equals(another.ownerName)
        && issuer.equals(another.issuer)
        && cardNumber.equals(another.cardNumber)
        && expirationMonth == another.expirationMonth
        && expirationYear == another.expirationYear;
  }

  /**
   * Computes a hash code from attributes: {@code creditcardId}, {@code ownerName}, {@code issuer}, {@code cardNumber}, {@code expirationMonth}, {@code expirationYear}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Same seed-and-multiply scheme as equals: field order decides the result, so keep it in step
    // with equalTo.
    int h = 31;
    h = h * 17 + creditcardId.hashCode();
    h = h * 17 + ownerName.hashCode();
    h = h * 17 + issuer.hashCode();
    h = h * 17 + cardNumber.hashCode();
    h = h * 17 + expirationMonth;
    h = h * 17 + expirationYear;
    return h;
  }

  /**
   * Prints the immutable value {@code ReviewedCreditcard} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // The output includes ownerName and cardNumber exactly as stored, so anything that logs this
    // string records those values.
    return "ReviewedCreditcard{"
        + "creditcardId=" + creditcardId
        + ", ownerName=" + ownerName
        + ", issuer=" + issuer
        + ", cardNumber=" + cardNumber
        + ", expirationMonth=" + expirationMonth
        + ", expirationYear=" + expirationYear
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ReviewedCreditcard} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ReviewedCreditcard instance
   */
  public static ImmutableReviewedCreditcard copyOf(ReviewedCreditcard instance) {
    // Other implementations are copied through the builder, which throws NullPointerException if
    // any of their string accessors returns null.
    if (instance instanceof ImmutableReviewedCreditcard) {
      return (ImmutableReviewedCreditcard) instance;
    }
    return ImmutableReviewedCreditcard.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableReviewedCreditcard ImmutableReviewedCreditcard}.
   * <pre>
   * ImmutableReviewedCreditcard.builder()
   *    .creditcardId(String) // required {@link ReviewedCreditcard#creditcardId() creditcardId}
   *    .ownerName(String) // required {@link ReviewedCreditcard#ownerName() ownerName}
   *    .issuer(String) // required {@link ReviewedCreditcard#issuer() issuer}
   *    .cardNumber(String) // required {@link ReviewedCreditcard#cardNumber() cardNumber}
   *    .expirationMonth(int) // required {@link ReviewedCreditcard#expirationMonth() expirationMonth}
   *    .expirationYear(int) // required {@link ReviewedCreditcard#expirationYear() expirationYear}
   *    .build();
   * </pre>
   * @return A new ImmutableReviewedCreditcard builder
   */
  public static ImmutableReviewedCreditcard.Builder builder() {
    return new ImmutableReviewedCreditcard.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableReviewedCreditcard ImmutableReviewedCreditcard}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_CREDITCARD_ID = 0x1L;
    private static final long INIT_BIT_OWNER_NAME = 0x2L;
    private static final long INIT_BIT_ISSUER = 0x4L;
    private static final long INIT_BIT_CARD_NUMBER = 0x8L;
    private static final long INIT_BIT_EXPIRATION_MONTH = 0x10L;
    private static final long INIT_BIT_EXPIRATION_YEAR = 0x20L;
    /**
     * 0x3f sets the six low bits, one for each required attribute; all six setters must run before
     * build succeeds.
     */
    private long initBits = 0x3fL;

    private String creditcardId;
    private String ownerName;
    private String issuer;
    private String cardNumber;
    private int expirationMonth;
    private int expirationYear;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ReviewedCreditcard} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ReviewedCreditcard instance) {
      // Overwrites every attribute and clears all six bits, so build right after from always
      // succeeds.
      requireNonNull(instance, "instance");
      creditcardId(instance.creditcardId());
      ownerName(instance.ownerName());
      issuer(instance.issuer());
      cardNumber(instance.cardNumber());
      expirationMonth(instance.expirationMonth());
      expirationYear(instance.expirationYear());
      return this;
    }

    /**
     * Initializes the value for the {@link ReviewedCreditcard#creditcardId() creditcardId} attribute.
     * @param creditcardId The value for creditcardId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder creditcardId(String creditcardId) {
      // Validate before clearing the bit, so a null leaves creditcardId reported as missing.
      this.creditcardId = requireNonNull(creditcardId, "creditcardId");
      initBits &= ~INIT_BIT_CREDITCARD_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ReviewedCreditcard#ownerName() ownerName} attribute.
     * @param ownerName The value for ownerName 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder ownerName(String ownerName) {
      this.ownerName = requireNonNull(ownerName, "ownerName");
      initBits &= ~INIT_BIT_OWNER_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link ReviewedCreditcard#issuer() issuer} attribute.
     * @param issuer The value for issuer 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder issuer(String issuer) {
      this.issuer = requireNonNull(issuer, "issuer");
      initBits &= ~INIT_BIT_ISSUER;
      return this;
    }

    /**
     * Initializes the value for the {@link ReviewedCreditcard#cardNumber() cardNumber} attribute.
     * @param cardNumber The value for cardNumber 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder cardNumber(String cardNumber) {
      this.cardNumber = requireNonNull(cardNumber, "cardNumber");
      initBits &= ~INIT_BIT_CARD_NUMBER;
      return this;
    }

    /**
     * Initializes the value for the {@link ReviewedCreditcard#expirationMonth() expirationMonth} attribute.
     * @param expirationMonth The value for expirationMonth 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder expirationMonth(int expirationMonth) {
      // Any int is accepted; nothing here limits the month to 1 to 12.
      this.expirationMonth = expirationMonth;
      initBits &= ~INIT_BIT_EXPIRATION_MONTH;
      return this;
    }

    /**
     * Initializes the value for the {@link ReviewedCreditcard#expirationYear() expirationYear} attribute.
     * @param expirationYear The value for expirationYear 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder expirationYear(int expirationYear) {
      this.expirationYear = expirationYear;
      initBits &= ~INIT_BIT_EXPIRATION_YEAR;
      return this;
    }

    /**
     * Builds a new {@link ImmutableReviewedCreditcard ImmutableReviewedCreditcard}.
     * @return An immutable instance of ReviewedCreditcard
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableReviewedCreditcard build() {
      // A non-zero initBits names each unset attribute; for example, 0x30 means both expiration
      // fields are missing.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableReviewedCreditcard(
          creditcardId,
          ownerName,
          issuer,
          cardNumber,
          expirationMonth,
          expirationYear);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CREDITCARD_ID) != 0) attributes.add("creditcardId");
      if ((initBits & INIT_BIT_OWNER_NAME) != 0) attributes.add("ownerName");
      if ((initBits & INIT_BIT_ISSUER) != 0) attributes.add("issuer");
      if ((initBits & INIT_BIT_CARD_NUMBER) != 0) attributes.add("cardNumber");
      if ((initBits & INIT_BIT_EXPIRATION_MONTH) != 0) attributes.add("expirationMonth");
      if ((initBits & INIT_BIT_EXPIRATION_YEAR) != 0) attributes.add("expirationYear");
      return "Cannot build ReviewedCreditcard, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) throw new NullPointerException(message);
    return obj;
  }
}

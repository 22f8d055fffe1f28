package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable recipient with a required name and identifier document; every construction path
 * rejects null for both.
 */
@SuppressWarnings({"all"})
public final class ImmutableDeliveryRecipient implements DeliveryRecipient {
  private final String fullName;
  private final String identifierDocument;

  // Used by of; validates both arguments here because of has no other check.
  private ImmutableDeliveryRecipient(
      String fullName,
      String identifierDocument) {
    this.fullName = requireNonNull(fullName, "fullName");
    this.identifierDocument = requireNonNull(identifierDocument, "identifierDocument");
  }

  // Skips null checks because its callers (build and the with-methods) have already validated the
  // values; the original argument is never read and build passes null for it.
  private ImmutableDeliveryRecipient(ImmutableDeliveryRecipient original, String fullName, String identifierDocument) {
    this.fullName = fullName;
    this.identifierDocument = identifierDocument;
  }

  /**
   * @return The value of the {@code fullName} attribute
   */
  @Override
  public String fullName() {
    return fullName;
  }

  /**
   * @return The value of the {@code identifierDocument} attribute
   */
  @Override
  public String identifierDocument() {
    return identifierDocument;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DeliveryRecipient#fullName() fullName} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fullName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDeliveryRecipient withFullName(String value) {
    // Equality on the non-null current name lets an unchanged value return this; null falls
    // through and is rejected on the next line.
    if (this.fullName.equals(value)) return this;
    String newValue = requireNonNull(value, "fullName");
    return new ImmutableDeliveryRecipient(this, newValue, this.identifierDocument);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DeliveryRecipient#identifierDocument() identifierDocument} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for identifierDocument
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDeliveryRecipient withIdentifierDocument(String value) {
    if (this.identifierDocument.equals(value)) return this;
    String newValue = requireNonNull(value, "identifierDocument");
    return new ImmutableDeliveryRecipient(this, this.fullName, newValue);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDeliveryRecipient
        && equalTo((ImmutableDeliveryRecipient) another);
  }

  private boolean equalTo(ImmutableDeliveryRecipient another) {
    return fullName.equals(another.fullName)
        && identifierDocument.equals(another.identifierDocument);
  }

  /**
   * Computes a hash code from attributes: {@code fullName}, {@code identifierDocument}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Same scheme as the other value types: starts at 31 and folds each field with multiplier 17,
    // in declaration order.
    int h = 31;
    h = h * 17 + fullName.hashCode();
    h = h * 17 + identifierDocument.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code DeliveryRecipient} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "DeliveryRecipient{"
        + "fullName=" + fullName
        + ", identifierDocument=" + identifierDocument
        + "}";
  }

  /**
   * Construct a new immutable {@code DeliveryRecipient} instance.
   * @param fullName The value for the {@code fullName} attribute
   * @param identifierDocument The value for the {@code identifierDocument} attribute
   * @return An immutable DeliveryRecipient instance
   */
  public static ImmutableDeliveryRecipient of(String fullName, String identifierDocument) {
    // Positional factory; the argument order is fullName then identifierDocument, both non-null.
    return new ImmutableDeliveryRecipient(fullName, identifierDocument);
  }

  /**
   * Creates an immutable copy of a {@link DeliveryRecipient} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DeliveryRecipient instance
   */
  public static ImmutableDeliveryRecipient copyOf(DeliveryRecipient instance) {
    // No copy is made for an instance that is already of this type.
    if (instance instanceof ImmutableDeliveryRecipient) {
      return (ImmutableDeliveryRecipient) instance;
    }
    return ImmutableDeliveryRecipient.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDeliveryRecipient ImmutableDeliveryRecipient}.
   * <pre>
   * ImmutableDeliveryRecipient.builder()
   *    .fullName(String) // required {@link DeliveryRecipient#fullName() fullName}
   *    .identifierDocument(String) // required {@link DeliveryRecipient#identifierDocument() identifierDocument}
   *    .build();
   * </pre>
   * @return A new ImmutableDeliveryRecipient builder
   */
  public static ImmutableDeliveryRecipient.Builder builder() {
    return new ImmutableDeliveryRecipient.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableDeliveryRecipient ImmutableDeliveryRecipient}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_FULL_NAME = 0x1L;
    private static final long INIT_BIT_IDENTIFIER_DOCUMENT = 0x2L;
    /**
     * 0x3 marks both attributes as missing until their setters run.
     */
    private long initBits = 0x3L;

    private String fullName;
    private String identifierDocument;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code DeliveryRecipient} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(DeliveryRecipient instance) {
      requireNonNull(instance, "instance");
      fullName(instance.fullName());
      identifierDocument(instance.identifierDocument());
      return this;
    }

    /**
     * Initializes the value for the {@link DeliveryRecipient#fullName() fullName} attribute.
     * @param fullName The value for fullName 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder fullName(String fullName) {
      this.fullName = requireNonNull(fullName, "fullName");
      initBits &= ~INIT_BIT_FULL_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link DeliveryRecipient#identifierDocument() identifierDocument} attribute.
     * @param identifierDocument The value for identifierDocument 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder identifierDocument(String identifierDocument) {
      this.identifierDocument = requireNonNull(identifierDocument, "identifierDocument");
      initBits &= ~INIT_BIT_IDENTIFIER_DOCUMENT;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDeliveryRecipient ImmutableDeliveryRecipient}.
     * @return An immutable instance of DeliveryRecipient
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableDeliveryRecipient build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // The first argument is the unused original slot; values were null-checked by the setters.
      return new ImmutableDeliveryRecipient(null, fullName, identifierDocument);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_FULL_NAME) != 0) attributes.add("fullName");
      if ((initBits & INIT_BIT_IDENTIFIER_DOCUMENT) != 0) attributes.add("identifierDocument");
      return "Cannot build DeliveryRecipient, some of required attributes are not set " + attributes;
    }
  }
}

package com.brasanor.mlapp.features.checkout.review.presentation.models.address;

import java.util.ArrayList;
import java.util.List;

/**
 * Value class for the person who picks up the order. Both fields are required and never null, so
 * equals and hashCode use them without null checks.
 */
public final class ImmutableRecipientPickupStoreViewModel extends RecipientPickupStoreViewModel {
  private final String name;
  private final String identifierDocument;

  private ImmutableRecipientPickupStoreViewModel(String name, String identifierDocument) {
    this.name = name;
    this.identifierDocument = identifierDocument;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @Override
  public String name() {
    return name;
  }

  /**
   * @return The value of the {@code identifierDocument} attribute
   */
  @Override
  public String identifierDocument() {
    return identifierDocument;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecipientPickupStoreViewModel#name() name} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecipientPickupStoreViewModel withName(String value) {
    // The identity check returns early for the same reference. A null argument then throws before
    // the equals check, and an equal but distinct string also returns this.
    if (this.name == value) return this;
    String newValue = requireNonNull(value, "name");
    if (this.name.equals(newValue)) return this;
    return new ImmutableRecipientPickupStoreViewModel(newValue, this.identifierDocument);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecipientPickupStoreViewModel#identifierDocument() identifierDocument} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for identifierDocument
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecipientPickupStoreViewModel withIdentifierDocument(String value) {
    // This behaves the same as withName. A new instance is made only when the document string
    // differs by equals.
    if (this.identifierDocument == value) return this;
    String newValue = requireNonNull(value, "identifierDocument");
    if (this.identifierDocument.equals(newValue)) return this;
    return new ImmutableRecipientPickupStoreViewModel(this.name, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRecipientPickupStoreViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // Equality is limited to this concrete class. Another RecipientPickupStoreViewModel subtype
    // with the same values is not equal.
    return another instanceof ImmutableRecipientPickupStoreViewModel
        && equalTo((ImmutableRecipientPickupStoreViewModel) another);
  }

  private boolean equalTo(ImmutableRecipientPickupStoreViewModel another) {
    return name.equals(another.name)
        && identifierDocument.equals(another.identifierDocument);
  }

  /**
   * Computes a hash code from attributes: {@code name}, {@code identifierDocument}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // The seed is 527 (31 * 17) and the multiplier is 17. For example, if name hashes to 1 and
    // identifierDocument to 2, the result is 528 * 17 + 2 = 8978.
    int h = 527 + name.hashCode();
    h = h * 17 + identifierDocument.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RecipientPickupStoreViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "RecipientPickupStoreViewModel{"
        + "name=" + name
        + ", identifierDocument=" + identifierDocument
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link RecipientPickupStoreViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RecipientPickupStoreViewModel instance
   */
  public static ImmutableRecipientPickupStoreViewModel copyOf(RecipientPickupStoreViewModel instance) {
    // An immutable instance is returned unchanged. Others are copied, and if either accessor
    // returns null, name or identifierDocument throws NullPointerException.
    if (instance instanceof ImmutableRecipientPickupStoreViewModel) {
      return (ImmutableRecipientPickupStoreViewModel) instance;
    }
    return ImmutableRecipientPickupStoreViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRecipientPickupStoreViewModel ImmutableRecipientPickupStoreViewModel}.
   * @return A new ImmutableRecipientPickupStoreViewModel builder
   */
  public static ImmutableRecipientPickupStoreViewModel.Builder builder() {
    return new ImmutableRecipientPickupStoreViewModel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableRecipientPickupStoreViewModel ImmutableRecipientPickupStoreViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_IDENTIFIER_DOCUMENT = 0x2L;
    /**
     * 0x3 sets both required bits. build() throws until name and identifierDocument have both been
     * set.
     */
    private long initBits = 0x3L;

    private String name;
    private String identifierDocument;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RecipientPickupStoreViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(RecipientPickupStoreViewModel instance) {
      requireNonNull(instance, "instance");
      name(instance.name());
      identifierDocument(instance.identifierDocument());
      return this;
    }

    /**
     * Initializes the value for the {@link RecipientPickupStoreViewModel#name() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder name(String name) {
      this.name = requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link RecipientPickupStoreViewModel#identifierDocument() identifierDocument} attribute.
     * @param identifierDocument The value for identifierDocument 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder identifierDocument(String identifierDocument) {
      this.identifierDocument = requireNonNull(identifierDocument, "identifierDocument");
      initBits &= ~INIT_BIT_IDENTIFIER_DOCUMENT;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRecipientPickupStoreViewModel ImmutableRecipientPickupStoreViewModel}.
     * @return An immutable instance of RecipientPickupStoreViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRecipientPickupStoreViewModel build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRecipientPickupStoreViewModel(name, identifierDocument);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_IDENTIFIER_DOCUMENT) != 0) attributes.add("identifierDocument");
      return "Cannot build RecipientPickupStoreViewModel, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T obj, String paramName) {
    if (obj == null) throw new NullPointerException(paramName);
    return obj;
  }
}

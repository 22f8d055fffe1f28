package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable value with three required, non-null string attributes; there is no collection field.
 */
public final class ImmutableProductDetailsDescriptionViewModel extends ProductDetailsDescriptionViewModel {
  private final String title;
  private final String description;
  private final String reference;

  /**
   * Private so that only the builder and the with-methods create instances, which keeps all fields
   * non-null.
   */
  private ImmutableProductDetailsDescriptionViewModel(String title, String description, String reference) {
    this.title = title;
    this.description = description;
    this.reference = reference;
  }

  /**
   * @return The value of the {@code title} attribute
   */
  @Override
  public String title() {
    return title;
  }

  /**
   * @return The value of the {@code description} attribute
   */
  @Override
  public String description() {
    return description;
  }

  /**
   * @return The value of the {@code reference} attribute
   */
  @Override
  public String reference() {
    return reference;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsDescriptionViewModel#title() title} attribute.
   * A copy with the same attribute value is returned if the value is equal to the current one.
   * @param value A new value for title
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsDescriptionViewModel withTitle(String value) {
    // A null value fails the equals test and then throws NullPointerException from requireNonNull.
    if (this.title.equals(value)) return this;
    String newValue = requireNonNull(value, "title");
    return new ImmutableProductDetailsDescriptionViewModel(newValue, this.description, this.reference);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsDescriptionViewModel#description() description} attribute.
   * A copy with the same attribute value is returned if the value is equal to the current one.
   * @param value A new value for description
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsDescriptionViewModel withDescription(String value) {
    // Same short-cut as withTitle: an equal value returns this and no new object is made.
    if (this.description.equals(value)) return this;
    String newValue = requireNonNull(value, "description");
    return new ImmutableProductDetailsDescriptionViewModel(this.title, newValue, this.reference);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsDescriptionViewModel#reference() reference} attribute.
   * A copy with the same attribute value is returned if the value is equal to the current one.
   * @param value A new value for reference
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsDescriptionViewModel withReference(String value) {
    // Same order: compare first, null-check second, so null always throws.
    if (this.reference.equals(value)) return this;
    String newValue = requireNonNull(value, "reference");
    return new ImmutableProductDetailsDescriptionViewModel(this.title, this.description, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductDetailsDescriptionViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductDetailsDescriptionViewModel
        && equalTo((ImmutableProductDetailsDescriptionViewModel) another);
  }

  private boolean equalTo(ImmutableProductDetailsDescriptionViewModel another) {
    // Plain equals calls are enough because none of the fields can be null.
    return title.equals(another.title)
        && description.equals(another.description)
        && reference.equals(another.reference);
  }

  /**
   * Computes a hash code from attributes: {@code title}, {@code description}, {@code reference}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 31, multiplier 17 per field, folded in the same order as equals; overflow wraps.
    int h = 31;
    h = h * 17 + title.hashCode();
    h = h * 17 + description.hashCode();
    h = h * 17 + reference.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ProductDetailsDescriptionViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductDetailsDescriptionViewModel{"
        + "title=" + title
        + ", description=" + description
        + ", reference=" + reference
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ProductDetailsDescriptionViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductDetailsDescriptionViewModel instance
   */
  public static ImmutableProductDetailsDescriptionViewModel copyOf(ProductDetailsDescriptionViewModel instance) {
    // An already immutable instance is returned as is, with no copy.
    if (instance instanceof ImmutableProductDetailsDescriptionViewModel) {
      return (ImmutableProductDetailsDescriptionViewModel) instance;
    }
    return ImmutableProductDetailsDescriptionViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductDetailsDescriptionViewModel ImmutableProductDetailsDescriptionViewModel}.
   * <pre>
   * ImmutableProductDetailsDescriptionViewModel.builder()
   *    .title(String) // required {@link ProductDetailsDescriptionViewModel#title() title}
   *    .description(String) // required {@link ProductDetailsDescriptionViewModel#description() description}
   *    .reference(String) // required {@link ProductDetailsDescriptionViewModel#reference() reference}
   *    .build();
   * </pre>
   * @return A new ImmutableProductDetailsDescriptionViewModel builder
   */
  public static ImmutableProductDetailsDescriptionViewModel.Builder builder() {
    return new ImmutableProductDetailsDescriptionViewModel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProductDetailsDescriptionViewModel ImmutableProductDetailsDescriptionViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute: title 0x1, description 0x2, reference 0x4.
     */
    private static final long INIT_BIT_TITLE = 0x1L;
    private static final long INIT_BIT_DESCRIPTION = 0x2L;
    private static final long INIT_BIT_REFERENCE = 0x4L;
    /**
     * 0x7 is all three bits, so every attribute must be set before build succeeds.
     */
    private long initBits = 0x7L;

    private String title;
    private String description;
    private String reference;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductDetailsDescriptionViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductDetailsDescriptionViewModel instance) {
      // Checks the source first so a null instance throws before any field changes.
      requireNonNull(instance, "instance");
      title(instance.title());
      description(instance.description());
      reference(instance.reference());
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsDescriptionViewModel#title() title} attribute.
     * @param title The value for title 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder title(String title) {
      this.title = requireNonNull(title, "title");
      // Clears only the title bit; setting the value again keeps it cleared.
      initBits &= ~INIT_BIT_TITLE;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsDescriptionViewModel#description() description} attribute.
     * @param description The value for description 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder description(String description) {
      this.description = requireNonNull(description, "description");
      initBits &= ~INIT_BIT_DESCRIPTION;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsDescriptionViewModel#reference() reference} attribute.
     * @param reference The value for reference 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder reference(String reference) {
      this.reference = requireNonNull(reference, "reference");
      initBits &= ~INIT_BIT_REFERENCE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductDetailsDescriptionViewModel ImmutableProductDetailsDescriptionViewModel}.
     * @return An immutable instance of ProductDetailsDescriptionViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductDetailsDescriptionViewModel build() {
      // A nonzero mask lists what is missing; for example 0x5 means title and reference.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // No defensive copy is needed because all three fields are immutable strings.
      return new ImmutableProductDetailsDescriptionViewModel(title, description, reference);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      // The order of the checks fixes the order of names in the error message.
      if ((initBits & INIT_BIT_TITLE) != 0) attributes.add("title");
      if ((initBits & INIT_BIT_DESCRIPTION) != 0) attributes.add("description");
      if ((initBits & INIT_BIT_REFERENCE) != 0) attributes.add("reference");
      return "Cannot build ProductDetailsDescriptionViewModel, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }
}

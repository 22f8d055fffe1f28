package com.brasanor.mlapp.features.checkout.review.presentation.models.payment;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable DiscountDescriptionViewModel value with a non-null promotionText, built only through
 * the Builder or the with* methods.
 */
public final class ImmutableDiscountDescriptionViewModel extends DiscountDescriptionViewModel {
  private final String promotionText;
  private final int viewType;

  private ImmutableDiscountDescriptionViewModel(
      String promotionText,
      int viewType) {
    this.promotionText = promotionText;
    this.viewType = viewType;
  }

  /**
   * @return The value of the {@code promotionText} attribute
   */
  @Override
  public String promotionText() {
    return promotionText;
  }

  /**
   * @return The value of the {@code viewType} attribute
   */
  @Override
  public int viewType() {
    return viewType;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DiscountDescriptionViewModel#promotionText() promotionText} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for promotionText
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDiscountDescriptionViewModel withPromotionText(String value) {
    // A null value makes equals return false, and requireNonNull then throws with the message
    // "promotionText".
    if (this.promotionText.equals(value)) return this;
    String newValue = requireNonNull(value, "promotionText");
    return new ImmutableDiscountDescriptionViewModel(newValue, this.viewType);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DiscountDescriptionViewModel#viewType() viewType} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for viewType
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableDiscountDescriptionViewModel withViewType(int value) {
    // Ints compare exactly, so an unchanged viewType returns this without allocating.
    if (this.viewType == value) return this;
    return new ImmutableDiscountDescriptionViewModel(this.promotionText, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDiscountDescriptionViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDiscountDescriptionViewModel
        && equalTo((ImmutableDiscountDescriptionViewModel) another);
  }

  private boolean equalTo(ImmutableDiscountDescriptionViewModel another) {
    // promotionText is never null, so equals is called on it directly.
    return promotionText.equals(another.promotionText)
        && viewType == another.viewType;
  }

  /**
   * Computes a hash code from attributes: {@code promotionText}, {@code viewType}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = promotionText.hashCode() + 527;
    h = h * 17 + viewType;
    return h;
  }

  /**
   * Prints the immutable value {@code DiscountDescriptionViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "DiscountDescriptionViewModel{"
        + "promotionText=" + promotionText
        + ", viewType=" + viewType
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link DiscountDescriptionViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DiscountDescriptionViewModel instance
   */
  public static ImmutableDiscountDescriptionViewModel copyOf(DiscountDescriptionViewModel instance) {
    // Returning an existing immutable instance avoids copying it.
    if (instance instanceof ImmutableDiscountDescriptionViewModel) {
      return (ImmutableDiscountDescriptionViewModel) instance;
    }
    return ImmutableDiscountDescriptionViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDiscountDescriptionViewModel ImmutableDiscountDescriptionViewModel}.
   * <pre>
   * ImmutableDiscountDescriptionViewModel.builder()
   *    .promotionText(String) // required {@link DiscountDescriptionViewModel#promotionText() promotionText}
   *    .viewType(int) // required {@link DiscountDescriptionViewModel#viewType() viewType}
   *    .build();
   * </pre>
   * @return A new ImmutableDiscountDescriptionViewModel builder
   */
  public static ImmutableDiscountDescriptionViewModel.Builder builder() {
    return new ImmutableDiscountDescriptionViewModel.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableDiscountDescriptionViewModel ImmutableDiscountDescriptionViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_PROMOTION_TEXT = 0x1L;
    private static final long INIT_BIT_VIEW_TYPE = 0x2L;
    /**
     * Bits 0x1 and 0x2 mark promotionText and viewType as unset. build requires both bits to be
     * cleared.
     */
    private long initBits = 0x3L;

    private String promotionText;
    private int viewType;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TextPromotionType} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(TextPromotionType instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code DiscountDescriptionViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(DiscountDescriptionViewModel instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * The source type decides what gets filled: a TextPromotionType supplies only viewType, and a
     * DiscountDescriptionViewModel supplies promotionText. An object that is both supplies both,
     * because the checks are separate ifs.
     */
    private void from(Object object) {
      if (object instanceof TextPromotionType) {
        TextPromotionType instance = (TextPromotionType) object;
        viewType(instance.viewType());
      }
      if (object instanceof DiscountDescriptionViewModel) {
        DiscountDescriptionViewModel instance = (DiscountDescriptionViewModel) object;
        promotionText(instance.promotionText());
      }
    }

    /**
     * Initializes the value for the {@link DiscountDescriptionViewModel#promotionText() promotionText} attribute.
     * @param promotionText The value for promotionText 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder promotionText(String promotionText) {
      this.promotionText = requireNonNull(promotionText, "promotionText");
      initBits &= ~INIT_BIT_PROMOTION_TEXT;
      return this;
    }

    /**
     * Initializes the value for the {@link DiscountDescriptionViewModel#viewType() viewType} attribute.
     * @param viewType The value for viewType 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder viewType(int viewType) {
      this.viewType = viewType;
      initBits &= ~INIT_BIT_VIEW_TYPE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDiscountDescriptionViewModel ImmutableDiscountDescriptionViewModel}.
     * @return An immutable instance of DiscountDescriptionViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDiscountDescriptionViewModel build() {
      if (initBits != 0) {
        // The message names every unset attribute. For example, initBits 0x3 reports
        // [promotionText, viewType].
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDiscountDescriptionViewModel(promotionText, viewType);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_PROMOTION_TEXT) != 0) attributes.add("promotionText");
      if ((initBits & INIT_BIT_VIEW_TYPE) != 0) attributes.add("viewType");
      return "Cannot build DiscountDescriptionViewModel, some of required attributes are not set " + attributes;
    }
  }
}

package com.brasanor.mlapp.features.checkout.review.presentation.models;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable voucher display value; titleText is never null, description may be null, and the two
 * ints are resource ids.
 */
@SuppressWarnings({"all"})
public final class ImmutableVoucherViewModel extends VoucherViewModel {
  private final String titleText;
  private final int buttonNameResId;
  private final int textColorResId;
  @Nullable
  private final String description;

  private ImmutableVoucherViewModel(
      String titleText,
      int buttonNameResId,
      int textColorResId,
      @Nullable String description) {
    this.titleText = titleText;
    this.buttonNameResId = buttonNameResId;
    this.textColorResId = textColorResId;
    this.description = description;
  }

  @Override
  public String titleText() {
    return titleText;
  }

  @Override
  public int buttonNameResId() {
    return buttonNameResId;
  }

  @Override
  public int textColorResId() {
    return textColorResId;
  }

  @Nullable
  @Override
  public String description() {
    return description;
  }

  public final ImmutableVoucherViewModel withTitleText(String value) {
    // Uses equals on the title, which is never null, so an equal string returns this without
    // allocating. A null argument fails the equals test and then throws in the null check below.
    if (this.titleText.equals(value)) return this;
    String newValue = requireNonNull(value, "titleText");
    return new ImmutableVoucherViewModel(newValue, this.buttonNameResId, this.textColorResId, this.description);
  }

  public final ImmutableVoucherViewModel withButtonNameResId(int value) {
    // Primitive fields need no null check; an identical value returns this.
    if (this.buttonNameResId == value) return this;
    return new ImmutableVoucherViewModel(this.titleText, value, this.textColorResId, this.description);
  }

  public final ImmutableVoucherViewModel withTextColorResId(int value) {
    if (this.textColorResId == value) return this;
    return new ImmutableVoucherViewModel(this.titleText, this.buttonNameResId, value, this.description);
  }

  public final ImmutableVoucherViewModel withDescription(@Nullable String value) {
    // Null-tolerant comparison, so passing null when description is already null returns this.
    if (equals(this.description, value)) return this;
    return new ImmutableVoucherViewModel(this.titleText, this.buttonNameResId, this.textColorResId, value);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableVoucherViewModel
        && equalTo((ImmutableVoucherViewModel) another);
  }

  // The title is compared directly because it is never null; only description needs the
  // null-tolerant helper.
  private boolean equalTo(ImmutableVoucherViewModel another) {
    return titleText.equals(another.titleText)
        && buttonNameResId == another.buttonNameResId
        && textColorResId == another.textColorResId
        && equals(description, another.description);
  }

  @Override
  public int hashCode() {
    int h = 31;
    h = h * 17 + titleText.hashCode();
    // Resource ids are added as they are, with no hashing; overflow wraps as int arithmetic does.
    h = h * 17 + buttonNameResId;
    h = h * 17 + textColorResId;
    // A null description contributes 0.
    h = h * 17 + hashCode(description);
    return h;
  }

  @Override
  public String toString() {
    return "VoucherViewModel{"
        + "titleText=" + titleText
        + ", buttonNameResId=" + buttonNameResId
        + ", textColorResId=" + textColorResId
        + ", description=" + description
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link VoucherViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable VoucherViewModel instance
   */
  public static ImmutableVoucherViewModel copyOf(VoucherViewModel instance) {
    if (instance instanceof ImmutableVoucherViewModel) {
      return (ImmutableVoucherViewModel) instance;
    }
    return ImmutableVoucherViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableVoucherViewModel ImmutableVoucherViewModel}.
   * <pre>
   * ImmutableVoucherViewModel.builder()
   *    .titleText(String) // required {@link VoucherViewModel#titleText() titleText}
   *    .buttonNameResId(int) // required {@link VoucherViewModel#buttonNameResId() buttonNameResId}
   *    .textColorResId(int) // required {@link VoucherViewModel#textColorResId() textColorResId}
   *    .description(String | null) // nullable {@link VoucherViewModel#description() description}
   *    .build();
   * </pre>
   * @return A new ImmutableVoucherViewModel builder
   */
  public static ImmutableVoucherViewModel.Builder builder() {
    return new ImmutableVoucherViewModel.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  // Null maps to 0, so a null description still hashes consistently.
  private static int hashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  // True when both are null or both are the same reference; otherwise it defers to left.equals.
  private static boolean equals(Object left, Object right) {
    return left == right || left != null && left.equals(right);
  }

  /**
   * Builds instances of type {@link ImmutableVoucherViewModel ImmutableVoucherViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_TITLE_TEXT = 0x1L;
    private static final long INIT_BIT_BUTTON_NAME_RES_ID = 0x2L;
    private static final long INIT_BIT_TEXT_COLOR_RES_ID = 0x4L;
    /**
     * Only three bits, for the three required attributes; description has no bit because it is
     * optional.
     */
    private long initBits = 0x7L;

    private String titleText;
    private int buttonNameResId;
    private int textColorResId;
    private String description;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code VoucherViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(VoucherViewModel instance) {
      requireNonNull(instance, "instance");
      titleText(instance.titleText());
      buttonNameResId(instance.buttonNameResId());
      textColorResId(instance.textColorResId());
      // A null description from the source is skipped, so a description already set on this
      // builder stays in place.
      String descriptionValue = instance.description();
      if (descriptionValue != null) {
        description(descriptionValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link VoucherViewModel#titleText() titleText} attribute.
     * @param titleText The value for titleText 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder titleText(String titleText) {
      this.titleText = requireNonNull(titleText, "titleText");
      initBits &= ~INIT_BIT_TITLE_TEXT;
      return this;
    }

    /**
     * Initializes the value for the {@link VoucherViewModel#buttonNameResId() buttonNameResId} attribute.
     * @param buttonNameResId The value for buttonNameResId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder buttonNameResId(int buttonNameResId) {
      // Any int is accepted, including 0; being assigned at all is what clears the bit.
      this.buttonNameResId = buttonNameResId;
      initBits &= ~INIT_BIT_BUTTON_NAME_RES_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link VoucherViewModel#textColorResId() textColorResId} attribute.
     * @param textColorResId The value for textColorResId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder textColorResId(int textColorResId) {
      this.textColorResId = textColorResId;
      initBits &= ~INIT_BIT_TEXT_COLOR_RES_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link VoucherViewModel#description() description} attribute.
     * @param description The value for description (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder description(@Nullable String description) {
      // Assigning null is allowed and clears any earlier value; it touches no init bit.
      this.description = description;
      return this;
    }

    /**
     * Builds a new {@link ImmutableVoucherViewModel ImmutableVoucherViewModel}.
     * @return An immutable instance of VoucherViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableVoucherViewModel build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableVoucherViewModel(
          titleText,
          buttonNameResId,
          textColorResId,
          description);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TITLE_TEXT) != 0) attributes.add("titleText");
      if ((initBits & INIT_BIT_BUTTON_NAME_RES_ID) != 0) attributes.add("buttonNameResId");
      if ((initBits & INIT_BIT_TEXT_COLOR_RES_ID) != 0) attributes.add("textColorResId");
      return "Cannot build VoucherViewModel, some of required attributes are not set " + attributes;
    }
  }
}

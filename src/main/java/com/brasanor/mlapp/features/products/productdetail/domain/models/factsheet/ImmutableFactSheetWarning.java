package com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet;

import java.util.ArrayList;
import java.util.List;

/**
 * Value class for FactSheetWarning. text is never null, and color can be any int.
 */
@SuppressWarnings({"all"})
public final class ImmutableFactSheetWarning implements FactSheetWarning {
  private final String text;
  private final int color;

  private ImmutableFactSheetWarning(String text, int color) {
    this.text = text;
    this.color = color;
  }

  /**
   * @return The value of the {@code text} attribute
   */
  @Override
  public String text() {
    return text;
  }

  /**
   * @return The value of the {@code color} attribute
   */
  @Override
  public int color() {
    return color;
  }

  /**
   * Copy current immutable object by settting a value for the {@link FactSheetWarning#text() text} attribute.
   * A value equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for text
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFactSheetWarning withText(String value) {
    // If value is null, equals returns false and requireNonNull then throws.
    if (this.text.equals(value)) return this;
    String newValue = requireNonNull(value, "text");
    return new ImmutableFactSheetWarning(newValue, this.color);
  }

  /**
   * Copy current immutable object by settting a value for the {@link FactSheetWarning#color() color} attribute.
   * A value equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for color
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFactSheetWarning withColor(int value) {
    // Primitive equality, so setting the same colour returns this instance.
    if (this.color == value) return this;
    return new ImmutableFactSheetWarning(this.text, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableFactSheetWarning} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableFactSheetWarning
        && equalTo((ImmutableFactSheetWarning) another);
  }

  private boolean equalTo(ImmutableFactSheetWarning another) {
    return text.equals(another.text)
        && color == another.color;
  }

  /**
   * Computes a hash code from attributes: {@code text}, {@code color}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 31;
    h = h * 17 + text.hashCode();
    // color is added as is. For example, text "" and color 5 give (31*17+0)*17+5 = 8964.
    h = h * 17 + color;
    return h;
  }

  /**
   * Prints the immutable value {@code FactSheetWarning} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "FactSheetWarning{"
        + "text=" + text
        + ", color=" + color
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link FactSheetWarning} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable FactSheetWarning instance
   */
  public static ImmutableFactSheetWarning copyOf(FactSheetWarning instance) {
    if (instance instanceof ImmutableFactSheetWarning) {
      return (ImmutableFactSheetWarning) instance;
    }
    return ImmutableFactSheetWarning.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableFactSheetWarning ImmutableFactSheetWarning}.
   * <pre>
   * ImmutableFactSheetWarning.builder()
   *    .text(String) // required {@link FactSheetWarning#text() text}
   *    .color(int) // required {@link FactSheetWarning#color() color}
   *    .build();
   * </pre>
   * @return A new ImmutableFactSheetWarning builder
   */
  public static ImmutableFactSheetWarning.Builder builder() {
    return new ImmutableFactSheetWarning.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableFactSheetWarning ImmutableFactSheetWarning}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_TEXT = 0x1L;
    private static final long INIT_BIT_COLOR = 0x2L;
    /**
     * Both bits start set, so color must be set explicitly even when it is 0, because the field's
     * default of 0 does not count as set.
     */
    private long initBits = 0x3L;

    private String text;
    private int color;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code FactSheetWarning} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(FactSheetWarning instance) {
      requireNonNull(instance, "instance");
      text(instance.text());
      color(instance.color());
      return this;
    }

    /**
     * Initializes the value for the {@link FactSheetWarning#text() text} attribute.
     * @param text The value for text 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder text(String text) {
      this.text = requireNonNull(text, "text");
      initBits &= ~INIT_BIT_TEXT;
      return this;
    }

    /**
     * Initializes the value for the {@link FactSheetWarning#color() color} attribute.
     * @param color The value for color 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder color(int color) {
      // There is no range check, so any int is accepted, including negative ones.
      this.color = color;
      initBits &= ~INIT_BIT_COLOR;
      return this;
    }

    /**
     * Builds a new {@link ImmutableFactSheetWarning ImmutableFactSheetWarning}.
     * @return An immutable instance of FactSheetWarning
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableFactSheetWarning build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableFactSheetWarning(text, color);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_TEXT) != 0) attributes.add("text");
      if ((initBits & INIT_BIT_COLOR) != 0) attributes.add("color");
      return "Cannot build FactSheetWarning, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }
}

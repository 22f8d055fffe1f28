package com.brasanor.mlapp.features.helpdesk.messages.presentation.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable value holding a formatted date and a type. formattedDate is never null, because the
 * builder and withFormattedDate both reject null.
 */
public final class ImmutableDateMarkerViewModel implements DateMarkerViewModel {
  private final String formattedDate;
  private final int type;

  private ImmutableDateMarkerViewModel(String formattedDate, int type) {
    this.formattedDate = formattedDate;
    this.type = type;
  }

  /**
   * @return The value of the {@code formattedDate} attribute
   */
  @Override
  public String formattedDate() {
    return formattedDate;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @Override
  public int type() {
    return type;
  }

  /**
   * Copy the current immutable object with a new value for {@link DateMarkerViewModel#formattedDate() formattedDate} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for formattedDate
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableDateMarkerViewModel withFormattedDate(String value) {
    // A null value fails this equals check and then throws NullPointerException ("formattedDate")
    // on the next line. If the value is unchanged, this same instance is returned.
    if (this.formattedDate.equals(value)) return this;
    String newValue = requireNonNull(value, "formattedDate");
    return new ImmutableDateMarkerViewModel(newValue, this.type);
  }

  /**
   * Copy the current immutable object with a new value for {@link DateMarkerViewModel#type() type} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableDateMarkerViewModel withType(int value) {
    // Returns this when the type is unchanged. Otherwise it copies with the same formattedDate.
    if (this.type == value) return this;
    return new ImmutableDateMarkerViewModel(this.formattedDate, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDateMarkerViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDateMarkerViewModel
        && equalTo((ImmutableDateMarkerViewModel) another);
  }

  private boolean equalTo(ImmutableDateMarkerViewModel another) {
    return formattedDate.equals(another.formattedDate)
        && type == another.type;
  }

  /**
   * Computes a hash code from attributes: {@code formattedDate}, {@code type}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // 527 is 31 * 17. The formattedDate hash is added first, then the total is multiplied by 17
    // and the type is added. Example: hash 97 with type 6 gives (527 + 97) * 17 + 6 = 10614.
    // Overflow wraps.
    int h = 527;
    h += formattedDate.hashCode();
    h = h * 17 + type;
    return h;
  }

  /**
   * Prints the immutable value {@code DateMarkerViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "DateMarkerViewModel{"
        + "formattedDate=" + formattedDate
        + ", type=" + type
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link DateMarkerViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DateMarkerViewModel instance
   */
  public static ImmutableDateMarkerViewModel copyOf(DateMarkerViewModel instance) {
    // Returns an existing instance of this class without copying. A null instance throws
    // NullPointerException ("instance") in from().
    if (instance instanceof ImmutableDateMarkerViewModel) {
      return (ImmutableDateMarkerViewModel) instance;
    }
    return ImmutableDateMarkerViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDateMarkerViewModel ImmutableDateMarkerViewModel}.
   * <pre>
   * ImmutableDateMarkerViewModel.builder()
   *    .formattedDate(String) // required {@link DateMarkerViewModel#formattedDate() formattedDate}
   *    .type(int) // required {@link DateMarkerViewModel#type() type}
   *    .build();
   * </pre>
   * @return A new ImmutableDateMarkerViewModel builder
   */
  public static ImmutableDateMarkerViewModel.Builder builder() {
    return new ImmutableDateMarkerViewModel.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableDateMarkerViewModel ImmutableDateMarkerViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute. build() is allowed only after both bits are cleared.
     */
    private static final long INIT_BIT_FORMATTED_DATE = 0x1L;
    private static final long INIT_BIT_TYPE = 0x2L;
    /**
     * 0x3 means both formattedDate and type are still unset.
     */
    private long initBits = 0x3L;

    private String formattedDate;
    private int type;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code HelpDeskEventViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(HelpDeskEventViewModel instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code DateMarkerViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(DateMarkerViewModel instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * An object implementing DateMarkerViewModel passes both checks, so type and formattedDate are
     * both copied. This is the path copyOf relies on.
     */
    private void from(Object object) {
      if (object instanceof HelpDeskEventViewModel) {
        HelpDeskEventViewModel instance = (HelpDeskEventViewModel) object;
        type(instance.type());
      }
      if (object instanceof DateMarkerViewModel) {
        DateMarkerViewModel instance = (DateMarkerViewModel) object;
        formattedDate(instance.formattedDate());
      }
    }

    /**
     * Initializes the value for the {@link DateMarkerViewModel#formattedDate() formattedDate} attribute.
     * @param formattedDate The value for formattedDate 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder formattedDate(String formattedDate) {
      // requireNonNull runs before the bit is cleared, so passing null leaves formattedDate marked
      // as missing.
      this.formattedDate = requireNonNull(formattedDate, "formattedDate");
      initBits &= ~INIT_BIT_FORMATTED_DATE;
      return this;
    }

    /**
     * Initializes the value for the {@link DateMarkerViewModel#type() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder type(int type) {
      this.type = type;
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDateMarkerViewModel ImmutableDateMarkerViewModel}.
     * @return An immutable instance of DateMarkerViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableDateMarkerViewModel build() {
      // Example: if only formattedDate() was called, initBits is 0x2 and the exception message
      // lists [type].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableDateMarkerViewModel(formattedDate, type);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_FORMATTED_DATE) != 0) attributes.add("formattedDate");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      return "Cannot build DateMarkerViewModel, some of required attributes are not set " + attributes;
    }
  }
}

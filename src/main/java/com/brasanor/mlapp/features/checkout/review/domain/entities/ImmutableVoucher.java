package com.brasanor.mlapp.features.checkout.review.domain.entities;

import android.support.annotation.Nullable;

/**
 * Immutable voucher whose code and warning may both be null.
 */
@SuppressWarnings({"all"})
public final class ImmutableVoucher implements Voucher {
  @Nullable
  private final String code;
  @Nullable
  private final String warning;

  private ImmutableVoucher(@Nullable String code, @Nullable String warning) {
    this.code = code;
    this.warning = warning;
  }

  /**
   * @return The value of the {@code code} attribute
   */
  @Nullable
  @Override
  public String code() {
    return code;
  }

  /**
   * @return The value of the {@code warning} attribute
   */
  @Nullable
  @Override
  public String warning() {
    return warning;
  }

  /**
   * Copy the current immutable object by setting a <i>replacement</i> value for the {@link Voucher#code() code} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for code (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableVoucher withCode(@Nullable String value) {
    // The comparison is by value and null-safe, so an equal string that is a different object
    // still returns this.
    if (equals(this.code, value)) return this;
    return new ImmutableVoucher(value, this.warning);
  }

  /**
   * Copy the current immutable object by setting a <i>replacement</i> value for the {@link Voucher#warning() warning} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for warning (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableVoucher withWarning(@Nullable String value) {
    if (equals(this.warning, value)) return this;
    return new ImmutableVoucher(this.code, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableVoucher} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableVoucher
        && equalTo((ImmutableVoucher) another);
  }

  private boolean equalTo(ImmutableVoucher another) {
    // Uses the static null-safe helper below, because either field may be null on either side.
    return equals(code, another.code)
        && equals(warning, another.warning);
  }

  /**
   * Computes a hash code from attributes: {@code code}, {@code warning}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // A null field contributes 0, so a voucher with both fields null hashes to 527·17 = 8959.
    int h = 527 + hashCode(code);
    h = h * 17 + hashCode(warning);
    return h;
  }

  /**
   * Prints the immutable value {@code Voucher} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Voucher{"
        + "code=" + code
        + ", warning=" + warning
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link Voucher} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Voucher instance
   */
  public static ImmutableVoucher copyOf(Voucher instance) {
    if (instance instanceof ImmutableVoucher) {
      return (ImmutableVoucher) instance;
    }
    return ImmutableVoucher.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableVoucher ImmutableVoucher}.
   * <pre>
   * ImmutableVoucher.builder()
   *    .code(String | null) // nullable {@link Voucher#code() code}
   *    .warning(String | null) // nullable {@link Voucher#warning() warning}
   *    .build();
   * </pre>
   * @return A new ImmutableVoucher builder
   */
  public static ImmutableVoucher.Builder builder() {
    return new ImmutableVoucher.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableVoucher ImmutableVoucher}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private String code;
    private String warning;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Voucher} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Voucher instance) {
      requireNonNull(instance, "instance");
      String codeValue = instance.code();
      // A null value from the source is skipped, so it never clears a value already set on this
      // builder.
      if (codeValue != null) {
        code(codeValue);
      }
      String warningValue = instance.warning();
      if (warningValue != null) {
        warning(warningValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link Voucher#code() code} attribute.
     * @param code The value for code (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder code(@Nullable String code) {
      this.code = code;
      return this;
    }

    /**
     * Initializes the value for the {@link Voucher#warning() warning} attribute.
     * @param warning The value for warning (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder warning(@Nullable String warning) {
      this.warning = warning;
      return this;
    }

    /**
     * Builds a new {@link ImmutableVoucher ImmutableVoucher}.
     * @return An immutable instance of Voucher
     */
    public ImmutableVoucher build() {
      // No attribute is required, so an empty builder yields a voucher with both fields null.
      return new ImmutableVoucher(code, warning);
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  private static int hashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  private static boolean equals(Object left, Object right) {
    // Reference equality comes first, which covers the case where both sides are null.
    return left == right || (left != null && left.equals(right));
  }
}

package com.brasanor.mlapp.features.checkout.review.domain.entities.payment;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Immutable value: methodId and name are never null, and every "with" method returns a new
 * instance or this.
 */
public final class ImmutableAvailablePaymentMethod implements AvailablePaymentMethod {
  private final String methodId;
  private final String name;
  private final boolean isValid;
  private final @Nullable String legacyId;
  private final @Nullable Pattern issuerPattern;

  private ImmutableAvailablePaymentMethod(
      String methodId,
      String name,
      boolean isValid,
      @Nullable String legacyId,
      @Nullable Pattern issuerPattern) {
    this.methodId = methodId;
    this.name = name;
    this.isValid = isValid;
    this.legacyId = legacyId;
    this.issuerPattern = issuerPattern;
  }

  /**
   * @return The value of the {@code methodId} attribute
   */
  @Override
  public String methodId() {
    return methodId;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @Override
  public String name() {
    return name;
  }

  /**
   * @return The value of the {@code isValid} attribute
   */
  @Override
  public boolean isValid() {
    return isValid;
  }

  /**
   * @return The value of the {@code legacyId} attribute
   */
  @Override
  public @Nullable String legacyId() {
    return legacyId;
  }

  /**
   * @return The value of the {@code issuerPattern} attribute
   */
  @Override
  public @Nullable Pattern issuerPattern() {
    return issuerPattern;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AvailablePaymentMethod#methodId() methodId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for methodId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAvailablePaymentMethod withMethodId(String value) {
    // This check runs before the null check and dereferences the current methodId, which is never
    // null, so a null argument only fails afterwards, inside requireNonNull.
    if (this.methodId.equals(value)) return this;
    String newValue = requireNonNull(value, "methodId");
    return new ImmutableAvailablePaymentMethod(newValue, this.name, this.isValid, this.legacyId, this.issuerPattern);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AvailablePaymentMethod#name() name} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAvailablePaymentMethod withName(String value) {
    if (this.name.equals(value)) return this;
    String newValue = requireNonNull(value, "name");
    return new ImmutableAvailablePaymentMethod(this.methodId, newValue, this.isValid, this.legacyId, this.issuerPattern);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AvailablePaymentMethod#isValid() isValid} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isValid
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAvailablePaymentMethod withIsValid(boolean value) {
    if (this.isValid == value) return this;
    return new ImmutableAvailablePaymentMethod(this.methodId, this.name, value, this.legacyId, this.issuerPattern);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AvailablePaymentMethod#legacyId() legacyId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for legacyId (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAvailablePaymentMethod withLegacyId(@Nullable String value) {
    // Uses the null-aware static equals, since both the old and the new legacyId may be null.
    if (equals(this.legacyId, value)) return this;
    return new ImmutableAvailablePaymentMethod(this.methodId, this.name, this.isValid, value, this.issuerPattern);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AvailablePaymentMethod#issuerPattern() issuerPattern} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for issuerPattern (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableAvailablePaymentMethod withIssuerPattern(@Nullable Pattern value) {
    // Compares by reference because Pattern does not override equals, so an equivalent pattern
    // compiled separately still produces a copy.
    if (this.issuerPattern == value) return this;
    return new ImmutableAvailablePaymentMethod(this.methodId, this.name, this.isValid, this.legacyId, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableAvailablePaymentMethod} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAvailablePaymentMethod
        && equalTo((ImmutableAvailablePaymentMethod) another);
  }

  /**
   * The issuerPattern comparison falls back to identity for the same reason, so two instances
   * built from separately compiled patterns are never equal.
   */
  private boolean equalTo(ImmutableAvailablePaymentMethod another) {
    return methodId.equals(another.methodId)
        && name.equals(another.name)
        && isValid == another.isValid
        && equals(legacyId, another.legacyId)
        && equals(issuerPattern, another.issuerPattern);
  }

  /**
   * Computes a hash code from attributes: {@code methodId}, {@code name}, {@code isValid}, {@code legacyId}, {@code issuerPattern}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seeded with 31 and mixed with a multiplier of 17 per attribute; the booleans map to 1231 and
    // 1237, the same constants Boolean.hashCode uses.
    int h = 31;
    h = h * 17 + methodId.hashCode();
    h = h * 17 + name.hashCode();
    h = h * 17 + (isValid ? 1231 : 1237);
    h = h * 17 + hashCode(legacyId);
    h = h * 17 + hashCode(issuerPattern);
    return h;
  }

  /**
   * Prints the immutable value {@code AvailablePaymentMethod} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "AvailablePaymentMethod{"
        + "methodId=" + methodId
        + ", name=" + name
        + ", isValid=" + isValid
        + ", legacyId=" + legacyId
        + ", issuerPattern=" + issuerPattern
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link AvailablePaymentMethod} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AvailablePaymentMethod instance
   */
  public static ImmutableAvailablePaymentMethod copyOf(AvailablePaymentMethod instance) {
    // Returns an existing immutable instance as is instead of copying it, because it can never
    // change.
    if (instance instanceof ImmutableAvailablePaymentMethod) {
      return (ImmutableAvailablePaymentMethod) instance;
    }
    return ImmutableAvailablePaymentMethod.builder()
        .from(instance)
        .build();
  }

  public static ImmutableAvailablePaymentMethod.Builder builder() {
    return new ImmutableAvailablePaymentMethod.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  private static int hashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  private static boolean equals(Object left, Object right) {
    return left == right || left != null && left.equals(right);
  }

  /**
   * Builds instances of type {@link ImmutableAvailablePaymentMethod ImmutableAvailablePaymentMethod}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit. initBits starts at 0x7 with all three pending, and
     * each setter clears its bit; for example, setting only methodId leaves 0x6.
     */
    private static final long INIT_BIT_METHOD_ID = 0x1L;
    private static final long INIT_BIT_NAME = 0x2L;
    private static final long INIT_BIT_IS_VALID = 0x4L;
    /**
     * isValid counts as required even though it is a primitive, so its default of false is never
     * accepted silently.
     */
    private long initBits = 0x7L;

    private String methodId;
    private String name;
    private boolean isValid;
    private @Nullable String legacyId;
    private @Nullable Pattern issuerPattern;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AvailablePaymentMethod} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(AvailablePaymentMethod instance) {
      requireNonNull(instance, "instance");
      methodId(instance.methodId());
      name(instance.name());
      isValid(instance.isValid());
      String legacyIdValue = instance.legacyId();
      // Null optional values are skipped, so values already in the builder survive a from() call
      // instead of being cleared.
      if (legacyIdValue != null) {
        legacyId(legacyIdValue);
      }
      Pattern issuerPatternValue = instance.issuerPattern();
      if (issuerPatternValue != null) {
        issuerPattern(issuerPatternValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link AvailablePaymentMethod#methodId() methodId} attribute.
     * @param methodId The value for methodId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder methodId(String methodId) {
      this.methodId = requireNonNull(methodId, "methodId");
      initBits &= ~INIT_BIT_METHOD_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link AvailablePaymentMethod#name() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder name(String name) {
      this.name = requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link AvailablePaymentMethod#isValid() isValid} attribute.
     * @param isValid The value for isValid 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder isValid(boolean isValid) {
      this.isValid = isValid;
      initBits &= ~INIT_BIT_IS_VALID;
      return this;
    }

    /**
     * Initializes the value for the {@link AvailablePaymentMethod#legacyId() legacyId} attribute.
     * @param legacyId The value for legacyId (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder legacyId(@Nullable String legacyId) {
      this.legacyId = legacyId;
      return this;
    }

    /**
     * Initializes the value for the {@link AvailablePaymentMethod#issuerPattern() issuerPattern} attribute.
     * @param issuerPattern The value for issuerPattern (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder issuerPattern(@Nullable Pattern issuerPattern) {
      this.issuerPattern = issuerPattern;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAvailablePaymentMethod ImmutableAvailablePaymentMethod}.
     * @return An immutable instance of AvailablePaymentMethod
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAvailablePaymentMethod build() {
      // Any bit still set means a required setter was never called; the message lists exactly
      // those attributes.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableAvailablePaymentMethod(methodId, name, isValid, legacyId, issuerPattern);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_METHOD_ID) != 0) attributes.add("methodId");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_IS_VALID) != 0) attributes.add("isValid");
      return "Cannot build AvailablePaymentMethod, some of required attributes are not set " + attributes;
    }
  }

}

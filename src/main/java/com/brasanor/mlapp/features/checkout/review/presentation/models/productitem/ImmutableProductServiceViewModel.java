package com.brasanor.mlapp.features.checkout.review.presentation.models.productitem;

import java.util.ArrayList;
import java.util.List;

/**
 * Value object for one service line. valueService and nameService are both required, and
 * nameService is non-null.
 */
public final class ImmutableProductServiceViewModel extends ProductServiceViewModel {
  private final float valueService;
  private final String nameService;

  private ImmutableProductServiceViewModel(
      float valueService,
      String nameService) {
    this.valueService = valueService;
    this.nameService = nameService;
  }

  /**
   * @return The value of the {@code valueService} attribute
   */
  @Override
  public float valueService() {
    return valueService;
  }

  /**
   * @return The value of the {@code nameService} attribute
   */
  @Override
  public String nameService() {
    return nameService;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductServiceViewModel#valueService() valueService} attribute.
   * A value equality check is used to prevent copying of similar value.
   * @param value A new value for valueService
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductServiceViewModel withValueService(float value) {
    // Compares raw float bits, so NaN equals NaN while 0.0f and -0.0f count as different values.
    // This matches equalTo, which keeps with-methods and equals consistent.
    if (Float.floatToIntBits(this.valueService) == Float.floatToIntBits(value)) return this;
    return new ImmutableProductServiceViewModel(value, this.nameService);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductServiceViewModel#nameService() nameService} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nameService
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductServiceViewModel withNameService(String value) {
    // Uses the same order as the other with-methods: a null argument is rejected by
    // requireNonNull, not by equals.
    if (this.nameService.equals(value)) return this;
    String newValue = requireNonNull(value, "nameService");
    return new ImmutableProductServiceViewModel(this.valueService, newValue);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductServiceViewModel
        && equalTo((ImmutableProductServiceViewModel) another);
  }

  private boolean equalTo(ImmutableProductServiceViewModel another) {
    // The bitwise float comparison keeps equals reflexive for NaN and consistent with hashCode,
    // which hashes the same bits.
    return Float.floatToIntBits(valueService) == Float.floatToIntBits(another.valueService)
        && nameService.equals(another.nameService);
  }

  @Override
  public int hashCode() {
    int h = 31;
    // Hashes the float bits rather than a rounded value, so any two equal instances produce the
    // same hash.
    h = h * 17 + Float.floatToIntBits(valueService);
    h = h * 17 + nameService.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ProductServiceViewModel{"
        + "valueService=" + valueService
        + ", nameService=" + nameService
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ProductServiceViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductServiceViewModel instance
   */
  public static ImmutableProductServiceViewModel copyOf(ProductServiceViewModel instance) {
    if (instance instanceof ImmutableProductServiceViewModel) {
      return (ImmutableProductServiceViewModel) instance;
    }
    return ImmutableProductServiceViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductServiceViewModel ImmutableProductServiceViewModel}.
   * <pre>
   * ImmutableProductServiceViewModel.builder()
   *    .valueService(float) // required {@link ProductServiceViewModel#valueService() valueService}
   *    .nameService(String) // required {@link ProductServiceViewModel#nameService() nameService}
   *    .build();
   * </pre>
   * @return A new ImmutableProductServiceViewModel builder
   */
  public static ImmutableProductServiceViewModel.Builder builder() {
    return new ImmutableProductServiceViewModel.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableProductServiceViewModel ImmutableProductServiceViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Bits 0x1 and 0x2 track the two required attributes. initBits starts at 0x3 and must reach 0
     * before build().
     */
    private static final long INIT_BIT_VALUE_SERVICE = 0x1L;
    private static final long INIT_BIT_NAME_SERVICE = 0x2L;
    private long initBits = 0x3L;

    private float valueService;
    private String nameService;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductServiceViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductServiceViewModel instance) {
      requireNonNull(instance, "instance");
      valueService(instance.valueService());
      nameService(instance.nameService());
      return this;
    }

    /**
     * Initializes the value for the {@link ProductServiceViewModel#valueService() valueService} attribute.
     * @param valueService The value for valueService 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder valueService(float valueService) {
      this.valueService = valueService;
      initBits &= ~INIT_BIT_VALUE_SERVICE;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductServiceViewModel#nameService() nameService} attribute.
     * @param nameService The value for nameService 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder nameService(String nameService) {
      this.nameService = requireNonNull(nameService, "nameService");
      initBits &= ~INIT_BIT_NAME_SERVICE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductServiceViewModel ImmutableProductServiceViewModel}.
     * @return An immutable instance of ProductServiceViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductServiceViewModel build() {
      // Fails fast when either attribute was never set; valueService cannot default to 0 silently.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProductServiceViewModel(valueService, nameService);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_VALUE_SERVICE) != 0) attributes.add("valueService");
      if ((initBits & INIT_BIT_NAME_SERVICE) != 0) attributes.add("nameService");
      return "Cannot build ProductServiceViewModel, some of required attributes are not set " + attributes;
    }
  }
}

package com.brasanor.mlapp.features.checkout.review.presentation.models.productitem;

import java.util.ArrayList;
import java.util.List;

/**
 * Value object for a package heading. All three attributes are required; sellerName is never null
 * once built through the builder or a with-method.
 */
public final class ImmutablePackageTitleViewModel extends PackageTitleViewModel {
  private final int numberPackage;
  private final int totalNumberPackage;
  private final String sellerName;

  private ImmutablePackageTitleViewModel(
      int numberPackage,
      int totalNumberPackage,
      String sellerName) {
    this.numberPackage = numberPackage;
    this.totalNumberPackage = totalNumberPackage;
    this.sellerName = sellerName;
  }

  /**
   * @return The value of the {@code numberPackage} attribute
   */
  @Override
  public int numberPackage() {
    return numberPackage;
  }

  /**
   * @return The value of the {@code totalNumberPackage} attribute
   */
  @Override
  public int totalNumberPackage() {
    return totalNumberPackage;
  }

  /**
   * @return The value of the {@code sellerName} attribute
   */
  @Override
  public String sellerName() {
    return sellerName;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PackageTitleViewModel#numberPackage() numberPackage} attribute.
   * A value equality check is used to prevent copying of similar value.
   * @param value A new value for numberPackage
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePackageTitleViewModel withNumberPackage(int value) {
    // Equal ints return the same instance, so callers may compare by reference to detect a change.
    if (this.numberPackage == value) return this;
    return new ImmutablePackageTitleViewModel(value, this.totalNumberPackage, this.sellerName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PackageTitleViewModel#totalNumberPackage() totalNumberPackage} attribute.
   * A value equality check is used to prevent copying of similar value.
   * @param value A new value for totalNumberPackage
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePackageTitleViewModel withTotalNumberPackage(int value) {
    if (this.totalNumberPackage == value) return this;
    return new ImmutablePackageTitleViewModel(this.numberPackage, value, this.sellerName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link PackageTitleViewModel#sellerName() sellerName} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sellerName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutablePackageTitleViewModel withSellerName(String value) {
    // Calling equals on the current value first means a null argument reaches requireNonNull and
    // fails there, not in equals.
    if (this.sellerName.equals(value)) return this;
    String newValue = requireNonNull(value, "sellerName");
    return new ImmutablePackageTitleViewModel(this.numberPackage, this.totalNumberPackage, newValue);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePackageTitleViewModel
        && equalTo((ImmutablePackageTitleViewModel) another);
  }

  /**
   * Compares fields directly; sellerName is dereferenced without a null check because every
   * creation path rejects null.
   */
  private boolean equalTo(ImmutablePackageTitleViewModel another) {
    return numberPackage == another.numberPackage
        && totalNumberPackage == another.totalNumberPackage
        && sellerName.equals(another.sellerName);
  }

  @Override
  public int hashCode() {
    // Seed 31 and multiplier 17 fold each field in order. Reordering these lines changes every
    // hash, though equality is unaffected.
    int h = 31;
    h = h * 17 + numberPackage;
    h = h * 17 + totalNumberPackage;
    h = h * 17 + sellerName.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "PackageTitleViewModel{"
        + "numberPackage=" + numberPackage
        + ", totalNumberPackage=" + totalNumberPackage
        + ", sellerName=" + sellerName
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link PackageTitleViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PackageTitleViewModel instance
   */
  public static ImmutablePackageTitleViewModel copyOf(PackageTitleViewModel instance) {
    // An instance that is already immutable is shared, not copied. Any other subclass is read
    // through its accessors, which must not return a null sellerName.
    if (instance instanceof ImmutablePackageTitleViewModel) {
      return (ImmutablePackageTitleViewModel) instance;
    }
    return ImmutablePackageTitleViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePackageTitleViewModel ImmutablePackageTitleViewModel}.
   * <pre>
   * ImmutablePackageTitleViewModel.builder()
   *    .numberPackage(int) // required {@link PackageTitleViewModel#numberPackage() numberPackage}
   *    .totalNumberPackage(int) // required {@link PackageTitleViewModel#totalNumberPackage() totalNumberPackage}
   *    .sellerName(String) // required {@link PackageTitleViewModel#sellerName() sellerName}
   *    .build();
   * </pre>
   * @return A new ImmutablePackageTitleViewModel builder
   */
  public static ImmutablePackageTitleViewModel.Builder builder() {
    return new ImmutablePackageTitleViewModel.Builder();
  }

  /**
   * Local null check so the class needs only the JDK; the message names the attribute that was
   * missing.
   */
  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutablePackageTitleViewModel ImmutablePackageTitleViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit. initBits starts with all three set (0x7), and each
     * setter clears its bit.
     */
    private static final long INIT_BIT_NUMBER_PACKAGE = 0x1L;
    private static final long INIT_BIT_TOTAL_NUMBER_PACKAGE = 0x2L;
    private static final long INIT_BIT_SELLER_NAME = 0x4L;
    /**
     * For example, setting only numberPackage leaves 0x6, so build reports totalNumberPackage and
     * sellerName as missing.
     */
    private long initBits = 0x7L;

    private int numberPackage;
    private int totalNumberPackage;
    private String sellerName;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PackageTitleViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PackageTitleViewModel instance) {
      // Copies every attribute, so from() alone is enough to make build() succeed for a
      // well-formed source.
      requireNonNull(instance, "instance");
      numberPackage(instance.numberPackage());
      totalNumberPackage(instance.totalNumberPackage());
      sellerName(instance.sellerName());
      return this;
    }

    /**
     * Initializes the value for the {@link PackageTitleViewModel#numberPackage() numberPackage} attribute.
     * @param numberPackage The value for numberPackage 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder numberPackage(int numberPackage) {
      this.numberPackage = numberPackage;
      initBits &= ~INIT_BIT_NUMBER_PACKAGE;
      return this;
    }

    /**
     * Initializes the value for the {@link PackageTitleViewModel#totalNumberPackage() totalNumberPackage} attribute.
     * @param totalNumberPackage The value for totalNumberPackage 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder totalNumberPackage(int totalNumberPackage) {
      this.totalNumberPackage = totalNumberPackage;
      initBits &= ~INIT_BIT_TOTAL_NUMBER_PACKAGE;
      return this;
    }

    /**
     * Initializes the value for the {@link PackageTitleViewModel#sellerName() sellerName} attribute.
     * @param sellerName The value for sellerName 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sellerName(String sellerName) {
      // Rejects null at once, before the bit is cleared, so a failed call leaves the attribute
      // still marked as unset.
      this.sellerName = requireNonNull(sellerName, "sellerName");
      initBits &= ~INIT_BIT_SELLER_NAME;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePackageTitleViewModel ImmutablePackageTitleViewModel}.
     * @return An immutable instance of PackageTitleViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePackageTitleViewModel build() {
      // Any remaining bit means a required setter was never called. Defaults such as 0 for ints
      // are not accepted silently.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePackageTitleViewModel(numberPackage, totalNumberPackage, sellerName);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NUMBER_PACKAGE) != 0) attributes.add("numberPackage");
      if ((initBits & INIT_BIT_TOTAL_NUMBER_PACKAGE) != 0) attributes.add("totalNumberPackage");
      if ((initBits & INIT_BIT_SELLER_NAME) != 0) attributes.add("sellerName");
      return "Cannot build PackageTitleViewModel, some of required attributes are not set " + attributes;
    }
  }
}

package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Value class for one seller entry. Every attribute except deliveryAvailability is required. The
 * float fields are primitives, so they are compared by bit pattern rather than with ==.
 */
@SuppressWarnings({"all"})
public final class ImmutableProductDetailsSellerItemViewModel
    extends ProductDetailsSellerItemViewModel {
  private final String id;
  private final String description;
  private final String sku;
  // The only optional attribute. It is the only field allowed to be null, and it is excluded from
  // the builder's initBits.
  private final @Nullable String deliveryAvailability;
  private final float priceFrom;
  private final float priceTo;
  private final int installmentQuantity;
  private final float installmentAmount;
  private final float interestAmount;
  private final float totalAmount;

  // Private so that callers must go through the builder or the with-methods, which check that the
  // strings are non-null.
  private ImmutableProductDetailsSellerItemViewModel(
      String id,
      String description,
      String sku,
      @Nullable String deliveryAvailability,
      float priceFrom,
      float priceTo,
      int installmentQuantity,
      float installmentAmount,
      float interestAmount,
      float totalAmount) {
    this.id = id;
    this.description = description;
    this.sku = sku;
    this.deliveryAvailability = deliveryAvailability;
    this.priceFrom = priceFrom;
    this.priceTo = priceTo;
    this.installmentQuantity = installmentQuantity;
    this.installmentAmount = installmentAmount;
    this.interestAmount = interestAmount;
    this.totalAmount = totalAmount;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @Override
  public String id() {
    return id;
  }

  /**
   * @return The value of the {@code description} attribute
   */
  @Override
  public String description() {
    return description;
  }

  /**
   * @return The value of the {@code sku} attribute
   */
  @Override
  public String sku() {
    return sku;
  }

  /**
   * @return The value of the {@code deliveryAvailability} attribute
   */
  @Override
  public @Nullable String deliveryAvailability() {
    return deliveryAvailability;
  }

  /**
   * @return The value of the {@code priceFrom} attribute
   */
  @Override
  public float priceFrom() {
    return priceFrom;
  }

  /**
   * @return The value of the {@code priceTo} attribute
   */
  @Override
  public float priceTo() {
    return priceTo;
  }

  /**
   * @return The value of the {@code installmentQuantity} attribute
   */
  @Override
  public int installmentQuantity() {
    return installmentQuantity;
  }

  /**
   * @return The value of the {@code installmentAmount} attribute
   */
  @Override
  public float installmentAmount() {
    return installmentAmount;
  }

  /**
   * @return The value of the {@code interestAmount} attribute
   */
  @Override
  public float interestAmount() {
    return interestAmount;
  }

  /**
   * @return The value of the {@code totalAmount} attribute
   */
  @Override
  public float totalAmount() {
    return totalAmount;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsSellerItemViewModel#id() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsSellerItemViewModel withId(String value) {
    // A null value fails the equals check and is then rejected with a NullPointerException naming
    // "id". The other nine fields are carried over unchanged.
    if (this.id.equals(value)) return this;
    String newValue = requireNonNull(value, "id");
    return new ImmutableProductDetailsSellerItemViewModel(
        newValue,
        this.description,
        this.sku,
        this.deliveryAvailability,
        this.priceFrom,
        this.priceTo,
        this.installmentQuantity,
        this.installmentAmount,
        this.interestAmount,
        this.totalAmount);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsSellerItemViewModel#description() description} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for description
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsSellerItemViewModel withDescription(String value) {
    if (this.description.equals(value)) return this;
    String newValue = requireNonNull(value, "description");
    return new ImmutableProductDetailsSellerItemViewModel(
        this.id,
        newValue,
        this.sku,
        this.deliveryAvailability,
        this.priceFrom,
        this.priceTo,
        this.installmentQuantity,
        this.installmentAmount,
        this.interestAmount,
        this.totalAmount);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsSellerItemViewModel#sku() sku} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sku
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsSellerItemViewModel withSku(String value) {
    if (this.sku.equals(value)) return this;
    String newValue = requireNonNull(value, "sku");
    return new ImmutableProductDetailsSellerItemViewModel(
        this.id,
        this.description,
        newValue,
        this.deliveryAvailability,
        this.priceFrom,
        this.priceTo,
        this.installmentQuantity,
        this.installmentAmount,
        this.interestAmount,
        this.totalAmount);
  }

  /**
   * Copy the current immutable object by setting a <i>nullable</i> value for the {@link ProductDetailsSellerItemViewModel#deliveryAvailability() deliveryAvailability} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for deliveryAvailability (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsSellerItemViewModel withDeliveryAvailability(@Nullable String value) {
    // Uses the null-safe static helper, so null compared with null returns this. No null check
    // follows, because null is a legal value here.
    if (equals(this.deliveryAvailability, value)) return this;
    return new ImmutableProductDetailsSellerItemViewModel(
        this.id,
        this.description,
        this.sku,
        value,
        this.priceFrom,
        this.priceTo,
        this.installmentQuantity,
        this.installmentAmount,
        this.interestAmount,
        this.totalAmount);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsSellerItemViewModel#priceFrom() priceFrom} attribute.
   * A bitwise-equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for priceFrom
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsSellerItemViewModel withPriceFrom(float value) {
    // Comparing bit patterns means NaN to NaN returns this, while 0.0f to -0.0f creates a new
    // instance. Plain == would do the reverse in both cases.
    if (Float.floatToIntBits(this.priceFrom) == Float.floatToIntBits(value)) return this;
    return new ImmutableProductDetailsSellerItemViewModel(
        this.id,
        this.description,
        this.sku,
        this.deliveryAvailability,
        value,
        this.priceTo,
        this.installmentQuantity,
        this.installmentAmount,
        this.interestAmount,
        this.totalAmount);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsSellerItemViewModel#priceTo() priceTo} attribute.
   * A bitwise-equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for priceTo
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsSellerItemViewModel withPriceTo(float value) {
    if (Float.floatToIntBits(this.priceTo) == Float.floatToIntBits(value)) return this;
    return new ImmutableProductDetailsSellerItemViewModel(
        this.id,
        this.description,
        this.sku,
        this.deliveryAvailability,
        this.priceFrom,
        value,
        this.installmentQuantity,
        this.installmentAmount,
        this.interestAmount,
        this.totalAmount);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsSellerItemViewModel#installmentQuantity() installmentQuantity} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for installmentQuantity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsSellerItemViewModel withInstallmentQuantity(int value) {
    // int fields need no bit comparison, so a plain == is enough.
    if (this.installmentQuantity == value) return this;
    return new ImmutableProductDetailsSellerItemViewModel(
        this.id,
        this.description,
        this.sku,
        this.deliveryAvailability,
        this.priceFrom,
        this.priceTo,
        value,
        this.installmentAmount,
        this.interestAmount,
        this.totalAmount);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsSellerItemViewModel#installmentAmount() installmentAmount} attribute.
   * A bitwise-equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for installmentAmount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsSellerItemViewModel withInstallmentAmount(float value) {
    // Uses the same bitwise rule as the other float fields, so the result stays consistent with
    // equals and hashCode.
    if (Float.floatToIntBits(this.installmentAmount) == Float.floatToIntBits(value)) return this;
    return new ImmutableProductDetailsSellerItemViewModel(
        this.id,
        this.description,
        this.sku,
        this.deliveryAvailability,
        this.priceFrom,
        this.priceTo,
        this.installmentQuantity,
        value,
        this.interestAmount,
        this.totalAmount);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsSellerItemViewModel#interestAmount() interestAmount} attribute.
   * A bitwise-equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for interestAmount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsSellerItemViewModel withInterestAmount(float value) {
    if (Float.floatToIntBits(this.interestAmount) == Float.floatToIntBits(value)) return this;
    return new ImmutableProductDetailsSellerItemViewModel(
        this.id,
        this.description,
        this.sku,
        this.deliveryAvailability,
        this.priceFrom,
        this.priceTo,
        this.installmentQuantity,
        this.installmentAmount,
        value,
        this.totalAmount);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsSellerItemViewModel#totalAmount() totalAmount} attribute.
   * A bitwise-equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for totalAmount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsSellerItemViewModel withTotalAmount(float value) {
    if (Float.floatToIntBits(this.totalAmount) == Float.floatToIntBits(value)) return this;
    return new ImmutableProductDetailsSellerItemViewModel(
        this.id,
        this.description,
        this.sku,
        this.deliveryAvailability,
        this.priceFrom,
        this.priceTo,
        this.installmentQuantity,
        this.installmentAmount,
        this.interestAmount,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductDetailsSellerItemViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Only this exact final class compares equal. Another subclass with the same values is not
    // equal.
    if (this == another) return true;
    return another instanceof ImmutableProductDetailsSellerItemViewModel
        && equalTo((ImmutableProductDetailsSellerItemViewModel) another);
  }

  private boolean equalTo(ImmutableProductDetailsSellerItemViewModel another) {
    // String fields use equals, deliveryAvailability uses the null-safe helper, and floats compare
    // by bit pattern. Each float rule must match how hashCode treats that field.
    return id.equals(another.id)
        && description.equals(another.description)
        && sku.equals(another.sku)
        && equals(deliveryAvailability, another.deliveryAvailability)
        && Float.floatToIntBits(priceFrom) == Float.floatToIntBits(another.priceFrom)
        && Float.floatToIntBits(priceTo) == Float.floatToIntBits(another.priceTo)
        && installmentQuantity == another.installmentQuantity
        && Float.floatToIntBits(installmentAmount) == Float.floatToIntBits(another.installmentAmount)
        && Float.floatToIntBits(interestAmount) == Float.floatToIntBits(another.interestAmount)
        && Float.floatToIntBits(totalAmount) == Float.floatToIntBits(another.totalAmount);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code description}, {@code sku}, {@code deliveryAvailability}, {@code priceFrom}, {@code priceTo}, {@code installmentQuantity}, {@code installmentAmount}, {@code interestAmount}, {@code totalAmount}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step multiplies by 17 and adds the next field. Example: with id hash 1 and description
    // hash 2, h = 528 * 17 + 2 = 8978 after two steps. int overflow simply wraps around.
    int h = id.hashCode() + 527;
    h = h * 17 + description.hashCode();
    h = h * 17 + sku.hashCode();
    // A null deliveryAvailability contributes 0 through the local helper.
    h = h * 17 + hashCode(deliveryAvailability);
    // The raw bit pattern is used, so -0.0f and 0.0f hash differently, just as equals treats them
    // as different.
    h = h * 17 + Float.floatToIntBits(priceFrom);
    h = h * 17 + Float.floatToIntBits(priceTo);
    h = h * 17 + installmentQuantity;
    h = h * 17 + Float.floatToIntBits(installmentAmount);
    h = h * 17 + Float.floatToIntBits(interestAmount);
    h = h * 17 + Float.floatToIntBits(totalAmount);
    return h;
  }

  /**
   * Prints the immutable value {@code ProductDetailsSellerItemViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductDetailsSellerItemViewModel{"
        + "id=" + id
        + ", description=" + description
        + ", sku=" + sku
        + ", deliveryAvailability=" + deliveryAvailability
        + ", priceFrom=" + priceFrom
        + ", priceTo=" + priceTo
        + ", installmentQuantity=" + installmentQuantity
        + ", installmentAmount=" + installmentAmount
        + ", interestAmount=" + interestAmount
        + ", totalAmount=" + totalAmount
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ProductDetailsSellerItemViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductDetailsSellerItemViewModel instance
   */
  public static ImmutableProductDetailsSellerItemViewModel copyOf(ProductDetailsSellerItemViewModel instance) {
    // An existing immutable instance is returned without copying. Any other implementation must
    // return non-null id, description and sku, or the builder throws.
    if (instance instanceof ImmutableProductDetailsSellerItemViewModel) {
      return (ImmutableProductDetailsSellerItemViewModel) instance;
    }
    return ImmutableProductDetailsSellerItemViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductDetailsSellerItemViewModel ImmutableProductDetailsSellerItemViewModel}.
   * <pre>
   * ImmutableProductDetailsSellerItemViewModel.builder()
   *    .id(String) // required {@link ProductDetailsSellerItemViewModel#id() id}
   *    .description(String) // required {@link ProductDetailsSellerItemViewModel#description() description}
   *    .sku(String) // required {@link ProductDetailsSellerItemViewModel#sku() sku}
   *    .deliveryAvailability(String) // nullable {@link ProductDetailsSellerItemViewModel#deliveryAvailability() deliveryAvailability}
   *    .priceFrom(float) // required {@link ProductDetailsSellerItemViewModel#priceFrom() priceFrom}
   *    .priceTo(float) // required {@link ProductDetailsSellerItemViewModel#priceTo() priceTo}
   *    .installmentQuantity(int) // required {@link ProductDetailsSellerItemViewModel#installmentQuantity() installmentQuantity}
   *    .installmentAmount(float) // required {@link ProductDetailsSellerItemViewModel#installmentAmount() installmentAmount}
   *    .interestAmount(float) // required {@link ProductDetailsSellerItemViewModel#interestAmount() interestAmount}
   *    .totalAmount(float) // required {@link ProductDetailsSellerItemViewModel#totalAmount() totalAmount}
   *    .build();
   * </pre>
   * @return A new ImmutableProductDetailsSellerItemViewModel builder
   */
  public static ImmutableProductDetailsSellerItemViewModel.Builder builder() {
    return new ImmutableProductDetailsSellerItemViewModel.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  // Null-safe hash for the one nullable field. Null maps to 0.
  private static int hashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  // Null-safe equality. Two nulls are equal, and a null on only one side is not.
  private static boolean equals(Object left, Object right) {
    return left == right || left != null && left.equals(right);
  }

  /**
   * Builds instances of type {@link ImmutableProductDetailsSellerItemViewModel ImmutableProductDetailsSellerItemViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each of the nine required attributes owns one bit, from 0x1 to 0x100. deliveryAvailability
     * has no bit because it may stay unset.
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_DESCRIPTION = 0x2L;
    private static final long INIT_BIT_SKU = 0x4L;
    private static final long INIT_BIT_PRICE_FROM = 0x8L;
    private static final long INIT_BIT_PRICE_TO = 0x10L;
    private static final long INIT_BIT_INSTALLMENT_QUANTITY = 0x20L;
    private static final long INIT_BIT_INSTALLMENT_AMOUNT = 0x40L;
    private static final long INIT_BIT_INTEREST_AMOUNT = 0x80L;
    private static final long INIT_BIT_TOTAL_AMOUNT = 0x100L;
    /**
     * 0x1ff sets the nine low bits, one per required attribute. Adding a required field means
     * adding a new bit and widening this mask.
     */
    private long initBits = 0x1ffL;

    private String id;
    private String description;
    private String sku;
    private String deliveryAvailability;
    private float priceFrom;
    private float priceTo;
    private int installmentQuantity;
    private float installmentAmount;
    private float interestAmount;
    private float totalAmount;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductDetailsSellerItemViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableProductDetailsSellerItemViewModel.Builder from(ProductDetailsSellerItemViewModel instance) {
      requireNonNull(instance, "instance");
      id(instance.id());
      description(instance.description());
      sku(instance.sku());
      // A null from the source is skipped rather than copied. A deliveryAvailability already set
      // on this builder therefore survives from().
      @Nullable String deliveryAvailabilityValue = instance.deliveryAvailability();
      if (deliveryAvailabilityValue != null) {
        deliveryAvailability(deliveryAvailabilityValue);
      }
      // Primitive floats cannot be null, so each one simply clears its bit.
      priceFrom(instance.priceFrom());
      priceTo(instance.priceTo());
      installmentQuantity(instance.installmentQuantity());
      installmentAmount(instance.installmentAmount());
      interestAmount(instance.interestAmount());
      totalAmount(instance.totalAmount());
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsSellerItemViewModel#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableProductDetailsSellerItemViewModel.Builder id(String id) {
      this.id = requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsSellerItemViewModel#description() description} attribute.
     * @param description The value for description 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableProductDetailsSellerItemViewModel.Builder description(String description) {
      this.description = requireNonNull(description, "description");
      initBits &= ~INIT_BIT_DESCRIPTION;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsSellerItemViewModel#sku() sku} attribute.
     * @param sku The value for sku 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableProductDetailsSellerItemViewModel.Builder sku(String sku) {
      this.sku = requireNonNull(sku, "sku");
      initBits &= ~INIT_BIT_SKU;
      return this;
    }

    /**
     * Initializes the nullable value for the {@link ProductDetailsSellerItemViewModel#deliveryAvailability() deliveryAvailability} attribute.
     * @param deliveryAvailability The nullable value for deliveryAvailability (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableProductDetailsSellerItemViewModel.Builder deliveryAvailability(@Nullable String deliveryAvailability) {
      // Accepts null and clears no bit, so calling this is optional for build.
      this.deliveryAvailability = deliveryAvailability;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsSellerItemViewModel#priceFrom() priceFrom} attribute.
     * @param priceFrom The value for priceFrom 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableProductDetailsSellerItemViewModel.Builder priceFrom(float priceFrom) {
      // No validation is done, so NaN, negative and infinite values are all stored as given.
      this.priceFrom = priceFrom;
      initBits &= ~INIT_BIT_PRICE_FROM;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsSellerItemViewModel#priceTo() priceTo} attribute.
     * @param priceTo The value for priceTo 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableProductDetailsSellerItemViewModel.Builder priceTo(float priceTo) {
      this.priceTo = priceTo;
      initBits &= ~INIT_BIT_PRICE_TO;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsSellerItemViewModel#installmentQuantity() installmentQuantity} attribute.
     * @param installmentQuantity The value for installmentQuantity 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableProductDetailsSellerItemViewModel.Builder installmentQuantity(int installmentQuantity) {
      this.installmentQuantity = installmentQuantity;
      initBits &= ~INIT_BIT_INSTALLMENT_QUANTITY;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsSellerItemViewModel#installmentAmount() installmentAmount} attribute.
     * @param installmentAmount The value for installmentAmount 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableProductDetailsSellerItemViewModel.Builder installmentAmount(float installmentAmount) {
      this.installmentAmount = installmentAmount;
      initBits &= ~INIT_BIT_INSTALLMENT_AMOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsSellerItemViewModel#interestAmount() interestAmount} attribute.
     * @param interestAmount The value for interestAmount 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableProductDetailsSellerItemViewModel.Builder interestAmount(float interestAmount) {
      this.interestAmount = interestAmount;
      initBits &= ~INIT_BIT_INTEREST_AMOUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsSellerItemViewModel#totalAmount() totalAmount} attribute.
     * @param totalAmount The value for totalAmount 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableProductDetailsSellerItemViewModel.Builder totalAmount(float totalAmount) {
      this.totalAmount = totalAmount;
      initBits &= ~INIT_BIT_TOTAL_AMOUNT;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductDetailsSellerItemViewModel ImmutableProductDetailsSellerItemViewModel}.
     * @return An immutable instance of ProductDetailsSellerItemViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductDetailsSellerItemViewModel build() {
      // Without this check, unset primitives would silently default to 0 and unset strings to
      // null. For example, a leftover value of 0x5 reports [id, sku].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProductDetailsSellerItemViewModel(
          id,
          description,
          sku,
          deliveryAvailability,
          priceFrom,
          priceTo,
          installmentQuantity,
          installmentAmount,
          interestAmount,
          totalAmount);
    }

    /**
     * Names are listed in bit order, so the message always shows attributes in the same order.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_DESCRIPTION) != 0) attributes.add("description");
      if ((initBits & INIT_BIT_SKU) != 0) attributes.add("sku");
      if ((initBits & INIT_BIT_PRICE_FROM) != 0) attributes.add("priceFrom");
      if ((initBits & INIT_BIT_PRICE_TO) != 0) attributes.add("priceTo");
      if ((initBits & INIT_BIT_INSTALLMENT_QUANTITY) != 0) attributes.add("installmentQuantity");
      if ((initBits & INIT_BIT_INSTALLMENT_AMOUNT) != 0) attributes.add("installmentAmount");
      if ((initBits & INIT_BIT_INTEREST_AMOUNT) != 0) attributes.add("interestAmount");
      if ((initBits & INIT_BIT_TOTAL_AMOUNT) != 0) attributes.add("totalAmount");
      return "Cannot build ProductDetailsSellerItemViewModel, some of required attributes are not set " + attributes;
    }
  }
}

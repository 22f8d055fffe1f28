package com.brasanor.mlapp.features.helpdesk.messages.domain.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable value built only through RequireMediationParameters.Builder; every field is set and
 * non-null once build succeeds.
 */
public final class ImmutableRequireMediationParameters implements RequireMediationParameters {
  private final String sellerId;
  private final String customerId;
  private final String orderId;
  private final String productId;
  private final int productOffset;

  /**
   * Copies builder fields directly; build() has already checked via initBits that all five
   * attributes were set.
   */
  private ImmutableRequireMediationParameters(ImmutableRequireMediationParameters.Builder builder) {
    this.sellerId = builder.sellerId;
    this.customerId = builder.customerId;
    this.orderId = builder.orderId;
    this.productId = builder.productId;
    this.productOffset = builder.productOffset;
  }

  /**
   * @return The value of the {@code sellerId} attribute
   */
  @Override
  public String sellerId() {
    return sellerId;
  }

  /**
   * @return The value of the {@code customerId} attribute
   */
  @Override
  public String customerId() {
    return customerId;
  }

  /**
   * @return The value of the {@code orderId} attribute
   */
  @Override
  public String orderId() {
    return orderId;
  }

  /**
   * @return The value of the {@code productId} attribute
   */
  @Override
  public String productId() {
    return productId;
  }

  /**
   * @return The value of the {@code productOffset} attribute
   */
  @Override
  public int productOffset() {
    return productOffset;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRequireMediationParameters} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Identity shortcut avoids comparing all five fields when the same instance is passed.
    if (this == another) return true;
    return another instanceof ImmutableRequireMediationParameters
        && equalTo((ImmutableRequireMediationParameters) another);
  }

  private boolean equalTo(ImmutableRequireMediationParameters another) {
    // Fields are dereferenced without null checks because the builder guarantees they are
    // non-null.
    return sellerId.equals(another.sellerId)
        && customerId.equals(another.customerId)
        && orderId.equals(another.orderId)
        && productId.equals(another.productId)
        && productOffset == another.productOffset;
  }

  /**
   * Computes a hash code from attributes: {@code sellerId}, {@code customerId}, {@code orderId}, {@code productId}, {@code productOffset}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seeds with 31 and folds fields with multiplier 17 in declaration order; reordering changes
    // the hash. Integer overflow wraps.
    int h = 31;
    h = h * 17 + sellerId.hashCode();
    h = h * 17 + customerId.hashCode();
    h = h * 17 + orderId.hashCode();
    h = h * 17 + productId.hashCode();
    h = h * 17 + productOffset;
    return h;
  }

  /**
   * Prints the immutable value {@code RequireMediationParameters} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "RequireMediationParameters{"
        + "sellerId=" + sellerId
        + ", customerId=" + customerId
        + ", orderId=" + orderId
        + ", productId=" + productId
        + ", productOffset=" + productOffset
        + "}";
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableRequireMediationParameters ImmutableRequireMediationParameters}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static class Builder {
    /**
     * One bit per required attribute; setters clear their bit and build() demands all bits
     * cleared.
     */
    private static final long INIT_BIT_SELLER_ID = 0x1L;
    private static final long INIT_BIT_CUSTOMER_ID = 0x2L;
    private static final long INIT_BIT_ORDER_ID = 0x4L;
    private static final long INIT_BIT_PRODUCT_ID = 0x8L;
    private static final long INIT_BIT_PRODUCT_OFFSET = 0x10L;
    /**
     * 0x1f is the five bits 0x1 through 0x10, meaning all attributes start unset.
     */
    private long initBits = 0x1f;

    private String sellerId;
    private String customerId;
    private String orderId;
    private String productId;
    private int productOffset;

    /**
     * Only the RequireMediationParameters.Builder subclass may construct this, which keeps the
     * setter casts valid.
     */
    public Builder() {
      if (!(this instanceof RequireMediationParameters.Builder)) {
        throw new UnsupportedOperationException("Use: new RequireMediationParameters.Builder()");
      }
    }

    /**
     * Fill a builder with attribute values from the provided {@code HelpdeskCommomParameters} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final RequireMediationParameters.Builder from(HelpdeskCommomParameters instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return (RequireMediationParameters.Builder) this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code RequireMediationParameters} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final RequireMediationParameters.Builder from(RequireMediationParameters instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return (RequireMediationParameters.Builder) this;
    }

    /**
     * Copies only HelpdeskCommomParameters properties; RequireMediationParameters instances match
     * because they extend it.
     */
    private void from(Object object) {
      if (object instanceof HelpdeskCommomParameters) {
        HelpdeskCommomParameters instance = (HelpdeskCommomParameters) object;
        // Setting the int here marks productOffset as set even when the source value is 0.
        productOffset(instance.productOffset());
        customerId(instance.customerId());
        sellerId(instance.sellerId());
        productId(instance.productId());
        orderId(instance.orderId());
      }
    }

    /**
     * Initializes the value for the {@link RequireMediationParameters#sellerId() sellerId} attribute.
     * @param sellerId The value for sellerId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final RequireMediationParameters.Builder sellerId(String sellerId) {
      this.sellerId = requireNonNull(sellerId, "sellerId");
      initBits &= ~INIT_BIT_SELLER_ID;
      return (RequireMediationParameters.Builder) this;
    }

    /**
     * Initializes the value for the {@link RequireMediationParameters#customerId() customerId} attribute.
     * @param customerId The value for customerId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final RequireMediationParameters.Builder customerId(String customerId) {
      this.customerId = requireNonNull(customerId, "customerId");
      initBits &= ~INIT_BIT_CUSTOMER_ID;
      return (RequireMediationParameters.Builder) this;
    }

    /**
     * Initializes the value for the {@link RequireMediationParameters#orderId() orderId} attribute.
     * @param orderId The value for orderId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final RequireMediationParameters.Builder orderId(String orderId) {
      this.orderId = requireNonNull(orderId, "orderId");
      initBits &= ~INIT_BIT_ORDER_ID;
      return (RequireMediationParameters.Builder) this;
    }

    /**
     * Initializes the value for the {@link RequireMediationParameters#productId() productId} attribute.
     * @param productId The value for productId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final RequireMediationParameters.Builder productId(String productId) {
      this.productId = requireNonNull(productId, "productId");
      initBits &= ~INIT_BIT_PRODUCT_ID;
      return (RequireMediationParameters.Builder) this;
    }

    /**
     * Initializes the value for the {@link RequireMediationParameters#productOffset() productOffset} attribute.
     * @param productOffset The value for productOffset 
     * @return {@code this} builder for use in a chained invocation
     */
    public final RequireMediationParameters.Builder productOffset(int productOffset) {
      // Any int is accepted; the call alone clears the bit.
      this.productOffset = productOffset;
      initBits &= ~INIT_BIT_PRODUCT_OFFSET;
      return (RequireMediationParameters.Builder) this;
    }

    /**
     * Builds a new {@link ImmutableRequireMediationParameters ImmutableRequireMediationParameters}.
     * @return An immutable instance of RequireMediationParameters
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableRequireMediationParameters build() {
      // Nonzero means at least one attribute is unset.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRequireMediationParameters(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Example: initBits 0x06 produces the list [customerId, orderId].
      if ((initBits & INIT_BIT_SELLER_ID) != 0) attributes.add("sellerId");
      if ((initBits & INIT_BIT_CUSTOMER_ID) != 0) attributes.add("customerId");
      if ((initBits & INIT_BIT_ORDER_ID) != 0) attributes.add("orderId");
      if ((initBits & INIT_BIT_PRODUCT_ID) != 0) attributes.add("productId");
      if ((initBits & INIT_BIT_PRODUCT_OFFSET) != 0) attributes.add("productOffset");
      return "Cannot build RequireMediationParameters, some of required attributes are not set " + attributes;
    }
  }
}

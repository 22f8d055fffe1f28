package com.brasanor.mlapp.features.helpdesk.messages.domain.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable value built only through MessagesForOrderParameters.Builder; every field is set and
 * non-null once build succeeds, so equals and hashCode never null-check.
 */
public final class ImmutableMessagesForOrderParameters implements MessagesForOrderParameters {
  private final String sellerId;
  private final String customerId;
  private final String orderId;
  private final String productId;
  private final int productOffset;

  /**
   * Copies builder fields directly; build() has already verified via initBits that all five
   * attributes were set, and each setter rejected null strings.
   */
  private ImmutableMessagesForOrderParameters(ImmutableMessagesForOrderParameters.Builder builder) {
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
   * This instance is equal to all instances of {@code ImmutableMessagesForOrderParameters} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Identity shortcut avoids comparing all five fields when the same instance is passed.
    if (this == another) return true;
    return another instanceof ImmutableMessagesForOrderParameters
        && equalTo((ImmutableMessagesForOrderParameters) another);
  }

  private boolean equalTo(ImmutableMessagesForOrderParameters another) {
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
    // Seeds with 31 and folds each field with multiplier 17 in declaration order; reordering these
    // lines changes every hash value. Integer overflow simply wraps.
    int h = 31;
    h = h * 17 + sellerId.hashCode();
    h = h * 17 + customerId.hashCode();
    h = h * 17 + orderId.hashCode();
    h = h * 17 + productId.hashCode();
    h = h * 17 + productOffset;
    return h;
  }

  /**
   * Prints the immutable value {@code MessagesForOrderParameters} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "MessagesForOrderParameters{"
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
   * Builds instances of type {@link ImmutableMessagesForOrderParameters ImmutableMessagesForOrderParameters}.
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
     * 0x1f is the five bits 0x1|0x2|0x4|0x8|0x10, meaning all attributes start unset.
     */
    private long initBits = 0x1f;

    private String sellerId;
    private String customerId;
    private String orderId;
    private String productId;
    private int productOffset;

    /**
     * The public constructor only works from the MessagesForOrderParameters.Builder subclass, so
     * the casts to that type in the setters always succeed.
     */
    public Builder() {
      if (!(this instanceof MessagesForOrderParameters.Builder)) {
        throw new UnsupportedOperationException("Use: new MessagesForOrderParameters.Builder()");
      }
    }

    /**
     * Fill a builder with attribute values from the provided {@code HelpdeskCommomParameters} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final MessagesForOrderParameters.Builder from(HelpdeskCommomParameters instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return (MessagesForOrderParameters.Builder) this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code MessagesForOrderParameters} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final MessagesForOrderParameters.Builder from(MessagesForOrderParameters instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return (MessagesForOrderParameters.Builder) this;
    }

    /**
     * Only HelpdeskCommomParameters properties are copied; a MessagesForOrderParameters instance
     * also passes this check because it extends that interface.
     */
    private void from(Object object) {
      if (object instanceof HelpdeskCommomParameters) {
        HelpdeskCommomParameters instance = (HelpdeskCommomParameters) object;
        // productOffset is an int, so calling its setter here marks it as set even when the source
        // holds the default 0.
        productOffset(instance.productOffset());
        customerId(instance.customerId());
        sellerId(instance.sellerId());
        productId(instance.productId());
        orderId(instance.orderId());
      }
    }

    /**
     * Initializes the value for the {@link MessagesForOrderParameters#sellerId() sellerId} attribute.
     * @param sellerId The value for sellerId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final MessagesForOrderParameters.Builder sellerId(String sellerId) {
      this.sellerId = requireNonNull(sellerId, "sellerId");
      initBits &= ~INIT_BIT_SELLER_ID;
      return (MessagesForOrderParameters.Builder) this;
    }

    /**
     * Initializes the value for the {@link MessagesForOrderParameters#customerId() customerId} attribute.
     * @param customerId The value for customerId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final MessagesForOrderParameters.Builder customerId(String customerId) {
      this.customerId = requireNonNull(customerId, "customerId");
      initBits &= ~INIT_BIT_CUSTOMER_ID;
      return (MessagesForOrderParameters.Builder) this;
    }

    /**
     * Initializes the value for the {@link MessagesForOrderParameters#orderId() orderId} attribute.
     * @param orderId The value for orderId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final MessagesForOrderParameters.Builder orderId(String orderId) {
      this.orderId = requireNonNull(orderId, "orderId");
      initBits &= ~INIT_BIT_ORDER_ID;
      return (MessagesForOrderParameters.Builder) this;
    }

    /**
     * Initializes the value for the {@link MessagesForOrderParameters#productId() productId} attribute.
     * @param productId The value for productId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final MessagesForOrderParameters.Builder productId(String productId) {
      this.productId = requireNonNull(productId, "productId");
      initBits &= ~INIT_BIT_PRODUCT_ID;
      return (MessagesForOrderParameters.Builder) this;
    }

    /**
     * Initializes the value for the {@link MessagesForOrderParameters#productOffset() productOffset} attribute.
     * @param productOffset The value for productOffset 
     * @return {@code this} builder for use in a chained invocation
     */
    public final MessagesForOrderParameters.Builder productOffset(int productOffset) {
      // Any int, including zero or negative, is accepted; setting it is what clears the bit.
      this.productOffset = productOffset;
      initBits &= ~INIT_BIT_PRODUCT_OFFSET;
      return (MessagesForOrderParameters.Builder) this;
    }

    /**
     * Builds a new {@link ImmutableMessagesForOrderParameters ImmutableMessagesForOrderParameters}.
     * @return An immutable instance of MessagesForOrderParameters
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableMessagesForOrderParameters build() {
      // Nonzero means at least one attribute was never set; the message lists which.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableMessagesForOrderParameters(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Example: if only sellerId and productOffset are missing, initBits is 0x11 and the message
      // ends with [sellerId, productOffset].
      if ((initBits & INIT_BIT_SELLER_ID) != 0) attributes.add("sellerId");
      if ((initBits & INIT_BIT_CUSTOMER_ID) != 0) attributes.add("customerId");
      if ((initBits & INIT_BIT_ORDER_ID) != 0) attributes.add("orderId");
      if ((initBits & INIT_BIT_PRODUCT_ID) != 0) attributes.add("productId");
      if ((initBits & INIT_BIT_PRODUCT_OFFSET) != 0) attributes.add("productOffset");
      return "Cannot build MessagesForOrderParameters, some of required attributes are not set " + attributes;
    }
  }
}

package com.brasanor.mlapp.features.helpdesk.messages.domain.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the other value classes this one has no of() and no copyOf(); it is built only through
 * the builder.
 */
@SuppressWarnings({"all"})
public final class ImmutableMessageToSellerParameters implements MessageToSellerParameters {
  private final String message;
  private final String sellerId;
  private final String customerId;
  private final String orderId;
  private final String productId;
  private final int productOffset;

  // Copies the fields with no null checks; build() ensures every setter ran, and each String
  // setter rejects null.
  private ImmutableMessageToSellerParameters(ImmutableMessageToSellerParameters.Builder builder) {
    this.message = builder.message;
    this.sellerId = builder.sellerId;
    this.customerId = builder.customerId;
    this.orderId = builder.orderId;
    this.productId = builder.productId;
    this.productOffset = builder.productOffset;
  }

  /**
   * @return The value of the {@code message} attribute
   */
  @Override
  public String message() {
    return message;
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
   * This instance is equal to all instances of {@code ImmutableMessageToSellerParameters} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableMessageToSellerParameters
        && equalTo((ImmutableMessageToSellerParameters) another);
  }

  private boolean equalTo(ImmutableMessageToSellerParameters another) {
    // All Strings are non-null after a build, so this chain cannot throw; productOffset is an int
    // and is compared with ==.
    return message.equals(another.message)
        && sellerId.equals(another.sellerId)
        && customerId.equals(another.customerId)
        && orderId.equals(another.orderId)
        && productId.equals(another.productId)
        && productOffset == another.productOffset;
  }

  /**
   * Computes a hash code from attributes: {@code message}, {@code sellerId}, {@code customerId}, {@code orderId}, {@code productId}, {@code productOffset}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // int arithmetic can overflow and wrap here, which does no harm to a hash code.
    int h = 31;
    h = h * 17 + message.hashCode();
    h = h * 17 + sellerId.hashCode();
    h = h * 17 + customerId.hashCode();
    h = h * 17 + orderId.hashCode();
    h = h * 17 + productId.hashCode();
    h = h * 17 + productOffset;
    return h;
  }

  /**
   * Prints the immutable value {@code MessageToSellerParameters} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "MessageToSellerParameters{"
        + "message=" + message
        + ", sellerId=" + sellerId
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
   * Builds instances of type {@link ImmutableMessageToSellerParameters ImmutableMessageToSellerParameters}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   * @see ImmutableMessageToSellerParameters
   */
  public static class Builder {
    private static final long INIT_BIT_MESSAGE = 0x1L;
    private static final long INIT_BIT_SELLER_ID = 0x2L;
    private static final long INIT_BIT_CUSTOMER_ID = 0x4L;
    private static final long INIT_BIT_ORDER_ID = 0x8L;
    private static final long INIT_BIT_PRODUCT_ID = 0x10L;
    private static final long INIT_BIT_PRODUCT_OFFSET = 0x20L;
    /**
     * 0x3f sets all six required bits, 0x1 to 0x20; productOffset has its own bit because an int
     * default of 0 cannot show whether it was set.
     */
    private long initBits = 0x3fL;

    private String message;
    private String sellerId;
    private String customerId;
    private String orderId;
    private String productId;
    private int productOffset;

    public Builder() {
      // Only a subclass that is MessageToSellerParameters.Builder can be made, so the casts of
      // this to that type in the setters always succeed.
      if (!(this instanceof MessageToSellerParameters.Builder)) throw new UnsupportedOperationException("Use: new MessageToSellerParameters.Builder()");
    }

    /**
     * Fill a builder with attribute values from the provided {@code HelpdeskCommomParameters} instance. Regular attribute values will be replaced with those from the given instance. Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final MessageToSellerParameters.Builder from(HelpdeskCommomParameters instance) {
      requireNonNull(instance, "instance");
      // The cast to Object sends the call to the private from(Object) and not back to this
      // overload.
      from((Object) instance);
      return (MessageToSellerParameters.Builder) this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code MessageToSellerParameters} instance. Regular attribute values will be replaced with those from the given instance. Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final MessageToSellerParameters.Builder from(MessageToSellerParameters instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return (MessageToSellerParameters.Builder) this;
    }

    private void from(Object object) {
      // The common fields are copied first, then message when it is present; a
      // MessageToSellerParameters instance matches both checks.
      if (object instanceof HelpdeskCommomParameters) {
        HelpdeskCommomParameters instance = (HelpdeskCommomParameters) object;
        productOffset(instance.productOffset());
        customerId(instance.customerId());
        sellerId(instance.sellerId());
        productId(instance.productId());
        orderId(instance.orderId());
      }
      if (object instanceof MessageToSellerParameters) {
        MessageToSellerParameters instance = (MessageToSellerParameters) object;
        message(instance.message());
      }
    }

    /**
     * Initializes the value for the {@link MessageToSellerParameters#message() message} attribute.
     * @param message The value for message 
     * @return {@code this} builder for use in a chained invocation
     */
    public final MessageToSellerParameters.Builder message(String message) {
      this.message = requireNonNull(message, "message");
      initBits &= ~INIT_BIT_MESSAGE;
      return (MessageToSellerParameters.Builder) this;
    }

    /**
     * Initializes the value for the {@link HelpdeskCommomParameters#sellerId() sellerId} attribute.
     * @param sellerId The value for sellerId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final MessageToSellerParameters.Builder sellerId(String sellerId) {
      this.sellerId = requireNonNull(sellerId, "sellerId");
      initBits &= ~INIT_BIT_SELLER_ID;
      return (MessageToSellerParameters.Builder) this;
    }

    /**
     * Initializes the value for the {@link HelpdeskCommomParameters#customerId() customerId} attribute.
     * @param customerId The value for customerId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final MessageToSellerParameters.Builder customerId(String customerId) {
      this.customerId = requireNonNull(customerId, "customerId");
      initBits &= ~INIT_BIT_CUSTOMER_ID;
      return (MessageToSellerParameters.Builder) this;
    }

    /**
     * Initializes the value for the {@link HelpdeskCommomParameters#orderId() orderId} attribute.
     * @param orderId The value for orderId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final MessageToSellerParameters.Builder orderId(String orderId) {
      this.orderId = requireNonNull(orderId, "orderId");
      initBits &= ~INIT_BIT_ORDER_ID;
      return (MessageToSellerParameters.Builder) this;
    }

    /**
     * Initializes the value for the {@link HelpdeskCommomParameters#productId() productId} attribute.
     * @param productId The value for productId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final MessageToSellerParameters.Builder productId(String productId) {
      this.productId = requireNonNull(productId, "productId");
      initBits &= ~INIT_BIT_PRODUCT_ID;
      return (MessageToSellerParameters.Builder) this;
    }

    /**
     * Initializes the value for the {@link HelpdeskCommomParameters#productOffset() productOffset} attribute.
     * @param productOffset The value for productOffset 
     * @return {@code this} builder for use in a chained invocation
     */
    public final MessageToSellerParameters.Builder productOffset(int productOffset) {
      // Any int value is accepted, including negative ones; only the bit records that it was set.
      this.productOffset = productOffset;
      initBits &= ~INIT_BIT_PRODUCT_OFFSET;
      return (MessageToSellerParameters.Builder) this;
    }

    /**
     * Builds a new {@link ImmutableMessageToSellerParameters ImmutableMessageToSellerParameters}.
     * @return An immutable instance of MessageToSellerParameters
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableMessageToSellerParameters build() {
      // Fails on any unset attribute, including productOffset even if 0 was intended, until its
      // setter is called.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableMessageToSellerParameters(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // The names are listed in declaration order, for example "[message, productOffset]".
      if ((initBits & INIT_BIT_MESSAGE) != 0) attributes.add("message");
      if ((initBits & INIT_BIT_SELLER_ID) != 0) attributes.add("sellerId");
      if ((initBits & INIT_BIT_CUSTOMER_ID) != 0) attributes.add("customerId");
      if ((initBits & INIT_BIT_ORDER_ID) != 0) attributes.add("orderId");
      if ((initBits & INIT_BIT_PRODUCT_ID) != 0) attributes.add("productId");
      if ((initBits & INIT_BIT_PRODUCT_OFFSET) != 0) attributes.add("productOffset");
      return "Cannot build MessageToSellerParameters, some of required attributes are not set " + attributes;
    }
  }
}

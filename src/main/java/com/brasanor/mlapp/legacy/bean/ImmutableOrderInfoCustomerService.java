package com.brasanor.mlapp.legacy.bean;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable value of the order fields handed to customer service. Every attribute except
 * productPosition is non-null; equals, hashCode and the with-methods rely on that.
 */
public final class ImmutableOrderInfoCustomerService extends OrderInfoCustomerService {
  private final String orderId;
  private final String productImage;
  private final String productDescription;
  @Nullable
  private final Integer productPosition;
  private final String sku;
  private final String sellerId;
  private final String sellerName;
  private final String customerId;

  /**
   * Private so instances come only from the Builder or the with-methods, which perform the null
   * checks this constructor skips.
   */
  private ImmutableOrderInfoCustomerService(
      String orderId,
      String productImage,
      String productDescription,
      @Nullable Integer productPosition,
      String sku,
      String sellerId,
      String sellerName,
      String customerId) {
    this.orderId = orderId;
    this.productImage = productImage;
    this.productDescription = productDescription;
    this.productPosition = productPosition;
    this.sku = sku;
    this.sellerId = sellerId;
    this.sellerName = sellerName;
    this.customerId = customerId;
  }

  /**
   * @return The value of the {@code orderId} attribute
   */
  @Override
  public String orderId() {
    return orderId;
  }

  /**
   * @return The value of the {@code productImage} attribute
   */
  @Override
  public String productImage() {
    return productImage;
  }

  /**
   * @return The value of the {@code productDescription} attribute
   */
  @Override
  public String productDescription() {
    return productDescription;
  }

  /**
   * @return The value of the {@code productPosition} attribute
   */
  @Nullable
  @Override
  public Integer productPosition() {
    return productPosition;
  }

  /**
   * @return The value of the {@code sku} attribute
   */
  @Override
  public String sku() {
    return sku;
  }

  /**
   * @return The value of the {@code sellerId} attribute
   */
  @Override
  public String sellerId() {
    return sellerId;
  }

  /**
   * @return The value of the {@code sellerName} attribute
   */
  @Override
  public String sellerName() {
    return sellerName;
  }

  /**
   * @return The value of the {@code customerId} attribute
   */
  @Override
  public String customerId() {
    return customerId;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link OrderInfoCustomerService#orderId() orderId} attribute.
   * A equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for orderId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableOrderInfoCustomerService withOrderId(String value) {
    // The equality check runs before the null check, so a null value reaches requireNonNull and
    // throws NullPointerException naming the attribute.
    if (this.orderId.equals(value)) return this;
    String newValue = requireNonNull(value, "orderId");
    return new ImmutableOrderInfoCustomerService(
        newValue,
        this.productImage,
        this.productDescription,
        this.productPosition,
        this.sku,
        this.sellerId,
        this.sellerName,
        this.customerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link OrderInfoCustomerService#productImage() productImage} attribute.
   * A equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productImage
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableOrderInfoCustomerService withProductImage(String value) {
    if (this.productImage.equals(value)) return this;
    String newValue = requireNonNull(value, "productImage");
    return new ImmutableOrderInfoCustomerService(
        this.orderId,
        newValue,
        this.productDescription,
        this.productPosition,
        this.sku,
        this.sellerId,
        this.sellerName,
        this.customerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link OrderInfoCustomerService#productDescription() productDescription} attribute.
   * A equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productDescription
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableOrderInfoCustomerService withProductDescription(String value) {
    if (this.productDescription.equals(value)) return this;
    String newValue = requireNonNull(value, "productDescription");
    return new ImmutableOrderInfoCustomerService(
        this.orderId,
        this.productImage,
        newValue,
        this.productPosition,
        this.sku,
        this.sellerId,
        this.sellerName,
        this.customerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link OrderInfoCustomerService#productPosition() productPosition} attribute.
   * A value may be null.
   * A equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for productPosition (can be null)
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableOrderInfoCustomerService withProductPosition(@Nullable Integer value) {
    // Null-tolerant equals because productPosition may be null; no null check follows, since null
    // is a valid value.
    if (equals(this.productPosition, value)) return this;
    return new ImmutableOrderInfoCustomerService(
        this.orderId,
        this.productImage,
        this.productDescription,
        value,
        this.sku,
        this.sellerId,
        this.sellerName,
        this.customerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link OrderInfoCustomerService#sku() sku} attribute.
   * A equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sku
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableOrderInfoCustomerService withSku(String value) {
    if (this.sku.equals(value)) return this;
    String newValue = requireNonNull(value, "sku");
    return new ImmutableOrderInfoCustomerService(
        this.orderId,
        this.productImage,
        this.productDescription,
        this.productPosition,
        newValue,
        this.sellerId,
        this.sellerName,
        this.customerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link OrderInfoCustomerService#sellerId() sellerId} attribute.
   * A equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sellerId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableOrderInfoCustomerService withSellerId(String value) {
    if (this.sellerId.equals(value)) return this;
    String newValue = requireNonNull(value, "sellerId");
    return new ImmutableOrderInfoCustomerService(
        this.orderId,
        this.productImage,
        this.productDescription,
        this.productPosition,
        this.sku,
        newValue,
        this.sellerName,
        this.customerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link OrderInfoCustomerService#sellerName() sellerName} attribute.
   * A equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sellerName
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableOrderInfoCustomerService withSellerName(String value) {
    if (this.sellerName.equals(value)) return this;
    String newValue = requireNonNull(value, "sellerName");
    return new ImmutableOrderInfoCustomerService(
        this.orderId,
        this.productImage,
        this.productDescription,
        this.productPosition,
        this.sku,
        this.sellerId,
        newValue,
        this.customerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link OrderInfoCustomerService#customerId() customerId} attribute.
   * A equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for customerId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableOrderInfoCustomerService withCustomerId(String value) {
    if (this.customerId.equals(value)) return this;
    String newValue = requireNonNull(value, "customerId");
    return new ImmutableOrderInfoCustomerService(
        this.orderId,
        this.productImage,
        this.productDescription,
        this.productPosition,
        this.sku,
        this.sellerId,
        this.sellerName,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableOrderInfoCustomerService} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Identity shortcut; instanceof also makes any null argument compare unequal.
    if (this == another) return true;
    return another instanceof ImmutableOrderInfoCustomerService
        && equalTo((ImmutableOrderInfoCustomerService) another);
  }

  private boolean equalTo(ImmutableOrderInfoCustomerService another) {
    // Only productPosition goes through the null-safe helper; the other fields are guaranteed
    // non-null by the Builder.
    return orderId.equals(another.orderId)
        && productImage.equals(another.productImage)
        && productDescription.equals(another.productDescription)
        && equals(productPosition, another.productPosition)
        && sku.equals(another.sku)
        && sellerId.equals(another.sellerId)
        && sellerName.equals(another.sellerName)
        && customerId.equals(another.customerId);
  }

  /**
   * Computes a hash code from attributes: {@code orderId}, {@code productImage}, {@code productDescription}, {@code productPosition}, {@code sku}, {@code sellerId}, {@code sellerName}, {@code customerId}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Starts from 31 * 17 = 527 and folds each field in with multiplier 17; int overflow simply
    // wraps, which is fine for a hash.
    int h = 527 + orderId.hashCode();
    h = h * 17 + productImage.hashCode();
    h = h * 17 + productDescription.hashCode();
    // A null productPosition contributes 0.
    h = h * 17 + hashCode(productPosition);
    h = h * 17 + sku.hashCode();
    h = h * 17 + sellerId.hashCode();
    h = h * 17 + sellerName.hashCode();
    h = h * 17 + customerId.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code OrderInfoCustomerService} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // The label uses the abstract type name, not the Immutable class name.
    return "OrderInfoCustomerService{"
        + "orderId=" + orderId
        + ", productImage=" + productImage
        + ", productDescription=" + productDescription
        + ", productPosition=" + productPosition
        + ", sku=" + sku
        + ", sellerId=" + sellerId
        + ", sellerName=" + sellerName
        + ", customerId=" + customerId
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link OrderInfoCustomerService} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable OrderInfoCustomerService instance
   */
  public static ImmutableOrderInfoCustomerService copyOf(OrderInfoCustomerService instance) {
    // Already immutable, so sharing the same instance is harmless.
    if (instance instanceof ImmutableOrderInfoCustomerService) {
      return (ImmutableOrderInfoCustomerService) instance;
    }
    // Goes through the Builder so a missing required accessor value fails with
    // NullPointerException.
    return ImmutableOrderInfoCustomerService.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableOrderInfoCustomerService ImmutableOrderInfoCustomerService}.
   * <pre>
   * ImmutableOrderInfoCustomerService.builder()
   *    .orderId(String) // required {@link OrderInfoCustomerService#orderId() orderId}
   *    .productImage(String) // required {@link OrderInfoCustomerService#productImage() productImage}
   *    .productDescription(String) // required {@link OrderInfoCustomerService#productDescription() productDescription}
   *    .productPosition(Integer | null) // nullable {@link OrderInfoCustomerService#productPosition() productPosition}
   *    .sku(String) // required {@link OrderInfoCustomerService#sku() sku}
   *    .sellerId(String) // required {@link OrderInfoCustomerService#sellerId() sellerId}
   *    .sellerName(String) // required {@link OrderInfoCustomerService#sellerName() sellerName}
   *    .customerId(String) // required {@link OrderInfoCustomerService#customerId() customerId}
   *    .build();
   * </pre>
   * @return A new ImmutableOrderInfoCustomerService builder
   */
  public static ImmutableOrderInfoCustomerService.Builder builder() {
    return new ImmutableOrderInfoCustomerService.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableOrderInfoCustomerService ImmutableOrderInfoCustomerService}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit; productPosition has none because it is optional.
     */
    private static final long INIT_BIT_ORDER_ID = 0x1L;
    private static final long INIT_BIT_PRODUCT_IMAGE = 0x2L;
    private static final long INIT_BIT_PRODUCT_DESCRIPTION = 0x4L;
    private static final long INIT_BIT_SKU = 0x8L;
    private static final long INIT_BIT_SELLER_ID = 0x10L;
    private static final long INIT_BIT_SELLER_NAME = 0x20L;
    private static final long INIT_BIT_CUSTOMER_ID = 0x40L;
    /**
     * 0x7f sets all seven required bits (1+2+4+8+0x10+0x20+0x40); each setter clears its bit.
     */
    private long initBits = 0x7fL;

    private String orderId;
    private String productImage;
    private String productDescription;
    private Integer productPosition;
    private String sku;
    private String sellerId;
    private String sellerName;
    private String customerId;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code OrderInfoCustomerService} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(OrderInfoCustomerService instance) {
      // Fails fast on a null source instead of failing on its first accessor.
      requireNonNull(instance, "instance");
      orderId(instance.orderId());
      productImage(instance.productImage());
      productDescription(instance.productDescription());
      Integer productPositionValue = instance.productPosition();
      // Null is skipped, so a value set earlier on this builder is kept rather than cleared.
      if (productPositionValue != null) {
        productPosition(productPositionValue);
      }
      sku(instance.sku());
      sellerId(instance.sellerId());
      sellerName(instance.sellerName());
      customerId(instance.customerId());
      return this;
    }

    /**
     * Initializes the value for the {@link OrderInfoCustomerService#orderId() orderId} attribute.
     * @param orderId The value for orderId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder orderId(String orderId) {
      this.orderId = requireNonNull(orderId, "orderId");
      // Clears this attribute's bit; setting it again leaves the bit cleared.
      initBits &= ~INIT_BIT_ORDER_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link OrderInfoCustomerService#productImage() productImage} attribute.
     * @param productImage The value for productImage 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder productImage(String productImage) {
      this.productImage = requireNonNull(productImage, "productImage");
      initBits &= ~INIT_BIT_PRODUCT_IMAGE;
      return this;
    }

    /**
     * Initializes the value for the {@link OrderInfoCustomerService#productDescription() productDescription} attribute.
     * @param productDescription The value for productDescription 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder productDescription(String productDescription) {
      this.productDescription = requireNonNull(productDescription, "productDescription");
      initBits &= ~INIT_BIT_PRODUCT_DESCRIPTION;
      return this;
    }

    /**
     * Initializes the value for the {@link OrderInfoCustomerService#productPosition() productPosition} attribute.
     * @param productPosition The value for productPosition (can be null)
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder productPosition(@Nullable Integer productPosition) {
      // Clears no init bit, so leaving it unset still lets build succeed with null.
      this.productPosition = productPosition;
      return this;
    }

    /**
     * Initializes the value for the {@link OrderInfoCustomerService#sku() sku} attribute.
     * @param sku The value for sku 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sku(String sku) {
      this.sku = requireNonNull(sku, "sku");
      initBits &= ~INIT_BIT_SKU;
      return this;
    }

    /**
     * Initializes the value for the {@link OrderInfoCustomerService#sellerId() sellerId} attribute.
     * @param sellerId The value for sellerId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sellerId(String sellerId) {
      this.sellerId = requireNonNull(sellerId, "sellerId");
      initBits &= ~INIT_BIT_SELLER_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link OrderInfoCustomerService#sellerName() sellerName} attribute.
     * @param sellerName The value for sellerName 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sellerName(String sellerName) {
      this.sellerName = requireNonNull(sellerName, "sellerName");
      initBits &= ~INIT_BIT_SELLER_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link OrderInfoCustomerService#customerId() customerId} attribute.
     * @param customerId The value for customerId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder customerId(String customerId) {
      this.customerId = requireNonNull(customerId, "customerId");
      initBits &= ~INIT_BIT_CUSTOMER_ID;
      return this;
    }

    /**
     * Builds a new {@link ImmutableOrderInfoCustomerService ImmutableOrderInfoCustomerService}.
     * @return An immutable instance of OrderInfoCustomerService
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableOrderInfoCustomerService build() {
      // Any bit still set means a required attribute was never supplied.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableOrderInfoCustomerService(
          orderId,
          productImage,
          productDescription,
          productPosition,
          sku,
          sellerId,
          sellerName,
          customerId);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Checked in declaration order, so the message lists missing names in that order, for
      // example "[sku, customerId]".
      if ((initBits & INIT_BIT_ORDER_ID) != 0) attributes.add("orderId");
      if ((initBits & INIT_BIT_PRODUCT_IMAGE) != 0) attributes.add("productImage");
      if ((initBits & INIT_BIT_PRODUCT_DESCRIPTION) != 0) attributes.add("productDescription");
      if ((initBits & INIT_BIT_SKU) != 0) attributes.add("sku");
      if ((initBits & INIT_BIT_SELLER_ID) != 0) attributes.add("sellerId");
      if ((initBits & INIT_BIT_SELLER_NAME) != 0) attributes.add("sellerName");
      if ((initBits & INIT_BIT_CUSTOMER_ID) != 0) attributes.add("customerId");
      return "Cannot build OrderInfoCustomerService, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Throws NullPointerException carrying the attribute name as its message.
   */
  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) {
      throw new NullPointerException(message);
    }
    return obj;
  }

  private static int hashCode(Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  private static boolean equals(Object a, Object b) {
    // True when both are null or both are the same reference; otherwise defers to a's equals.
    return a == b || (a != null && a.equals(b));
  }
}

/*
 * Holds one seller's offer for a product as an unmodifiable value implementing
 * ProductAttributesForSeller. The offer has three required texts, an optional delivery text, a
 * from/to price pair and a required best-installment object. Instances come from of(), copyOf() or
 * the nested Builder, which tracks the six required attributes in a bit mask and leaves
 * deliveryAvailability optional. The with methods return a new copy only when the value actually
 * differs. Equality and hashing compare the floats by their bit patterns and handle the nullable
 * text through the null-tolerant helpers at the bottom of the class.
 */
package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ImmutableProductAttributesForSeller implements ProductAttributesForSeller {
  private final String sellerId;
  private final String sellerDescription;
  private final String sku;
  /**
   * The only field allowed to be null. equals, hashCode and toString all handle a null here.
   */
  private final @Nullable String deliveryAvailability;
  private final float priceFrom;
  private final float priceTo;
  private final SellerDetailBestInstallment bestInstallment;

  /**
   * Used by of(). The three strings and bestInstallment must be non-null, while
   * deliveryAvailability may be null. The two prices are taken as given, with no check that
   * priceFrom is at most priceTo.
   */
  private ImmutableProductAttributesForSeller(
      String sellerId,
      String sellerDescription,
      String sku,
      @Nullable String deliveryAvailability,
      float priceFrom,
      float priceTo,
      SellerDetailBestInstallment bestInstallment) {
    this.sellerId = requireNonNull(sellerId, "sellerId");
    this.sellerDescription = requireNonNull(sellerDescription, "sellerDescription");
    this.sku = requireNonNull(sku, "sku");
    this.deliveryAvailability = deliveryAvailability;
    this.priceFrom = priceFrom;
    this.priceTo = priceTo;
    this.bestInstallment = requireNonNull(bestInstallment, "bestInstallment");
  }

  /**
   * Copy constructor for the with methods and build(). Values arrive already checked, so nothing
   * is validated here.
   */
  private ImmutableProductAttributesForSeller(
      ImmutableProductAttributesForSeller original,
      String sellerId,
      String sellerDescription,
      String sku,
      @Nullable String deliveryAvailability,
      float priceFrom,
      float priceTo,
      SellerDetailBestInstallment bestInstallment) {
    this.sellerId = sellerId;
    this.sellerDescription = sellerDescription;
    this.sku = sku;
    this.deliveryAvailability = deliveryAvailability;
    this.priceFrom = priceFrom;
    this.priceTo = priceTo;
    this.bestInstallment = bestInstallment;
  }

  @Override
  public String sellerId() {
    return sellerId;
  }

  @Override
  public String sellerDescription() {
    return sellerDescription;
  }

  @Override
  public String sku() {
    return sku;
  }

  @Override
  public @Nullable String deliveryAvailability() {
    return deliveryAvailability;
  }

  @Override
  public float priceFrom() {
    return priceFrom;
  }

  @Override
  public float priceTo() {
    return priceTo;
  }

  @Override
  public SellerDetailBestInstallment bestInstallment() {
    return bestInstallment;
  }

  public final ImmutableProductAttributesForSeller withSellerId(String value) {
    if (this.sellerId.equals(value)) return this;
    String newValue = requireNonNull(value, "sellerId");
    return new ImmutableProductAttributesForSeller(this, newValue, this.sellerDescription, this.sku, this.deliveryAvailability, this.priceFrom, this.priceTo, this.bestInstallment);
  }

  public final ImmutableProductAttributesForSeller withSellerDescription(String value) {
    if (this.sellerDescription.equals(value)) return this;
    String newValue = requireNonNull(value, "sellerDescription");
    return new ImmutableProductAttributesForSeller(this, this.sellerId, newValue, this.sku, this.deliveryAvailability, this.priceFrom, this.priceTo, this.bestInstallment);
  }

  public final ImmutableProductAttributesForSeller withSku(String value) {
    if (this.sku.equals(value)) return this;
    String newValue = requireNonNull(value, "sku");
    return new ImmutableProductAttributesForSeller(this, this.sellerId, this.sellerDescription, newValue, this.deliveryAvailability, this.priceFrom, this.priceTo, this.bestInstallment);
  }

  /**
   * Uses the null-tolerant equals helper, so setting null when the field is already null returns
   * the receiver. Unlike the other reference fields, a null value is accepted and stored.
   */
  public final ImmutableProductAttributesForSeller withDeliveryAvailability(@Nullable String value) {
    if (equals(this.deliveryAvailability, value)) return this;
    return new ImmutableProductAttributesForSeller(this, this.sellerId, this.sellerDescription, this.sku, value, this.priceFrom, this.priceTo, this.bestInstallment);
  }

  /**
   * Prices are compared by their bit patterns, not with ==. NaN against NaN counts as unchanged
   * and returns the receiver, while 0.0f and -0.0f count as different and produce a new copy.
   */
  public final ImmutableProductAttributesForSeller withPriceFrom(float value) {
    if (Float.floatToIntBits(this.priceFrom) == Float.floatToIntBits(value)) return this;
    return new ImmutableProductAttributesForSeller(this, this.sellerId, this.sellerDescription, this.sku, this.deliveryAvailability, value, this.priceTo, this.bestInstallment);
  }

  public final ImmutableProductAttributesForSeller withPriceTo(float value) {
    if (Float.floatToIntBits(this.priceTo) == Float.floatToIntBits(value)) return this;
    return new ImmutableProductAttributesForSeller(this, this.sellerId, this.sellerDescription, this.sku, this.deliveryAvailability, this.priceFrom, value, this.bestInstallment);
  }

  /**
   * Compares by reference, so passing a distinct but equal installment object still creates a new
   * copy. A null value skips the shortcut and throws NullPointerException.
   */
  public final ImmutableProductAttributesForSeller withBestInstallment(SellerDetailBestInstallment value) {
    if (this.bestInstallment == value) return this;
    SellerDetailBestInstallment newValue = requireNonNull(value, "bestInstallment");
    return new ImmutableProductAttributesForSeller(this, this.sellerId, this.sellerDescription, this.sku, this.deliveryAvailability, this.priceFrom, this.priceTo, newValue);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductAttributesForSeller
        && equalTo((ImmutableProductAttributesForSeller) another);
  }

  /**
   * Follows the same rules as the with methods. Strings are compared with equals and
   * deliveryAvailability is null-tolerant. Floats are compared by bit pattern, so a NaN price
   * equals itself. bestInstallment uses its own equals.
   */
  private boolean equalTo(ImmutableProductAttributesForSeller another) {
    return sellerId.equals(another.sellerId)
        && sellerDescription.equals(another.sellerDescription)
        && sku.equals(another.sku)
        && equals(deliveryAvailability, another.deliveryAvailability)
        && Float.floatToIntBits(priceFrom) == Float.floatToIntBits(another.priceFrom)
        && Float.floatToIntBits(priceTo) == Float.floatToIntBits(another.priceTo)
        && bestInstallment.equals(another.bestInstallment);
  }

  /**
   * Seeded with the sellerId hash plus 527, then each step is h * 17 + fieldHash. A null
   * deliveryAvailability contributes 0 and each float contributes its raw bits. This matches how
   * equalTo compares them, so equal instances hash alike.
   */
  @Override
  public int hashCode() {
    int h = sellerId.hashCode() + 527;
    h = h * 17 + sellerDescription.hashCode();
    h = h * 17 + sku.hashCode();
    h = h * 17 + hashCode(deliveryAvailability);
    h = h * 17 + Float.floatToIntBits(priceFrom);
    h = h * 17 + Float.floatToIntBits(priceTo);
    h = h * 17 + bestInstallment.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ProductAttributesForSeller{"
        + "sellerId=" + sellerId
        + ", sellerDescription=" + sellerDescription
        + ", sku=" + sku
        + ", deliveryAvailability=" + deliveryAvailability
        + ", priceFrom=" + priceFrom
        + ", priceTo=" + priceTo
        + ", bestInstallment=" + bestInstallment
        + "}";
  }

  public static ImmutableProductAttributesForSeller of(
      String sellerId,
      String sellerDescription,
      String sku,
      @Nullable String deliveryAvailability,
      float priceFrom,
      float priceTo,
      SellerDetailBestInstallment bestInstallment) {
    return new ImmutableProductAttributesForSeller(
        sellerId,
        sellerDescription,
        sku,
        deliveryAvailability,
        priceFrom,
        priceTo,
        bestInstallment);
  }

  /**
   * Already-immutable instances are returned unchanged. Other implementations are copied through
   * the builder, which re-checks every required value.
   */
  public static ImmutableProductAttributesForSeller copyOf(ProductAttributesForSeller instance) {
    if (instance instanceof ImmutableProductAttributesForSeller) {
      return (ImmutableProductAttributesForSeller) instance;
    }
    return ImmutableProductAttributesForSeller.builder()
        .from(instance)
        .build();
  }

  public static Builder builder() {
    return new Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Null-safe hash used for deliveryAvailability, mapping null to 0.
   */
  private static int hashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  /**
   * True when both are null or the same reference; otherwise defers to left.equals. A null left
   * with a non-null right gives false.
   */
  private static boolean equals(Object left, Object right) {
    return left == right || left != null && left.equals(right);
  }

  public static final class Builder {
    /**
     * One bit per required attribute. deliveryAvailability has no bit, so it may be left unset and
     * stays null. initBits starts at 0x3f with all six bits set.
     */
    private static final long INIT_BIT_SELLER_ID = 0x1L;
    private static final long INIT_BIT_SELLER_DESCRIPTION = 0x2L;
    private static final long INIT_BIT_SKU = 0x4L;
    private static final long INIT_BIT_PRICE_FROM = 0x8L;
    private static final long INIT_BIT_PRICE_TO = 0x10L;
    private static final long INIT_BIT_BEST_INSTALLMENT = 0x20L;
    private long initBits = 0x3fL;

    private String sellerId;
    private String sellerDescription;
    private String sku;
    private @Nullable String deliveryAvailability;
    private float priceFrom;
    private float priceTo;
    private SellerDetailBestInstallment bestInstallment;

    private Builder() {
    }

    /**
     * A null deliveryAvailability on the source is skipped rather than copied, so any value
     * already set on this builder stays in place; on a fresh builder it stays null. A null from
     * any other reference getter throws NullPointerException.
     */
    public final Builder from(ProductAttributesForSeller instance) {
      requireNonNull(instance, "instance");
      sellerId(instance.sellerId());
      sellerDescription(instance.sellerDescription());
      sku(instance.sku());
      String deliveryAvailabilityValue = instance.deliveryAvailability();
      if (deliveryAvailabilityValue != null) {
        deliveryAvailability(deliveryAvailabilityValue);
      }
      priceFrom(instance.priceFrom());
      priceTo(instance.priceTo());
      bestInstallment(instance.bestInstallment());
      return this;
    }

    public final Builder sellerId(String sellerId) {
      this.sellerId = requireNonNull(sellerId, "sellerId");
      initBits &= ~INIT_BIT_SELLER_ID;
      return this;
    }

    public final Builder sellerDescription(String sellerDescription) {
      this.sellerDescription = requireNonNull(sellerDescription, "sellerDescription");
      initBits &= ~INIT_BIT_SELLER_DESCRIPTION;
      return this;
    }

    public final Builder sku(String sku) {
      this.sku = requireNonNull(sku, "sku");
      initBits &= ~INIT_BIT_SKU;
      return this;
    }

    /**
     * Does not touch initBits, so this call is never needed for build() to succeed, and null is
     * accepted.
     */
    public final Builder deliveryAvailability(@Nullable String deliveryAvailability) {
      this.deliveryAvailability = deliveryAvailability;
      return this;
    }

    /**
     * A primitive float cannot be null, so only the bit is cleared. Without this call the default
     * 0.0f is never used, because build() throws.
     */
    public final Builder priceFrom(float priceFrom) {
      this.priceFrom = priceFrom;
      initBits &= ~INIT_BIT_PRICE_FROM;
      return this;
    }

    public final Builder priceTo(float priceTo) {
      this.priceTo = priceTo;
      initBits &= ~INIT_BIT_PRICE_TO;
      return this;
    }

    public final Builder bestInstallment(SellerDetailBestInstallment bestInstallment) {
      this.bestInstallment = requireNonNull(bestInstallment, "bestInstallment");
      initBits &= ~INIT_BIT_BEST_INSTALLMENT;
      return this;
    }

    /**
     * For example, if everything except priceTo and bestInstallment was set, initBits is 0x30 and
     * the exception message lists priceTo and bestInstallment.
     */
    public ImmutableProductAttributesForSeller build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProductAttributesForSeller(
          null,
          sellerId,
          sellerDescription,
          sku,
          deliveryAvailability,
          priceFrom,
          priceTo,
          bestInstallment);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SELLER_ID) != 0) attributes.add("sellerId");
      if ((initBits & INIT_BIT_SELLER_DESCRIPTION) != 0) attributes.add("sellerDescription");
      if ((initBits & INIT_BIT_SKU) != 0) attributes.add("sku");
      if ((initBits & INIT_BIT_PRICE_FROM) != 0) attributes.add("priceFrom");
      if ((initBits & INIT_BIT_PRICE_TO) != 0) attributes.add("priceTo");
      if ((initBits & INIT_BIT_BEST_INSTALLMENT) != 0) attributes.add("bestInstallment");
      return "Cannot build ProductAttributesForSeller, some of required attributes are not set " + attributes;
    }
  }
}

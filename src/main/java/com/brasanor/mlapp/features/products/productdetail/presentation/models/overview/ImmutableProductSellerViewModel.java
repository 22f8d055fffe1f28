/*
 * Holds one seller's offer as an unchangeable value: seller id, seller name, a float price, an
 * instalment price string and a boolean flag. Instances come from the nested Builder, which tracks
 * unset fields in a bit mask and will not build until all five are given, or from copyOf, which
 * sends other ProductSellerViewModel implementations through that Builder. Each with-method
 * returns this when the value is unchanged, and otherwise a copy that differs in one field, so
 * callers must keep the returned object. equals and hashCode cover all five fields, and compare
 * floats by bit pattern.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import java.util.ArrayList;
import java.util.List;

public final class ImmutableProductSellerViewModel extends ProductSellerViewModel {
  private final String sellerId;
  private final String sellerName;
  private final float price;
  private final String instalmentPrice;
  private final boolean isMagazineLuiza;

  /**
   * Private, so instances come only from the Builder and the with-methods. It does no null checks
   * of its own, because those callers have already checked the three strings.
   */
  private ImmutableProductSellerViewModel(
      String sellerId,
      String sellerName,
      float price,
      String instalmentPrice,
      boolean isMagazineLuiza) {
    this.sellerId = sellerId;
    this.sellerName = sellerName;
    this.price = price;
    this.instalmentPrice = instalmentPrice;
    this.isMagazineLuiza = isMagazineLuiza;
  }

  @Override
  public String sellerId() {
    return sellerId;
  }

  @Override
  public String sellerName() {
    return sellerName;
  }

  @Override
  public float price() {
    return price;
  }

  @Override
  public String instalmentPrice() {
    return instalmentPrice;
  }

  @Override
  public boolean isMagazineLuiza() {
    return isMagazineLuiza;
  }

  public final ImmutableProductSellerViewModel withSellerId(String value) {
    // The equality test runs before the null check. String.equals returns false for null, so a
    // null value still reaches requireNonNull and throws NullPointerException naming the field.
    if (this.sellerId.equals(value)) return this;
    String newValue = requireNonNull(value, "sellerId");
    return new ImmutableProductSellerViewModel(newValue, this.sellerName, this.price, this.instalmentPrice, this.isMagazineLuiza);
  }

  public final ImmutableProductSellerViewModel withSellerName(String value) {
    if (this.sellerName.equals(value)) return this;
    String newValue = requireNonNull(value, "sellerName");
    return new ImmutableProductSellerViewModel(this.sellerId, newValue, this.price, this.instalmentPrice, this.isMagazineLuiza);
  }

  public final ImmutableProductSellerViewModel withPrice(float value) {
    // Comparing bit patterns instead of using == makes NaN match NaN, so this is returned. It also
    // treats 0.0f and -0.0f as different, so moving a price from 0.0f to -0.0f gives a new
    // instance.
    if (Float.floatToIntBits(this.price) == Float.floatToIntBits(value)) return this;
    return new ImmutableProductSellerViewModel(this.sellerId, this.sellerName, value, this.instalmentPrice, this.isMagazineLuiza);
  }

  public final ImmutableProductSellerViewModel withInstalmentPrice(String value) {
    if (this.instalmentPrice.equals(value)) return this;
    String newValue = requireNonNull(value, "instalmentPrice");
    return new ImmutableProductSellerViewModel(this.sellerId, this.sellerName, this.price, newValue, this.isMagazineLuiza);
  }

  public final ImmutableProductSellerViewModel withIsMagazineLuiza(boolean value) {
    if (this.isMagazineLuiza == value) return this;
    return new ImmutableProductSellerViewModel(this.sellerId, this.sellerName, this.price, this.instalmentPrice, value);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductSellerViewModel
        && equalTo((ImmutableProductSellerViewModel) another);
  }

  /**
   * Called only after equals has checked the type. Its float rule is the same as withPrice's, so
   * equals and the with-methods agree on what counts as unchanged.
   */
  private boolean equalTo(ImmutableProductSellerViewModel another) {
    return sellerId.equals(another.sellerId)
        && sellerName.equals(another.sellerName)
        && Float.floatToIntBits(price) == Float.floatToIntBits(another.price)
        && instalmentPrice.equals(another.instalmentPrice)
        && isMagazineLuiza == another.isMagazineLuiza;
  }

  @Override
  public int hashCode() {
    // Each field is folded in as h = h * 17 + fieldHash, starting from 31, and int overflow just
    // wraps. The flag adds 1231 for true or 1237 for false. Equal objects give equal field hashes
    // and float bits, so this stays consistent with equals.
    int h = 31;
    h = h * 17 + sellerId.hashCode();
    h = h * 17 + sellerName.hashCode();
    h = h * 17 + Float.floatToIntBits(price);
    h = h * 17 + instalmentPrice.hashCode();
    h = h * 17 + (isMagazineLuiza ? 1231 : 1237);
    return h;
  }

  @Override
  public String toString() {
    return "ProductSellerViewModel{"
        + "sellerId=" + sellerId
        + ", sellerName=" + sellerName
        + ", price=" + price
        + ", instalmentPrice=" + instalmentPrice
        + ", isMagazineLuiza=" + isMagazineLuiza
        + "}";
  }

  /**
   * An existing immutable instance is returned as it is. Any other implementation is read through
   * its accessors, and a null string from any of them makes the Builder throw
   * NullPointerException.
   */
  public static ImmutableProductSellerViewModel copyOf(ProductSellerViewModel instance) {
    if (instance instanceof ImmutableProductSellerViewModel) {
      return (ImmutableProductSellerViewModel) instance;
    }
    return ImmutableProductSellerViewModel.builder()
        .from(instance)
        .build();
  }

  public static Builder builder() {
    return new Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  public static final class Builder {
    private static final long INIT_BIT_SELLER_ID = 0x1L;
    private static final long INIT_BIT_SELLER_NAME = 0x2L;
    private static final long INIT_BIT_PRICE = 0x4L;
    private static final long INIT_BIT_INSTALMENT_PRICE = 0x8L;
    private static final long INIT_BIT_IS_MAGAZINE_LUIZA = 0x10L;
    /**
     * With all five low bits set, nothing has been given yet. Each setter clears its own bit, and
     * calling a setter twice just replaces the value, since its bit is already clear.
     */
    private long initBits = 0x1fL;

    private String sellerId;
    private String sellerName;
    private float price;
    private String instalmentPrice;
    private boolean isMagazineLuiza;

    private Builder() {
    }

    /**
     * Calls every setter, so after a successful from, initBits is zero and build can follow at
     * once.
     */
    public final Builder from(ProductSellerViewModel instance) {
      requireNonNull(instance, "instance");
      sellerId(instance.sellerId());
      sellerName(instance.sellerName());
      price(instance.price());
      instalmentPrice(instance.instalmentPrice());
      isMagazineLuiza(instance.isMagazineLuiza());
      return this;
    }

    public final Builder sellerId(String sellerId) {
      this.sellerId = requireNonNull(sellerId, "sellerId");
      initBits &= ~INIT_BIT_SELLER_ID;
      return this;
    }

    public final Builder sellerName(String sellerName) {
      this.sellerName = requireNonNull(sellerName, "sellerName");
      initBits &= ~INIT_BIT_SELLER_NAME;
      return this;
    }

    public final Builder price(float price) {
      this.price = price;
      initBits &= ~INIT_BIT_PRICE;
      return this;
    }

    public final Builder instalmentPrice(String instalmentPrice) {
      this.instalmentPrice = requireNonNull(instalmentPrice, "instalmentPrice");
      initBits &= ~INIT_BIT_INSTALMENT_PRICE;
      return this;
    }

    public final Builder isMagazineLuiza(boolean isMagazineLuiza) {
      this.isMagazineLuiza = isMagazineLuiza;
      initBits &= ~INIT_BIT_IS_MAGAZINE_LUIZA;
      return this;
    }

    /**
     * Example: if only sellerId (0x1) and price (0x4) were set, initBits is 0x1f & ~0x1 & ~0x4 =
     * 0x1a, and the message names sellerName, instalmentPrice and isMagazineLuiza. The builder
     * keeps its values after building, so later calls build from the same state.
     */
    public ImmutableProductSellerViewModel build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProductSellerViewModel(sellerId, sellerName, price, instalmentPrice, isMagazineLuiza);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SELLER_ID) != 0) attributes.add("sellerId");
      if ((initBits & INIT_BIT_SELLER_NAME) != 0) attributes.add("sellerName");
      if ((initBits & INIT_BIT_PRICE) != 0) attributes.add("price");
      if ((initBits & INIT_BIT_INSTALMENT_PRICE) != 0) attributes.add("instalmentPrice");
      if ((initBits & INIT_BIT_IS_MAGAZINE_LUIZA) != 0) attributes.add("isMagazineLuiza");
      return "Cannot build ProductSellerViewModel, some of required attributes are not set " + attributes;
    }
  }
}

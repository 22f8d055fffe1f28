package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Value type for one recommended product. Six attributes are required and non-null (product,
 * cashPrice, price, imagePath, image, marketplaceSellerId); the other five may be null. Instances
 * are made through of(), copyOf(), the builder, or the with* methods, and never change after
 * construction.
 */
public final class ImmutableRecommendedProduct implements RecommendedProduct {
  private final Product product;
  private final @Nullable Float oldPrice;
  private final Float cashPrice;
  private final Float price;
  private final @Nullable Float installmentPrice;
  private final @Nullable Integer installmentQuantity;
  private final @Nullable String installmentDescription;
  private final @Nullable Float reviewScore;
  private final String imagePath;
  private final String image;
  private final String marketplaceSellerId;

  private ImmutableRecommendedProduct(
      Product product,
      @Nullable Float oldPrice,
      Float cashPrice,
      Float price,
      @Nullable Float installmentPrice,
      @Nullable Integer installmentQuantity,
      @Nullable String installmentDescription,
      @Nullable Float reviewScore,
      String imagePath,
      String image,
      String marketplaceSellerId) {
    this.product = requireNonNull(product, "product");
    this.oldPrice = oldPrice;
    this.cashPrice = requireNonNull(cashPrice, "cashPrice");
    this.price = requireNonNull(price, "price");
    this.installmentPrice = installmentPrice;
    this.installmentQuantity = installmentQuantity;
    this.installmentDescription = installmentDescription;
    this.reviewScore = reviewScore;
    this.imagePath = requireNonNull(imagePath, "imagePath");
    this.image = requireNonNull(image, "image");
    this.marketplaceSellerId = requireNonNull(marketplaceSellerId, "marketplaceSellerId");
  }

  /**
   * Copy constructor used by the with* methods and build(). It does no null checks: each caller
   * has already checked the required values, so a new caller must check them too. The original
   * argument is not read, and build() passes null for it.
   */
  private ImmutableRecommendedProduct(
      ImmutableRecommendedProduct original,
      Product product,
      @Nullable Float oldPrice,
      Float cashPrice,
      Float price,
      @Nullable Float installmentPrice,
      @Nullable Integer installmentQuantity,
      @Nullable String installmentDescription,
      @Nullable Float reviewScore,
      String imagePath,
      String image,
      String marketplaceSellerId) {
    this.product = product;
    this.oldPrice = oldPrice;
    this.cashPrice = cashPrice;
    this.price = price;
    this.installmentPrice = installmentPrice;
    this.installmentQuantity = installmentQuantity;
    this.installmentDescription = installmentDescription;
    this.reviewScore = reviewScore;
    this.imagePath = imagePath;
    this.image = image;
    this.marketplaceSellerId = marketplaceSellerId;
  }

  /**
   * @return The value of the {@code product} attribute
   */
  @Override
  public Product product() {
    return product;
  }

  /**
   * @return The value of the {@code oldPrice} attribute
   */
  @Override
  public @Nullable Float oldPrice() {
    return oldPrice;
  }

  /**
   * @return The value of the {@code cashPrice} attribute
   */
  @Override
  public Float cashPrice() {
    return cashPrice;
  }

  /**
   * @return The value of the {@code price} attribute
   */
  @Override
  public Float price() {
    return price;
  }

  /**
   * @return The value of the {@code installmentPrice} attribute
   */
  @Override
  public @Nullable Float installmentPrice() {
    return installmentPrice;
  }

  /**
   * @return The value of the {@code installmentQuantity} attribute
   */
  @Override
  public @Nullable Integer installmentQuantity() {
    return installmentQuantity;
  }

  /**
   * @return The value of the {@code installmentDescription} attribute
   */
  @Override
  public @Nullable String installmentDescription() {
    return installmentDescription;
  }

  /**
   * @return The value of the {@code reviewScore} attribute
   */
  @Override
  public @Nullable Float reviewScore() {
    return reviewScore;
  }

  /**
   * @return The value of the {@code imagePath} attribute
   */
  @Override
  public String imagePath() {
    return imagePath;
  }

  /**
   * @return The value of the {@code image} attribute
   */
  @Override
  public String image() {
    return image;
  }

  /**
   * @return The value of the {@code marketplaceSellerId} attribute
   */
  @Override
  public String marketplaceSellerId() {
    return marketplaceSellerId;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProduct#product() product} attribute.
   * A value strict equality check (identity) is used for comparison.
   * @param value A new value for product
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProduct withProduct(Product value) {
    // This check compares identity, not equals(), so an equal but distinct Product still produces
    // a new copy. Because it runs before the null check, calling this with null always throws,
    // since product is never null.
    if (this.product == value) return this;
    Product newValue = requireNonNull(value, "product");
    return new ImmutableRecommendedProduct(this, newValue, this.oldPrice, this.cashPrice, this.price, this.installmentPrice, this.installmentQuantity, this.installmentDescription, this.reviewScore, this.imagePath, this.image, this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProduct#oldPrice() oldPrice} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for oldPrice (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProduct withOldPrice(@Nullable Float value) {
    // A null-safe comparison, because oldPrice may be null on either side. Setting null when the
    // field is already null returns this unchanged.
    if (equals(this.oldPrice, value)) return this;
    return new ImmutableRecommendedProduct(this, this.product, value, this.cashPrice, this.price, this.installmentPrice, this.installmentQuantity, this.installmentDescription, this.reviewScore, this.imagePath, this.image, this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProduct#cashPrice() cashPrice} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for cashPrice
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProduct withCashPrice(Float value) {
    // The null check runs before the comparison, so null always throws here even though equals()
    // would just return false. The same order appears in every setter for a required attribute.
    Float newValue = requireNonNull(value, "cashPrice");
    // Float.equals compares bit patterns, so NaN equals NaN and returns this, while 0.0f and -0.0f
    // count as different and produce a copy.
    if (this.cashPrice.equals(newValue)) return this;
    return new ImmutableRecommendedProduct(this, this.product, this.oldPrice, newValue, this.price, this.installmentPrice, this.installmentQuantity, this.installmentDescription, this.reviewScore, this.imagePath, this.image, this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProduct#price() price} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for price
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProduct withPrice(Float value) {
    Float newValue = requireNonNull(value, "price");
    if (this.price.equals(newValue)) return this;
    return new ImmutableRecommendedProduct(this, this.product, this.oldPrice, this.cashPrice, newValue, this.installmentPrice, this.installmentQuantity, this.installmentDescription, this.reviewScore, this.imagePath, this.image, this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProduct#installmentPrice() installmentPrice} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for installmentPrice (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProduct withInstallmentPrice(@Nullable Float value) {
    if (equals(this.installmentPrice, value)) return this;
    return new ImmutableRecommendedProduct(this, this.product, this.oldPrice, this.cashPrice, this.price, value, this.installmentQuantity, this.installmentDescription, this.reviewScore, this.imagePath, this.image, this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProduct#installmentQuantity() installmentQuantity} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for installmentQuantity (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProduct withInstallmentQuantity(@Nullable Integer value) {
    if (equals(this.installmentQuantity, value)) return this;
    return new ImmutableRecommendedProduct(this, this.product, this.oldPrice, this.cashPrice, this.price, this.installmentPrice, value, this.installmentDescription, this.reviewScore, this.imagePath, this.image, this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProduct#installmentDescription() installmentDescription} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for installmentDescription (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProduct withInstallmentDescription(@Nullable String value) {
    if (equals(this.installmentDescription, value)) return this;
    return new ImmutableRecommendedProduct(this, this.product, this.oldPrice, this.cashPrice, this.price, this.installmentPrice, this.installmentQuantity, value, this.reviewScore, this.imagePath, this.image, this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProduct#reviewScore() reviewScore} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for reviewScore (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProduct withReviewScore(@Nullable Float value) {
    if (equals(this.reviewScore, value)) return this;
    return new ImmutableRecommendedProduct(this, this.product, this.oldPrice, this.cashPrice, this.price, this.installmentPrice, this.installmentQuantity, this.installmentDescription, value, this.imagePath, this.image, this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProduct#imagePath() imagePath} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for imagePath
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProduct withImagePath(String value) {
    String newValue = requireNonNull(value, "imagePath");
    if (this.imagePath.equals(newValue)) return this;
    return new ImmutableRecommendedProduct(this, this.product, this.oldPrice, this.cashPrice, this.price, this.installmentPrice, this.installmentQuantity, this.installmentDescription, this.reviewScore, newValue, this.image, this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProduct#image() image} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for image
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProduct withImage(String value) {
    String newValue = requireNonNull(value, "image");
    if (this.image.equals(newValue)) return this;
    return new ImmutableRecommendedProduct(this, this.product, this.oldPrice, this.cashPrice, this.price, this.installmentPrice, this.installmentQuantity, this.installmentDescription, this.reviewScore, this.imagePath, newValue, this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProduct#marketplaceSellerId() marketplaceSellerId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for marketplaceSellerId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProduct withMarketplaceSellerId(String value) {
    String newValue = requireNonNull(value, "marketplaceSellerId");
    if (this.marketplaceSellerId.equals(newValue)) return this;
    return new ImmutableRecommendedProduct(this, this.product, this.oldPrice, this.cashPrice, this.price, this.installmentPrice, this.installmentQuantity, this.installmentDescription, this.reviewScore, this.imagePath, this.image, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRecommendedProduct} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRecommendedProduct
        && equalTo((ImmutableRecommendedProduct) another);
  }

  private boolean equalTo(ImmutableRecommendedProduct another) {
    // The required fields are compared with a direct equals() because the constructors guarantee
    // they are non-null. The nullable fields go through the null-safe helper. Float fields follow
    // Float.equals, so NaN equals NaN here.
    return product.equals(another.product)
        && equals(oldPrice, another.oldPrice)
        && cashPrice.equals(another.cashPrice)
        && price.equals(another.price)
        && equals(installmentPrice, another.installmentPrice)
        && equals(installmentQuantity, another.installmentQuantity)
        && equals(installmentDescription, another.installmentDescription)
        && equals(reviewScore, another.reviewScore)
        && imagePath.equals(another.imagePath)
        && image.equals(another.image)
        && marketplaceSellerId.equals(another.marketplaceSellerId);
  }

  /**
   * Computes a hash code from attributes: {@code product}, {@code oldPrice}, {@code cashPrice}, {@code price}, {@code installmentPrice}, {@code installmentQuantity}, {@code installmentDescription}, {@code reviewScore}, {@code imagePath}, {@code image}, {@code marketplaceSellerId}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // 527 is 31 * 17. Each later attribute multiplies the running value by 17 and adds its own
    // hash, with 0 standing in for a null field. Overflow wraps around silently, which is harmless
    // for a hash. Every field used in equalTo must also be folded in here, or equal objects could
    // hash differently.
    int h = product.hashCode() + 527;
    h = h * 17 + hashCode(oldPrice);
    h = h * 17 + cashPrice.hashCode();
    h = h * 17 + price.hashCode();
    h = h * 17 + hashCode(installmentPrice);
    h = h * 17 + hashCode(installmentQuantity);
    h = h * 17 + hashCode(installmentDescription);
    h = h * 17 + hashCode(reviewScore);
    h = h * 17 + imagePath.hashCode();
    h = h * 17 + image.hashCode();
    h = h * 17 + marketplaceSellerId.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RecommendedProduct} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // The output is labelled RecommendedProduct, not the class name, and it prints null for absent
    // optional attributes.
    return "RecommendedProduct{"
        + "product=" + product
        + ", oldPrice=" + oldPrice
        + ", cashPrice=" + cashPrice
        + ", price=" + price
        + ", installmentPrice=" + installmentPrice
        + ", installmentQuantity=" + installmentQuantity
        + ", installmentDescription=" + installmentDescription
        + ", reviewScore=" + reviewScore
        + ", imagePath=" + imagePath
        + ", image=" + image
        + ", marketplaceSellerId=" + marketplaceSellerId
        + "}";
  }

  /**
   * Construct a new immutable {@code ImmutableRecommendedProduct} instance.
   * @param product The value for the {@code product} attribute
   * @param oldPrice The value for the {@code oldPrice} attribute
   * @param cashPrice The value for the {@code cashPrice} attribute
   * @param price The value for the {@code price} attribute
   * @param installmentPrice The value for the {@code installmentPrice} attribute
   * @param installmentQuantity The value for the {@code installmentQuantity} attribute
   * @param installmentDescription The value for the {@code installmentDescription} attribute
   * @param reviewScore The value for the {@code reviewScore} attribute
   * @param imagePath The value for the {@code imagePath} attribute
   * @param image The value for the {@code image} attribute
   * @param marketplaceSellerId The value for the {@code marketplaceSellerId} attribute
   * @return An immutable RecommendedProduct instance
   */
  public static ImmutableRecommendedProduct of(Product product, @Nullable Float oldPrice, Float cashPrice, Float price, @Nullable Float installmentPrice, @Nullable Integer installmentQuantity, @Nullable String installmentDescription, @Nullable Float reviewScore, String imagePath, String image, String marketplaceSellerId) {
    // This goes through the checking constructor, so a null in any required position throws
    // NullPointerException naming that attribute.
    return new ImmutableRecommendedProduct(product, oldPrice, cashPrice, price, installmentPrice, installmentQuantity, installmentDescription, reviewScore, imagePath, image, marketplaceSellerId);
  }

  /**
   * Creates an immutable copy of a {@link RecommendedProduct} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RecommendedProduct instance
   */
  public static ImmutableRecommendedProduct copyOf(RecommendedProduct instance) {
    // Instances of this class are already immutable, so they are returned as is without copying;
    // copyOf(x) == x for them. Any other implementation is copied through the builder, which
    // throws if one of its required accessors returns null.
    if (instance instanceof ImmutableRecommendedProduct) {
      return (ImmutableRecommendedProduct) instance;
    }
    return ImmutableRecommendedProduct.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRecommendedProduct ImmutableRecommendedProduct}.
   * <pre>
   * ImmutableRecommendedProduct.builder()
   *    .product(Product) // required {@link RecommendedProduct#product() product}
   *    .oldPrice(Float) // optional {@link RecommendedProduct#oldPrice() oldPrice}
   *    .cashPrice(Float) // required {@link RecommendedProduct#cashPrice() cashPrice}
   *    .price(Float) // required {@link RecommendedProduct#price() price}
   *    .installmentPrice(Float) // optional {@link RecommendedProduct#installmentPrice() installmentPrice}
   *    .installmentQuantity(Integer) // optional {@link RecommendedProduct#installmentQuantity() installmentQuantity}
   *    .installmentDescription(String) // optional {@link RecommendedProduct#installmentDescription() installmentDescription}
   *    .reviewScore(Float) // optional {@link RecommendedProduct#reviewScore() reviewScore}
   *    .imagePath(String) // required {@link RecommendedProduct#imagePath() imagePath}
   *    .image(String) // required {@link RecommendedProduct#image() image}
   *    .marketplaceSellerId(String) // required {@link RecommendedProduct#marketplaceSellerId() marketplaceSellerId}
   *    .build();
   * </pre>
   * @return A new ImmutableRecommendedProduct builder
   */
  public static ImmutableRecommendedProduct.Builder builder() {
    return new ImmutableRecommendedProduct.Builder();
  }

  /**
   * Returns {@code object}, or throws a {@link NullPointerException} with {@code message} if it is null.
   */
  private static <T> T requireNonNull(T object, String message) {
    // Throws with just the attribute name as the message, so a failure points at the field that
    // was missing.
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Null-safe hash code: 0 for {@code null}.
   */
  private static int hashCode(Object object) {
    // A null field contributes 0, so a null optional value and an absent one hash the same.
    return object != null ? object.hashCode() : 0;
  }

  /**
   * Null-safe equality check.
   */
  private static boolean equals(Object left, Object right) {
    // This is true when both are null or both are the same reference. Otherwise it defers to
    // left.equals(right), and it is false when only left is null.
    return left == right || left != null && left.equals(right);
  }

  /**
   * Builds instances of type {@link ImmutableRecommendedProduct ImmutableRecommendedProduct}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * These bit values must stay distinct powers of two and together cover exactly the initial
     * mask in initBits.
     */
    private static final long INIT_BIT_PRODUCT = 0x1L;
    private static final long INIT_BIT_CASH_PRICE = 0x2L;
    private static final long INIT_BIT_PRICE = 0x4L;
    private static final long INIT_BIT_IMAGE_PATH = 0x8L;
    private static final long INIT_BIT_IMAGE = 0x10L;
    private static final long INIT_BIT_MARKETPLACE_SELLER_ID = 0x20L;
    /**
     * 0x3f has the low six bits set, one per required attribute (0x1 through 0x20). Each required
     * setter clears its bit, and build() only succeeds once all six are clear. A new required
     * attribute needs its own next bit (0x40), and this mask must grow to 0x7f to cover it.
     */
    private long initBits = 0x3fL;

    private Product product;
    private Float oldPrice;
    private Float cashPrice;
    private Float price;
    private Float installmentPrice;
    private Integer installmentQuantity;
    private String installmentDescription;
    private Float reviewScore;
    private String imagePath;
    private String image;
    private String marketplaceSellerId;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RecommendedProduct} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(RecommendedProduct instance) {
      // Required attributes always overwrite what the builder holds. An optional attribute is only
      // copied when it is non-null, so a null in the source keeps any value already set on this
      // builder instead of clearing it.
      requireNonNull(instance, "instance");
      product(instance.product());
      // The nullable values are read into locals so that each accessor is called only once.
      @Nullable Float oldPriceValue = instance.oldPrice();
      if (oldPriceValue != null) {
        oldPrice(oldPriceValue);
      }
      cashPrice(instance.cashPrice());
      price(instance.price());
      @Nullable Float installmentPriceValue = instance.installmentPrice();
      if (installmentPriceValue != null) {
        installmentPrice(installmentPriceValue);
      }
      @Nullable Integer installmentQuantityValue = instance.installmentQuantity();
      if (installmentQuantityValue != null) {
        installmentQuantity(installmentQuantityValue);
      }
      @Nullable String installmentDescriptionValue = instance.installmentDescription();
      if (installmentDescriptionValue != null) {
        installmentDescription(installmentDescriptionValue);
      }
      @Nullable Float reviewScoreValue = instance.reviewScore();
      if (reviewScoreValue != null) {
        reviewScore(reviewScoreValue);
      }
      imagePath(instance.imagePath());
      image(instance.image());
      marketplaceSellerId(instance.marketplaceSellerId());
      return this;
    }

    /**
     * Initializes the value for the {@link RecommendedProduct#product() product} attribute.
     * @param product The value for product 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder product(Product product) {
      this.product = requireNonNull(product, "product");
      // Clearing this bit records that product was supplied. Calling the setter again keeps the
      // bit cleared and replaces the value.
      initBits &= ~INIT_BIT_PRODUCT;
      return this;
    }

    /**
     * Initializes the value for the {@link RecommendedProduct#oldPrice() oldPrice} attribute.
     * @param oldPrice The value for oldPrice (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder oldPrice(@Nullable Float oldPrice) {
      // Optional attributes have no init bit, so leaving them unset or passing null both give null
      // in the built instance.
      this.oldPrice = oldPrice;
      return this;
    }

    /**
     * Initializes the value for the {@link RecommendedProduct#cashPrice() cashPrice} attribute.
     * @param cashPrice The value for cashPrice 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder cashPrice(Float cashPrice) {
      this.cashPrice = requireNonNull(cashPrice, "cashPrice");
      initBits &= ~INIT_BIT_CASH_PRICE;
      return this;
    }

    /**
     * Initializes the value for the {@link RecommendedProduct#price() price} attribute.
     * @param price The value for price 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder price(Float price) {
      this.price = requireNonNull(price, "price");
      initBits &= ~INIT_BIT_PRICE;
      return this;
    }

    /**
     * Initializes the value for the {@link RecommendedProduct#installmentPrice() installmentPrice} attribute.
     * @param installmentPrice The value for installmentPrice (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder installmentPrice(@Nullable Float installmentPrice) {
      this.installmentPrice = installmentPrice;
      return this;
    }

    /**
     * Initializes the value for the {@link RecommendedProduct#installmentQuantity() installmentQuantity} attribute.
     * @param installmentQuantity The value for installmentQuantity (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder installmentQuantity(@Nullable Integer installmentQuantity) {
      this.installmentQuantity = installmentQuantity;
      return this;
    }

    /**
     * Initializes the value for the {@link RecommendedProduct#installmentDescription() installmentDescription} attribute.
     * @param installmentDescription The value for installmentDescription (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder installmentDescription(@Nullable String installmentDescription) {
      this.installmentDescription = installmentDescription;
      return this;
    }

    /**
     * Initializes the value for the {@link RecommendedProduct#reviewScore() reviewScore} attribute.
     * @param reviewScore The value for reviewScore (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder reviewScore(@Nullable Float reviewScore) {
      this.reviewScore = reviewScore;
      return this;
    }

    /**
     * Initializes the value for the {@link RecommendedProduct#imagePath() imagePath} attribute.
     * @param imagePath The value for imagePath 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder imagePath(String imagePath) {
      this.imagePath = requireNonNull(imagePath, "imagePath");
      initBits &= ~INIT_BIT_IMAGE_PATH;
      return this;
    }

    /**
     * Initializes the value for the {@link RecommendedProduct#image() image} attribute.
     * @param image The value for image 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder image(String image) {
      this.image = requireNonNull(image, "image");
      initBits &= ~INIT_BIT_IMAGE;
      return this;
    }

    /**
     * Initializes the value for the {@link RecommendedProduct#marketplaceSellerId() marketplaceSellerId} attribute.
     * @param marketplaceSellerId The value for marketplaceSellerId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder marketplaceSellerId(String marketplaceSellerId) {
      this.marketplaceSellerId = requireNonNull(marketplaceSellerId, "marketplaceSellerId");
      initBits &= ~INIT_BIT_MARKETPLACE_SELLER_ID;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRecommendedProduct ImmutableRecommendedProduct}.
     * @return An immutable instance of RecommendedProduct
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRecommendedProduct build() {
      // A non-zero value means at least one required setter was never called. The exception
      // message lists exactly those attributes, so a builder that only had product and price set
      // reports [cashPrice, imagePath, image, marketplaceSellerId].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // The null first argument selects the copy constructor, which skips the null checks. That is
      // safe here only because initBits == 0 proves that every required setter ran, and each of
      // those setters rejected null.
      return new ImmutableRecommendedProduct(
          null,
          product,
          oldPrice,
          cashPrice,
          price,
          installmentPrice,
          installmentQuantity,
          installmentDescription,
          reviewScore,
          imagePath,
          image,
          marketplaceSellerId);
    }

    /**
     * The attributes are listed in the same order as their bits, so messages stay stable from one
     * call to the next.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PRODUCT) != 0) attributes.add("product");
      if ((initBits & INIT_BIT_CASH_PRICE) != 0) attributes.add("cashPrice");
      if ((initBits & INIT_BIT_PRICE) != 0) attributes.add("price");
      if ((initBits & INIT_BIT_IMAGE_PATH) != 0) attributes.add("imagePath");
      if ((initBits & INIT_BIT_IMAGE) != 0) attributes.add("image");
      if ((initBits & INIT_BIT_MARKETPLACE_SELLER_ID) != 0) attributes.add("marketplaceSellerId");
      return "Cannot build RecommendedProduct, some of required attributes are not set " + attributes;
    }
  }
}

package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable value holding one recommended product; every field is final and instances change only
 * by copying through the with* methods or the builder.
 */
public final class ImmutableRecommendedProductViewModel implements RecommendedProductViewModel {
  private final String id;
  private final String title;
  private final String reference;
  private final String brand;
  private final @Nullable Float oldPrice;
  private final Float cashPrice;
  private final Float price;
  private final @Nullable Float installmentPrice;
  private final @Nullable Integer installmentQuantity;
  private final @Nullable String installmentDescription;
  private final @Nullable Float reviewScore;
  private final String imagePath;
  private final String image;
  private final @Nullable String completeImageUrl;
  private final String marketplaceSellerId;

  /**
   * Public path used by of(): validates every required field and always leaves completeImageUrl
   * null, since this signature has no slot for it.
   */
  private ImmutableRecommendedProductViewModel(
      String id,
      String title,
      String reference,
      String brand,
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
    this.id = requireNonNull(id, "id");
    this.title = requireNonNull(title, "title");
    this.reference = requireNonNull(reference, "reference");
    this.brand = requireNonNull(brand, "brand");
    this.oldPrice = oldPrice;
    this.cashPrice = requireNonNull(cashPrice, "cashPrice");
    this.price = requireNonNull(price, "price");
    this.installmentPrice = installmentPrice;
    this.installmentQuantity = installmentQuantity;
    this.installmentDescription = installmentDescription;
    this.reviewScore = reviewScore;
    this.imagePath = requireNonNull(imagePath, "imagePath");
    this.image = requireNonNull(image, "image");
    // of() cannot set completeImageUrl; callers needing it must use the builder or
    // withCompleteImageUrl afterwards.
    this.completeImageUrl = null;
    this.marketplaceSellerId = requireNonNull(marketplaceSellerId, "marketplaceSellerId");
  }

  /**
   * Internal copy constructor with no null checks; every caller must pass already validated
   * values, as the with* methods and build() do.
   */
  private ImmutableRecommendedProductViewModel(
      String id,
      String title,
      String reference,
      String brand,
      @Nullable Float oldPrice,
      Float cashPrice,
      Float price,
      @Nullable Float installmentPrice,
      @Nullable Integer installmentQuantity,
      @Nullable String installmentDescription,
      @Nullable Float reviewScore,
      String imagePath,
      String image,
      @Nullable String completeImageUrl,
      String marketplaceSellerId) {
    this.id = id;
    this.title = title;
    this.reference = reference;
    this.brand = brand;
    this.oldPrice = oldPrice;
    this.cashPrice = cashPrice;
    this.price = price;
    this.installmentPrice = installmentPrice;
    this.installmentQuantity = installmentQuantity;
    this.installmentDescription = installmentDescription;
    this.reviewScore = reviewScore;
    this.imagePath = imagePath;
    this.image = image;
    this.completeImageUrl = completeImageUrl;
    this.marketplaceSellerId = marketplaceSellerId;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @Override
  public String id() {
    return id;
  }

  /**
   * @return The value of the {@code title} attribute
   */
  @Override
  public String title() {
    return title;
  }

  /**
   * @return The value of the {@code reference} attribute
   */
  @Override
  public String reference() {
    return reference;
  }

  /**
   * @return The value of the {@code brand} attribute
   */
  @Override
  public String brand() {
    return brand;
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
   * @return The value of the {@code completeImageUrl} attribute
   */
  @Override
  public @Nullable String completeImageUrl() {
    return completeImageUrl;
  }

  /**
   * @return The value of the {@code marketplaceSellerId} attribute
   */
  @Override
  public String marketplaceSellerId() {
    return marketplaceSellerId;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProductViewModel#id() id} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProductViewModel withId(String value) {
    // The equality check runs before the null check, so withId(null) fails with a
    // NullPointerException from this.id.equals only if id were null, which the invariant rules
    // out; here equals(null) is false and requireNonNull then throws "id".
    if (this.id.equals(value)) return this;
    String newValue = requireNonNull(value, "id");
    return new ImmutableRecommendedProductViewModel(
        newValue,
        this.title,
        this.reference,
        this.brand,
        this.oldPrice,
        this.cashPrice,
        this.price,
        this.installmentPrice,
        this.installmentQuantity,
        this.installmentDescription,
        this.reviewScore,
        this.imagePath,
        this.image,
        this.completeImageUrl,
        this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProductViewModel#title() title} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for title
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProductViewModel withTitle(String value) {
    if (this.title.equals(value)) return this;
    String newValue = requireNonNull(value, "title");
    return new ImmutableRecommendedProductViewModel(
        this.id,
        newValue,
        this.reference,
        this.brand,
        this.oldPrice,
        this.cashPrice,
        this.price,
        this.installmentPrice,
        this.installmentQuantity,
        this.installmentDescription,
        this.reviewScore,
        this.imagePath,
        this.image,
        this.completeImageUrl,
        this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProductViewModel#reference() reference} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for reference
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProductViewModel withReference(String value) {
    if (this.reference.equals(value)) return this;
    String newValue = requireNonNull(value, "reference");
    return new ImmutableRecommendedProductViewModel(
        this.id,
        this.title,
        newValue,
        this.brand,
        this.oldPrice,
        this.cashPrice,
        this.price,
        this.installmentPrice,
        this.installmentQuantity,
        this.installmentDescription,
        this.reviewScore,
        this.imagePath,
        this.image,
        this.completeImageUrl,
        this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProductViewModel#brand() brand} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for brand
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProductViewModel withBrand(String value) {
    if (this.brand.equals(value)) return this;
    String newValue = requireNonNull(value, "brand");
    return new ImmutableRecommendedProductViewModel(
        this.id,
        this.title,
        this.reference,
        newValue,
        this.oldPrice,
        this.cashPrice,
        this.price,
        this.installmentPrice,
        this.installmentQuantity,
        this.installmentDescription,
        this.reviewScore,
        this.imagePath,
        this.image,
        this.completeImageUrl,
        this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProductViewModel#oldPrice() oldPrice} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for oldPrice (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProductViewModel withOldPrice(@Nullable Float value) {
    // Nullable attributes use the static null-tolerant equals, so passing null when the field is
    // already null returns this without allocating.
    if (equals(this.oldPrice, value)) return this;
    return new ImmutableRecommendedProductViewModel(
        this.id,
        this.title,
        this.reference,
        this.brand,
        value,
        this.cashPrice,
        this.price,
        this.installmentPrice,
        this.installmentQuantity,
        this.installmentDescription,
        this.reviewScore,
        this.imagePath,
        this.image,
        this.completeImageUrl,
        this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProductViewModel#cashPrice() cashPrice} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for cashPrice
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProductViewModel withCashPrice(Float value) {
    // Float.equals compares bit patterns, so 0.0f and -0.0f count as different and produce a copy,
    // while NaN equals NaN and returns this.
    if (this.cashPrice.equals(value)) return this;
    Float newValue = requireNonNull(value, "cashPrice");
    return new ImmutableRecommendedProductViewModel(
        this.id,
        this.title,
        this.reference,
        this.brand,
        this.oldPrice,
        newValue,
        this.price,
        this.installmentPrice,
        this.installmentQuantity,
        this.installmentDescription,
        this.reviewScore,
        this.imagePath,
        this.image,
        this.completeImageUrl,
        this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProductViewModel#price() price} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for price
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProductViewModel withPrice(Float value) {
    if (this.price.equals(value)) return this;
    Float newValue = requireNonNull(value, "price");
    return new ImmutableRecommendedProductViewModel(
        this.id,
        this.title,
        this.reference,
        this.brand,
        this.oldPrice,
        this.cashPrice,
        newValue,
        this.installmentPrice,
        this.installmentQuantity,
        this.installmentDescription,
        this.reviewScore,
        this.imagePath,
        this.image,
        this.completeImageUrl,
        this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProductViewModel#installmentPrice() installmentPrice} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for installmentPrice (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProductViewModel withInstallmentPrice(@Nullable Float value) {
    if (equals(this.installmentPrice, value)) return this;
    return new ImmutableRecommendedProductViewModel(
        this.id,
        this.title,
        this.reference,
        this.brand,
        this.oldPrice,
        this.cashPrice,
        this.price,
        value,
        this.installmentQuantity,
        this.installmentDescription,
        this.reviewScore,
        this.imagePath,
        this.image,
        this.completeImageUrl,
        this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProductViewModel#installmentQuantity() installmentQuantity} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for installmentQuantity (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProductViewModel withInstallmentQuantity(@Nullable Integer value) {
    if (equals(this.installmentQuantity, value)) return this;
    return new ImmutableRecommendedProductViewModel(
        this.id,
        this.title,
        this.reference,
        this.brand,
        this.oldPrice,
        this.cashPrice,
        this.price,
        this.installmentPrice,
        value,
        this.installmentDescription,
        this.reviewScore,
        this.imagePath,
        this.image,
        this.completeImageUrl,
        this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProductViewModel#installmentDescription() installmentDescription} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for installmentDescription (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProductViewModel withInstallmentDescription(@Nullable String value) {
    if (equals(this.installmentDescription, value)) return this;
    return new ImmutableRecommendedProductViewModel(
        this.id,
        this.title,
        this.reference,
        this.brand,
        this.oldPrice,
        this.cashPrice,
        this.price,
        this.installmentPrice,
        this.installmentQuantity,
        value,
        this.reviewScore,
        this.imagePath,
        this.image,
        this.completeImageUrl,
        this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProductViewModel#reviewScore() reviewScore} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for reviewScore (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProductViewModel withReviewScore(@Nullable Float value) {
    if (equals(this.reviewScore, value)) return this;
    return new ImmutableRecommendedProductViewModel(
        this.id,
        this.title,
        this.reference,
        this.brand,
        this.oldPrice,
        this.cashPrice,
        this.price,
        this.installmentPrice,
        this.installmentQuantity,
        this.installmentDescription,
        value,
        this.imagePath,
        this.image,
        this.completeImageUrl,
        this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProductViewModel#imagePath() imagePath} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for imagePath
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProductViewModel withImagePath(String value) {
    if (this.imagePath.equals(value)) return this;
    String newValue = requireNonNull(value, "imagePath");
    return new ImmutableRecommendedProductViewModel(
        this.id,
        this.title,
        this.reference,
        this.brand,
        this.oldPrice,
        this.cashPrice,
        this.price,
        this.installmentPrice,
        this.installmentQuantity,
        this.installmentDescription,
        this.reviewScore,
        newValue,
        this.image,
        this.completeImageUrl,
        this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProductViewModel#image() image} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for image
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProductViewModel withImage(String value) {
    if (this.image.equals(value)) return this;
    String newValue = requireNonNull(value, "image");
    return new ImmutableRecommendedProductViewModel(
        this.id,
        this.title,
        this.reference,
        this.brand,
        this.oldPrice,
        this.cashPrice,
        this.price,
        this.installmentPrice,
        this.installmentQuantity,
        this.installmentDescription,
        this.reviewScore,
        this.imagePath,
        newValue,
        this.completeImageUrl,
        this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProductViewModel#completeImageUrl() completeImageUrl} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for completeImageUrl (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProductViewModel withCompleteImageUrl(@Nullable String value) {
    // This is the only way besides the builder to give an instance a non-null completeImageUrl.
    if (equals(this.completeImageUrl, value)) return this;
    return new ImmutableRecommendedProductViewModel(
        this.id,
        this.title,
        this.reference,
        this.brand,
        this.oldPrice,
        this.cashPrice,
        this.price,
        this.installmentPrice,
        this.installmentQuantity,
        this.installmentDescription,
        this.reviewScore,
        this.imagePath,
        this.image,
        value,
        this.marketplaceSellerId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RecommendedProductViewModel#marketplaceSellerId() marketplaceSellerId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for marketplaceSellerId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRecommendedProductViewModel withMarketplaceSellerId(String value) {
    if (this.marketplaceSellerId.equals(value)) return this;
    String newValue = requireNonNull(value, "marketplaceSellerId");
    return new ImmutableRecommendedProductViewModel(
        this.id,
        this.title,
        this.reference,
        this.brand,
        this.oldPrice,
        this.cashPrice,
        this.price,
        this.installmentPrice,
        this.installmentQuantity,
        this.installmentDescription,
        this.reviewScore,
        this.imagePath,
        this.image,
        this.completeImageUrl,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRecommendedProductViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Only another ImmutableRecommendedProductViewModel can be equal; a different implementation
    // of RecommendedProductViewModel with the same values is not.
    if (this == another) return true;
    return another instanceof ImmutableRecommendedProductViewModel
        && equalTo((ImmutableRecommendedProductViewModel) another);
  }

  /**
   * Required fields are compared with equals directly because the constructors guarantee they are
   * non-null; nullable ones go through the null-safe helper.
   */
  private boolean equalTo(ImmutableRecommendedProductViewModel another) {
    return id.equals(another.id)
        && title.equals(another.title)
        && reference.equals(another.reference)
        && brand.equals(another.brand)
        && equals(oldPrice, another.oldPrice)
        && cashPrice.equals(another.cashPrice)
        && price.equals(another.price)
        && equals(installmentPrice, another.installmentPrice)
        && equals(installmentQuantity, another.installmentQuantity)
        && equals(installmentDescription, another.installmentDescription)
        && equals(reviewScore, another.reviewScore)
        && imagePath.equals(another.imagePath)
        && image.equals(another.image)
        && equals(completeImageUrl, another.completeImageUrl)
        && marketplaceSellerId.equals(another.marketplaceSellerId);
  }

  @Override
  public int hashCode() {
    // Starts at 31 and folds each field in with multiplier 17, in declaration order; int overflow
    // simply wraps. Example with id hash 1 and all others 0: 31*17+1 = 528, then 528*17 = 8976,
    // and so on.
    int h = 31;
    h = h * 17 + id.hashCode();
    h = h * 17 + title.hashCode();
    h = h * 17 + reference.hashCode();
    h = h * 17 + brand.hashCode();
    // Null nullable fields contribute 0, matching equalTo where two nulls are equal.
    h = h * 17 + hashCode(oldPrice);
    h = h * 17 + cashPrice.hashCode();
    h = h * 17 + price.hashCode();
    h = h * 17 + hashCode(installmentPrice);
    h = h * 17 + hashCode(installmentQuantity);
    h = h * 17 + hashCode(installmentDescription);
    h = h * 17 + hashCode(reviewScore);
    h = h * 17 + imagePath.hashCode();
    h = h * 17 + image.hashCode();
    h = h * 17 + hashCode(completeImageUrl);
    h = h * 17 + marketplaceSellerId.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RecommendedProductViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Nulls print as "null" through string concatenation, so this never throws.
    return "RecommendedProductViewModel{"
        + "id=" + id
        + ", title=" + title
        + ", reference=" + reference
        + ", brand=" + brand
        + ", oldPrice=" + oldPrice
        + ", cashPrice=" + cashPrice
        + ", price=" + price
        + ", installmentPrice=" + installmentPrice
        + ", installmentQuantity=" + installmentQuantity
        + ", installmentDescription=" + installmentDescription
        + ", reviewScore=" + reviewScore
        + ", imagePath=" + imagePath
        + ", image=" + image
        + ", completeImageUrl=" + completeImageUrl
        + ", marketplaceSellerId=" + marketplaceSellerId
        + "}";
  }

  /**
   * Construct a new immutable {@code RecommendedProductViewModel} instance.
   * @param id The value for the {@code id} attribute
   * @param title The value for the {@code title} attribute
   * @param reference The value for the {@code reference} attribute
   * @param brand The value for the {@code brand} attribute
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
   * @return An immutable RecommendedProductViewModel instance
   */
  public static ImmutableRecommendedProductViewModel of(String id, String title, String reference, String brand, @Nullable Float oldPrice, Float cashPrice, Float price, @Nullable Float installmentPrice, @Nullable Integer installmentQuantity, @Nullable String installmentDescription, @Nullable Float reviewScore, String imagePath, String image, String marketplaceSellerId) {
    // Missing required values fail here with a NullPointerException naming the field, not an
    // IllegalStateException as build() gives.
    return new ImmutableRecommendedProductViewModel(id, title, reference, brand, oldPrice, cashPrice, price, installmentPrice, installmentQuantity, installmentDescription, reviewScore, imagePath, image, marketplaceSellerId);
  }

  /**
   * Creates an immutable copy of a {@link RecommendedProductViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RecommendedProductViewModel instance
   */
  public static ImmutableRecommendedProductViewModel copyOf(RecommendedProductViewModel instance) {
    // Returns the same instance with no copy when it is already this type, which is sound only
    // because it is immutable.
    if (instance instanceof ImmutableRecommendedProductViewModel) {
      return (ImmutableRecommendedProductViewModel) instance;
    }
    return ImmutableRecommendedProductViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableRecommendedProductViewModel ImmutableRecommendedProductViewModel}.
   * <pre>
   * ImmutableRecommendedProductViewModel.builder()
   *    .id(String) // required {@link RecommendedProductViewModel#id() id}
   *    .title(String) // required {@link RecommendedProductViewModel#title() title}
   *    .reference(String) // required {@link RecommendedProductViewModel#reference() reference}
   *    .brand(String) // required {@link RecommendedProductViewModel#brand() brand}
   *    .oldPrice(Float | null) // nullable {@link RecommendedProductViewModel#oldPrice() oldPrice}
   *    .cashPrice(Float) // required {@link RecommendedProductViewModel#cashPrice() cashPrice}
   *    .price(Float) // required {@link RecommendedProductViewModel#price() price}
   *    .installmentPrice(Float | null) // nullable {@link RecommendedProductViewModel#installmentPrice() installmentPrice}
   *    .installmentQuantity(Integer | null) // nullable {@link RecommendedProductViewModel#installmentQuantity() installmentQuantity}
   *    .installmentDescription(String | null) // nullable {@link RecommendedProductViewModel#installmentDescription() installmentDescription}
   *    .reviewScore(Float | null) // nullable {@link RecommendedProductViewModel#reviewScore() reviewScore}
   *    .imagePath(String) // required {@link RecommendedProductViewModel#imagePath() imagePath}
   *    .image(String) // required {@link RecommendedProductViewModel#image() image}
   *    .completeImageUrl(String | null) // nullable {@link RecommendedProductViewModel#completeImageUrl() completeImageUrl}
   *    .marketplaceSellerId(String) // required {@link RecommendedProductViewModel#marketplaceSellerId() marketplaceSellerId}
   *    .build();
   * </pre>
   * @return A new ImmutableRecommendedProductViewModel builder
   */
  public static ImmutableRecommendedProductViewModel.Builder builder() {
    return new ImmutableRecommendedProductViewModel.Builder();
  }

  /**
   * Message is just the attribute name, so the exception text identifies which field was null.
   */
  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  private static int hashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  private static boolean equals(Object left, Object right) {
    // Two nulls are equal; a null left with a non-null right is not, and the right side is never
    // dereferenced.
    return left == right || left != null && left.equals(right);
  }

  /**
   * Builds instances of type {@link ImmutableRecommendedProductViewModel ImmutableRecommendedProductViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute; nullable attributes have no bit and never block build().
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_TITLE = 0x2L;
    private static final long INIT_BIT_REFERENCE = 0x4L;
    private static final long INIT_BIT_BRAND = 0x8L;
    private static final long INIT_BIT_CASH_PRICE = 0x10L;
    private static final long INIT_BIT_PRICE = 0x20L;
    private static final long INIT_BIT_IMAGE_PATH = 0x40L;
    private static final long INIT_BIT_IMAGE = 0x80L;
    private static final long INIT_BIT_MARKETPLACE_SELLER_ID = 0x100L;
    /**
     * 0x1ff sets the nine bits above, meaning all nine required attributes start unset; each
     * setter clears its own bit.
     */
    private long initBits = 0x1ff;

    private String id;
    private String title;
    private String reference;
    private String brand;
    private @Nullable Float oldPrice;
    private Float cashPrice;
    private Float price;
    private @Nullable Float installmentPrice;
    private @Nullable Integer installmentQuantity;
    private @Nullable String installmentDescription;
    private @Nullable Float reviewScore;
    private String imagePath;
    private String image;
    private @Nullable String completeImageUrl;
    private String marketplaceSellerId;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RecommendedProductViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(RecommendedProductViewModel instance) {
      // Required values are always overwritten, but null optional values are skipped so they keep
      // any value already set on this builder.
      requireNonNull(instance, "instance");
      id(instance.id());
      title(instance.title());
      reference(instance.reference());
      brand(instance.brand());
      // Copying a null here would erase an earlier oldPrice, so only a present value is passed on.
      Float oldPriceValue = instance.oldPrice();
      if (oldPriceValue != null) {
        oldPrice(oldPriceValue);
      }
      cashPrice(instance.cashPrice());
      price(instance.price());
      Float installmentPriceValue = instance.installmentPrice();
      if (installmentPriceValue != null) {
        installmentPrice(installmentPriceValue);
      }
      Integer installmentQuantityValue = instance.installmentQuantity();
      if (installmentQuantityValue != null) {
        installmentQuantity(installmentQuantityValue);
      }
      String installmentDescriptionValue = instance.installmentDescription();
      if (installmentDescriptionValue != null) {
        installmentDescription(installmentDescriptionValue);
      }
      Float reviewScoreValue = instance.reviewScore();
      if (reviewScoreValue != null) {
        reviewScore(reviewScoreValue);
      }
      imagePath(instance.imagePath());
      image(instance.image());
      String completeImageUrlValue = instance.completeImageUrl();
      if (completeImageUrlValue != null) {
        completeImageUrl(completeImageUrlValue);
      }
      marketplaceSellerId(instance.marketplaceSellerId());
      return this;
    }

    /**
     * Initializes the value for the {@link RecommendedProductViewModel#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder id(String id) {
      this.id = requireNonNull(id, "id");
      // Clearing the bit happens after requireNonNull, so a null argument throws and leaves the
      // attribute still marked missing.
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link RecommendedProductViewModel#title() title} attribute.
     * @param title The value for title 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder title(String title) {
      this.title = requireNonNull(title, "title");
      initBits &= ~INIT_BIT_TITLE;
      return this;
    }

    /**
     * Initializes the value for the {@link RecommendedProductViewModel#reference() reference} attribute.
     * @param reference The value for reference 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder reference(String reference) {
      this.reference = requireNonNull(reference, "reference");
      initBits &= ~INIT_BIT_REFERENCE;
      return this;
    }

    /**
     * Initializes the value for the {@link RecommendedProductViewModel#brand() brand} attribute.
     * @param brand The value for brand 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder brand(String brand) {
      this.brand = requireNonNull(brand, "brand");
      initBits &= ~INIT_BIT_BRAND;
      return this;
    }

    /**
     * Initializes the (nullable) value for the {@link RecommendedProductViewModel#oldPrice() oldPrice} attribute.
     * @param oldPrice The value for oldPrice (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder oldPrice(@Nullable Float oldPrice) {
      // Setting an optional to null is allowed directly, unlike from(), which ignores nulls.
      this.oldPrice = oldPrice;
      return this;
    }

    /**
     * Initializes the value for the {@link RecommendedProductViewModel#cashPrice() cashPrice} attribute.
     * @param cashPrice The value for cashPrice 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder cashPrice(Float cashPrice) {
      this.cashPrice = requireNonNull(cashPrice, "cashPrice");
      initBits &= ~INIT_BIT_CASH_PRICE;
      return this;
    }

    /**
     * Initializes the value for the {@link RecommendedProductViewModel#price() price} attribute.
     * @param price The value for price 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder price(Float price) {
      this.price = requireNonNull(price, "price");
      initBits &= ~INIT_BIT_PRICE;
      return this;
    }

    /**
     * Initializes the (nullable) value for the {@link RecommendedProductViewModel#installmentPrice() installmentPrice} attribute.
     * @param installmentPrice The value for installmentPrice (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder installmentPrice(@Nullable Float installmentPrice) {
      this.installmentPrice = installmentPrice;
      return this;
    }

    /**
     * Initializes the (nullable) value for the {@link RecommendedProductViewModel#installmentQuantity() installmentQuantity} attribute.
     * @param installmentQuantity The value for installmentQuantity (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder installmentQuantity(@Nullable Integer installmentQuantity) {
      this.installmentQuantity = installmentQuantity;
      return this;
    }

    /**
     * Initializes the (nullable) value for the {@link RecommendedProductViewModel#installmentDescription() installmentDescription} attribute.
     * @param installmentDescription The value for installmentDescription (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder installmentDescription(@Nullable String installmentDescription) {
      this.installmentDescription = installmentDescription;
      return this;
    }

    /**
     * Initializes the (nullable) value for the {@link RecommendedProductViewModel#reviewScore() reviewScore} attribute.
     * @param reviewScore The value for reviewScore (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder reviewScore(@Nullable Float reviewScore) {
      this.reviewScore = reviewScore;
      return this;
    }

    /**
     * Initializes the value for the {@link RecommendedProductViewModel#imagePath() imagePath} attribute.
     * @param imagePath The value for imagePath 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder imagePath(String imagePath) {
      this.imagePath = requireNonNull(imagePath, "imagePath");
      initBits &= ~INIT_BIT_IMAGE_PATH;
      return this;
    }

    /**
     * Initializes the value for the {@link RecommendedProductViewModel#image() image} attribute.
     * @param image The value for image 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder image(String image) {
      this.image = requireNonNull(image, "image");
      initBits &= ~INIT_BIT_IMAGE;
      return this;
    }

    /**
     * Initializes the (nullable) value for the {@link RecommendedProductViewModel#completeImageUrl() completeImageUrl} attribute.
     * @param completeImageUrl The value for completeImageUrl (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder completeImageUrl(@Nullable String completeImageUrl) {
      this.completeImageUrl = completeImageUrl;
      return this;
    }

    /**
     * Initializes the value for the {@link RecommendedProductViewModel#marketplaceSellerId() marketplaceSellerId} attribute.
     * @param marketplaceSellerId The value for marketplaceSellerId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder marketplaceSellerId(String marketplaceSellerId) {
      this.marketplaceSellerId = requireNonNull(marketplaceSellerId, "marketplaceSellerId");
      initBits &= ~INIT_BIT_MARKETPLACE_SELLER_ID;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRecommendedProductViewModel ImmutableRecommendedProductViewModel}.
     * @return An immutable instance of RecommendedProductViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRecommendedProductViewModel build() {
      // Any bit still set means a required setter was never called; build() fails rather than pass
      // nulls to the unchecked constructor.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // Uses the unchecked constructor because the setters already rejected nulls and initBits
      // proves every required field was set.
      return new ImmutableRecommendedProductViewModel(
          id,
          title,
          reference,
          brand,
          oldPrice,
          cashPrice,
          price,
          installmentPrice,
          installmentQuantity,
          installmentDescription,
          reviewScore,
          imagePath,
          image,
          completeImageUrl,
          marketplaceSellerId);
    }

    /**
     * Lists every missing required attribute, in bit order, e.g. "[title, price]" when only those
     * two were not set.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_TITLE) != 0) attributes.add("title");
      if ((initBits & INIT_BIT_REFERENCE) != 0) attributes.add("reference");
      if ((initBits & INIT_BIT_BRAND) != 0) attributes.add("brand");
      if ((initBits & INIT_BIT_CASH_PRICE) != 0) attributes.add("cashPrice");
      if ((initBits & INIT_BIT_PRICE) != 0) attributes.add("price");
      if ((initBits & INIT_BIT_IMAGE_PATH) != 0) attributes.add("imagePath");
      if ((initBits & INIT_BIT_IMAGE) != 0) attributes.add("image");
      if ((initBits & INIT_BIT_MARKETPLACE_SELLER_ID) != 0) attributes.add("marketplaceSellerId");
      return "Cannot build RecommendedProductViewModel, some of required attributes are not set " + attributes;
    }
  }
}

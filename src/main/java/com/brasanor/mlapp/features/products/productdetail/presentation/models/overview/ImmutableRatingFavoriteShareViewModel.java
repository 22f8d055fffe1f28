/*
 * Holds the data for a product's rating, favorite and share controls as an unchangeable value:
 * product id, title, float price, url, an optional review score, a review count and a favorite
 * flag. The nested Builder tracks the six required fields in a bit mask and will not build until
 * each one is set. reviewScore may stay null. copyOf sends other RatingFavoriteShareViewModel
 * implementations through that Builder. Each with-method returns this when its value is unchanged,
 * and otherwise a copy that differs in one field. equals and hashCode cover all seven fields.
 */
package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ImmutableRatingFavoriteShareViewModel extends RatingFavoriteShareViewModel {
  private final String productId;
  private final String title;
  private final float price;
  private final String url;
  /**
   * The only optional field. As a boxed Float it can be null, and the equals and hashCode helpers,
   * which tolerate null, handle that case.
   */
  private final @Nullable Float reviewScore;
  private final int reviewCount;
  private final boolean isFavorite;

  private ImmutableRatingFavoriteShareViewModel(
      String productId,
      String title,
      float price,
      String url,
      @Nullable Float reviewScore,
      int reviewCount,
      boolean isFavorite) {
    this.productId = productId;
    this.title = title;
    this.price = price;
    this.url = url;
    this.reviewScore = reviewScore;
    this.reviewCount = reviewCount;
    this.isFavorite = isFavorite;
  }

  @Override
  public String productId() {
    return productId;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public float price() {
    return price;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public @Nullable Float reviewScore() {
    return reviewScore;
  }

  @Override
  public int reviewCount() {
    return reviewCount;
  }

  @Override
  public boolean isFavorite() {
    return isFavorite;
  }

  public final ImmutableRatingFavoriteShareViewModel withProductId(String value) {
    // String.equals gives false for null, so a null value reaches requireNonNull and throws
    // NullPointerException named productId. withTitle and withUrl follow the same order.
    if (this.productId.equals(value)) return this;
    String newValue = requireNonNull(value, "productId");
    return new ImmutableRatingFavoriteShareViewModel(newValue, this.title, this.price, this.url, this.reviewScore, this.reviewCount, this.isFavorite);
  }

  public final ImmutableRatingFavoriteShareViewModel withTitle(String value) {
    if (this.title.equals(value)) return this;
    String newValue = requireNonNull(value, "title");
    return new ImmutableRatingFavoriteShareViewModel(this.productId, newValue, this.price, this.url, this.reviewScore, this.reviewCount, this.isFavorite);
  }

  public final ImmutableRatingFavoriteShareViewModel withPrice(float value) {
    // Comparing bit patterns makes NaN equal to itself and tells 0.0f apart from -0.0f. equalTo
    // uses the same rule, so the two agree.
    if (Float.floatToIntBits(this.price) == Float.floatToIntBits(value)) return this;
    return new ImmutableRatingFavoriteShareViewModel(this.productId, this.title, value, this.url, this.reviewScore, this.reviewCount, this.isFavorite);
  }

  public final ImmutableRatingFavoriteShareViewModel withUrl(String value) {
    if (this.url.equals(value)) return this;
    String newValue = requireNonNull(value, "url");
    return new ImmutableRatingFavoriteShareViewModel(this.productId, this.title, this.price, newValue, this.reviewScore, this.reviewCount, this.isFavorite);
  }

  public final ImmutableRatingFavoriteShareViewModel withReviewScore(@Nullable Float value) {
    // The static helper lets a null current score matched with a null argument return this without
    // failing. Float.equals also compares bit patterns, so withReviewScore and equalTo agree on
    // NaN and signed zero.
    if (equals(this.reviewScore, value)) return this;
    return new ImmutableRatingFavoriteShareViewModel(this.productId, this.title, this.price, this.url, value, this.reviewCount, this.isFavorite);
  }

  public final ImmutableRatingFavoriteShareViewModel withReviewCount(int value) {
    if (this.reviewCount == value) return this;
    return new ImmutableRatingFavoriteShareViewModel(this.productId, this.title, this.price, this.url, this.reviewScore, value, this.isFavorite);
  }

  public final ImmutableRatingFavoriteShareViewModel withIsFavorite(boolean value) {
    if (this.isFavorite == value) return this;
    return new ImmutableRatingFavoriteShareViewModel(this.productId, this.title, this.price, this.url, this.reviewScore, this.reviewCount, value);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRatingFavoriteShareViewModel
        && equalTo((ImmutableRatingFavoriteShareViewModel) another);
  }

  private boolean equalTo(ImmutableRatingFavoriteShareViewModel another) {
    // Compared field by field in declaration order. The score goes through the helper that
    // tolerates null, so two missing scores count as equal.
    return productId.equals(another.productId)
        && title.equals(another.title)
        && Float.floatToIntBits(price) == Float.floatToIntBits(another.price)
        && url.equals(another.url)
        && equals(reviewScore, another.reviewScore)
        && reviewCount == another.reviewCount
        && isFavorite == another.isFavorite;
  }

  @Override
  public int hashCode() {
    // Uses the same fold, h = h * 17 + fieldHash from 31, and wraps on overflow. A null score adds
    // 0, the int count adds itself, and the flag adds 1231 or 1237.
    int h = 31;
    h = h * 17 + productId.hashCode();
    h = h * 17 + title.hashCode();
    h = h * 17 + Float.floatToIntBits(price);
    h = h * 17 + url.hashCode();
    h = h * 17 + hashCode(reviewScore);
    h = h * 17 + reviewCount;
    h = h * 17 + (isFavorite ? 1231 : 1237);
    return h;
  }

  @Override
  public String toString() {
    return "RatingFavoriteShareViewModel{"
        + "productId=" + productId
        + ", title=" + title
        + ", price=" + price
        + ", url=" + url
        + ", reviewScore=" + reviewScore
        + ", reviewCount=" + reviewCount
        + ", isFavorite=" + isFavorite
        + "}";
  }

  /**
   * An existing immutable instance comes back unchanged. Otherwise every accessor is read, and a
   * null productId, title or url makes the Builder throw NullPointerException.
   */
  public static ImmutableRatingFavoriteShareViewModel copyOf(RatingFavoriteShareViewModel instance) {
    if (instance instanceof ImmutableRatingFavoriteShareViewModel) {
      return (ImmutableRatingFavoriteShareViewModel) instance;
    }
    return ImmutableRatingFavoriteShareViewModel.builder()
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

  private static int hashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  private static boolean equals(Object left, Object right) {
    return left == right || left != null && left.equals(right);
  }

  public static final class Builder {
    private static final long INIT_BIT_PRODUCT_ID = 0x1L;
    private static final long INIT_BIT_TITLE = 0x2L;
    private static final long INIT_BIT_PRICE = 0x4L;
    private static final long INIT_BIT_URL = 0x8L;
    private static final long INIT_BIT_REVIEW_COUNT = 0x10L;
    private static final long INIT_BIT_IS_FAVORITE = 0x20L;
    /**
     * The six bits, 0x1 through 0x20, stand one each for the required fields. reviewScore has no
     * bit, so 0x3f means none of the required fields are set yet.
     */
    private long initBits = 0x3fL;

    private String productId;
    private String title;
    private float price;
    private String url;
    private Float reviewScore;
    private int reviewCount;
    private boolean isFavorite;

    private Builder() {
    }

    public final Builder from(RatingFavoriteShareViewModel instance) {
      requireNonNull(instance, "instance");
      productId(instance.productId());
      title(instance.title());
      price(instance.price());
      url(instance.url());
      // A null score is skipped, so any score set earlier on this builder is kept, not cleared.
      Float reviewScoreVal = instance.reviewScore();
      if (reviewScoreVal != null) {
        reviewScore(reviewScoreVal);
      }
      reviewCount(instance.reviewCount());
      isFavorite(instance.isFavorite());
      return this;
    }

    public final Builder productId(String productId) {
      this.productId = requireNonNull(productId, "productId");
      initBits &= ~INIT_BIT_PRODUCT_ID;
      return this;
    }

    public final Builder title(String title) {
      this.title = requireNonNull(title, "title");
      initBits &= ~INIT_BIT_TITLE;
      return this;
    }

    public final Builder price(float price) {
      this.price = price;
      initBits &= ~INIT_BIT_PRICE;
      return this;
    }

    public final Builder url(String url) {
      this.url = requireNonNull(url, "url");
      initBits &= ~INIT_BIT_URL;
      return this;
    }

    /**
     * Sets no bit, because a score is not required. Passing null clears a score set earlier.
     */
    public final Builder reviewScore(@Nullable Float reviewScore) {
      this.reviewScore = reviewScore;
      return this;
    }

    public final Builder reviewCount(int reviewCount) {
      this.reviewCount = reviewCount;
      initBits &= ~INIT_BIT_REVIEW_COUNT;
      return this;
    }

    public final Builder isFavorite(boolean isFavorite) {
      this.isFavorite = isFavorite;
      initBits &= ~INIT_BIT_IS_FAVORITE;
      return this;
    }

    /**
     * Example: once productId, title, price and url are set, initBits is 0x3f with 0x1, 0x2, 0x4
     * and 0x8 cleared, which leaves 0x30. The message then names reviewCount and isFavorite.
     * Values stay in the builder after a build.
     */
    public ImmutableRatingFavoriteShareViewModel build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableRatingFavoriteShareViewModel(productId, title, price, url, reviewScore, reviewCount, isFavorite);
    }

    /**
     * Tests every bit in field order, so the message names all unset fields at once, not just the
     * first.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_PRODUCT_ID) != 0) attributes.add("productId");
      if ((initBits & INIT_BIT_TITLE) != 0) attributes.add("title");
      if ((initBits & INIT_BIT_PRICE) != 0) attributes.add("price");
      if ((initBits & INIT_BIT_URL) != 0) attributes.add("url");
      if ((initBits & INIT_BIT_REVIEW_COUNT) != 0) attributes.add("reviewCount");
      if ((initBits & INIT_BIT_IS_FAVORITE) != 0) attributes.add("isFavorite");
      return "Cannot build RatingFavoriteShareViewModel, some of required attributes are not set " + attributes;
    }
  }
}

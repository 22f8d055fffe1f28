package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import android.support.annotation.Nullable;

import com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet.FactSheet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Immutable value for one product variation. Required fields (id, ean, media) and the three
 * non-null lists are never null after construction, and every list held is unmodifiable, so
 * instances can be shared freely.
 */
public final class ImmutableProductDetailVariation
    implements ProductDetailVariation {
  private final String id;
  private final int reviewCount;
  private final @Nullable Float reviewScore;
  private final String ean;
  private final ProductDetailVariationMedia media;
  private final List<ProductAttributesForSeller> sellers;
  private final List<ProductDetailVariationAttribute> attributes;
  private final @Nullable List<ProductDetailVariationBundle> bundles;
  private final List<FactSheet> factSheets;

  /**
   * Public entry path via of(): validates required fields and copies every iterable, so later
   * changes to a caller's collection cannot reach this instance.
   */
  private ImmutableProductDetailVariation(
      String id,
      int reviewCount,
      @Nullable Float reviewScore,
      String ean,
      ProductDetailVariationMedia media,
      Iterable<? extends ProductAttributesForSeller> sellers,
      Iterable<? extends ProductDetailVariationAttribute> attributes,
      @Nullable Iterable<? extends ProductDetailVariationBundle> bundles,
      Iterable<? extends FactSheet> factSheets) {
    this.id = requireNonNull(id, "id");
    this.reviewCount = reviewCount;
    this.reviewScore = reviewScore;
    this.ean = requireNonNull(ean, "ean");
    this.media = requireNonNull(media, "media");
    // Copying rejects null elements with a NullPointerException named "element"; a null iterable
    // itself fails when iterated.
    this.sellers = createUnmodifiableList(false, createSafeList(sellers, true, false));
    this.attributes = createUnmodifiableList(false, createSafeList(attributes, true, false));
    // Bundles stay null when absent, which is distinct from an empty list: equals, hashCode and
    // toString all treat null and empty differently.
    this.bundles = bundles == null ? null : createUnmodifiableList(false, createSafeList(bundles, true, false));
    this.factSheets = createUnmodifiableList(false, createSafeList(factSheets, true, false));
  }

  /**
   * Internal path for with* methods and the builder: fields are stored without checks, so callers
   * must pass already validated, unmodifiable lists. The original parameter is not read.
   */
  private ImmutableProductDetailVariation(
      ImmutableProductDetailVariation original,
      String id,
      int reviewCount,
      @Nullable Float reviewScore,
      String ean,
      ProductDetailVariationMedia media,
      List<ProductAttributesForSeller> sellers,
      List<ProductDetailVariationAttribute> attributes,
      @Nullable List<ProductDetailVariationBundle> bundles,
      List<FactSheet> factSheets) {
    this.id = id;
    this.reviewCount = reviewCount;
    this.reviewScore = reviewScore;
    this.ean = ean;
    this.media = media;
    this.sellers = sellers;
    this.attributes = attributes;
    this.bundles = bundles;
    this.factSheets = factSheets;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public int reviewCount() {
    return reviewCount;
  }

  @Override
  public @Nullable Float reviewScore() {
    return reviewScore;
  }

  @Override
  public String ean() {
    return ean;
  }

  @Override
  public ProductDetailVariationMedia media() {
    return media;
  }

  @Override
  public List<ProductAttributesForSeller> sellers() {
    return sellers;
  }

  @Override
  public List<ProductDetailVariationAttribute> attributes() {
    return attributes;
  }

  @Override
  public @Nullable List<ProductDetailVariationBundle> bundles() {
    return bundles;
  }

  @Override
  public List<FactSheet> factSheets() {
    return factSheets;
  }

  /**
   * Copy current immutable object by setting a value for the {@link ProductDetailVariation#id() id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailVariation withId(String value) {
    String newValue = requireNonNull(value, "id");
    // Returning this for an equal id avoids an allocation; callers must not rely on getting a new
    // instance.
    if (this.id.equals(newValue)) return this;
    return new ImmutableProductDetailVariation(this, newValue, this.reviewCount, this.reviewScore, this.ean, this.media, this.sellers, this.attributes, this.bundles, this.factSheets);
  }

  /**
   * Copy current immutable object by setting a value for the {@link ProductDetailVariation#reviewCount() reviewCount} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for reviewCount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailVariation withReviewCount(int value) {
    if (this.reviewCount == value) return this;
    return new ImmutableProductDetailVariation(this, this.id, value, this.reviewScore, this.ean, this.media, this.sellers, this.attributes, this.bundles, this.factSheets);
  }

  /**
   * Copy current immutable object by setting a value for the {@link ProductDetailVariation#reviewScore() reviewScore} attribute (can be {@code null}).
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for reviewScore (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailVariation withReviewScore(@Nullable Float value) {
    // Null-safe comparison, so withReviewScore(null) on a null score returns this.
    if (equals(this.reviewScore, value)) return this;
    return new ImmutableProductDetailVariation(this, this.id, this.reviewCount, value, this.ean, this.media, this.sellers, this.attributes, this.bundles, this.factSheets);
  }

  /**
   * Copy current immutable object by setting a value for the {@link ProductDetailVariation#ean() ean} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ean
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailVariation withEan(String value) {
    String newValue = requireNonNull(value, "ean");
    if (this.ean.equals(newValue)) return this;
    return new ImmutableProductDetailVariation(this, this.id, this.reviewCount, this.reviewScore, newValue, this.media, this.sellers, this.attributes, this.bundles, this.factSheets);
  }

  /**
   * Copy current immutable object by setting a value for the {@link ProductDetailVariation#media() media} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for media
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailVariation withMedia(ProductDetailVariationMedia value) {
    // The identity check runs before the null check, so a null media is still rejected unless the
    // current media is also null, which construction never allows.
    if (this.media == value) return this;
    ProductDetailVariationMedia newValue = requireNonNull(value, "media");
    return new ImmutableProductDetailVariation(this, this.id, this.reviewCount, this.reviewScore, this.ean, newValue, this.sellers, this.attributes, this.bundles, this.factSheets);
  }

  /**
   * Copy current immutable object with elements that replace content of {@link ProductDetailVariation#sellers() sellers}.
   * Nulls not permitted.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailVariation withSellers(ProductAttributesForSeller... elements) {
    // The varargs overloads have no same-value shortcut and always build a new instance, even for
    // identical contents.
    List<ProductAttributesForSeller> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableProductDetailVariation(this, this.id, this.reviewCount, this.reviewScore, this.ean, this.media, newValue, this.attributes, this.bundles, this.factSheets);
  }

  /**
   * Copy current immutable object with elements that replace content of {@link ProductDetailVariation#sellers() sellers}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of sellers elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailVariation withSellers(Iterable<? extends ProductAttributesForSeller> elements) {
    // Only the very list returned by sellers() short-circuits; an equal but different collection
    // is copied and yields a new instance.
    if (this.sellers == elements) return this;
    List<ProductAttributesForSeller> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableProductDetailVariation(this, this.id, this.reviewCount, this.reviewScore, this.ean, this.media, newValue, this.attributes, this.bundles, this.factSheets);
  }

  /**
   * Copy current immutable object with elements that replace content of {@link ProductDetailVariation#attributes() attributes}.
   * Nulls not permitted.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailVariation withAttributes(ProductDetailVariationAttribute... elements) {
    List<ProductDetailVariationAttribute> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableProductDetailVariation(this, this.id, this.reviewCount, this.reviewScore, this.ean, this.media, this.sellers, newValue, this.bundles, this.factSheets);
  }

  /**
   * Copy current immutable object with elements that replace content of {@link ProductDetailVariation#attributes() attributes}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of attributes elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailVariation withAttributes(Iterable<? extends ProductDetailVariationAttribute> elements) {
    if (this.attributes == elements) return this;
    List<ProductDetailVariationAttribute> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableProductDetailVariation(this, this.id, this.reviewCount, this.reviewScore, this.ean, this.media, this.sellers, newValue, this.bundles, this.factSheets);
  }

  /**
   * Copy current immutable object with elements that replace content of {@link ProductDetailVariation#bundles() bundles}.
   * Nulls are permitted.
   * @param elements The elements to set (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailVariation withBundles(@Nullable ProductDetailVariationBundle... elements) {
    // Passing a null array clears bundles to null; an empty array gives an empty list, which is
    // not the same state.
    if (elements == null) return new ImmutableProductDetailVariation(this, this.id, this.reviewCount, this.reviewScore, this.ean, this.media, this.sellers, this.attributes, null, this.factSheets);
    List<ProductDetailVariationBundle> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableProductDetailVariation(this, this.id, this.reviewCount, this.reviewScore, this.ean, this.media, this.sellers, this.attributes, newValue, this.factSheets);
  }

  /**
   * Copy current immutable object with elements that replace content of {@link ProductDetailVariation#bundles() bundles}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of bundles elements to set (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailVariation withBundles(@Nullable Iterable<? extends ProductDetailVariationBundle> elements) {
    // Covers null to null, as well as passing back the list from bundles().
    if (this.bundles == elements) return this;
    // A null iterable clears bundles; anything else is copied with nulls rejected.
    List<ProductDetailVariationBundle> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableProductDetailVariation(this, this.id, this.reviewCount, this.reviewScore, this.ean, this.media, this.sellers, this.attributes, newValue, this.factSheets);
  }

  /**
   * Copy current immutable object with elements that replace content of {@link ProductDetailVariation#factSheets() factSheets}.
   * Nulls not permitted.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailVariation withFactSheets(FactSheet... elements) {
    List<FactSheet> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableProductDetailVariation(this, this.id, this.reviewCount, this.reviewScore, this.ean, this.media, this.sellers, this.attributes, this.bundles, newValue);
  }

  /**
   * Copy current immutable object with elements that replace content of {@link ProductDetailVariation#factSheets() factSheets}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of factSheets elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailVariation withFactSheets(Iterable<? extends FactSheet> elements) {
    if (this.factSheets == elements) return this;
    List<FactSheet> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableProductDetailVariation(this, this.id, this.reviewCount, this.reviewScore, this.ean, this.media, this.sellers, this.attributes, this.bundles, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductDetailVariation} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductDetailVariation
        && equalTo((ImmutableProductDetailVariation) another);
  }

  private boolean equalTo(ImmutableProductDetailVariation another) {
    // Lists compare by element order and content, so the same elements in another order make the
    // values unequal.
    return id.equals(another.id)
        && reviewCount == another.reviewCount
        && equals(reviewScore, another.reviewScore)
        && ean.equals(another.ean)
        && media.equals(another.media)
        && sellers.equals(another.sellers)
        && attributes.equals(another.attributes)
        && equals(bundles, another.bundles)
        && factSheets.equals(another.factSheets);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code reviewCount}, {@code reviewScore}, {@code ean}, {@code media}, {@code sellers}, {@code attributes}, {@code bundles}, {@code factSheets}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 31 and multiplier 17 keep the hash consistent with equalTo across all nine fields.
    // Example with two fields: starting at 31 and adding field hashes a and b gives (31*17 + a)*17
    // + b. The int arithmetic may overflow and wrap, which is harmless for hashing.
    int h = 31;
    h = h * 17 + id.hashCode();
    h = h * 17 + reviewCount;
    // A null score contributes 0, matching the null-safe equals.
    h = h * 17 + hashCode(reviewScore);
    h = h * 17 + ean.hashCode();
    h = h * 17 + media.hashCode();
    h = h * 17 + sellers.hashCode();
    h = h * 17 + attributes.hashCode();
    h = h * 17 + hashCode(bundles);
    h = h * 17 + factSheets.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ProductDetailVariation} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("ProductDetailVariation")
        .append("{");
    builder.append("id=").append(id);
    builder.append(", ");
    builder.append("reviewCount=").append(reviewCount);
    builder.append(", ");
    builder.append("reviewScore=").append(reviewScore);
    builder.append(", ");
    builder.append("ean=").append(ean);
    builder.append(", ");
    builder.append("media=").append(media);
    builder.append(", ");
    builder.append("sellers=").append(sellers);
    builder.append(", ");
    builder.append("attributes=").append(attributes);
    builder.append(", ");
    builder.append("bundles=").append(bundles);
    builder.append(", ");
    builder.append("factSheets=").append(factSheets);
    return builder.append("}").toString();
  }

  /**
   * Construct a new immutable {@code ProductDetailVariation} instance.
 * @param id The value for the {@code id} attribute
 * @param reviewCount The value for the {@code reviewCount} attribute
 * @param reviewScore The value for the {@code reviewScore} attribute (can be {@code null})
 * @param ean The value for the {@code ean} attribute
 * @param media The value for the {@code media} attribute
 * @param sellers The value for the {@code sellers} attribute
 * @param attributes The value for the {@code attributes} attribute
 * @param bundles The value for the {@code bundles} attribute (can be {@code null})
 * @param factSheets The value for the {@code factSheets} attribute
   * @return An immutable ProductDetailVariation instance
   */
  public static ImmutableProductDetailVariation of(String id, int reviewCount, @Nullable Float reviewScore, String ean, ProductDetailVariationMedia media, List<ProductAttributesForSeller> sellers, List<ProductDetailVariationAttribute> attributes, @Nullable List<ProductDetailVariationBundle> bundles, List<FactSheet> factSheets) {
    return of(id, reviewCount, reviewScore, ean, media, (Iterable<? extends ProductAttributesForSeller>) sellers, (Iterable<? extends ProductDetailVariationAttribute>) attributes, (Iterable<? extends ProductDetailVariationBundle>) bundles, (Iterable<? extends FactSheet>) factSheets);
  }

  /**
   * Construct a new immutable {@code ProductDetailVariation} instance.
 * @param id The value for the {@code id} attribute
 * @param reviewCount The value for the {@code reviewCount} attribute
 * @param reviewScore The value for the {@code reviewScore} attribute (can be {@code null})
 * @param ean The value for the {@code ean} attribute
 * @param media The value for the {@code media} attribute
 * @param sellers The value for the {@code sellers} attribute
 * @param attributes The value for the {@code attributes} attribute
 * @param bundles The value for the {@code bundles} attribute (can be {@code null})
 * @param factSheets The value for the {@code factSheets} attribute
   * @return An immutable ProductDetailVariation instance
   */
  public static ImmutableProductDetailVariation of(String id, int reviewCount, @Nullable Float reviewScore, String ean, ProductDetailVariationMedia media, Iterable<? extends ProductAttributesForSeller> sellers, Iterable<? extends ProductDetailVariationAttribute> attributes, @Nullable Iterable<? extends ProductDetailVariationBundle> bundles, Iterable<? extends FactSheet> factSheets) {
    return new ImmutableProductDetailVariation(id, reviewCount, reviewScore, ean, media, sellers, attributes, bundles, factSheets);
  }

  /**
   * Creates an immutable copy of a {@link ProductDetailVariation} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductDetailVariation instance
   */
  public static ImmutableProductDetailVariation copyOf(ProductDetailVariation instance) {
    // An instance of this class is already immutable, so the same reference is returned with no
    // copy.
    if (instance instanceof ImmutableProductDetailVariation) {
      return (ImmutableProductDetailVariation) instance;
    }
    return ImmutableProductDetailVariation.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductDetailVariation ImmutableProductDetailVariation}.
   * <pre>
   * ImmutableProductDetailVariation.builder()
   *    .id(String) // required {@link ProductDetailVariation#id() id}
   *    .reviewCount(int) // required {@link ProductDetailVariation#reviewCount() reviewCount}
   *    .reviewScore(Float | null) // nullable {@link ProductDetailVariation#reviewScore() reviewScore}
   *    .ean(String) // required {@link ProductDetailVariation#ean() ean}
   *    .media(com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetailVariationMedia) // required {@link ProductDetailVariation#media() media}
   *    .addSellers|addAllSellers(com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductAttributesForSeller) // {@link ProductDetailVariation#sellers() sellers} elements
   *    .addAttributes|addAllAttributes(com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetailVariationAttribute) // {@link ProductDetailVariation#attributes() attributes} elements
   *    .addBundles|addAllBundles(com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetailVariationBundle) // {@link ProductDetailVariation#bundles() bundles} elements
   *    .addFactSheets|addAllFactSheets(com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet.FactSheet) // {@link ProductDetailVariation#factSheets() factSheets} elements
   *    .build();
   * </pre>
   * @return A new ImmutableProductDetailVariation builder
   */
  public static ImmutableProductDetailVariation.Builder builder() {
    return new ImmutableProductDetailVariation.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProductDetailVariation ImmutableProductDetailVariation}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit; its setter clears that bit, and build() requires all
     * bits to be cleared. 0xf is the four bits together. reviewCount is required even though an
     * int would otherwise default to 0.
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_REVIEW_COUNT = 0x2L;
    private static final long INIT_BIT_EAN = 0x4L;
    private static final long INIT_BIT_MEDIA = 0x8L;
    private long initBits = 0xfL;

    private String id;
    private int reviewCount;
    private Float reviewScore;
    private String ean;
    private ProductDetailVariationMedia media;
    private List<ProductAttributesForSeller> sellers = new ArrayList<ProductAttributesForSeller>();
    private List<ProductDetailVariationAttribute> attributes = new ArrayList<ProductDetailVariationAttribute>();
    /**
     * Null means no bundles were given, so build() keeps bundles null unless some bundles method
     * created a list.
     */
    private List<ProductDetailVariationBundle> bundles = null;
    private List<FactSheet> factSheets = new ArrayList<FactSheet>();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductDetailVariation} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductDetailVariation instance) {
      // Lists are appended rather than replaced, so calling from() on a builder that already holds
      // elements merges them.
      requireNonNull(instance, "instance");
      id(instance.id());
      reviewCount(instance.reviewCount());
      Float reviewScoreValue = instance.reviewScore();
      // A null score leaves any score set earlier unchanged instead of clearing it.
      if (reviewScoreValue != null) {
        reviewScore(reviewScoreValue);
      }
      ean(instance.ean());
      media(instance.media());
      addAllSellers(instance.sellers());
      addAllAttributes(instance.attributes());
      List<ProductDetailVariationBundle> bundlesValue = instance.bundles();
      if (bundlesValue != null) {
        addAllBundles(bundlesValue);
      }
      addAllFactSheets(instance.factSheets());
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailVariation#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder id(String id) {
      this.id = requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailVariation#reviewCount() reviewCount} attribute.
     * @param reviewCount The value for reviewCount 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder reviewCount(int reviewCount) {
      this.reviewCount = reviewCount;
      initBits &= ~INIT_BIT_REVIEW_COUNT;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailVariation#reviewScore() reviewScore} attribute.
     * @param reviewScore The value for reviewScore (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder reviewScore(@Nullable Float reviewScore) {
      this.reviewScore = reviewScore;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailVariation#ean() ean} attribute.
     * @param ean The value for ean 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder ean(String ean) {
      this.ean = requireNonNull(ean, "ean");
      initBits &= ~INIT_BIT_EAN;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailVariation#media() media} attribute.
     * @param media The value for media 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder media(ProductDetailVariationMedia media) {
      this.media = requireNonNull(media, "media");
      initBits &= ~INIT_BIT_MEDIA;
      return this;
    }

    /**
     * Adds one element to {@link ProductDetailVariation#sellers() sellers} list.
     * @param element A sellers element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSellers(ProductAttributesForSeller element) {
      this.sellers.add(requireNonNull(element, "sellers element"));
      return this;
    }

    /**
     * Adds elements to {@link ProductDetailVariation#sellers() sellers} list.
     * @param elements An array of sellers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSellers(ProductAttributesForSeller... elements) {
      for (ProductAttributesForSeller element : elements) {
        this.sellers.add(requireNonNull(element, "sellers element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link ProductDetailVariation#sellers() sellers} list.
     * @param elements An iterable of sellers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sellers(Iterable<? extends ProductAttributesForSeller> elements) {
      // Clears before adding. If a null element is found partway through, the list is left holding
      // only the elements added before it.
      this.sellers.clear();
      return addAllSellers(elements);
    }

    /**
     * Adds elements to {@link ProductDetailVariation#sellers() sellers} list.
     * @param elements An iterable of sellers elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllSellers(Iterable<? extends ProductAttributesForSeller> elements) {
      for (ProductAttributesForSeller element : elements) {
        this.sellers.add(requireNonNull(element, "sellers element"));
      }
      return this;
    }

    /**
     * Adds one element to {@link ProductDetailVariation#attributes() attributes} list.
     * @param element A attributes element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAttributes(ProductDetailVariationAttribute element) {
      this.attributes.add(requireNonNull(element, "attributes element"));
      return this;
    }

    /**
     * Adds elements to {@link ProductDetailVariation#attributes() attributes} list.
     * @param elements An array of attributes elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAttributes(ProductDetailVariationAttribute... elements) {
      for (ProductDetailVariationAttribute element : elements) {
        this.attributes.add(requireNonNull(element, "attributes element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link ProductDetailVariation#attributes() attributes} list.
     * @param elements An iterable of attributes elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder attributes(Iterable<? extends ProductDetailVariationAttribute> elements) {
      this.attributes.clear();
      return addAllAttributes(elements);
    }

    /**
     * Adds elements to {@link ProductDetailVariation#attributes() attributes} list.
     * @param elements An iterable of attributes elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllAttributes(Iterable<? extends ProductDetailVariationAttribute> elements) {
      for (ProductDetailVariationAttribute element : elements) {
        this.attributes.add(requireNonNull(element, "attributes element"));
      }
      return this;
    }

    /**
     * Adds one element to {@link ProductDetailVariation#bundles() bundles} list.
     * @param element A bundles element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addBundles(ProductDetailVariationBundle element) {
      if (this.bundles == null) {
        this.bundles = new ArrayList<ProductDetailVariationBundle>();
      }
      this.bundles.add(requireNonNull(element, "bundles element"));
      return this;
    }

    /**
     * Adds elements to {@link ProductDetailVariation#bundles() bundles} list.
     * @param elements An array of bundles elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addBundles(ProductDetailVariationBundle... elements) {
      if (this.bundles == null) {
        this.bundles = new ArrayList<ProductDetailVariationBundle>();
      }
      for (ProductDetailVariationBundle element : elements) {
        this.bundles.add(requireNonNull(element, "bundles element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link ProductDetailVariation#bundles() bundles} list.
     * @param elements An iterable of bundles elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder bundles(@Nullable Iterable<? extends ProductDetailVariationBundle> elements) {
      // Unlike the other list setters, null is accepted here and resets bundles to absent.
      if (elements == null) {
        this.bundles = null;
        return this;
      }
      this.bundles = new ArrayList<ProductDetailVariationBundle>();
      return addAllBundles(elements);
    }

    /**
     * Adds elements to {@link ProductDetailVariation#bundles() bundles} list.
     * @param elements An iterable of bundles elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllBundles(Iterable<? extends ProductDetailVariationBundle> elements) {
      // An explicit check, since the null iterable would otherwise fail only at the loop with a
      // less specific error.
      requireNonNull(elements, "bundles element");
      if (this.bundles == null) {
        this.bundles = new ArrayList<ProductDetailVariationBundle>();
      }
      for (ProductDetailVariationBundle element : elements) {
        this.bundles.add(requireNonNull(element, "bundles element"));
      }
      return this;
    }

    /**
     * Adds one element to {@link ProductDetailVariation#factSheets() factSheets} list.
     * @param element A factSheets element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addFactSheets(FactSheet element) {
      this.factSheets.add(requireNonNull(element, "factSheets element"));
      return this;
    }

    /**
     * Adds elements to {@link ProductDetailVariation#factSheets() factSheets} list.
     * @param elements An array of factSheets elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addFactSheets(FactSheet... elements) {
      for (FactSheet element : elements) {
        this.factSheets.add(requireNonNull(element, "factSheets element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link ProductDetailVariation#factSheets() factSheets} list.
     * @param elements An iterable of factSheets elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder factSheets(Iterable<? extends FactSheet> elements) {
      this.factSheets.clear();
      return addAllFactSheets(elements);
    }

    /**
     * Adds elements to {@link ProductDetailVariation#factSheets() factSheets} list.
     * @param elements An iterable of factSheets elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllFactSheets(Iterable<? extends FactSheet> elements) {
      for (FactSheet element : elements) {
        this.factSheets.add(requireNonNull(element, "factSheets element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductDetailVariation ImmutableProductDetailVariation}.
     * @return An immutable instance of ProductDetailVariation
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductDetailVariation build() {
      // Fails with a message naming every required attribute that is still unset.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // clone=true copies the builder's lists, so reusing or changing the builder after build()
      // does not affect the built instance.
      return new ImmutableProductDetailVariation(null,
          id,
          reviewCount,
          reviewScore,
          ean,
          media,
          createUnmodifiableList(true, sellers),
          createUnmodifiableList(true, attributes),
          bundles == null ? null : createUnmodifiableList(true, bundles),
          createUnmodifiableList(true, factSheets));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_REVIEW_COUNT) != 0) attributes.add("reviewCount");
      if ((initBits & INIT_BIT_EAN) != 0) attributes.add("ean");
      if ((initBits & INIT_BIT_MEDIA) != 0) attributes.add("media");
      return "Cannot build ProductDetailVariation, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  private static int hashCode(Object o) {
    return o != null ? o.hashCode() : 0;
  }

  private static boolean equals(Object a, Object b) {
    return (a == b) || (a != null && a.equals(b));
  }

  /**
   * Creates a safe list, but ordered as an iterable.
   */
  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    // Empty collections map to the shared empty list without iterating. Non-collection iterables
    // are always walked, so that result may be empty too, and createUnmodifiableList then turns it
    // into the empty list.
    List<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      if (size == 0) return Collections.emptyList();
      list = new ArrayList<T>();
    } else {
      list = new ArrayList<T>();
    }
    for (T element : iterable) {
      if (skipNulls && element == null) continue;
      if (checkNulls) requireNonNull(element, "element");
      list.add(element);
    }
    return list;
  }

  /**
   * Sizes 0 and 1 map to compact immutable lists. With clone=false the given list is wrapped in
   * place, so it must not be referenced or changed elsewhere afterwards; every caller passes a
   * fresh list from createSafeList.
   */
  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch(list.size()) {
    case 0: return Collections.emptyList();
    case 1: return Collections.singletonList(list.get(0));
    default:
      if (clone) {
        return Collections.unmodifiableList(new ArrayList<T>(list));
      } else {
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
      }
    }
  }
}

package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable implementation of {@link ProductDetailVariationBundle}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableProductDetailVariationBundle.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code ImmutableProductDetailVariationBundle.of()}.
 */
public final class ImmutableProductDetailVariationBundle implements ProductDetailVariationBundle {
  private final String sku;
  private final String seller;
  private final Float priceTo;
  private final Float priceFrom;
  private final Integer quantity;
  private final String title;
  private final String reference;
  private final @Nullable Integer stockCount;
  private final ProductDetailVariationMedia media;

  private ImmutableProductDetailVariationBundle(
      String sku,
      String seller,
      Float priceTo,
      Float priceFrom,
      Integer quantity,
      String title,
      String reference,
      @Nullable Integer stockCount,
      ProductDetailVariationMedia media) {
    // The public path via of() rejects null for every attribute except stockCount. The resulting
    // NullPointerException carries the attribute name as its message.
    this.sku = requireNonNull(sku, "sku");
    this.seller = requireNonNull(seller, "seller");
    this.priceTo = requireNonNull(priceTo, "priceTo");
    this.priceFrom = requireNonNull(priceFrom, "priceFrom");
    this.quantity = requireNonNull(quantity, "quantity");
    this.title = requireNonNull(title, "title");
    this.reference = requireNonNull(reference, "reference");
    // stockCount is the only field that may be null. Every comparison and hash of it goes through
    // the null-safe helpers.
    this.stockCount = stockCount;
    this.media = requireNonNull(media, "media");
  }

  /**
   * This constructor does no null checks; callers must pass values already checked, as the with
   * methods and build() do, or the non-null invariant relied on by equalTo and hashCode breaks.
   */
  private ImmutableProductDetailVariationBundle(
      ImmutableProductDetailVariationBundle original,
      String sku,
      String seller,
      Float priceTo,
      Float priceFrom,
      Integer quantity,
      String title,
      String reference,
      @Nullable Integer stockCount,
      ProductDetailVariationMedia media) {
    this.sku = sku;
    this.seller = seller;
    this.priceTo = priceTo;
    this.priceFrom = priceFrom;
    this.quantity = quantity;
    this.title = title;
    this.reference = reference;
    this.stockCount = stockCount;
    this.media = media;
  }

  /**
   * @return The value of the {@code sku} attribute
   */
  @Override
  public String sku() {
    return sku;
  }

  /**
   * @return The value of the {@code seller} attribute
   */
  @Override
  public String seller() {
    return seller;
  }

  /**
   * @return The value of the {@code priceTo} attribute
   */
  @Override
  public Float priceTo() {
    return priceTo;
  }

  /**
   * @return The value of the {@code priceFrom} attribute
   */
  @Override
  public Float priceFrom() {
    return priceFrom;
  }

  /**
   * @return The value of the {@code quantity} attribute
   */
  @Override
  public Integer quantity() {
    return quantity;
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
   * @return The value of the {@code stockCount} attribute
   */
  @Override
  public @Nullable Integer stockCount() {
    return stockCount;
  }

  /**
   * @return The value of the {@code media} attribute
   */
  @Override
  public ProductDetailVariationMedia media() {
    return media;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailVariationBundle#sku() sku} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sku
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailVariationBundle withSku(String value) {
    String newValue = requireNonNull(value, "sku");
    // Returning this when the value is equal avoids an allocation and keeps identity, so callers
    // may see the same reference back.
    if (this.sku.equals(newValue)) return this;
    return new ImmutableProductDetailVariationBundle(this, newValue, this.seller, this.priceTo, this.priceFrom, this.quantity, this.title, this.reference, this.stockCount, this.media);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailVariationBundle#seller() seller} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for seller
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailVariationBundle withSeller(String value) {
    String newValue = requireNonNull(value, "seller");
    if (this.seller.equals(newValue)) return this;
    return new ImmutableProductDetailVariationBundle(this, this.sku, newValue, this.priceTo, this.priceFrom, this.quantity, this.title, this.reference, this.stockCount, this.media);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailVariationBundle#priceTo() priceTo} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for priceTo
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailVariationBundle withPriceTo(Float value) {
    Float newValue = requireNonNull(value, "priceTo");
    // Float.equals compares bit patterns, not ==. So NaN equals NaN, but 0.0f and -0.0f differ,
    // and withPriceTo(-0.0f) on a 0.0f price returns a new copy. This matches how Float.hashCode
    // treats them.
    if (this.priceTo.equals(newValue)) return this;
    return new ImmutableProductDetailVariationBundle(this, this.sku, this.seller, newValue, this.priceFrom, this.quantity, this.title, this.reference, this.stockCount, this.media);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailVariationBundle#priceFrom() priceFrom} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for priceFrom
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailVariationBundle withPriceFrom(Float value) {
    Float newValue = requireNonNull(value, "priceFrom");
    if (this.priceFrom.equals(newValue)) return this;
    return new ImmutableProductDetailVariationBundle(this, this.sku, this.seller, this.priceTo, newValue, this.quantity, this.title, this.reference, this.stockCount, this.media);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailVariationBundle#quantity() quantity} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for quantity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailVariationBundle withQuantity(Integer value) {
    Integer newValue = requireNonNull(value, "quantity");
    if (this.quantity.equals(newValue)) return this;
    return new ImmutableProductDetailVariationBundle(this, this.sku, this.seller, this.priceTo, this.priceFrom, newValue, this.title, this.reference, this.stockCount, this.media);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailVariationBundle#title() title} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for title
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailVariationBundle withTitle(String value) {
    String newValue = requireNonNull(value, "title");
    if (this.title.equals(newValue)) return this;
    return new ImmutableProductDetailVariationBundle(this, this.sku, this.seller, this.priceTo, this.priceFrom, this.quantity, newValue, this.reference, this.stockCount, this.media);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailVariationBundle#reference() reference} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for reference
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailVariationBundle withReference(String value) {
    String newValue = requireNonNull(value, "reference");
    if (this.reference.equals(newValue)) return this;
    return new ImmutableProductDetailVariationBundle(this, this.sku, this.seller, this.priceTo, this.priceFrom, this.quantity, this.title, newValue, this.stockCount, this.media);
  }

  /**
   * Copy the current immutable object by setting a value for the optional {@link ProductDetailVariationBundle#stockCount() stockCount} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value The value for stockCount, may be {@code null}
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailVariationBundle withStockCount(@Nullable Integer value) {
    Integer newValue = value;
    // Null is allowed here. Setting null on an instance whose stockCount is already null returns
    // this.
    if (equals(this.stockCount, newValue)) return this;
    return new ImmutableProductDetailVariationBundle(this, this.sku, this.seller, this.priceTo, this.priceFrom, this.quantity, this.title, this.reference, newValue, this.media);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailVariationBundle#media() media} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for media
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailVariationBundle withMedia(ProductDetailVariationMedia value) {
    // Identity is compared before the null check. Since media is never null, withMedia(null) still
    // fails in requireNonNull. An equal but distinct media object always produces a new copy.
    if (this.media == value) return this;
    ProductDetailVariationMedia newValue = requireNonNull(value, "media");
    return new ImmutableProductDetailVariationBundle(this, this.sku, this.seller, this.priceTo, this.priceFrom, this.quantity, this.title, this.reference, this.stockCount, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductDetailVariationBundle} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    // This returns false for null and for any other ProductDetailVariationBundle implementation,
    // even one with equal values. Only this final class can match.
    return another instanceof ImmutableProductDetailVariationBundle
        && equalTo((ImmutableProductDetailVariationBundle) another);
  }

  private boolean equalTo(ImmutableProductDetailVariationBundle another) {
    // The plain equals calls are safe only because every field except stockCount is non-null by
    // construction.
    return sku.equals(another.sku)
        && seller.equals(another.seller)
        && priceTo.equals(another.priceTo)
        && priceFrom.equals(another.priceFrom)
        && quantity.equals(another.quantity)
        && title.equals(another.title)
        && reference.equals(another.reference)
        && equals(stockCount, another.stockCount)
        && media.equals(another.media);
  }

  /**
   * Computes a hash code from attributes: {@code sku}, {@code seller}, {@code priceTo}, {@code priceFrom}, {@code quantity}, {@code title}, {@code reference}, {@code stockCount}, {@code media}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // The fields are folded in a fixed order with a multiplier of 17, and int overflow wraps
    // silently. Reordering the lines changes the hash values but keeps them consistent with
    // equals.
    int h = 527 + sku.hashCode();
    h = h * 17 + seller.hashCode();
    h = h * 17 + priceTo.hashCode();
    h = h * 17 + priceFrom.hashCode();
    h = h * 17 + quantity.hashCode();
    h = h * 17 + title.hashCode();
    h = h * 17 + reference.hashCode();
    // A null stockCount hashes to 0, in line with the null-safe equals helper, so two instances
    // that are both missing stockCount hash alike.
    h = h * 17 + hashCode(stockCount);
    h = h * 17 + media.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ProductDetailVariationBundle} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Every attribute is printed, including a null stockCount as "null". The media text depends on
    // its own toString.
    return "ProductDetailVariationBundle{"
        + "sku=" + sku
        + ", seller=" + seller
        + ", priceTo=" + priceTo
        + ", priceFrom=" + priceFrom
        + ", quantity=" + quantity
        + ", title=" + title
        + ", reference=" + reference
        + ", stockCount=" + stockCount
        + ", media=" + media
        + "}";
  }

  /**
   * Construct a new immutable {@code ProductDetailVariationBundle} instance.
   *
   * @param sku The value for the {@code sku} attribute
   * @param seller The value for the {@code seller} attribute
   * @param priceTo The value for the {@code priceTo} attribute
   * @param priceFrom The value for the {@code priceFrom} attribute
   * @param quantity The value for the {@code quantity} attribute
   * @param title The value for the {@code title} attribute
   * @param reference The value for the {@code reference} attribute
   * @param stockCount The value for the {@code stockCount} attribute
   * @param media The value for the {@code media} attribute
   * @return An immutable ProductDetailVariationBundle instance
   */
  public static ImmutableProductDetailVariationBundle of(String sku, String seller, Float priceTo, Float priceFrom, Integer quantity, String title, String reference, @Nullable Integer stockCount, ProductDetailVariationMedia media) {
    return new ImmutableProductDetailVariationBundle(sku, seller, priceTo, priceFrom, quantity, title, reference, stockCount, media);
  }

  /**
   * Creates an immutable copy of a {@link ProductDetailVariationBundle} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductDetailVariationBundle instance
   */
  public static ImmutableProductDetailVariationBundle copyOf(ProductDetailVariationBundle instance) {
    // An instance of this class is returned as is, not copied. This is enough because its fields
    // are final and no setters exist.
    if (instance instanceof ImmutableProductDetailVariationBundle) {
      return (ImmutableProductDetailVariationBundle) instance;
    }
    // Any other implementation goes through the builder, so a null required accessor fails with a
    // NullPointerException naming the attribute, and a null stockCount stays absent.
    return ImmutableProductDetailVariationBundle.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductDetailVariationBundle ImmutableProductDetailVariationBundle}.
   * <pre>
   * ImmutableProductDetailVariationBundle.builder()
   *    .sku(String) // required {@link ProductDetailVariationBundle#sku() sku}
   *    .seller(String) // required {@link ProductDetailVariationBundle#seller() seller}
   *    .priceTo(Float) // required {@link ProductDetailVariationBundle#priceTo() priceTo}
   *    .priceFrom(Float) // required {@link ProductDetailVariationBundle#priceFrom() priceFrom}
   *    .quantity(Integer) // required {@link ProductDetailVariationBundle#quantity() quantity}
   *    .title(String) // required {@link ProductDetailVariationBundle#title() title}
   *    .reference(String) // required {@link ProductDetailVariationBundle#reference() reference}
   *    .stockCount(Integer) // optional {@link ProductDetailVariationBundle#stockCount() stockCount}
   *    .media(com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetailVariationMedia) // required {@link ProductDetailVariationBundle#media() media}
   *    .build();
   * </pre>
   * @return A new ImmutableProductDetailVariationBundle builder
   */
  public static ImmutableProductDetailVariationBundle.Builder builder() {
    return new ImmutableProductDetailVariationBundle.Builder();
  }

  /**
   * This throws a NullPointerException whose message is only the attribute name. The builder and
   * the with methods rely on it for field-specific errors.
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
    // This is null-safe equality. Two nulls are equal, and a null left side never calls equals. It
    // is used only for the optional stockCount.
    return left == right || left != null && left.equals(right);
  }

  /**
   * Builds instances of type {@link ImmutableProductDetailVariationBundle ImmutableProductDetailVariationBundle}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_SKU = 0x1L;
    private static final long INIT_BIT_SELLER = 0x2L;
    private static final long INIT_BIT_PRICE_TO = 0x4L;
    private static final long INIT_BIT_PRICE_FROM = 0x8L;
    private static final long INIT_BIT_QUANTITY = 0x10L;
    private static final long INIT_BIT_TITLE = 0x20L;
    private static final long INIT_BIT_REFERENCE = 0x40L;
    private static final long INIT_BIT_MEDIA = 0x80L;
    /**
     * All eight required attributes start as unset (bits 0x1 to 0x80). stockCount has no bit
     * because it is optional. Each required setter clears its bit, and build() needs the value to
     * reach zero. For example, after only sku() and media(), initBits is 0xff & ~0x1 & ~0x80 =
     * 0x7e, so six names are reported.
     */
    private long initBits = 0xffL;

    private String sku;
    private String seller;
    private Float priceTo;
    private Float priceFrom;
    private Integer quantity;
    private String title;
    private String reference;
    private Integer stockCount;
    private ProductDetailVariationMedia media;

    /**
     * The constructor is private, so builders come only from builder(). A builder keeps its state
     * after build() and can build again.
     */
    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductDetailVariationBundle} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductDetailVariationBundle instance) {
      // A null source fails here, before any attribute of this builder is changed.
      requireNonNull(instance, "instance");
      // The required setters also clear their init bits, so a builder filled from a complete
      // instance can build without further calls.
      sku(instance.sku());
      seller(instance.seller());
      priceTo(instance.priceTo());
      priceFrom(instance.priceFrom());
      quantity(instance.quantity());
      title(instance.title());
      reference(instance.reference());
      Integer stockCountValue = instance.stockCount();
      // A null stockCount in the source is skipped, so a value set earlier on this builder is kept
      // rather than cleared.
      if (stockCountValue != null) {
        stockCount(stockCountValue);
      }
      media(instance.media());
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailVariationBundle#sku() sku} attribute.
     * @param sku The value for sku 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sku(String sku) {
      this.sku = requireNonNull(sku, "sku");
      // Clearing an already cleared bit has no effect, so calling a setter twice is allowed and
      // the last value wins.
      initBits &= ~INIT_BIT_SKU;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailVariationBundle#seller() seller} attribute.
     * @param seller The value for seller 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder seller(String seller) {
      this.seller = requireNonNull(seller, "seller");
      initBits &= ~INIT_BIT_SELLER;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailVariationBundle#priceTo() priceTo} attribute.
     * @param priceTo The value for priceTo 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder priceTo(Float priceTo) {
      this.priceTo = requireNonNull(priceTo, "priceTo");
      initBits &= ~INIT_BIT_PRICE_TO;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailVariationBundle#priceFrom() priceFrom} attribute.
     * @param priceFrom The value for priceFrom 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder priceFrom(Float priceFrom) {
      this.priceFrom = requireNonNull(priceFrom, "priceFrom");
      initBits &= ~INIT_BIT_PRICE_FROM;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailVariationBundle#quantity() quantity} attribute.
     * @param quantity The value for quantity 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder quantity(Integer quantity) {
      this.quantity = requireNonNull(quantity, "quantity");
      initBits &= ~INIT_BIT_QUANTITY;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailVariationBundle#title() title} attribute.
     * @param title The value for title 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder title(String title) {
      this.title = requireNonNull(title, "title");
      initBits &= ~INIT_BIT_TITLE;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailVariationBundle#reference() reference} attribute.
     * @param reference The value for reference 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder reference(String reference) {
      this.reference = requireNonNull(reference, "reference");
      initBits &= ~INIT_BIT_REFERENCE;
      return this;
    }

    /**
     * Initializes the optional value {@link ProductDetailVariationBundle#stockCount() stockCount} to stockCount.
     * @param stockCount The value for stockCount
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder stockCount(@Nullable Integer stockCount) {
      // Passing null explicitly clears a stockCount set earlier. This differs from from(), which
      // never clears it.
      this.stockCount = stockCount;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailVariationBundle#media() media} attribute.
     * @param media The value for media 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder media(ProductDetailVariationMedia media) {
      this.media = requireNonNull(media, "media");
      initBits &= ~INIT_BIT_MEDIA;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductDetailVariationBundle ImmutableProductDetailVariationBundle}.
     * @return An immutable instance of ProductDetailVariationBundle
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductDetailVariationBundle build() {
      // Building fails with an IllegalStateException rather than a NullPointerException when
      // required attributes are unset. The message lists every missing name, not just the first.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // The unchecked constructor is used because every required field was checked non-null in its
      // setter, as proven by initBits being zero.
      return new ImmutableProductDetailVariationBundle(null, sku, seller, priceTo, priceFrom, quantity, title, reference, stockCount, media);
    }

    /**
     * The names are listed in declaration order, for example "[seller, media]" when only those two
     * bits remain set.
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SKU) != 0) attributes.add("sku");
      if ((initBits & INIT_BIT_SELLER) != 0) attributes.add("seller");
      if ((initBits & INIT_BIT_PRICE_TO) != 0) attributes.add("priceTo");
      if ((initBits & INIT_BIT_PRICE_FROM) != 0) attributes.add("priceFrom");
      if ((initBits & INIT_BIT_QUANTITY) != 0) attributes.add("quantity");
      if ((initBits & INIT_BIT_TITLE) != 0) attributes.add("title");
      if ((initBits & INIT_BIT_REFERENCE) != 0) attributes.add("reference");
      if ((initBits & INIT_BIT_MEDIA) != 0) attributes.add("media");
      return "Cannot build ProductDetailVariationBundle, some of required attributes are not set " + attributes;
    }
  }
}

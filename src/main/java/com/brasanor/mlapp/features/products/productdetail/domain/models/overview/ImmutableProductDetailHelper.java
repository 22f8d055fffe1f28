package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Immutable value holding one required product and three lists; every list is unmodifiable and
 * null-free, whether built through of(), a with* copy or the builder.
 */
public final class ImmutableProductDetailHelper implements ProductDetailHelper {
  private final ProductDetail product;
  private final List<RecommendedProduct> similar;
  private final List<RecommendedProduct> crossSelling;
  private final List<Store> stores;

  /**
   * Public entry point behind of(): product must be non-null, and each iterable is copied element
   * by element with null elements rejected, so a caller mutating its own list later cannot change
   * this instance.
   */
  private ImmutableProductDetailHelper(
      ProductDetail product,
      Iterable<? extends RecommendedProduct> similar,
      Iterable<? extends RecommendedProduct> crossSelling,
      Iterable<? extends Store> stores) {
    this.product = requireNonNull(product, "product");
    // createSafeList already returns a fresh list, so createUnmodifiableList is told not to clone
    // again; an empty input yields the shared empty list.
    this.similar = createUnmodifiableList(false, createSafeList(similar, true, false));
    this.crossSelling = createUnmodifiableList(false, createSafeList(crossSelling, true, false));
    this.stores = createUnmodifiableList(false, createSafeList(stores, true, false));
  }

  /**
   * Copy constructor for with* methods and the builder: it assigns fields as given and performs no
   * checks, so every caller must pass a non-null product and lists that are already unmodifiable.
   * The original argument is not read.
   */
  private ImmutableProductDetailHelper(
      ImmutableProductDetailHelper original,
      ProductDetail product,
      List<RecommendedProduct> similar,
      List<RecommendedProduct> crossSelling,
      List<Store> stores) {
    this.product = product;
    this.similar = similar;
    this.crossSelling = crossSelling;
    this.stores = stores;
  }

  /**
   * @return The value of the {@code product} attribute
   */
  @Override
  public ProductDetail product() {
    return product;
  }

  /**
   * @return The value of the {@code similar} attribute
   */
  @Override
  public List<RecommendedProduct> similar() {
    return similar;
  }

  /**
   * @return The value of the {@code crossSelling} attribute
   */
  @Override
  public List<RecommendedProduct> crossSelling() {
    return crossSelling;
  }

  /**
   * @return The value of the {@code stores} attribute
   */
  @Override
  public List<Store> stores() {
    return stores;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailHelper#product() product} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for product
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailHelper withProduct(ProductDetail value) {
    // Identity check only: an equal but distinct product still produces a new copy. The null check
    // comes after it, so withProduct(null) always throws because product is never null.
    if (this.product == value) return this;
    ProductDetail newValue = requireNonNull(value, "product");
    return new ImmutableProductDetailHelper(this, newValue, this.similar, this.crossSelling, this.stores);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ProductDetailHelper#similar() similar}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailHelper withSimilar(RecommendedProduct... elements) {
    // Varargs form has no shortcut to return this; a null element throws NullPointerException, and
    // a null array fails in Arrays.asList.
    List<RecommendedProduct> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableProductDetailHelper(this, this.product, newValue, this.crossSelling, this.stores);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ProductDetailHelper#similar() similar}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of similar elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailHelper withSimilar(Iterable<? extends RecommendedProduct> elements) {
    // Returns this only when the exact list instance returned by similar() is passed back; any
    // other iterable, even with equal contents, is copied.
    if (this.similar == elements) return this;
    List<RecommendedProduct> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableProductDetailHelper(this, this.product, newValue, this.crossSelling, this.stores);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ProductDetailHelper#crossSelling() crossSelling}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailHelper withCrossSelling(RecommendedProduct... elements) {
    // Same copying rules as withSimilar(RecommendedProduct...), applied to crossSelling.
    List<RecommendedProduct> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableProductDetailHelper(this, this.product, this.similar, newValue, this.stores);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ProductDetailHelper#crossSelling() crossSelling}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of crossSelling elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailHelper withCrossSelling(Iterable<? extends RecommendedProduct> elements) {
    // Identity shortcut as in withSimilar(Iterable); equal contents in another list still make a
    // copy.
    if (this.crossSelling == elements) return this;
    List<RecommendedProduct> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableProductDetailHelper(this, this.product, this.similar, newValue, this.stores);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ProductDetailHelper#stores() stores}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailHelper withStores(Store... elements) {
    // Same copying rules as withSimilar(RecommendedProduct...), applied to stores.
    List<Store> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableProductDetailHelper(this, this.product, this.similar, this.crossSelling, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ProductDetailHelper#stores() stores}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of stores elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailHelper withStores(Iterable<? extends Store> elements) {
    // Identity shortcut as in withSimilar(Iterable).
    if (this.stores == elements) return this;
    List<Store> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableProductDetailHelper(this, this.product, this.similar, this.crossSelling, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductDetailHelper} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductDetailHelper
        && equalTo((ImmutableProductDetailHelper) another);
  }

  private boolean equalTo(ImmutableProductDetailHelper another) {
    // No null guards are needed because every construction path leaves all four fields non-null.
    // List equality is ordered, so the same elements in a different order are not equal.
    return product.equals(another.product)
        && similar.equals(another.similar)
        && crossSelling.equals(another.crossSelling)
        && stores.equals(another.stores);
  }

  /**
   * Computes a hash code from attributes: {@code product}, {@code similar}, {@code crossSelling}, {@code stores}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 527 is 31 * 17; each further field is folded in with multiplier 17, and overflow simply
    // wraps. Two values that are equal per equalTo always get the same hash.
    int h = product.hashCode() + 527;
    h = h * 17 + similar.hashCode();
    h = h * 17 + crossSelling.hashCode();
    h = h * 17 + stores.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ProductDetailHelper} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductDetailHelper{"
        + "product=" + product
        + ", similar=" + similar
        + ", crossSelling=" + crossSelling
        + ", stores=" + stores
        + "}";
  }

  /**
   * Construct a new immutable {@code ProductDetailHelper} instance.
     * @param product The value for the {@code product} attribute
     * @param similar The value for the {@code similar} attribute
     * @param crossSelling The value for the {@code crossSelling} attribute
     * @param stores The value for the {@code stores} attribute
   * @return An immutable ProductDetailHelper instance
   */
  public static ImmutableProductDetailHelper of(ProductDetail product, List<RecommendedProduct> similar, List<RecommendedProduct> crossSelling, List<Store> stores) {
    // Casts pick the Iterable overload; without them this call would resolve to itself and recurse
    // forever.
    return of(product, (Iterable<? extends RecommendedProduct>) similar, (Iterable<? extends RecommendedProduct>) crossSelling, (Iterable<? extends Store>) stores);
  }

  /**
   * Construct a new immutable {@code ProductDetailHelper} instance.
     * @param product The value for the {@code product} attribute
     * @param similar The value for the {@code similar} attribute
     * @param crossSelling The value for the {@code crossSelling} attribute
     * @param stores The value for the {@code stores} attribute
   * @return An immutable ProductDetailHelper instance
   */
  public static ImmutableProductDetailHelper of(ProductDetail product, Iterable<? extends RecommendedProduct> similar, Iterable<? extends RecommendedProduct> crossSelling, Iterable<? extends Store> stores) {
    return new ImmutableProductDetailHelper(product, similar, crossSelling, stores);
  }

  /**
   * Creates an immutable copy of a {@link ProductDetailHelper} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductDetailHelper instance
   */
  public static ImmutableProductDetailHelper copyOf(ProductDetailHelper instance) {
    // Returns the same object rather than a copy, which is sound only because this class cannot be
    // changed after construction.
    if (instance instanceof ImmutableProductDetailHelper) {
      return (ImmutableProductDetailHelper) instance;
    }
    return ImmutableProductDetailHelper.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductDetailHelper ImmutableProductDetailHelper}.
   * <pre>
   * ImmutableProductDetailHelper.builder()
   *    .product(com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ProductDetail) // required {@link ProductDetailHelper#product() product}
   *    .addSimilar|addAllSimilar(com.brasanor.mlapp.features.products.productdetail.domain.models.overview.RecommendedProduct) // {@link ProductDetailHelper#similar() similar} elements
   *    .addCrossSelling|addAllCrossSelling(com.brasanor.mlapp.features.products.productdetail.domain.models.overview.RecommendedProduct) // {@link ProductDetailHelper#crossSelling() crossSelling} elements
   *    .addStores|addAllStores(com.brasanor.mlapp.features.products.productdetail.domain.models.overview.Store) // {@link ProductDetailHelper#stores() stores} elements
   *    .build();
   * </pre>
   * @return A new ImmutableProductDetailHelper builder
   */
  public static ImmutableProductDetailHelper.Builder builder() {
    return new ImmutableProductDetailHelper.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProductDetailHelper ImmutableProductDetailHelper}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Bit mask of required attributes still unset; only product is required, so the lists may stay
     * empty at build time.
     */
    private static final long INIT_BIT_PRODUCT = 0x1L;
    private long initBits = 0x1L;

    private ProductDetail product;
    private List<RecommendedProduct> similar = new ArrayList<RecommendedProduct>();
    private List<RecommendedProduct> crossSelling = new ArrayList<RecommendedProduct>();
    private List<Store> stores = new ArrayList<Store>();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductDetailHelper} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductDetailHelper instance) {
      // Lists from the instance are appended to whatever the builder already holds, not
      // substituted; product is overwritten.
      requireNonNull(instance, "instance");
      product(instance.product());
      addAllSimilar(instance.similar());
      addAllCrossSelling(instance.crossSelling());
      addAllStores(instance.stores());
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailHelper#product() product} attribute.
     * @param product The value for product 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder product(ProductDetail product) {
      this.product = requireNonNull(product, "product");
      initBits &= ~INIT_BIT_PRODUCT;
      return this;
    }

    /**
     * Adds one element to {@link ProductDetailHelper#similar() similar} list.
     * @param element A similar element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSimilar(RecommendedProduct element) {
      this.similar.add(requireNonNull(element, "similar element"));
      return this;
    }

    /**
     * Adds elements to {@link ProductDetailHelper#similar() similar} list.
     * @param elements An array of similar elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSimilar(RecommendedProduct... elements) {
      for (RecommendedProduct element : elements) {
        this.similar.add(requireNonNull(element, "similar element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link ProductDetailHelper#similar() similar} list.
     * @param elements An iterable of similar elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder similar(Iterable<? extends RecommendedProduct> elements) {
      // Clearing happens before iteration, so if elements contains a null the builder is left with
      // a partially filled list.
      this.similar.clear();
      return addAllSimilar(elements);
    }

    /**
     * Adds elements to {@link ProductDetailHelper#similar() similar} list.
     * @param elements An iterable of similar elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllSimilar(Iterable<? extends RecommendedProduct> elements) {
      // A null element throws partway through, leaving earlier elements already added.
      for (RecommendedProduct element : elements) {
        this.similar.add(requireNonNull(element, "similar element"));
      }
      return this;
    }

    /**
     * Adds one element to {@link ProductDetailHelper#crossSelling() crossSelling} list.
     * @param element A crossSelling element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addCrossSelling(RecommendedProduct element) {
      this.crossSelling.add(requireNonNull(element, "crossSelling element"));
      return this;
    }

    /**
     * Adds elements to {@link ProductDetailHelper#crossSelling() crossSelling} list.
     * @param elements An array of crossSelling elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addCrossSelling(RecommendedProduct... elements) {
      for (RecommendedProduct element : elements) {
        this.crossSelling.add(requireNonNull(element, "crossSelling element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link ProductDetailHelper#crossSelling() crossSelling} list.
     * @param elements An iterable of crossSelling elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder crossSelling(Iterable<? extends RecommendedProduct> elements) {
      // Clear-then-add, with the same partial state on a null element as similar(Iterable).
      this.crossSelling.clear();
      return addAllCrossSelling(elements);
    }

    /**
     * Adds elements to {@link ProductDetailHelper#crossSelling() crossSelling} list.
     * @param elements An iterable of crossSelling elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllCrossSelling(Iterable<? extends RecommendedProduct> elements) {
      for (RecommendedProduct element : elements) {
        this.crossSelling.add(requireNonNull(element, "crossSelling element"));
      }
      return this;
    }

    /**
     * Adds one element to {@link ProductDetailHelper#stores() stores} list.
     * @param element A stores element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addStores(Store element) {
      this.stores.add(requireNonNull(element, "stores element"));
      return this;
    }

    /**
     * Adds elements to {@link ProductDetailHelper#stores() stores} list.
     * @param elements An array of stores elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addStores(Store... elements) {
      for (Store element : elements) {
        this.stores.add(requireNonNull(element, "stores element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link ProductDetailHelper#stores() stores} list.
     * @param elements An iterable of stores elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder stores(Iterable<? extends Store> elements) {
      // Clear-then-add, with the same partial state on a null element as similar(Iterable).
      this.stores.clear();
      return addAllStores(elements);
    }

    /**
     * Adds elements to {@link ProductDetailHelper#stores() stores} list.
     * @param elements An iterable of stores elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllStores(Iterable<? extends Store> elements) {
      for (Store element : elements) {
        this.stores.add(requireNonNull(element, "stores element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductDetailHelper ImmutableProductDetailHelper}.
     * @return An immutable instance of ProductDetailHelper
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductDetailHelper build() {
      // Nonzero means product() was never called; the message lists the attribute names still
      // missing.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // Lists are cloned here because the builder keeps its mutable lists, so later builder calls
      // must not reach into a built instance.
      return new ImmutableProductDetailHelper(null, product, createUnmodifiableList(true, similar), createUnmodifiableList(true, crossSelling), createUnmodifiableList(true, stores));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_PRODUCT) != 0) attributes.add("product");
      return "Cannot build ProductDetailHelper, some of required attributes are not set " + attributes;
    }
  }

  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    ArrayList<T> list;
    // For a Collection an empty size returns the shared empty list without iterating. The null
    // check throws on the first null element found, naming it only as "element".
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      if (size == 0) return Collections.emptyList();
      list = new ArrayList<T>();
    } else {
      list = new ArrayList<T>();
    }
    for (T element : iterable) {
      // With skipNulls true, nulls are dropped before the check; every call here passes
      // checkNulls=true and skipNulls=false, so nulls throw.
      if (skipNulls && element == null) continue;
      if (checkNulls) requireNonNull(element, "element");
      list.add(element);
    }
    return list;
  }

  /**
   * Sizes 0 and 1 get compact JDK lists. With clone false the given list is wrapped directly, so
   * the caller must not keep and mutate it; trimToSize only releases spare capacity.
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

  /**
   * Local null check throwing NullPointerException whose message names the offending attribute.
   */
  private static <T> T requireNonNull(T object, String failMessage) {
    if (object == null) throw new NullPointerException(failMessage);
    return object;
  }
}

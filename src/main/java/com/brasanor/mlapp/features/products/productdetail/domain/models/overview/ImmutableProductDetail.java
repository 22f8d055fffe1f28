package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Immutable value holding a product, its description, an optional delivery flag, a non-null
 * variations list and a nullable attributes list. Every list it holds is unmodifiable, so
 * instances can be shared freely.
 */
public final class ImmutableProductDetail implements ProductDetail {
  private final Product product;
  private final String description;
  private final @Nullable Boolean isDeliveryAvailable;
  private final List<ProductDetailVariation> variations;
  private final @Nullable List<ProductDetailAttribute> attributes;

  private ImmutableProductDetail(
      Product product,
      String description,
      @Nullable Boolean isDeliveryAvailable,
      Iterable<? extends ProductDetailVariation> variations,
      @Nullable Iterable<? extends ProductDetailAttribute> attributes) {
    this.product = requireNonNull(product, "product");
    this.description = requireNonNull(description, "description");
    this.isDeliveryAvailable = isDeliveryAvailable;
    // The input is always copied here, so later changes to the caller's iterable never show
    // through; a null element throws NullPointerException("element").
    this.variations = createUnmodifiableList(false, createSafeList(variations, true, false));
    // Null stays null rather than turning into an empty list, so "no attributes" and "empty
    // attributes" remain distinct in equals and toString.
    this.attributes = attributes == null ? null : createUnmodifiableList(false, createSafeList(attributes, true, false));
  }

  /**
   * Copy constructor for the with* methods and the builder: it does no null checks or copying, so
   * every caller must pass lists that are already unmodifiable. The original argument is never
   * read.
   */
  private ImmutableProductDetail(
      ImmutableProductDetail original,
      Product product,
      String description,
      @Nullable Boolean isDeliveryAvailable,
      List<ProductDetailVariation> variations,
      @Nullable List<ProductDetailAttribute> attributes) {
    this.product = product;
    this.description = description;
    this.isDeliveryAvailable = isDeliveryAvailable;
    this.variations = variations;
    this.attributes = attributes;
  }

  /**
   * @return The value of the {@code product} attribute
   */
  @Override
  public Product product() {
    return product;
  }

  /**
   * @return The value of the {@code description} attribute
   */
  @Override
  public String description() {
    return description;
  }

  /**
   * @return The value of the {@code isDeliveryAvailable} attribute
   */
  @Override
  public @Nullable Boolean isDeliveryAvailable() {
    return isDeliveryAvailable;
  }

  /**
   * @return The value of the {@code variations} attribute
   */
  @Override
  public List<ProductDetailVariation> variations() {
    return variations;
  }

  /**
   * @return The value of the {@code attributes} attribute
   */
  @Override
  public @Nullable List<ProductDetailAttribute> attributes() {
    return attributes;
  }

  /**
   * Copy the current immutable object with a value for the {@link ProductDetail#product() product} attribute.
   * A shallow reference equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for product
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableProductDetail withProduct(Product value) {
    // Reference comparison only; an equal but distinct product still produces a new copy.
    if (this.product == value) return this;
    Product newValue = requireNonNull(value, "product");
    return new ImmutableProductDetail(this, newValue, this.description, this.isDeliveryAvailable, this.variations, this.attributes);
  }

  /**
   * Copy the current immutable object with a value for the {@link ProductDetail#description() description} attribute.
   * An equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for description
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableProductDetail withDescription(String value) {
    // The equality check comes before the null check, so passing null fails there with a
    // NullPointerException from equals, not the "description" message.
    if (this.description.equals(value)) return this;
    String newValue = requireNonNull(value, "description");
    return new ImmutableProductDetail(this, this.product, newValue, this.isDeliveryAvailable, this.variations, this.attributes);
  }

  /**
   * Copy the current immutable object with a value for the {@link ProductDetail#isDeliveryAvailable() isDeliveryAvailable} attribute.
   * An equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isDeliveryAvailable (can be {@code null})
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableProductDetail withIsDeliveryAvailable(@Nullable Boolean value) {
    // Null-safe comparison, so null to null, or TRUE to an equal Boolean, returns this.
    if (equals(this.isDeliveryAvailable, value)) return this;
    return new ImmutableProductDetail(this, this.product, this.description, value, this.variations, this.attributes);
  }

  /**
   * Copy the current immutable object by replacing the {@link ProductDetail#variations() variations} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetail withVariations(ProductDetailVariation... elements) {
    // The varargs form has no identity shortcut and always builds a new list; a null element
    // throws.
    List<ProductDetailVariation> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableProductDetail(this, this.product, this.description, this.isDeliveryAvailable, newValue, this.attributes);
  }

  /**
   * Copy the current immutable object by replacing the {@link ProductDetail#variations() variations} attribute.
   * A shallow reference equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of variations elements to set
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableProductDetail withVariations(Iterable<? extends ProductDetailVariation> elements) {
    // Only short-circuits when given the very list this instance returned from variations(); an
    // equal copy still rebuilds.
    if (this.variations == elements) return this;
    List<ProductDetailVariation> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableProductDetail(this, this.product, this.description, this.isDeliveryAvailable, newValue, this.attributes);
  }

  /**
   * Copy the current immutable object by replacing the {@link ProductDetail#attributes() attributes} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetail withAttributes(@Nullable ProductDetailAttribute... elements) {
    // A null array clears attributes to null, while an empty array gives an empty list; these two
    // are not equal.
    List<ProductDetailAttribute> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableProductDetail(this, this.product, this.description, this.isDeliveryAvailable, this.variations, newValue);
  }

  /**
   * Copy the current immutable object by replacing the {@link ProductDetail#attributes() attributes} attribute.
   * A shallow reference equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of attributes elements to set
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableProductDetail withAttributes(@Nullable Iterable<? extends ProductDetailAttribute> elements) {
    // Passing null when attributes is already null returns this through the reference check.
    if (this.attributes == elements) return this;
    List<ProductDetailAttribute> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableProductDetail(this, this.product, this.description, this.isDeliveryAvailable, this.variations, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductDetail} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductDetail
        && equalTo((ImmutableProductDetail) another);
  }

  /**
   * The attributes comparison has to be null-safe because that field may be null, whereas the
   * other non-optional fields never are.
   */
  private boolean equalTo(ImmutableProductDetail another) {
    return product.equals(another.product)
        && description.equals(another.description)
        && equals(isDeliveryAvailable, another.isDeliveryAvailable)
        && variations.equals(another.variations)
        && equals(attributes, another.attributes);
  }

  /**
   * Computes a hash code from attributes: {@code product}, {@code description}, {@code isDeliveryAvailable}, {@code variations}, {@code attributes}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 527 is 31 * 17; each later field folds in with multiplier 17. Null fields contribute 0.
    int h = 527 + product.hashCode();
    h = h * 17 + description.hashCode();
    h = h * 17 + hashCode(isDeliveryAvailable);
    h = h * 17 + variations.hashCode();
    h = h * 17 + hashCode(attributes);
    return h;
  }

  /**
   * Prints the immutable value {@code ProductDetail} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductDetail{"
        + "product=" + product
        + ", description=" + description
        + ", isDeliveryAvailable=" + isDeliveryAvailable
        + ", variations=" + variations
        + ", attributes=" + attributes
        + "}";
  }

  /**
   * Construct a new immutable {@code ProductDetail} instance.
   * @param product The value for the {@code product} attribute
   * @param description The value for the {@code description} attribute
   * @param isDeliveryAvailable The value for the {@code isDeliveryAvailable} attribute
   * @param variations The value for the {@code variations} attribute
   * @param attributes The value for the {@code attributes} attribute
   * @return An immutable ProductDetail instance
   */
  public static ImmutableProductDetail of(Product product, String description, @Nullable Boolean isDeliveryAvailable, List<ProductDetailVariation> variations, @Nullable List<ProductDetailAttribute> attributes) {
    // The casts pick the Iterable overload; without them this call would resolve to itself and
    // recurse.
    return of(product, description, isDeliveryAvailable, (Iterable<? extends ProductDetailVariation>) variations, (Iterable<? extends ProductDetailAttribute>) attributes);
  }

  /**
   * Construct a new immutable {@code ProductDetail} instance.
   * @param product The value for the {@code product} attribute
   * @param description The value for the {@code description} attribute
   * @param isDeliveryAvailable The value for the {@code isDeliveryAvailable} attribute
   * @param variations The value for the {@code variations} attribute
   * @param attributes The value for the {@code attributes} attribute
   * @return An immutable ProductDetail instance
   */
  public static ImmutableProductDetail of(Product product, String description, @Nullable Boolean isDeliveryAvailable, Iterable<? extends ProductDetailVariation> variations, @Nullable Iterable<? extends ProductDetailAttribute> attributes) {
    return new ImmutableProductDetail(product, description, isDeliveryAvailable, variations, attributes);
  }

  /**
   * An ImmutableProductDetail is returned as is, with no copy; any other implementation is rebuilt
   * through the builder, which rejects null elements.
   */
  public static ImmutableProductDetail copyOf(ProductDetail instance) {
    if (instance instanceof ImmutableProductDetail) {
      return (ImmutableProductDetail) instance;
    }
    return ImmutableProductDetail.builder()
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

  // Null-safe hash code
  private static int hashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  // Null-safe equality
  private static boolean equals(Object left, Object right) {
    return left == right || left != null && left.equals(right);
  }

  // Copies the elements into a new list, rejecting or skipping nulls as requested
  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    // Always returns a fresh ArrayList, or the shared empty list for an empty collection. Callers
    // rely on getting a fresh list so it can be trimmed and wrapped without copying again.
    ArrayList<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      // Lets empty input skip allocation; the unmodifiable wrapper maps size 0 to the same empty
      // list.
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

  // Wraps the list as unmodifiable, copying it first when clone is set
  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    // Sizes 0 and 1 use compact JDK immutables; only larger lists get wrapped.
    switch (list.size()) {
      case 0:
        return Collections.emptyList();
      case 1:
        return Collections.singletonList(list.get(0));
      default:
        // The builder passes true because it keeps its own list and may keep changing it after
        // build().
        if (clone) {
          return Collections.unmodifiableList(new ArrayList<T>(list));
        }
        // Without clone, the list must be owned by the caller alone, since the wrapper is a view
        // over it.
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
    }
  }

  /**
   * Mutable, non-thread-safe builder. product and description are required; variations starts
   * empty and attributes starts as null.
   */
  public static final class Builder {
    private static final long INIT_BIT_PRODUCT = 0x1L;
    private static final long INIT_BIT_DESCRIPTION = 0x2L;
    /**
     * One bit per required attribute (product 0x1, description 0x2). Each setter clears its bit,
     * and build() needs all bits at 0.
     */
    private long initBits = 0x3L;

    private Product product;
    private String description;
    private Boolean isDeliveryAvailable;
    private List<ProductDetailVariation> variations = new ArrayList<ProductDetailVariation>();
    private List<ProductDetailAttribute> attributes = null;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductDetail} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductDetail instance) {
      requireNonNull(instance, "instance");
      product(instance.product());
      description(instance.description());
      // An absent delivery flag in the source leaves any flag already set on this builder
      // unchanged.
      Boolean isDeliveryAvailableValue = instance.isDeliveryAvailable();
      if (isDeliveryAvailableValue != null) {
        isDeliveryAvailable(isDeliveryAvailableValue);
      }
      // Appends to, rather than replaces, variations already added to this builder.
      addAllVariations(instance.variations());
      // Null attributes in the source leave the builder's list as it is; if it was null, it stays
      // null.
      List<ProductDetailAttribute> attributesValue = instance.attributes();
      if (attributesValue != null) {
        addAllAttributes(attributesValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetail#product() product} attribute.
     * @param product The value for product 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder product(Product product) {
      this.product = requireNonNull(product, "product");
      initBits &= ~INIT_BIT_PRODUCT;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetail#description() description} attribute.
     * @param description The value for description 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder description(String description) {
      this.description = requireNonNull(description, "description");
      initBits &= ~INIT_BIT_DESCRIPTION;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetail#isDeliveryAvailable() isDeliveryAvailable} attribute.
     * @param isDeliveryAvailable The value for isDeliveryAvailable (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder isDeliveryAvailable(@Nullable Boolean isDeliveryAvailable) {
      this.isDeliveryAvailable = isDeliveryAvailable;
      return this;
    }

    /**
     * Adds one element to {@link ProductDetail#variations() variations} list.
     * @param element A variations element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addVariations(ProductDetailVariation element) {
      this.variations.add(requireNonNull(element, "variations element"));
      return this;
    }

    /**
     * Adds elements to {@link ProductDetail#variations() variations} list.
     * @param elements An array of variations elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addVariations(ProductDetailVariation... elements) {
      for (ProductDetailVariation element : elements) {
        this.variations.add(requireNonNull(element, "variations element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link ProductDetail#variations() variations} list.
     * @param elements An iterable of variations elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder variations(Iterable<? extends ProductDetailVariation> elements) {
      // Clears before adding, so if an element throws partway, the builder keeps only the elements
      // added before the failure.
      this.variations.clear();
      return addAllVariations(elements);
    }

    /**
     * Adds elements to {@link ProductDetail#variations() variations} list.
     * @param elements An iterable of variations elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllVariations(Iterable<? extends ProductDetailVariation> elements) {
      for (ProductDetailVariation element : elements) {
        this.variations.add(requireNonNull(element, "variations element"));
      }
      return this;
    }

    /**
     * Adds one element to {@link ProductDetail#attributes() attributes} list.
     * @param element A attributes element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAttributes(ProductDetailAttribute element) {
      // The list is created lazily, so calling any add method switches attributes from null to a
      // list.
      if (this.attributes == null) {
        this.attributes = new ArrayList<ProductDetailAttribute>();
      }
      this.attributes.add(requireNonNull(element, "attributes element"));
      return this;
    }

    /**
     * Adds elements to {@link ProductDetail#attributes() attributes} list.
     * @param elements An array of attributes elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAttributes(ProductDetailAttribute... elements) {
      if (this.attributes == null) {
        this.attributes = new ArrayList<ProductDetailAttribute>();
      }
      for (ProductDetailAttribute element : elements) {
        this.attributes.add(requireNonNull(element, "attributes element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link ProductDetail#attributes() attributes} list.
     * @param elements An iterable of attributes elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder attributes(@Nullable Iterable<? extends ProductDetailAttribute> elements) {
      // Passing null resets to "no attributes" rather than to an empty list.
      if (elements == null) {
      this.attributes = null;
        return this;
      }
      this.attributes = new ArrayList<ProductDetailAttribute>();
      return addAllAttributes(elements);
    }

    /**
     * Adds elements to {@link ProductDetail#attributes() attributes} list.
     * @param elements An iterable of attributes elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllAttributes(Iterable<? extends ProductDetailAttribute> elements) {
      // Unlike attributes(Iterable), a null iterable is rejected here.
      requireNonNull(elements, "attributes element");
      if (this.attributes == null) {
        this.attributes = new ArrayList<ProductDetailAttribute>();
      }
      for (ProductDetailAttribute element : elements) {
        this.attributes.add(requireNonNull(element, "attributes element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductDetail ImmutableProductDetail}.
     * @return An immutable instance of ProductDetail
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductDetail build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // Clone is true so further use of this builder cannot change a built instance; the builder
      // can be reused.
      return new ImmutableProductDetail(null, product, description, isDeliveryAvailable, createUnmodifiableList(true, variations), attributes == null ? null : createUnmodifiableList(true, attributes));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      // For example, initBits 0x3 lists both names, so the message ends in [product, description].
      if ((initBits & INIT_BIT_PRODUCT) != 0) attributes.add("product");
      if ((initBits & INIT_BIT_DESCRIPTION) != 0) attributes.add("description");
      return "Cannot build ProductDetail, some of required attributes are not set " + attributes;
    }
  }
}

package com.brasanor.mlapp.features.products.promotions.domain;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Immutable value for ProductsOfferList. The title may be null, and the list is never null and
 * never accepts null elements. Every path into the constructor passes the list through
 * createUnmodifiableList, so callers cannot change it after construction.
 */
public final class ImmutableProductsOfferList
    implements ProductsOfferList {
  private final @Nullable String title;
  private final List<ProductOffer> productsOffer;

  /**
   * Private constructor that stores its arguments as given. Callers must already have validated
   * and wrapped the list.
   */
  private ImmutableProductsOfferList(
      @Nullable String title,
      List<ProductOffer> productsOffer) {
    this.title = title;
    this.productsOffer = productsOffer;
  }

  /**
   * Optional title
   */
  @Override
  public @Nullable String title() {
    return title;
  }

  @Override
  public List<ProductOffer> productsOffer() {
    return productsOffer;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductsOfferList#title() title} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for title
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductsOfferList withTitle(@Nullable String value) {
    // Returns this when the title is unchanged, including null to null, so no new instance is
    // allocated.
    if (equals(this.title, value)) return this;
    return new ImmutableProductsOfferList(value, this.productsOffer);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ProductsOfferList#productsOffer() productsOffer}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductsOfferList withProductsOffer(ProductOffer... elements) {
    // The varargs array is copied, with a null element throwing NullPointerException. No clone is
    // needed because the list is already freshly built. Passing zero arguments gives the shared
    // empty list.
    List<ProductOffer> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableProductsOfferList(this.title, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ProductsOfferList#productsOffer() productsOffer}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of productsOffer elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductsOfferList withProductsOffer(Iterable<? extends ProductOffer> elements) {
    // This only checks identity, so an equal but distinct iterable still produces a copy. The same
    // list object passed back in returns this.
    if (this.productsOffer == elements) return this;
    // The list is copied with nulls rejected, then wrapped without a second copy. An empty
    // Collection short-circuits to Collections.emptyList.
    List<ProductOffer> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableProductsOfferList(this.title, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductsOfferList} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductsOfferList
        && equalTo((ImmutableProductsOfferList) another);
  }

  /**
   * Title is compared null-safely. The lists are compared by List.equals, so element order
   * matters.
   */
  private boolean equalTo(ImmutableProductsOfferList another) {
    return equals(title, another.title)
        && productsOffer.equals(another.productsOffer);
  }

  /**
   * Computes a hash code from attributes: {@code title}, {@code productsOffer}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seeds with 527 (31 × 17) and multiplies by 17 for each field. A null title contributes 0, so
    // an empty list with a null title hashes to (0 + 527) × 17 + 1 = 8960.
    return (hashCode(title) + 527) * 17 + productsOffer.hashCode();
  }

  /**
   * Prints the immutable value {@code ProductsOfferList} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductsOfferList{"
        + "title=" + title
        + ", productsOffer=" + productsOffer
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ProductsOfferList} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductsOfferList instance
   */
  public static ImmutableProductsOfferList copyOf(ProductsOfferList instance) {
    // Already-immutable inputs are returned as they are, with no copy, because their state cannot
    // change.
    if (instance instanceof ImmutableProductsOfferList) {
      return (ImmutableProductsOfferList) instance;
    }
    return ImmutableProductsOfferList.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductsOfferList ImmutableProductsOfferList}.
   * <pre>
   * ImmutableProductsOfferList.builder()
   *    .title(String | null) // nullable {@link ProductsOfferList#title() title}
   *    .addProductsOffer|addAllProductsOffer(com.brasanor.mlapp.features.products.promotions.domain.ProductOffer) // {@link ProductsOfferList#productsOffer() productsOffer} elements
   *    .build();
   * </pre>
   * @return A new ImmutableProductsOfferList builder
   */
  public static ImmutableProductsOfferList.Builder builder() {
    return new ImmutableProductsOfferList.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProductsOfferList ImmutableProductsOfferList}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private @Nullable String title;
    /**
     * This list is mutable while building. build() copies it, so later builder calls cannot alter
     * an instance that has already been built.
     */
    private List<ProductOffer> productsOffer = new ArrayList<ProductOffer>();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductsOfferList} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductsOfferList instance) {
      // A null title in the source does not overwrite a title already set on this builder.
      // Elements are appended, not replaced.
      requireNonNull(instance, "instance");
      @Nullable String titleValue = instance.title();
      if (titleValue != null) {
        title(titleValue);
      }
      addAllProductsOffer(instance.productsOffer());
      return this;
    }

    /**
     * Initializes the value for the {@link ProductsOfferList#title() title} attribute.
     * @param title The value for title (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder title(@Nullable String title) {
      this.title = title;
      return this;
    }

    /**
     * Adds one element to {@link ProductsOfferList#productsOffer() productsOffer} list.
     * @param element A productsOffer element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addProductsOffer(ProductOffer element) {
      this.productsOffer.add(requireNonNull(element, "productsOffer element"));
      return this;
    }

    /**
     * Adds elements to {@link ProductsOfferList#productsOffer() productsOffer} list.
     * @param elements An array of productsOffer elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addProductsOffer(ProductOffer... elements) {
      for (ProductOffer element : elements) {
        this.productsOffer.add(requireNonNull(element, "productsOffer element"));
      }
      return this;
    }

    /**
     * Sets or replaces all elements for {@link ProductsOfferList#productsOffer() productsOffer} list.
     * @param elements An iterable of productsOffer elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder productsOffer(Iterable<? extends ProductOffer> elements) {
      // Clearing before adding is what makes this method a replacement, unlike
      // addAllProductsOffer.
      this.productsOffer.clear();
      return addAllProductsOffer(elements);
    }

    /**
     * Adds elements to {@link ProductsOfferList#productsOffer() productsOffer} list.
     * @param elements An iterable of productsOffer elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllProductsOffer(Iterable<? extends ProductOffer> elements) {
      // A null element throws partway through, leaving the elements before it already added to the
      // builder.
      for (ProductOffer element : elements) {
        this.productsOffer.add(requireNonNull(element, "productsOffer element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductsOfferList ImmutableProductsOfferList}.
     * @return An immutable instance of ProductsOfferList
     */
    public ImmutableProductsOfferList build() {
      // clone is true because the builder keeps its list and could otherwise mutate the built
      // value.
      return new ImmutableProductsOfferList(title, createUnmodifiableList(true, productsOffer));
    }
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) throw new NullPointerException(message);
    return obj;
  }

  private static int hashCode(Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  /**
   * Null-safe equality, where two nulls are equal.
   */
  private static boolean equals(@Nullable Object a, @Nullable Object b) {
    return a == b || a != null && a.equals(b);
  }

  /**
   * Creates defensive copy of the provided iterable or collection.
   * Copy meaning that we can safely store it as some list implementation,
   * controlling it's mutability, and also will be able to check elements
   * for nulls.
   * Returns {@code Collections.emptyList} for an empty collection.
   */
  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    List<T> list;
    // Only a Collection can report its size up front, which lets an empty one return the shared
    // empty list without iterating.
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      if (size == 0) return Collections.emptyList();
      list = new ArrayList<T>();
    } else {
      list = new ArrayList<T>();
    }
    for (T element : iterable) {
      // Nulls are skipped before the null check, so with skipNulls set, checkNulls never fires.
      if (skipNulls && element == null) continue;
      if (checkNulls) requireNonNull(element, "element");
      list.add(element);
    }
    return list;
  }

  /**
   * Wraps passed list to unmodifiable list, copying it first when {@code clone} is set.
   * Also returns just {@code Collections.emptyList} or
   * {@code Collections.singletonList} for corresponding cases.
   */
  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    // Sizes 0 and 1 use compact JDK lists. Size 1 copies out the element, so the source list is
    // not retained.
    switch(list.size()) {
    case 0: return Collections.emptyList();
    case 1: return Collections.singletonList(list.get(0));
    default:
      if (clone) {
        return Collections.unmodifiableList(new ArrayList<T>(list));
      } else {
        // With no clone, the source list is wrapped directly. It is trimmed first to drop unused
        // capacity, so the caller must not keep a reference to it.
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
      }
    }
  }
}

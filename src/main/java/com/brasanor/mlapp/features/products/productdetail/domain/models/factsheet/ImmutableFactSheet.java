package com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Value class for FactSheet. sku and sections are never null, and sections is unmodifiable. The
 * builder and the withers enforce this, but the private constructor does not check anything
 * itself.
 */
@SuppressWarnings({"all"})
public final class ImmutableFactSheet implements FactSheet {
  private final String sku;
  private final List<FactSheetSection> sections;
  private final @Nullable FactSheetWarning warning;

  private ImmutableFactSheet(String sku, List<FactSheetSection> sections, @Nullable FactSheetWarning warning) {
    this.sku = sku;
    this.sections = sections;
    this.warning = warning;
  }

  /**
   * @return The value of the {@code sku} attribute
   */
  @Override
  public String sku() {
    return sku;
  }

  /**
   * @return The value of the {@code sections} attribute
   */
  @Override
  public List<FactSheetSection> sections() {
    return sections;
  }

  /**
   * @return The value of the {@code warning} attribute
   */
  @Override
  public @Nullable FactSheetWarning warning() {
    return warning;
  }

  /**
   * Copy current immutable object by settting a value for the {@link FactSheet#sku() sku} attribute.
   * A value equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sku
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFactSheet withSku(String value) {
    // If value is null, the equals check returns false and requireNonNull then throws, so null is
    // never stored.
    if (this.sku.equals(value)) return this;
    String newValue = requireNonNull(value, "sku");
    return new ImmutableFactSheet(newValue, this.sections, this.warning);
  }

  /**
   * Copy current immutable object with elements that replace content of {@link FactSheet#sections() sections}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableFactSheet withSections(FactSheetSection... elements) {
    // Elements are copied into a new list, so later changes to the caller's array do not reach
    // this object. A null element throws a NullPointerException.
    List<FactSheetSection> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableFactSheet(this.sku, newValue, this.warning);
  }

  /**
   * Copy current immutable object with elements that replace content of {@link FactSheet#sections() sections}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of sections elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableFactSheet withSections(Iterable<? extends FactSheetSection> elements) {
    // The identity check only matches the list this instance already holds. An equal but different
    // list is still copied.
    if (this.sections == elements) return this;
    List<FactSheetSection> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableFactSheet(this.sku, newValue, this.warning);
  }

  /**
   * Copy current immutable object by settting a value for the {@link FactSheet#warning() warning} attribute.
   * A shallow reference equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for warning (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFactSheet withWarning(@Nullable FactSheetWarning value) {
    // This is a reference comparison, so an equal but different warning still produces a new
    // instance.
    if (this.warning == value) return this;
    return new ImmutableFactSheet(this.sku, this.sections, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableFactSheet} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableFactSheet
        && equalTo((ImmutableFactSheet) another);
  }

  private boolean equalTo(ImmutableFactSheet another) {
    // sku and sections are compared with plain equals because they are never null. warning goes
    // through the null-tolerant helper.
    return sku.equals(another.sku)
        && sections.equals(another.sections)
        && equals(warning, another.warning);
  }

  /**
   * Computes a hash code from attributes: {@code sku}, {@code sections}, {@code warning}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seeded with 31 and multiplied by 17 for each field, in field order. A null warning adds 0,
    // so with sku "a" and no sections the result is (31*17+97)*17+1 and then *17+0. Reordering the
    // fields changes the hash.
    int h = 31;
    h = h * 17 + sku.hashCode();
    h = h * 17 + sections.hashCode();
    h = h * 17 + hashCode(warning);
    return h;
  }

  /**
   * Prints the immutable value {@code FactSheet} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "FactSheet{"
        + "sku=" + sku
        + ", sections=" + sections
        + ", warning=" + warning
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link FactSheet} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable FactSheet instance
   */
  public static ImmutableFactSheet copyOf(FactSheet instance) {
    // Values that are already immutable are returned unchanged. Any other implementation is copied
    // through the builder, which checks that sku and sections are not null.
    if (instance instanceof ImmutableFactSheet) {
      return (ImmutableFactSheet) instance;
    }
    return ImmutableFactSheet.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableFactSheet ImmutableFactSheet}.
   * <pre>
   * ImmutableFactSheet.builder()
   *    .sku(String) // required {@link FactSheet#sku() sku}
   *    .addSections|addAllSections(com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet.FactSheetSection) // {@link FactSheet#sections() sections} elements
   *    .warning(com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet.FactSheetWarning | null) // nullable {@link FactSheet#warning() warning}
   *    .build();
   * </pre>
   * @return A new ImmutableFactSheet builder
   */
  public static ImmutableFactSheet.Builder builder() {
    return new ImmutableFactSheet.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableFactSheet ImmutableFactSheet}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute has one bit in initBits. Setting the attribute clears its bit, and
     * build() refuses while any bit is still set.
     */
    private static final long INIT_BIT_SKU = 0x1L;
    private long initBits = 0x1L;

    private String sku;
    private List<FactSheetSection> sections = new ArrayList<FactSheetSection>();
    private @Nullable FactSheetWarning warning;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code FactSheet} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(FactSheet instance) {
      requireNonNull(instance, "instance");
      sku(instance.sku());
      addAllSections(instance.sections());
      FactSheetWarning warningValue = instance.warning();
      // The builder's warning already starts as null, so a missing warning can simply be skipped.
      if (warningValue != null) {
        warning(warningValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link FactSheet#sku() sku} attribute.
     * @param sku The value for sku 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sku(String sku) {
      this.sku = requireNonNull(sku, "sku");
      initBits &= ~INIT_BIT_SKU;
      return this;
    }

    /**
     * Adds one element to {@link FactSheet#sections() sections} list.
     * @param element A sections element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSections(FactSheetSection element) {
      this.sections.add(requireNonNull(element, "sections element"));
      return this;
    }

    /**
     * Adds elements to {@link FactSheet#sections() sections} list.
     * @param elements An array of sections elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addSections(FactSheetSection... elements) {
      for (FactSheetSection element : elements) {
        this.sections.add(requireNonNull(element, "sections element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link FactSheet#sections() sections} list.
     * @param elements An iterable of sections elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder sections(Iterable<? extends FactSheetSection> elements) {
      // Clears first, so this replaces the list, unlike addAllSections, which appends. If an
      // element is null the exception comes after the clear, leaving the list partly filled.
      this.sections.clear();
      return addAllSections(elements);
    }

    /**
     * Adds elements to {@link FactSheet#sections() sections} list.
     * @param elements An iterable of sections elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllSections(Iterable<? extends FactSheetSection> elements) {
      for (FactSheetSection element : elements) {
        this.sections.add(requireNonNull(element, "sections element"));
      }
      return this;
    }

    /**
     * Initializes the value for the {@link FactSheet#warning() warning} attribute.
     * @param warning The value for warning (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder warning(@Nullable FactSheetWarning warning) {
      this.warning = warning;
      return this;
    }

    /**
     * Builds a new {@link ImmutableFactSheet ImmutableFactSheet}.
     * @return An immutable instance of FactSheet
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableFactSheet build() {
      // Calling build() without sku() lists "sku" in the exception message.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // The list is cloned here so the builder can go on being changed without affecting instances
      // it has already built.
      return new ImmutableFactSheet(sku, createUnmodifiableList(true, sections), warning);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_SKU) != 0) attributes.add("sku");
      return "Cannot build FactSheet, some of required attributes are not set " + attributes;
    }
  }

  // Empty collections return the shared empty list right away. With checkNulls a null element
  // throws, and with skipNulls it is dropped. The size is read only for this check and is not used
  // to pre-size the list.
  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    ArrayList<T> list;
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

  // Zero and one elements map to the JDK's compact immutable lists. With clone false the list
  // passed in becomes the stored list, so the caller must not keep a reference to it.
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

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  private static int hashCode(Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  private static boolean equals(Object a, Object b) {
    // Two nulls count as equal. A null a is never dereferenced.
    return a == b || a != null && a.equals(b);
  }
}

package com.brasanor.mlapp.features.products.productdetail.domain.models.overview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Immutable named, labelled list of string values. name and label are required and values is never
 * null.
 */
public final class ImmutableProductDetailAttribute implements ProductDetailAttribute {
  private final String name;
  private final String label;
  private final List<String> values;

  private ImmutableProductDetailAttribute(String name, String label, Iterable<String> values) {
    this.name = requireNonNull(name, "name");
    this.label = requireNonNull(label, "label");
    // Copies values into an unmodifiable list; a null element throws
    // NullPointerException("element").
    this.values = createUnmodifiableList(false, createSafeList(values, true, false));
  }

  /**
   * Trusts its arguments as they are, so values must already be unmodifiable. The original
   * argument is unused.
   */
  private ImmutableProductDetailAttribute(
      ImmutableProductDetailAttribute original,
      String name,
      String label,
      List<String> values) {
    this.name = name;
    this.label = label;
    this.values = values;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @Override
  public String name() {
    return name;
  }

  /**
   * @return The value of the {@code label} attribute
   */
  @Override
  public String label() {
    return label;
  }

  /**
   * @return The value of the {@code values} attribute
   */
  @Override
  public List<String> values() {
    return values;
  }

  /**
   * Copy the current immutable object with a value for the {@link ProductDetailAttribute#name() name} attribute.
   * An equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableProductDetailAttribute withName(String value) {
    // Calling with null throws from equals before the "name" message check.
    if (this.name.equals(value)) return this;
    String newValue = requireNonNull(value, "name");
    return new ImmutableProductDetailAttribute(this, newValue, this.label, this.values);
  }

  /**
   * Copy the current immutable object with a value for the {@link ProductDetailAttribute#label() label} attribute.
   * An equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for label
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableProductDetailAttribute withLabel(String value) {
    // Calling with null throws from equals before the "label" message check.
    if (this.label.equals(value)) return this;
    String newValue = requireNonNull(value, "label");
    return new ImmutableProductDetailAttribute(this, this.name, newValue, this.values);
  }

  /**
   * Copy the current immutable object by replacing the {@link ProductDetailAttribute#values() values} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailAttribute withValues(String... elements) {
    // Always builds a new list, even when the contents are equal.
    List<String> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableProductDetailAttribute(this, this.name, this.label, newValue);
  }

  /**
   * Copy the current immutable object by replacing the {@link ProductDetailAttribute#values() values} attribute.
   * A shallow reference equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of values elements to set
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableProductDetailAttribute withValues(Iterable<String> elements) {
    // Returns this only when given the exact list returned from values().
    if (this.values == elements) return this;
    List<String> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableProductDetailAttribute(this, this.name, this.label, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductDetailAttribute} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductDetailAttribute
        && equalTo((ImmutableProductDetailAttribute) another);
  }

  private boolean equalTo(ImmutableProductDetailAttribute another) {
    return name.equals(another.name)
        && label.equals(another.label)
        && values.equals(another.values);
  }

  /**
   * Computes a hash code from attributes: {@code name}, {@code label}, {@code values}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 527 (31 * 17), then multiplier 17 per field; no fields are nullable.
    int h = 527 + name.hashCode();
    h = h * 17 + label.hashCode();
    h = h * 17 + values.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ProductDetailAttribute} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductDetailAttribute{"
        + "name=" + name
        + ", label=" + label
        + ", values=" + values
        + "}";
  }

  /**
   * Construct a new immutable {@code ProductDetailAttribute} instance.
   * @param name The value for the {@code name} attribute
   * @param label The value for the {@code label} attribute
   * @param values The value for the {@code values} attribute
   * @return An immutable ProductDetailAttribute instance
   */
  public static ImmutableProductDetailAttribute of(String name, String label, List<String> values) {
    // The cast chooses the Iterable overload and avoids calling itself.
    return of(name, label, (Iterable<String>) values);
  }

  /**
   * Construct a new immutable {@code ProductDetailAttribute} instance.
   * @param name The value for the {@code name} attribute
   * @param label The value for the {@code label} attribute
   * @param values The value for the {@code values} attribute
   * @return An immutable ProductDetailAttribute instance
   */
  public static ImmutableProductDetailAttribute of(String name, String label, Iterable<String> values) {
    return new ImmutableProductDetailAttribute(name, label, values);
  }

  /**
   * Existing immutable instances are returned without copying.
   */
  public static ImmutableProductDetailAttribute copyOf(ProductDetailAttribute instance) {
    if (instance instanceof ImmutableProductDetailAttribute) {
      return (ImmutableProductDetailAttribute) instance;
    }
    return ImmutableProductDetailAttribute.builder()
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

  // Copies the elements into a new list, rejecting or skipping nulls as requested
  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    ArrayList<T> list;
    // An empty collection returns the shared empty list and skips allocating one.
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

  // Wraps the list as unmodifiable, copying it first when clone is set
  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch (list.size()) {
      case 0:
        return Collections.emptyList();
      case 1:
        return Collections.singletonList(list.get(0));
      default:
        // The builder passes true so its own values list stays separate from built instances.
        if (clone) {
          return Collections.unmodifiableList(new ArrayList<T>(list));
        }
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
    }
  }

  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_LABEL = 0x2L;
    /**
     * Bit 0x1 is name and 0x2 is label; build() throws until both have been cleared.
     */
    private long initBits = 0x3L;

    private String name;
    private String label;
    private List<String> values = new ArrayList<String>();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductDetailAttribute} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductDetailAttribute instance) {
      requireNonNull(instance, "instance");
      name(instance.name());
      label(instance.label());
      // Appends to values already in the builder instead of replacing them.
      addAllValues(instance.values());
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailAttribute#name() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder name(String name) {
      this.name = requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailAttribute#label() label} attribute.
     * @param label The value for label 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder label(String label) {
      this.label = requireNonNull(label, "label");
      initBits &= ~INIT_BIT_LABEL;
      return this;
    }

    /**
     * Adds one element to {@link ProductDetailAttribute#values() values} list.
     * @param element A values element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addValues(String element) {
      this.values.add(requireNonNull(element, "values element"));
      return this;
    }

    /**
     * Adds elements to {@link ProductDetailAttribute#values() values} list.
     * @param elements An array of values elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addValues(String... elements) {
      for (String element : elements) {
        this.values.add(requireNonNull(element, "values element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link ProductDetailAttribute#values() values} list.
     * @param elements An iterable of values elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder values(Iterable<String> elements) {
      // Clear then add; an element that throws leaves only the elements added before it.
      this.values.clear();
      return addAllValues(elements);
    }

    /**
     * Adds elements to {@link ProductDetailAttribute#values() values} list.
     * @param elements An iterable of values elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllValues(Iterable<String> elements) {
      for (String element : elements) {
        this.values.add(requireNonNull(element, "values element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductDetailAttribute ImmutableProductDetailAttribute}.
     * @return An immutable instance of ProductDetailAttribute
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductDetailAttribute build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // The values list is cloned, so the builder can be modified or reused after build().
      return new ImmutableProductDetailAttribute(null, name, label, createUnmodifiableList(true, values));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      // For example, initBits 0x2 produces the message ending in [label].
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_LABEL) != 0) attributes.add("label");
      return "Cannot build ProductDetailAttribute, some of required attributes are not set " + attributes;
    }
  }
}

package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Immutable implementation of {@link ProductDetailsSpecificationsViewModel}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableProductDetailsSpecificationsViewModel.builder()}.
 */
public final class ImmutableProductDetailsSpecificationsViewModel extends ProductDetailsSpecificationsViewModel {
  /**
   * Fields are never null once built: the builder and the with-methods reject null for name, label
   * and every list element.
   */
  private final String name;
  private final String label;
  private final List<String> availableSpecifications;

  /**
   * Takes the list as given without copying, so every caller must pass a list nobody else can
   * still change.
   */
  private ImmutableProductDetailsSpecificationsViewModel(
      String name,
      String label,
      List<String> availableSpecifications) {
    this.name = name;
    this.label = label;
    this.availableSpecifications = availableSpecifications;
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
   * @return The value of the {@code availableSpecifications} attribute
   */
  @Override
  public List<String> availableSpecifications() {
    return availableSpecifications;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsSpecificationsViewModel#name() name} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableProductDetailsSpecificationsViewModel withName(String value) {
    // The equality check runs before the null check, so withName(null) returns a new copy only
    // after throwing NullPointerException, never this.
    if (this.name.equals(value)) return this;
    String newValue = requireNonNull(value, "name");
    return new ImmutableProductDetailsSpecificationsViewModel(newValue, this.label, this.availableSpecifications);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsSpecificationsViewModel#label() label} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for label
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableProductDetailsSpecificationsViewModel withLabel(String value) {
    if (this.label.equals(value)) return this;
    String newValue = requireNonNull(value, "label");
    return new ImmutableProductDetailsSpecificationsViewModel(this.name, newValue, this.availableSpecifications);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ProductDetailsSpecificationsViewModel#availableSpecifications() availableSpecifications}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailsSpecificationsViewModel withAvailableSpecifications(String... elements) {
    // The list made by createSafeList is private to this call, so createUnmodifiableList may wrap
    // it without cloning; a null element throws NullPointerException.
    List<String> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableProductDetailsSpecificationsViewModel(this.name, this.label, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ProductDetailsSpecificationsViewModel#availableSpecifications() availableSpecifications}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of availableSpecifications elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailsSpecificationsViewModel withAvailableSpecifications(Iterable<String> elements) {
    // Only the same list reference returns this; an equal but distinct list still makes a copy.
    if (this.availableSpecifications == elements) return this;
    // An empty collection becomes the shared empty list, and a single element becomes a singleton
    // list.
    List<String> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableProductDetailsSpecificationsViewModel(this.name, this.label, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductDetailsSpecificationsViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductDetailsSpecificationsViewModel
        && equalTo((ImmutableProductDetailsSpecificationsViewModel) another);
  }

  private boolean equalTo(ImmutableProductDetailsSpecificationsViewModel another) {
    return name.equals(another.name)
        && label.equals(another.label)
        && availableSpecifications.equals(another.availableSpecifications);
  }

  /**
   * Computes a hash code from attributes: {@code name}, {@code label}, {@code availableSpecifications}.
   * @return hashcode value
   */
  @Override
  public int hashCode() {
    // Seeded with 31 and multiplied by 17 per attribute; for example h = (31 * 17 + a) * 17 + b
    // for two attributes.
    int h = 31;
    h = h * 17 + name.hashCode();
    h = h * 17 + label.hashCode();
    h = h * 17 + availableSpecifications.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ProductDetailsSpecificationsViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductDetailsSpecificationsViewModel{"
        + "name=" + name
        + ", label=" + label
        + ", availableSpecifications=" + availableSpecifications
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ProductDetailsSpecificationsViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductDetailsSpecificationsViewModel instance
   */
  public static ImmutableProductDetailsSpecificationsViewModel copyOf(ProductDetailsSpecificationsViewModel instance) {
    // Already immutable values are returned as they are, with no copy made.
    if (instance instanceof ImmutableProductDetailsSpecificationsViewModel) {
      return (ImmutableProductDetailsSpecificationsViewModel) instance;
    }
    return ImmutableProductDetailsSpecificationsViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductDetailsSpecificationsViewModel ImmutableProductDetailsSpecificationsViewModel}.
   * @return A new ImmutableProductDetailsSpecificationsViewModel builder
   */
  public static com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableProductDetailsSpecificationsViewModel.Builder builder() {
    return new com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableProductDetailsSpecificationsViewModel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProductDetailsSpecificationsViewModel ImmutableProductDetailsSpecificationsViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_LABEL = 0x2L;
    /**
     * Each set bit marks a required attribute that has not been given yet; 0x3 means both name and
     * label are still missing.
     */
    private long initBits = 0x3L;

    private String name;
    private String label;
    private List<String> availableSpecifications = new ArrayList<String>();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductDetailsSpecificationsViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductDetailsSpecificationsViewModel instance) {
      requireNonNull(instance, "instance");
      name(instance.name());
      label(instance.label());
      // Elements are appended to whatever the builder already holds, so calling from twice doubles
      // the list.
      addAllAvailableSpecifications(instance.availableSpecifications());
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsSpecificationsViewModel#name() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder name(String name) {
      this.name = requireNonNull(name, "name");
      // Clearing the bit records that name was set, so build() no longer reports it as missing.
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsSpecificationsViewModel#label() label} attribute.
     * @param label The value for label 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder label(String label) {
      this.label = requireNonNull(label, "label");
      initBits &= ~INIT_BIT_LABEL;
      return this;
    }

    /**
     * Adds one element to {@link ProductDetailsSpecificationsViewModel#availableSpecifications() availableSpecifications} list.
     * @param element A availableSpecifications element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAvailableSpecifications(String element) {
      this.availableSpecifications.add(requireNonNull(element, "availableSpecifications element"));
      return this;
    }

    /**
     * Adds elements to {@link ProductDetailsSpecificationsViewModel#availableSpecifications() availableSpecifications} list.
     * @param elements An array of availableSpecifications elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAvailableSpecifications(String... elements) {
      for (String element : elements) {
        this.availableSpecifications.add(requireNonNull(element, "availableSpecifications element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link ProductDetailsSpecificationsViewModel#availableSpecifications() availableSpecifications} list.
     * @param elements An iterable of availableSpecifications elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder availableSpecifications(Iterable<String> elements) {
      // Clearing first makes this call a replacement, unlike the add methods, which append.
      this.availableSpecifications.clear();
      return addAllAvailableSpecifications(elements);
    }

    /**
     * Adds elements to {@link ProductDetailsSpecificationsViewModel#availableSpecifications() availableSpecifications} list.
     * @param elements An iterable of availableSpecifications elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllAvailableSpecifications(Iterable<String> elements) {
      for (String element : elements) {
        this.availableSpecifications.add(requireNonNull(element, "availableSpecifications element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductDetailsSpecificationsViewModel ImmutableProductDetailsSpecificationsViewModel}.
     * @return An immutable instance of ProductDetailsSpecificationsViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductDetailsSpecificationsViewModel build() {
      // Any bit still set means a required attribute was never given, so no partial instance is
      // built.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // Clones the builder's list so that later changes to the builder cannot reach the built
      // value.
      return new ImmutableProductDetailsSpecificationsViewModel(name, label, createUnmodifiableList(true, availableSpecifications));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_LABEL) != 0) attributes.add("label");
      return "Cannot build ProductDetailsSpecificationsViewModel, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  /**
   * When checkNulls is true a null element throws; when skipNulls is true nulls are dropped
   * instead. If both are set, skipping wins.
   */
  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    ArrayList<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      // An empty collection returns the shared immutable empty list, not a new ArrayList.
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
   * When clone is false the list is wrapped directly, so the caller must not keep or change it
   * afterwards.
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

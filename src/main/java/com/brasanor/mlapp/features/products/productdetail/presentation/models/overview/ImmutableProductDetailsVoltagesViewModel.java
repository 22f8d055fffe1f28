package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Immutable implementation of {@link ProductDetailsVoltagesViewModel}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableProductDetailsVoltagesViewModel.builder()}.
 */
public final class ImmutableProductDetailsVoltagesViewModel extends ProductDetailsVoltagesViewModel {
  /**
   * Fields are never null once built: the builder and the with-methods reject null for name, label
   * and every list element.
   */
  private final String name;
  private final String label;
  private final List<String> availableVoltages;

  /**
   * Stores the list reference as it is; callers pass only unmodifiable or freshly built lists.
   */
  private ImmutableProductDetailsVoltagesViewModel(
      String name,
      String label,
      List<String> availableVoltages) {
    this.name = name;
    this.label = label;
    this.availableVoltages = availableVoltages;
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
   * @return The value of the {@code availableVoltages} attribute
   */
  @Override
  public List<String> availableVoltages() {
    return availableVoltages;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsVoltagesViewModel#name() name} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableProductDetailsVoltagesViewModel withName(String value) {
    if (this.name.equals(value)) return this;
    String newValue = requireNonNull(value, "name");
    return new ImmutableProductDetailsVoltagesViewModel(newValue, this.label, this.availableVoltages);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsVoltagesViewModel#label() label} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for label
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableProductDetailsVoltagesViewModel withLabel(String value) {
    if (this.label.equals(value)) return this;
    String newValue = requireNonNull(value, "label");
    return new ImmutableProductDetailsVoltagesViewModel(this.name, newValue, this.availableVoltages);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ProductDetailsVoltagesViewModel#availableVoltages() availableVoltages}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailsVoltagesViewModel withAvailableVoltages(String... elements) {
    // A null element in the varargs throws NullPointerException, and the fresh list is wrapped
    // without a second copy.
    List<String> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableProductDetailsVoltagesViewModel(this.name, this.label, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ProductDetailsVoltagesViewModel#availableVoltages() availableVoltages}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of availableVoltages elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailsVoltagesViewModel withAvailableVoltages(Iterable<String> elements) {
    // Only reference identity counts here; an equal but distinct iterable still produces a new
    // instance.
    if (this.availableVoltages == elements) return this;
    List<String> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableProductDetailsVoltagesViewModel(this.name, this.label, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductDetailsVoltagesViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductDetailsVoltagesViewModel
        && equalTo((ImmutableProductDetailsVoltagesViewModel) another);
  }

  private boolean equalTo(ImmutableProductDetailsVoltagesViewModel another) {
    return name.equals(another.name)
        && label.equals(another.label)
        && availableVoltages.equals(another.availableVoltages);
  }

  /**
   * Computes a hash code from attributes: {@code name}, {@code label}, {@code availableVoltages}.
   * @return hashcode value
   */
  @Override
  public int hashCode() {
    int h = 31;
    h = h * 17 + name.hashCode();
    h = h * 17 + label.hashCode();
    h = h * 17 + availableVoltages.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ProductDetailsVoltagesViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductDetailsVoltagesViewModel{"
        + "name=" + name
        + ", label=" + label
        + ", availableVoltages=" + availableVoltages
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ProductDetailsVoltagesViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductDetailsVoltagesViewModel instance
   */
  public static ImmutableProductDetailsVoltagesViewModel copyOf(ProductDetailsVoltagesViewModel instance) {
    if (instance instanceof ImmutableProductDetailsVoltagesViewModel) {
      return (ImmutableProductDetailsVoltagesViewModel) instance;
    }
    return ImmutableProductDetailsVoltagesViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductDetailsVoltagesViewModel ImmutableProductDetailsVoltagesViewModel}.
   * @return A new ImmutableProductDetailsVoltagesViewModel builder
   */
  public static com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableProductDetailsVoltagesViewModel.Builder builder() {
    return new com.brasanor.mlapp.features.products.productdetail.presentation.models.overview.ImmutableProductDetailsVoltagesViewModel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProductDetailsVoltagesViewModel ImmutableProductDetailsVoltagesViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_LABEL = 0x2L;
    /**
     * Bit 0x1 is name and bit 0x2 is label; build() throws until both have been cleared.
     */
    private long initBits = 0x3L;

    private String name;
    private String label;
    private List<String> availableVoltages = new ArrayList<String>();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductDetailsVoltagesViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductDetailsVoltagesViewModel instance) {
      requireNonNull(instance, "instance");
      name(instance.name());
      label(instance.label());
      // Appends to voltages already in the builder instead of replacing them.
      addAllAvailableVoltages(instance.availableVoltages());
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsVoltagesViewModel#name() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder name(String name) {
      this.name = requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsVoltagesViewModel#label() label} attribute.
     * @param label The value for label 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder label(String label) {
      this.label = requireNonNull(label, "label");
      initBits &= ~INIT_BIT_LABEL;
      return this;
    }

    /**
     * Adds one element to {@link ProductDetailsVoltagesViewModel#availableVoltages() availableVoltages} list.
     * @param element A availableVoltages element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAvailableVoltages(String element) {
      this.availableVoltages.add(requireNonNull(element, "availableVoltages element"));
      return this;
    }

    /**
     * Adds elements to {@link ProductDetailsVoltagesViewModel#availableVoltages() availableVoltages} list.
     * @param elements An array of availableVoltages elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAvailableVoltages(String... elements) {
      for (String element : elements) {
        this.availableVoltages.add(requireNonNull(element, "availableVoltages element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link ProductDetailsVoltagesViewModel#availableVoltages() availableVoltages} list.
     * @param elements An iterable of availableVoltages elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder availableVoltages(Iterable<String> elements) {
      // Clearing first gives replace semantics, so the later loop leaves only the new elements.
      this.availableVoltages.clear();
      return addAllAvailableVoltages(elements);
    }

    /**
     * Adds elements to {@link ProductDetailsVoltagesViewModel#availableVoltages() availableVoltages} list.
     * @param elements An iterable of availableVoltages elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllAvailableVoltages(Iterable<String> elements) {
      for (String element : elements) {
        this.availableVoltages.add(requireNonNull(element, "availableVoltages element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductDetailsVoltagesViewModel ImmutableProductDetailsVoltagesViewModel}.
     * @return An immutable instance of ProductDetailsVoltagesViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductDetailsVoltagesViewModel build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // Cloning keeps the built value independent of any later use of this builder.
      return new ImmutableProductDetailsVoltagesViewModel(name, label, createUnmodifiableList(true, availableVoltages));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      // Lists every missing required attribute, for example "[name, label]" when neither was set.
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_LABEL) != 0) attributes.add("label");
      return "Cannot build ProductDetailsVoltagesViewModel, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    ArrayList<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      // An empty collection returns early with the shared immutable empty list.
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
   * Sizes 0 and 1 map to compact immutable lists; larger lists are wrapped, cloned first when
   * clone is true.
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

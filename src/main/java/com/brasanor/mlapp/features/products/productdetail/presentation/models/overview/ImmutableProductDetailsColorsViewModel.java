package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Immutable value whose attributes are never null once built, since every entry point passes them
 * through requireNonNull; equals, hashCode and the with-methods rely on that.
 */
public final class ImmutableProductDetailsColorsViewModel extends ProductDetailsColorsViewModel {
  private final String name;
  private final String label;
  private final List<String> availableColors;

  /**
   * Private so that only the builder and the with-methods create instances; the list passed in is
   * assumed already unmodifiable.
   */
  private ImmutableProductDetailsColorsViewModel(
      String name,
      String label,
      List<String> availableColors) {
    this.name = name;
    this.label = label;
    this.availableColors = availableColors;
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
   * @return The value of the {@code availableColors} attribute
   */
  @Override
  public List<String> availableColors() {
    return availableColors;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsColorsViewModel#name() name} attribute.
   * A copy with the same attribute value is returned if the value is equal to the current one.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsColorsViewModel withName(String value) {
    // The equality check runs before the null check, so a null value reaches requireNonNull and
    // throws NullPointerException rather than returning this.
    if (this.name.equals(value)) return this;
    String newValue = requireNonNull(value, "name");
    return new ImmutableProductDetailsColorsViewModel(newValue, this.label, this.availableColors);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsColorsViewModel#label() label} attribute.
   * A copy with the same attribute value is returned if the value is equal to the current one.
   * @param value A new value for label
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsColorsViewModel withLabel(String value) {
    // Same order as withName: a null argument fails the equals test and then throws in
    // requireNonNull.
    if (this.label.equals(value)) return this;
    String newValue = requireNonNull(value, "label");
    return new ImmutableProductDetailsColorsViewModel(this.name, newValue, this.availableColors);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ProductDetailsColorsViewModel#availableColors() availableColors}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailsColorsViewModel withAvailableColors(String... elements) {
    // No identity short-cut here, because a fresh varargs array can never be the stored list; an
    // empty array yields the shared empty list.
    List<String> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableProductDetailsColorsViewModel(this.name, this.label, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ProductDetailsColorsViewModel#availableColors() availableColors}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of availableColors elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailsColorsViewModel withAvailableColors(Iterable<String> elements) {
    // Only a reference match returns this; an equal but distinct list still builds a new copy.
    if (this.availableColors == elements) return this;
    // The copy is made before wrapping, so later changes to the caller's iterable do not reach
    // this instance; a null element throws.
    List<String> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableProductDetailsColorsViewModel(this.name, this.label, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductDetailsColorsViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductDetailsColorsViewModel
        && equalTo((ImmutableProductDetailsColorsViewModel) another);
  }

  private boolean equalTo(ImmutableProductDetailsColorsViewModel another) {
    // No null checks are needed because the builder and the with-methods never store null.
    return name.equals(another.name)
        && label.equals(another.label)
        && availableColors.equals(another.availableColors);
  }

  /**
   * Computes a hash code from attributes: {@code name}, {@code label}, {@code availableColors}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Starts at 31 and folds each attribute with multiplier 17; int overflow simply wraps, which
    // is fine for a hash.
    int h = 31;
    h = h * 17 + name.hashCode();
    h = h * 17 + label.hashCode();
    h = h * 17 + availableColors.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ProductDetailsColorsViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductDetailsColorsViewModel{"
        + "name=" + name
        + ", label=" + label
        + ", availableColors=" + availableColors
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ProductDetailsColorsViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductDetailsColorsViewModel instance
   */
  public static ImmutableProductDetailsColorsViewModel copyOf(ProductDetailsColorsViewModel instance) {
    // An immutable instance is returned as is because it can never change.
    if (instance instanceof ImmutableProductDetailsColorsViewModel) {
      return (ImmutableProductDetailsColorsViewModel) instance;
    }
    return ImmutableProductDetailsColorsViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductDetailsColorsViewModel ImmutableProductDetailsColorsViewModel}.
   * <pre>
   * ImmutableProductDetailsColorsViewModel.builder()
   *    .name(String) // required {@link ProductDetailsColorsViewModel#name() name}
   *    .label(String) // required {@link ProductDetailsColorsViewModel#label() label}
   *    .addAvailableColors|addAllAvailableColors(String) // {@link ProductDetailsColorsViewModel#availableColors() availableColors} elements
   *    .build();
   * </pre>
   * @return A new ImmutableProductDetailsColorsViewModel builder
   */
  public static ImmutableProductDetailsColorsViewModel.Builder builder() {
    return new ImmutableProductDetailsColorsViewModel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProductDetailsColorsViewModel ImmutableProductDetailsColorsViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit; a bit is cleared when its setter runs.
     */
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_LABEL = 0x2L;
    /**
     * 0x3 has both the name and the label bit set, so build fails until both setters have run.
     */
    private long initBits = 0x3L;

    private String name;
    private String label;
    /**
     * The list is not tracked by initBits, so an empty list is valid at build time.
     */
    private List<String> availableColors = new ArrayList<String>();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductDetailsColorsViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductDetailsColorsViewModel instance) {
      // Fails fast on a null instance before any field is touched, so a partly filled builder is
      // never left behind.
      requireNonNull(instance, "instance");
      name(instance.name());
      label(instance.label());
      // Adds to any colors already in the builder, so calling from twice duplicates elements.
      addAllAvailableColors(instance.availableColors());
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsColorsViewModel#name() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder name(String name) {
      this.name = requireNonNull(name, "name");
      // Calling the setter again replaces the value; the bit stays cleared.
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsColorsViewModel#label() label} attribute.
     * @param label The value for label 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder label(String label) {
      this.label = requireNonNull(label, "label");
      initBits &= ~INIT_BIT_LABEL;
      return this;
    }

    /**
     * Adds one element to {@link ProductDetailsColorsViewModel#availableColors() availableColors} list.
     * @param element A availableColors element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAvailableColors(String element) {
      // Nulls are rejected per element, so the list never holds null.
      this.availableColors.add(requireNonNull(element, "availableColors element"));
      return this;
    }

    /**
     * Adds elements to {@link ProductDetailsColorsViewModel#availableColors() availableColors} list.
     * @param elements An array of availableColors elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAvailableColors(String... elements) {
      for (String element : elements) {
        this.availableColors.add(requireNonNull(element, "availableColors element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link ProductDetailsColorsViewModel#availableColors() availableColors} list.
     * @param elements An iterable of availableColors elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder availableColors(Iterable<String> elements) {
      // Clearing first makes this a replace, unlike addAllAvailableColors which appends.
      this.availableColors.clear();
      return addAllAvailableColors(elements);
    }

    /**
     * Adds elements to {@link ProductDetailsColorsViewModel#availableColors() availableColors} list.
     * @param elements An iterable of availableColors elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllAvailableColors(Iterable<String> elements) {
      // If a null element throws partway, the elements before it stay added.
      for (String element : elements) {
        this.availableColors.add(requireNonNull(element, "availableColors element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductDetailsColorsViewModel ImmutableProductDetailsColorsViewModel}.
     * @return An immutable instance of ProductDetailsColorsViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductDetailsColorsViewModel build() {
      // Any remaining bit means a required attribute was never set.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // clone is true because the builder keeps its own list and may still be reused; the instance
      // must not share it.
      return new ImmutableProductDetailsColorsViewModel(name, label, createUnmodifiableList(true, availableColors));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      // Collects only the missing names, for example initBits 0x2 gives "[label]".
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_LABEL) != 0) attributes.add("label");
      return "Cannot build ProductDetailsColorsViewModel, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * With checkNulls true a null element throws; with skipNulls true it is dropped. An empty
   * collection returns the shared empty list without iterating.
   */
  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    ArrayList<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      if (size == 0) {
        return Collections.emptyList();
      }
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
   * Sizes 0 and 1 use compact unmodifiable lists. For larger lists, clone false wraps the given
   * list directly, so the caller must not keep or change it.
   */
  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch(list.size()) {
    case 0: return Collections.emptyList();
    case 1: return Collections.singletonList(list.get(0));
    default:
      if (clone) {
        return Collections.unmodifiableList(new ArrayList<T>(list));
      } else {
        // Trims spare capacity, since the wrapped list can never grow again.
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
      }
    }
  }
}

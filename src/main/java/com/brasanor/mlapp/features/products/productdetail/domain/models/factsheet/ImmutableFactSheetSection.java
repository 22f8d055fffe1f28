package com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Value class for FactSheetSection. title is required. entrys is an unmodifiable list with no null
 * elements.
 */
@SuppressWarnings({"all"})
public final class ImmutableFactSheetSection implements FactSheetSection {
  private final String title;
  private final List<FactSheetEntry> entrys;

  private ImmutableFactSheetSection(String title, List<FactSheetEntry> entrys) {
    this.title = title;
    this.entrys = entrys;
  }

  /**
   * @return The value of the {@code title} attribute
   */
  @Override
  public String title() {
    return title;
  }

  /**
   * @return The value of the {@code entrys} attribute
   */
  @Override
  public List<FactSheetEntry> entrys() {
    return entrys;
  }

  /**
   * Copy current immutable object by settting a value for the {@link FactSheetSection#title() title} attribute.
   * A value equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for title
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFactSheetSection withTitle(String value) {
    // If value is null, equals returns false and requireNonNull then throws, so title stays
    // non-null.
    if (this.title.equals(value)) return this;
    String newValue = requireNonNull(value, "title");
    return new ImmutableFactSheetSection(newValue, this.entrys);
  }

  /**
   * Copy current immutable object with elements that replace content of {@link FactSheetSection#entrys() entrys}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableFactSheetSection withEntrys(FactSheetEntry... elements) {
    // The array contents are copied, so changing the array later does not change this section.
    List<FactSheetEntry> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableFactSheetSection(this.title, newValue);
  }

  /**
   * Copy current immutable object with elements that replace content of {@link FactSheetSection#entrys() entrys}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of entrys elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableFactSheetSection withEntrys(Iterable<? extends FactSheetEntry> elements) {
    // Only the exact list this section holds is returned unchanged. Any other iterable is copied
    // and checked for nulls.
    if (this.entrys == elements) return this;
    List<FactSheetEntry> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableFactSheetSection(this.title, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableFactSheetSection} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableFactSheetSection
        && equalTo((ImmutableFactSheetSection) another);
  }

  private boolean equalTo(ImmutableFactSheetSection another) {
    return title.equals(another.title)
        && entrys.equals(another.entrys);
  }

  /**
   * Computes a hash code from attributes: {@code title}, {@code entrys}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // The fields are folded in order, title and then entrys. Reordering them changes the hash.
    int h = 31;
    h = h * 17 + title.hashCode();
    h = h * 17 + entrys.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code FactSheetSection} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "FactSheetSection{"
        + "title=" + title
        + ", entrys=" + entrys
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link FactSheetSection} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable FactSheetSection instance
   */
  public static ImmutableFactSheetSection copyOf(FactSheetSection instance) {
    if (instance instanceof ImmutableFactSheetSection) {
      return (ImmutableFactSheetSection) instance;
    }
    return ImmutableFactSheetSection.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableFactSheetSection ImmutableFactSheetSection}.
   * <pre>
   * ImmutableFactSheetSection.builder()
   *    .title(String) // required {@link FactSheetSection#title() title}
   *    .addEntrys|addAllEntrys(com.brasanor.mlapp.features.products.productdetail.domain.models.factsheet.FactSheetEntry) // {@link FactSheetSection#entrys() entrys} elements
   *    .build();
   * </pre>
   * @return A new ImmutableFactSheetSection builder
   */
  public static ImmutableFactSheetSection.Builder builder() {
    return new ImmutableFactSheetSection.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableFactSheetSection ImmutableFactSheetSection}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_TITLE = 0x1L;
    /**
     * Only title is required. entrys defaults to an empty list.
     */
    private long initBits = 0x1L;

    private String title;
    private List<FactSheetEntry> entrys = new ArrayList<FactSheetEntry>();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code FactSheetSection} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(FactSheetSection instance) {
      requireNonNull(instance, "instance");
      title(instance.title());
      // This appends, so calling from() twice or after addEntrys adds entries more than once.
      addAllEntrys(instance.entrys());
      return this;
    }

    /**
     * Initializes the value for the {@link FactSheetSection#title() title} attribute.
     * @param title The value for title 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder title(String title) {
      this.title = requireNonNull(title, "title");
      initBits &= ~INIT_BIT_TITLE;
      return this;
    }

    /**
     * Adds one element to {@link FactSheetSection#entrys() entrys} list.
     * @param element A entrys element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addEntrys(FactSheetEntry element) {
      this.entrys.add(requireNonNull(element, "entrys element"));
      return this;
    }

    /**
     * Adds elements to {@link FactSheetSection#entrys() entrys} list.
     * @param elements An array of entrys elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addEntrys(FactSheetEntry... elements) {
      for (FactSheetEntry element : elements) {
        this.entrys.add(requireNonNull(element, "entrys element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link FactSheetSection#entrys() entrys} list.
     * @param elements An iterable of entrys elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder entrys(Iterable<? extends FactSheetEntry> elements) {
      // Replaces the list instead of appending. A null element throws after the old entries are
      // already gone.
      this.entrys.clear();
      return addAllEntrys(elements);
    }

    /**
     * Adds elements to {@link FactSheetSection#entrys() entrys} list.
     * @param elements An iterable of entrys elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllEntrys(Iterable<? extends FactSheetEntry> elements) {
      for (FactSheetEntry element : elements) {
        this.entrys.add(requireNonNull(element, "entrys element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableFactSheetSection ImmutableFactSheetSection}.
     * @return An immutable instance of FactSheetSection
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableFactSheetSection build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // Cloned so that the builder's own list is never shared with the instance it builds.
      return new ImmutableFactSheetSection(title, createUnmodifiableList(true, entrys));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_TITLE) != 0) attributes.add("title");
      return "Cannot build FactSheetSection, some of required attributes are not set " + attributes;
    }
  }

  // Empty collections return early with the shared empty list. A null element throws when
  // checkNulls is set.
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

  // With clone false the list passed in is trimmed and wrapped rather than copied, so the caller
  // gives up ownership of it.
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
}

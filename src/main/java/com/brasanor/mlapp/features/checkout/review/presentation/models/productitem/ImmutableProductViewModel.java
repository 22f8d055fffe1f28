package com.brasanor.mlapp.features.checkout.review.presentation.models.productitem;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Product row value. Seven attributes are required, specifications may be null, and listServices
 * is either null or an unmodifiable list with no null elements.
 */
public final class ImmutableProductViewModel extends ProductViewModel {
  private final String id;
  private final String name;
  private final String completeImageUrl;
  private final String reference;
  private final int quantity;
  private final float value;
  private final float valueInCash;
  private final @Nullable String specifications;
  private final @Nullable List<ProductServiceViewModel> listServices;

  private ImmutableProductViewModel(
      String id,
      String name,
      String completeImageUrl,
      String reference,
      int quantity,
      float value,
      float valueInCash,
      @Nullable String specifications,
      @Nullable List<ProductServiceViewModel> listServices) {
    this.id = id;
    this.name = name;
    this.completeImageUrl = completeImageUrl;
    this.reference = reference;
    this.quantity = quantity;
    this.value = value;
    this.valueInCash = valueInCash;
    this.specifications = specifications;
    this.listServices = listServices;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @Override
  public String id() {
    return id;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @Override
  public String name() {
    return name;
  }

  /**
   * @return The value of the {@code completeImageUrl} attribute
   */
  @Override
  public String completeImageUrl() {
    return completeImageUrl;
  }

  /**
   * @return The value of the {@code reference} attribute
   */
  @Override
  public String reference() {
    return reference;
  }

  /**
   * @return The value of the {@code quantity} attribute
   */
  @Override
  public int quantity() {
    return quantity;
  }

  /**
   * @return The value of the {@code value} attribute
   */
  @Override
  public float value() {
    return value;
  }

  /**
   * @return The value of the {@code valueInCash} attribute
   */
  @Override
  public float valueInCash() {
    return valueInCash;
  }

  /**
   * @return The value of the {@code specifications} attribute
   */
  @Override
  public @Nullable String specifications() {
    return specifications;
  }

  /**
   * @return The value of the {@code listServices} attribute
   */
  @Override
  public @Nullable List<ProductServiceViewModel> listServices() {
    return listServices;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductViewModel#id() id} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductViewModel withId(String value) {
    // The equals call on the current value lets a null argument fall through to requireNonNull,
    // which then throws.
    if (this.id.equals(value)) return this;
    String newValue = requireNonNull(value, "id");
    return new ImmutableProductViewModel(
        newValue,
        this.name,
        this.completeImageUrl,
        this.reference,
        this.quantity,
        this.value,
        this.valueInCash,
        this.specifications,
        this.listServices);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductViewModel#name() name} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductViewModel withName(String value) {
    if (this.name.equals(value)) return this;
    String newValue = requireNonNull(value, "name");
    return new ImmutableProductViewModel(
        this.id,
        newValue,
        this.completeImageUrl,
        this.reference,
        this.quantity,
        this.value,
        this.valueInCash,
        this.specifications,
        this.listServices);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductViewModel#completeImageUrl() completeImageUrl} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for completeImageUrl
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductViewModel withCompleteImageUrl(String value) {
    if (this.completeImageUrl.equals(value)) return this;
    String newValue = requireNonNull(value, "completeImageUrl");
    return new ImmutableProductViewModel(
        this.id,
        this.name,
        newValue,
        this.reference,
        this.quantity,
        this.value,
        this.valueInCash,
        this.specifications,
        this.listServices);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductViewModel#reference() reference} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for reference
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductViewModel withReference(String value) {
    if (this.reference.equals(value)) return this;
    String newValue = requireNonNull(value, "reference");
    return new ImmutableProductViewModel(
        this.id,
        this.name,
        this.completeImageUrl,
        newValue,
        this.quantity,
        this.value,
        this.valueInCash,
        this.specifications,
        this.listServices);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductViewModel#quantity() quantity} attribute.
   * A value equality check is used to prevent copying of similar value.
   * @param value A new value for quantity
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductViewModel withQuantity(int value) {
    if (this.quantity == value) return this;
    return new ImmutableProductViewModel(
        this.id,
        this.name,
        this.completeImageUrl,
        this.reference,
        value,
        this.value,
        this.valueInCash,
        this.specifications,
        this.listServices);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductViewModel#value() value} attribute.
   * A value equality check is used to prevent copying of similar value.
   * @param value A new value for value
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductViewModel withValue(float value) {
    // Float comparison by bits: NaN replacing NaN returns this, and -0.0f replacing 0.0f makes a
    // new instance.
    if (Float.floatToIntBits(this.value) == Float.floatToIntBits(value)) return this;
    return new ImmutableProductViewModel(
        this.id,
        this.name,
        this.completeImageUrl,
        this.reference,
        this.quantity,
        value,
        this.valueInCash,
        this.specifications,
        this.listServices);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductViewModel#valueInCash() valueInCash} attribute.
   * A value equality check is used to prevent copying of similar value.
   * @param value A new value for valueInCash
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductViewModel withValueInCash(float value) {
    if (Float.floatToIntBits(this.valueInCash) == Float.floatToIntBits(value)) return this;
    return new ImmutableProductViewModel(
        this.id,
        this.name,
        this.completeImageUrl,
        this.reference,
        this.quantity,
        this.value,
        value,
        this.specifications,
        this.listServices);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductViewModel#specifications() specifications} attribute.
   * An equals comparison is used to prevent copying of similar value.
   * @param value A new value for specifications (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductViewModel withSpecifications(@Nullable String value) {
    // Uses the static null-tolerant equals, since both the current and the new specifications may
    // be null.
    if (equals(this.specifications, value)) return this;
    return new ImmutableProductViewModel(
        this.id,
        this.name,
        this.completeImageUrl,
        this.reference,
        this.quantity,
        this.value,
        this.valueInCash,
        value,
        this.listServices);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ProductViewModel#listServices() listServices}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductViewModel withListServices(@Nullable ProductServiceViewModel... elements) {
    // A null varargs array clears the list to null. Unlike the Iterable overload, this method
    // never returns this and always builds a new instance.
    if (elements == null) {
      return new ImmutableProductViewModel(
          this.id,
          this.name,
          this.completeImageUrl,
          this.reference,
          this.quantity,
          this.value,
          this.valueInCash,
          this.specifications,
          null);
    }
    Iterable<ProductServiceViewModel> iterable = null;
    iterable = Arrays.asList(elements);
    // iterable is never null here. Null elements throw, and the list is wrapped without cloning
    // because createSafeList has already made a fresh one.
    List<ProductServiceViewModel> newValue = iterable == null
        ? null
        : createUnmodifiableList(false, createSafeList(iterable, true, false));
    return new ImmutableProductViewModel(
        this.id,
        this.name,
        this.completeImageUrl,
        this.reference,
        this.quantity,
        this.value,
        this.valueInCash,
        this.specifications,
        newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ProductViewModel#listServices() listServices}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of listServices elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductViewModel withListServices(@Nullable Iterable<? extends ProductServiceViewModel> elements) {
    // Only a reference check is done here: an equal but distinct iterable still makes a new
    // instance holding a defensive copy.
    if (this.listServices == elements) return this;
    List<ProductServiceViewModel> newValue = elements == null ? null : createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableProductViewModel(
        this.id,
        this.name,
        this.completeImageUrl,
        this.reference,
        this.quantity,
        this.value,
        this.valueInCash,
        this.specifications,
        newValue);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductViewModel
        && equalTo((ImmutableProductViewModel) another);
  }

  private boolean equalTo(ImmutableProductViewModel another) {
    // Required strings are dereferenced directly; the two nullable fields go through the null-safe
    // helpers. Lists compare element by element.
    return id.equals(another.id)
        && name.equals(another.name)
        && completeImageUrl.equals(another.completeImageUrl)
        && reference.equals(another.reference)
        && quantity == another.quantity
        && Float.floatToIntBits(value) == Float.floatToIntBits(another.value)
        && Float.floatToIntBits(valueInCash) == Float.floatToIntBits(another.valueInCash)
        && equals(specifications, another.specifications)
        && equals(listServices, another.listServices);
  }

  @Override
  public int hashCode() {
    // Null specifications or listServices contribute 0 through the helper, which keeps the hash
    // consistent with the null-tolerant equals.
    int h = 31;
    h = h * 17 + id.hashCode();
    h = h * 17 + name.hashCode();
    h = h * 17 + completeImageUrl.hashCode();
    h = h * 17 + reference.hashCode();
    h = h * 17 + quantity;
    h = h * 17 + Float.floatToIntBits(value);
    h = h * 17 + Float.floatToIntBits(valueInCash);
    h = h * 17 + hashCode(specifications);
    h = h * 17 + hashCode(listServices);
    return h;
  }

  @Override
  public String toString() {
    return "ProductViewModel{"
        + "id=" + id
        + ", name=" + name
        + ", completeImageUrl=" + completeImageUrl
        + ", reference=" + reference
        + ", quantity=" + quantity
        + ", value=" + value
        + ", valueInCash=" + valueInCash
        + ", specifications=" + specifications
        + ", listServices=" + listServices
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ProductViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductViewModel instance
   */
  public static ImmutableProductViewModel copyOf(ProductViewModel instance) {
    // Already immutable instances are shared. Other subclasses are copied via the builder, which
    // drops a null specifications or listServices.
    if (instance instanceof ImmutableProductViewModel) {
      return (ImmutableProductViewModel) instance;
    }
    return ImmutableProductViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductViewModel ImmutableProductViewModel}.
   * <pre>
   * ImmutableProductViewModel.builder()
   *    .id(String) // required {@link ProductViewModel#id() id}
   *    .name(String) // required {@link ProductViewModel#name() name}
   *    .completeImageUrl(String) // required {@link ProductViewModel#completeImageUrl() completeImageUrl}
   *    .reference(String) // required {@link ProductViewModel#reference() reference}
   *    .quantity(int) // required {@link ProductViewModel#quantity() quantity}
   *    .value(float) // required {@link ProductViewModel#value() value}
   *    .valueInCash(float) // required {@link ProductViewModel#valueInCash() valueInCash}
   *    .specifications(String | null) // nullable {@link ProductViewModel#specifications() specifications}
   *    .addListServices|addAllListServices(com.brasanor.mlapp.features.checkout.review.presentation.models.productitem.ProductServiceViewModel) // {@link ProductViewModel#listServices() listServices} elements
   *    .build();
   * </pre>
   * @return A new ImmutableProductViewModel builder
   */
  public static ImmutableProductViewModel.Builder builder() {
    return new ImmutableProductViewModel.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableProductViewModel ImmutableProductViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute. 0x7f covers seven bits; specifications and listServices have
     * no bit because they are optional.
     */
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_NAME = 0x2L;
    private static final long INIT_BIT_COMPLETE_IMAGE_URL = 0x4L;
    private static final long INIT_BIT_REFERENCE = 0x8L;
    private static final long INIT_BIT_QUANTITY = 0x10L;
    private static final long INIT_BIT_VALUE = 0x20L;
    private static final long INIT_BIT_VALUE_IN_CASH = 0x40L;
    private long initBits = 0x7fL;

    private String id;
    private String name;
    private String completeImageUrl;
    private String reference;
    private int quantity;
    private float value;
    private float valueInCash;
    private String specifications;
    /**
     * Stays null until an element is added, so an instance built with no list calls keeps
     * listServices null rather than empty.
     */
    private List<ProductServiceViewModel> listServices = null;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductViewModel instance) {
      requireNonNull(instance, "instance");
      id(instance.id());
      name(instance.name());
      completeImageUrl(instance.completeImageUrl());
      reference(instance.reference());
      quantity(instance.quantity());
      value(instance.value());
      valueInCash(instance.valueInCash());
      // A null source value is skipped, so a value already set on this builder survives from().
      String specificationsValue = instance.specifications();
      if (specificationsValue != null) {
        specifications(specificationsValue);
      }
      List<ProductServiceViewModel> listServicesValue = instance.listServices();
      if (listServicesValue != null) {
        // Appends to any elements already added, so calling from() twice duplicates the services.
        addAllListServices(listServicesValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ProductViewModel#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder id(String id) {
      this.id = requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductViewModel#name() name} attribute.
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder name(String name) {
      this.name = requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductViewModel#completeImageUrl() completeImageUrl} attribute.
     * @param completeImageUrl The value for completeImageUrl 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder completeImageUrl(String completeImageUrl) {
      this.completeImageUrl = requireNonNull(completeImageUrl, "completeImageUrl");
      initBits &= ~INIT_BIT_COMPLETE_IMAGE_URL;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductViewModel#reference() reference} attribute.
     * @param reference The value for reference 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder reference(String reference) {
      this.reference = requireNonNull(reference, "reference");
      initBits &= ~INIT_BIT_REFERENCE;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductViewModel#quantity() quantity} attribute.
     * @param quantity The value for quantity 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder quantity(int quantity) {
      this.quantity = quantity;
      initBits &= ~INIT_BIT_QUANTITY;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductViewModel#value() value} attribute.
     * @param value The value for value 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder value(float value) {
      this.value = value;
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductViewModel#valueInCash() valueInCash} attribute.
     * @param valueInCash The value for valueInCash 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder valueInCash(float valueInCash) {
      this.valueInCash = valueInCash;
      initBits &= ~INIT_BIT_VALUE_IN_CASH;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductViewModel#specifications() specifications} attribute.
     * @param specifications The value for specifications (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder specifications(@Nullable String specifications) {
      this.specifications = specifications;
      return this;
    }

    /**
     * Adds one element to {@link ProductViewModel#listServices() listServices} list.
     * @param element A listServices element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addListServices(ProductServiceViewModel element) {
      if (listServices == null) {
        listServices = new ArrayList<ProductServiceViewModel>();
      }
      // Each element is checked as it is added; a null stops the loop part way and leaves the
      // earlier elements in place.
      listServices.add(requireNonNull(element, "listServices element"));
      return this;
    }

    /**
     * Adds elements to {@link ProductViewModel#listServices() listServices} list.
     * @param elements An array of listServices elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addListServices(ProductServiceViewModel... elements) {
      if (listServices == null) {
        listServices = new ArrayList<ProductServiceViewModel>();
      }
      for (ProductServiceViewModel element : elements) {
        listServices.add(requireNonNull(element, "listServices element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link ProductViewModel#listServices() listServices} list.
     * @param elements An iterable of listServices elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder listServices(@Nullable Iterable<? extends ProductServiceViewModel> elements) {
      // Null resets the list to null (absent), while a non-null iterable replaces the contents,
      // even when it is empty.
      if (elements == null) {
        listServices = null;
      } else {
        this.listServices = new ArrayList<ProductServiceViewModel>();
        return addAllListServices(elements);
      }
      return this;
    }

    /**
     * Adds elements to {@link ProductViewModel#listServices() listServices} list.
     * @param elements An iterable of listServices elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllListServices(Iterable<? extends ProductServiceViewModel> elements) {
      // Rejects a null iterable before the list is created, so a failed call leaves listServices
      // unchanged.
      requireNonNull(elements, "listServices element");
      if (listServices == null) {
        listServices = new ArrayList<ProductServiceViewModel>();
      }
      for (ProductServiceViewModel element : elements) {
        listServices.add(requireNonNull(element, "listServices element"));
      }
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductViewModel ImmutableProductViewModel}.
     * @return An immutable instance of ProductViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductViewModel build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProductViewModel(
          id,
          name,
          completeImageUrl,
          reference,
          quantity,
          value,
          valueInCash,
          specifications,
          listServices == null ? null : createUnmodifiableList(true, listServices));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_COMPLETE_IMAGE_URL) != 0) attributes.add("completeImageUrl");
      if ((initBits & INIT_BIT_REFERENCE) != 0) attributes.add("reference");
      if ((initBits & INIT_BIT_QUANTITY) != 0) attributes.add("quantity");
      if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
      if ((initBits & INIT_BIT_VALUE_IN_CASH) != 0) attributes.add("valueInCash");
      return "Cannot build ProductViewModel, some of required attributes are not set " + attributes;
    }
  }

  /**
   * An empty collection returns the shared empty list. With checkNulls a null element throws, and
   * with skipNulls it is dropped first.
   */
  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    ArrayList<T> list;
    if (iterable instanceof Collection<?>) {
      int size = ((Collection<?>) iterable).size();
      if (size == 0) return Collections.emptyList();
      list = new ArrayList<>();
    } else {
      list = new ArrayList<>();
    }
    for (T element : iterable) {
      if (skipNulls && element == null) continue;
      if (checkNulls) requireNonNull(element, "element");
      list.add(element);
    }
    return list;
  }

  /**
   * Size 0 or 1 uses compact JDK lists. With clone false the caller hands over a list it will not
   * touch again, so it is trimmed and wrapped in place.
   */
  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch(list.size()) {
    case 0: return Collections.emptyList();
    case 1: return Collections.singletonList(list.get(0));
    default:
      if (clone) {
        return Collections.unmodifiableList(new ArrayList<>(list));
      } else {
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
      }
    }
  }

  private static int hashCode(Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  /**
   * Null-safe equality: two nulls are equal, and a null never equals a non-null value.
   */
  private static boolean equals(Object a, Object b) {
    return (a == b) || (a != null && a.equals(b));
  }
}

package com.brasanor.mlapp.features.checkout.review.presentation.models;

import com.brasanor.mlapp.features.checkout.review.presentation.models.address.AddressViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.FooterCardViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.HeaderCardViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Immutable value for a package group: header, address and footer are never null, and the package
 * list is never null and holds no null element. Instances come only from the builder or the with*
 * copy methods.
 */
public final class ImmutablePackageGroupViewModel
    extends PackageGroupViewModel {
  private final HeaderCardViewModel headerCardViewModel;
  /**
   * Always an unmodifiable list (empty, singleton or wrapped), so callers of the accessor cannot
   * change this instance through it.
   */
  private final List<PackageViewModel> listPackageViewModel;
  private final AddressViewModel addressViewModel;
  private final FooterCardViewModel footerCardViewModel;

  private ImmutablePackageGroupViewModel(
      HeaderCardViewModel headerCardViewModel,
      List<PackageViewModel> listPackageViewModel,
      AddressViewModel addressViewModel,
      FooterCardViewModel footerCardViewModel) {
    this.headerCardViewModel = headerCardViewModel;
    this.listPackageViewModel = listPackageViewModel;
    this.addressViewModel = addressViewModel;
    this.footerCardViewModel = footerCardViewModel;
  }

  @Override
  public HeaderCardViewModel headerCardViewModel() {
    return headerCardViewModel;
  }

  @Override
  public List<PackageViewModel> listPackageViewModel() {
    return listPackageViewModel;
  }

  @Override
  public AddressViewModel addressViewModel() {
    return addressViewModel;
  }

  @Override
  public FooterCardViewModel footerCardViewModel() {
    return footerCardViewModel;
  }

  /**
   * Returns this when the same reference is passed, so repeated calls with an unchanged value
   * allocate nothing. A different reference that is merely equal still makes a new instance.
   */
  public final ImmutablePackageGroupViewModel withHeaderCardViewModel(HeaderCardViewModel value) {
    if (this.headerCardViewModel == value) return this;
    // A null value fails here with a NullPointerException naming the attribute. The identity check
    // above means null can never be stored, because the current field is never null.
    HeaderCardViewModel newValue = requireNonNull(value, "headerCardViewModel");
    return new ImmutablePackageGroupViewModel(newValue, this.listPackageViewModel, this.addressViewModel, this.footerCardViewModel);
  }

  /**
   * The varargs form has no identity shortcut and always builds a new instance. A null element
   * throws NullPointerException instead of being dropped.
   */
  public final ImmutablePackageGroupViewModel withListPackageViewModel(PackageViewModel... elements) {
    // The list from Arrays.asList is copied by createSafeList, so later writes to the caller's
    // array do not reach this instance.
    List<PackageViewModel> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutablePackageGroupViewModel(this.headerCardViewModel, newValue, this.addressViewModel, this.footerCardViewModel);
  }

  public final ImmutablePackageGroupViewModel withListPackageViewModel(Iterable<? extends PackageViewModel> elements) {
    // Only the same list object returns this; an equal but distinct iterable is still copied.
    if (this.listPackageViewModel == elements) return this;
    // The clone flag is false because createSafeList already made a private copy, so it can be
    // wrapped without a second copy.
    List<PackageViewModel> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutablePackageGroupViewModel(this.headerCardViewModel, newValue, this.addressViewModel, this.footerCardViewModel);
  }

  public final ImmutablePackageGroupViewModel withAddressViewModel(AddressViewModel value) {
    if (this.addressViewModel == value) return this;
    AddressViewModel newValue = requireNonNull(value, "addressViewModel");
    return new ImmutablePackageGroupViewModel(this.headerCardViewModel, this.listPackageViewModel, newValue, this.footerCardViewModel);
  }

  public final ImmutablePackageGroupViewModel withFooterCardViewModel(FooterCardViewModel value) {
    if (this.footerCardViewModel == value) return this;
    FooterCardViewModel newValue = requireNonNull(value, "footerCardViewModel");
    return new ImmutablePackageGroupViewModel(this.headerCardViewModel, this.listPackageViewModel, this.addressViewModel, newValue);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePackageGroupViewModel
        && equalTo((ImmutablePackageGroupViewModel) another);
  }

  /**
   * Fields are compared without null checks; the builder and the with* methods keep every field
   * non-null.
   */
  private boolean equalTo(ImmutablePackageGroupViewModel another) {
    return headerCardViewModel.equals(another.headerCardViewModel)
        && listPackageViewModel.equals(another.listPackageViewModel)
        && addressViewModel.equals(another.addressViewModel)
        && footerCardViewModel.equals(another.footerCardViewModel);
  }

  /**
   * Mixes the fields in declaration order with multiplier 17 from seed 31. It stays consistent
   * with equals because both use the same four fields.
   */
  @Override
  public int hashCode() {
    int h = 31;
    h = h * 17 + headerCardViewModel.hashCode();
    h = h * 17 + listPackageViewModel.hashCode();
    h = h * 17 + addressViewModel.hashCode();
    h = h * 17 + footerCardViewModel.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "PackageGroupViewModel{"
        + "headerCardViewModel=" + headerCardViewModel
        + ", listPackageViewModel=" + listPackageViewModel
        + ", addressViewModel=" + addressViewModel
        + ", footerCardViewModel=" + footerCardViewModel
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link PackageGroupViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PackageGroupViewModel instance
   */
  public static ImmutablePackageGroupViewModel copyOf(PackageGroupViewModel instance) {
    // Already immutable, so sharing the instance is enough and no copy is made.
    if (instance instanceof ImmutablePackageGroupViewModel) {
      return (ImmutablePackageGroupViewModel) instance;
    }
    return ImmutablePackageGroupViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePackageGroupViewModel ImmutablePackageGroupViewModel}.
   * <pre>
   * ImmutablePackageGroupViewModel.builder()
   *    .headerCardViewModel(com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.HeaderCardViewModel) // required {@link PackageGroupViewModel#headerCardViewModel() headerCardViewModel}
   *    .addListPackageViewModel|addAllListPackageViewModel(List&amp;lt;com.brasanor.mlapp.features.checkout.review.presentation.models.PackageViewModel&amp;gt;) // {@link PackageGroupViewModel#listPackageViewModel() listPackageViewModel} elements
   *    .addressViewModel(com.brasanor.mlapp.features.checkout.review.presentation.models.address.AddressViewModel) // required {@link PackageGroupViewModel#addressViewModel() addressViewModel}
   *    .footerCardViewModel(com.brasanor.mlapp.features.checkout.review.presentation.models.helpers.FooterCardViewModel) // required {@link PackageGroupViewModel#footerCardViewModel() footerCardViewModel}
   *    .build();
   * </pre>
   * @return A new ImmutablePackageGroupViewModel builder
   */
  public static ImmutablePackageGroupViewModel.Builder builder() {
    return new ImmutablePackageGroupViewModel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePackageGroupViewModel ImmutablePackageGroupViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute has one bit. initBits starts with all three set (0x7) and a setter
     * clears its bit, so build() can tell exactly which ones were never set.
     */
    private static final long INIT_BIT_HEADER_CARD_VIEW_MODEL = 0x1L;
    private static final long INIT_BIT_ADDRESS_VIEW_MODEL = 0x2L;
    private static final long INIT_BIT_FOOTER_CARD_VIEW_MODEL = 0x4L;
    private long initBits = 0x7L;

    private HeaderCardViewModel headerCardViewModel;
    /**
     * The package list is optional: build() accepts it empty and does not check it through
     * initBits.
     */
    private List<PackageViewModel> listPackageViewModel = new ArrayList<PackageViewModel>();
    private AddressViewModel addressViewModel;
    private FooterCardViewModel footerCardViewModel;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PackageGroupViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PackageGroupViewModel instance) {
      // Copies through the accessors. List elements are appended to any already added, so calling
      // from twice doubles the list.
      requireNonNull(instance, "instance");
      headerCardViewModel(instance.headerCardViewModel());
      addAllListPackageViewModel(instance.listPackageViewModel());
      addressViewModel(instance.addressViewModel());
      footerCardViewModel(instance.footerCardViewModel());
      return this;
    }

    /**
     * Initializes the value for the {@link PackageGroupViewModel#headerCardViewModel() headerCardViewModel} attribute.
     * @param headerCardViewModel The value for headerCardViewModel 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder headerCardViewModel(HeaderCardViewModel headerCardViewModel) {
      this.headerCardViewModel = requireNonNull(headerCardViewModel, "headerCardViewModel");
      initBits &= ~INIT_BIT_HEADER_CARD_VIEW_MODEL;
      return this;
    }

    /**
     * Adds one element to {@link PackageGroupViewModel#listPackageViewModel() listPackageViewModel} list.
     * @param element A listPackageViewModel element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addListPackageViewModel(PackageViewModel element) {
      // Rejects a null element at once, so a bad element is reported at the add call rather than
      // later.
      this.listPackageViewModel.add(requireNonNull(element, "listPackageViewModel element"));
      return this;
    }

    /**
     * Adds elements to {@link PackageGroupViewModel#listPackageViewModel() listPackageViewModel} list.
     * @param elements An array of listPackageViewModel elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addListPackageViewModel(PackageViewModel... elements) {
      for (PackageViewModel element : elements) {
        this.listPackageViewModel.add(requireNonNull(element, "listPackageViewModel element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link PackageGroupViewModel#listPackageViewModel() listPackageViewModel} list.
     * @param elements An iterable of listPackageViewModel elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder listPackageViewModel(Iterable<? extends PackageViewModel> elements) {
      // Clears first, so this replaces the current list, unlike addAll which appends.
      this.listPackageViewModel.clear();
      return addAllListPackageViewModel(elements);
    }

    /**
     * Adds elements to {@link PackageGroupViewModel#listPackageViewModel() listPackageViewModel} list.
     * @param elements An iterable of listPackageViewModel elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllListPackageViewModel(Iterable<? extends PackageViewModel> elements) {
      // A null element throws partway through. Elements added before it stay in the builder.
      for (PackageViewModel element : elements) {
        this.listPackageViewModel.add(requireNonNull(element, "listPackageViewModel element"));
      }
      return this;
    }

    /**
     * Initializes the value for the {@link PackageGroupViewModel#addressViewModel() addressViewModel} attribute.
     * @param addressViewModel The value for addressViewModel 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addressViewModel(AddressViewModel addressViewModel) {
      this.addressViewModel = requireNonNull(addressViewModel, "addressViewModel");
      initBits &= ~INIT_BIT_ADDRESS_VIEW_MODEL;
      return this;
    }

    /**
     * Initializes the value for the {@link PackageGroupViewModel#footerCardViewModel() footerCardViewModel} attribute.
     * @param footerCardViewModel The value for footerCardViewModel 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder footerCardViewModel(FooterCardViewModel footerCardViewModel) {
      this.footerCardViewModel = requireNonNull(footerCardViewModel, "footerCardViewModel");
      initBits &= ~INIT_BIT_FOOTER_CARD_VIEW_MODEL;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePackageGroupViewModel ImmutablePackageGroupViewModel}.
     * @return An immutable instance of PackageGroupViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePackageGroupViewModel build() {
      // Any bit still set means a required attribute was never given. Example: if only the header
      // was set, initBits is 0x6 and the message lists addressViewModel and footerCardViewModel.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // Clones the list because the builder keeps its own list and may go on changing it after
      // build().
      return new ImmutablePackageGroupViewModel(headerCardViewModel, createUnmodifiableList(true, listPackageViewModel), addressViewModel, footerCardViewModel);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      // The checks run in bit order, so missing names always appear as header, address, footer.
      if ((initBits & INIT_BIT_HEADER_CARD_VIEW_MODEL) != 0) attributes.add("headerCardViewModel");
      if ((initBits & INIT_BIT_ADDRESS_VIEW_MODEL) != 0) attributes.add("addressViewModel");
      if ((initBits & INIT_BIT_FOOTER_CARD_VIEW_MODEL) != 0) attributes.add("footerCardViewModel");
      return "Cannot build PackageGroupViewModel, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Copies any iterable into a new list. checkNulls makes a null element throw, and skipNulls
   * drops nulls, which takes priority when both are true. An empty Collection returns the shared
   * immutable empty list without copying.
   */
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

  /**
   * 0 and 1 elements map to compact immutable lists. Otherwise, with clone false the given list is
   * trimmed and wrapped, so it must not be written to afterwards. With clone true it is copied
   * first.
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

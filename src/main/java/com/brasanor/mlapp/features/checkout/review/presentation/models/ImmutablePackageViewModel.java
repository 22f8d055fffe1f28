package com.brasanor.mlapp.features.checkout.review.presentation.models;

import android.support.annotation.Nullable;

import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.DeliveryTypeViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.PickupStoreAvailableViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.productitem.PackageTitleViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.productitem.ProductViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Immutable value for one package. The title and delivery type are never null, the product list is
 * unmodifiable and holds no nulls, and pickupStoreAvailableViewModel alone may be null.
 */
public final class ImmutablePackageViewModel extends PackageViewModel {
  private final PackageTitleViewModel packageTitleViewModel;
  /**
   * The only nullable field. equals and hashCode go through the null-tolerant static helpers for
   * it.
   */
  private final @Nullable PickupStoreAvailableViewModel pickupStoreAvailableViewModel;
  private final List<ProductViewModel> listProductsViewModel;
  private final DeliveryTypeViewModel deliveryTypeViewModel;
  /**
   * A primitive, so being unset cannot be seen from its value. The builder tracks it with
   * INIT_BIT_PACKAGE_ID, and build() fails even when 0 is the intended value but was never set.
   */
  private final int packageId;
  private final float shippingPrice;

  private ImmutablePackageViewModel(
      PackageTitleViewModel packageTitleViewModel,
      @Nullable PickupStoreAvailableViewModel pickupStoreAvailableViewModel,
      List<ProductViewModel> listProductsViewModel,
      DeliveryTypeViewModel deliveryTypeViewModel,
      int packageId,
      float shippingPrice) {
    this.packageTitleViewModel = packageTitleViewModel;
    this.pickupStoreAvailableViewModel = pickupStoreAvailableViewModel;
    this.listProductsViewModel = listProductsViewModel;
    this.deliveryTypeViewModel = deliveryTypeViewModel;
    this.packageId = packageId;
    this.shippingPrice = shippingPrice;
  }

  @Override
  public PackageTitleViewModel packageTitleViewModel() {
    return packageTitleViewModel;
  }

  @Override
  public @Nullable PickupStoreAvailableViewModel pickupStoreAvailableViewModel() {
    return pickupStoreAvailableViewModel;
  }

  @Override
  public List<ProductViewModel> listProductsViewModel() {
    return listProductsViewModel;
  }

  @Override
  public DeliveryTypeViewModel deliveryTypeViewModel() {
    return deliveryTypeViewModel;
  }

  @Override
  public int packageId() {
    return packageId;
  }

  @Override
  public float shippingPrice() {
    return shippingPrice;
  }

  public final ImmutablePackageViewModel withPackageTitleViewModel(PackageTitleViewModel value) {
    if (this.packageTitleViewModel == value) return this;
    PackageTitleViewModel newValue = requireNonNull(value, "packageTitleViewModel");
    return new ImmutablePackageViewModel(newValue, this.pickupStoreAvailableViewModel, this.listProductsViewModel, this.deliveryTypeViewModel, this.packageId, this.shippingPrice);
  }

  /**
   * Null is accepted and clears the pickup store. The identity check also covers null to null,
   * returning this.
   */
  public final ImmutablePackageViewModel withPickupStoreAvailableViewModel(@Nullable PickupStoreAvailableViewModel value) {
    if (this.pickupStoreAvailableViewModel == value) return this;
    return new ImmutablePackageViewModel(this.packageTitleViewModel, value, this.listProductsViewModel, this.deliveryTypeViewModel, this.packageId, this.shippingPrice);
  }

  /**
   * Always creates a new instance, even for the same elements. A null element throws
   * NullPointerException.
   */
  public final ImmutablePackageViewModel withListProductsViewModel(ProductViewModel... elements) {
    List<ProductViewModel> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutablePackageViewModel(this.packageTitleViewModel, this.pickupStoreAvailableViewModel, newValue, this.deliveryTypeViewModel, this.packageId, this.shippingPrice);
  }

  /**
   * Only the identical list object returns this; the input is otherwise copied, so the caller can
   * keep changing its own collection.
   */
  public final ImmutablePackageViewModel withListProductsViewModel(Iterable<? extends ProductViewModel> elements) {
    if (this.listProductsViewModel == elements) return this;
    List<ProductViewModel> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutablePackageViewModel(this.packageTitleViewModel, this.pickupStoreAvailableViewModel, newValue, this.deliveryTypeViewModel, this.packageId, this.shippingPrice);
  }

  public final ImmutablePackageViewModel withDeliveryTypeViewModel(DeliveryTypeViewModel value) {
    if (this.deliveryTypeViewModel == value) return this;
    DeliveryTypeViewModel newValue = requireNonNull(value, "deliveryTypeViewModel");
    return new ImmutablePackageViewModel(this.packageTitleViewModel, this.pickupStoreAvailableViewModel, this.listProductsViewModel, newValue, this.packageId, this.shippingPrice);
  }

  /**
   * An int comparison is exact, so an unchanged id returns this.
   */
  public final ImmutablePackageViewModel withPackageId(int value) {
    if (this.packageId == value) return this;
    return new ImmutablePackageViewModel(this.packageTitleViewModel, this.pickupStoreAvailableViewModel, this.listProductsViewModel, this.deliveryTypeViewModel, value, this.shippingPrice);
  }

  public final ImmutablePackageViewModel withShippingPrice(float value) {
    // Compares bit patterns instead of using ==, so NaN counts as equal to NaN and the method
    // returns this, and 0.0f and -0.0f count as different and make a new instance. This matches
    // equals.
    if (Float.floatToIntBits(this.shippingPrice) == Float.floatToIntBits(value)) return this;
    return new ImmutablePackageViewModel(this.packageTitleViewModel, this.pickupStoreAvailableViewModel, this.listProductsViewModel, this.deliveryTypeViewModel, this.packageId, value);
  }

  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutablePackageViewModel
        && equalTo((ImmutablePackageViewModel) another);
  }

  /**
   * Uses floatToIntBits for the price so equals stays reflexive for NaN and agrees with hashCode.
   */
  private boolean equalTo(ImmutablePackageViewModel another) {
    return packageTitleViewModel.equals(another.packageTitleViewModel)
        && equals(pickupStoreAvailableViewModel, another.pickupStoreAvailableViewModel)
        && listProductsViewModel.equals(another.listProductsViewModel)
        && deliveryTypeViewModel.equals(another.deliveryTypeViewModel)
        && packageId == another.packageId
        && Float.floatToIntBits(shippingPrice) == Float.floatToIntBits(another.shippingPrice);
  }

  @Override
  public int hashCode() {
    int h = 31;
    h = h * 17 + packageTitleViewModel.hashCode();
    // A null pickup store adds 0 through the static helper rather than throwing.
    h = h * 17 + hashCode(pickupStoreAvailableViewModel);
    h = h * 17 + listProductsViewModel.hashCode();
    h = h * 17 + deliveryTypeViewModel.hashCode();
    h = h * 17 + packageId;
    // Hashes the float bit pattern, so -0.0f and 0.0f hash differently, the same way equals treats
    // them.
    h = h * 17 + Float.floatToIntBits(shippingPrice);
    return h;
  }

  @Override
  public String toString() {
    return "PackageViewModel{"
        + "packageTitleViewModel=" + packageTitleViewModel
        + ", pickupStoreAvailableViewModel=" + pickupStoreAvailableViewModel
        + ", listProductsViewModel=" + listProductsViewModel
        + ", deliveryTypeViewModel=" + deliveryTypeViewModel
        + ", packageId=" + packageId
        + ", shippingPrice=" + shippingPrice
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link PackageViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PackageViewModel instance
   */
  public static ImmutablePackageViewModel copyOf(PackageViewModel instance) {
    // Already immutable, so sharing the instance is enough and no copy is made.
    if (instance instanceof ImmutablePackageViewModel) {
      return (ImmutablePackageViewModel) instance;
    }
    return ImmutablePackageViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutablePackageViewModel ImmutablePackageViewModel}.
   * <pre>
   * ImmutablePackageViewModel.builder()
   *    .packageTitleViewModel(com.brasanor.mlapp.features.checkout.review.presentation.models.productitem.PackageTitleViewModel) // required {@link PackageViewModel#packageTitleViewModel() packageTitleViewModel}
   *    .pickupStoreAvailableViewModel(com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.PickupStoreAvailableViewModel | null) // {@link PackageViewModel#pickupStoreAvailableViewModel() pickupStoreAvailableViewModel}
   *    .addListProductsViewModel|addAllListProductsViewModel(List&amp;lt;com.brasanor.mlapp.features.checkout.review.presentation.models.productitem.ProductViewModel&amp;gt;) // {@link PackageViewModel#listProductsViewModel() listProductsViewModel} elements
   *    .deliveryTypeViewModel(com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.DeliveryTypeViewModel) // required {@link PackageViewModel#deliveryTypeViewModel() deliveryTypeViewModel}
   *    .packageId(int) // required {@link PackageViewModel#packageId() packageId}
   *    .shippingPrice(float) // required {@link PackageViewModel#shippingPrice() shippingPrice}
   *    .build();
   * </pre>
   * @return A new ImmutablePackageViewModel builder
   */
  public static ImmutablePackageViewModel.Builder builder() {
    return new ImmutablePackageViewModel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePackageViewModel ImmutablePackageViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit for each required attribute, four in all, so the starting mask is 0xf. The nullable
     * pickup store and the list have no bit and may be left unset.
     */
    private static final long INIT_BIT_PACKAGE_TITLE_VIEW_MODEL = 0x1L;
    private static final long INIT_BIT_DELIVERY_TYPE_VIEW_MODEL = 0x2L;
    private static final long INIT_BIT_PACKAGE_ID = 0x4L;
    private static final long INIT_BIT_SHIPPING_PRICE = 0x8L;
    private long initBits = 0xfL;

    private PackageTitleViewModel packageTitleViewModel;
    private @Nullable PickupStoreAvailableViewModel pickupStoreAvailableViewModel;
    private List<ProductViewModel> listProductsViewModel = new ArrayList<ProductViewModel>();
    private DeliveryTypeViewModel deliveryTypeViewModel;
    private int packageId;
    private float shippingPrice;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code PackageViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PackageViewModel instance) {
      // Copies through the accessors. List elements are appended to any already in the builder.
      requireNonNull(instance, "instance");
      packageTitleViewModel(instance.packageTitleViewModel());
      @Nullable PickupStoreAvailableViewModel pickupStoreAvailableViewModelValue = instance.pickupStoreAvailableViewModel();
      // A null pickup store from the source is skipped, so it does not overwrite a value already
      // set on this builder. This matches the javadoc rule that absent optionals never replace
      // present ones.
      if (pickupStoreAvailableViewModelValue != null) {
        pickupStoreAvailableViewModel(pickupStoreAvailableViewModelValue);
      }
      addAllListProductsViewModel(instance.listProductsViewModel());
      deliveryTypeViewModel(instance.deliveryTypeViewModel());
      packageId(instance.packageId());
      shippingPrice(instance.shippingPrice());
      return this;
    }

    /**
     * Initializes the value for the {@link PackageViewModel#packageTitleViewModel() packageTitleViewModel} attribute.
     * @param packageTitleViewModel The value for packageTitleViewModel 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder packageTitleViewModel(PackageTitleViewModel packageTitleViewModel) {
      this.packageTitleViewModel = requireNonNull(packageTitleViewModel, "packageTitleViewModel");
      initBits &= ~INIT_BIT_PACKAGE_TITLE_VIEW_MODEL;
      return this;
    }

    /**
     * Initializes the value for the {@link PackageViewModel#pickupStoreAvailableViewModel() pickupStoreAvailableViewModel} attribute.
     * @param pickupStoreAvailableViewModel The value for pickupStoreAvailableViewModel (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder pickupStoreAvailableViewModel(@Nullable PickupStoreAvailableViewModel pickupStoreAvailableViewModel) {
      // Null is stored as given, and this call clears an earlier value.
      this.pickupStoreAvailableViewModel = pickupStoreAvailableViewModel;
      return this;
    }

    /**
     * Adds one element to {@link PackageViewModel#listProductsViewModel() listProductsViewModel} list.
     * @param element A listProductsViewModel element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addListProductsViewModel(ProductViewModel element) {
      this.listProductsViewModel.add(requireNonNull(element, "listProductsViewModel element"));
      return this;
    }

    /**
     * Adds elements to {@link PackageViewModel#listProductsViewModel() listProductsViewModel} list.
     * @param elements An array of listProductsViewModel elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addListProductsViewModel(ProductViewModel... elements) {
      for (ProductViewModel element : elements) {
        this.listProductsViewModel.add(requireNonNull(element, "listProductsViewModel element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link PackageViewModel#listProductsViewModel() listProductsViewModel} list.
     * @param elements An iterable of listProductsViewModel elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder listProductsViewModel(Iterable<? extends ProductViewModel> elements) {
      // Replaces rather than appends: clears first, then reuses the add path with its null checks.
      this.listProductsViewModel.clear();
      return addAllListProductsViewModel(elements);
    }

    /**
     * Adds elements to {@link PackageViewModel#listProductsViewModel() listProductsViewModel} list.
     * @param elements An iterable of listProductsViewModel elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllListProductsViewModel(Iterable<? extends ProductViewModel> elements) {
      // A null element throws partway through. Elements added before it stay in the builder.
      for (ProductViewModel element : elements) {
        this.listProductsViewModel.add(requireNonNull(element, "listProductsViewModel element"));
      }
      return this;
    }

    /**
     * Initializes the value for the {@link PackageViewModel#deliveryTypeViewModel() deliveryTypeViewModel} attribute.
     * @param deliveryTypeViewModel The value for deliveryTypeViewModel 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder deliveryTypeViewModel(DeliveryTypeViewModel deliveryTypeViewModel) {
      this.deliveryTypeViewModel = requireNonNull(deliveryTypeViewModel, "deliveryTypeViewModel");
      initBits &= ~INIT_BIT_DELIVERY_TYPE_VIEW_MODEL;
      return this;
    }

    /**
     * Initializes the value for the {@link PackageViewModel#packageId() packageId} attribute.
     * @param packageId The value for packageId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder packageId(int packageId) {
      // Clearing the bit is what marks the attribute as set; the value itself, including 0, proves
      // nothing.
      this.packageId = packageId;
      initBits &= ~INIT_BIT_PACKAGE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link PackageViewModel#shippingPrice() shippingPrice} attribute.
     * @param shippingPrice The value for shippingPrice 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder shippingPrice(float shippingPrice) {
      this.shippingPrice = shippingPrice;
      initBits &= ~INIT_BIT_SHIPPING_PRICE;
      return this;
    }

    /**
     * Builds a new {@link ImmutablePackageViewModel ImmutablePackageViewModel}.
     * @return An immutable instance of PackageViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutablePackageViewModel build() {
      // Example: if packageId and shippingPrice were never set, initBits is 0xc and the message
      // lists both names.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // Clones the builder list so later changes to the builder do not reach the built instance.
      return new ImmutablePackageViewModel(packageTitleViewModel, pickupStoreAvailableViewModel, createUnmodifiableList(true, listProductsViewModel), deliveryTypeViewModel, packageId, shippingPrice);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_PACKAGE_TITLE_VIEW_MODEL) != 0) attributes.add("packageTitleViewModel");
      if ((initBits & INIT_BIT_DELIVERY_TYPE_VIEW_MODEL) != 0) attributes.add("deliveryTypeViewModel");
      if ((initBits & INIT_BIT_PACKAGE_ID) != 0) attributes.add("packageId");
      if ((initBits & INIT_BIT_SHIPPING_PRICE) != 0) attributes.add("shippingPrice");
      return "Cannot build PackageViewModel, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Null hashes to 0 so the nullable field can go into hashCode.
   */
  private static int hashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  /**
   * Null-safe equality: two nulls are equal, and null against a value is not.
   */
  private static boolean equals(Object left, Object right) {
    return left == right || (left != null && left.equals(right));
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

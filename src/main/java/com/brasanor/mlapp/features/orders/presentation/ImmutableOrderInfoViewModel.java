/*
 * Holds one processed order's display data as an unchangeable OrderInfoViewModel, made only
 * through the nested Builder, through copyOf, or by the with methods of an existing instance. The
 * Builder gathers values and records in a bit mask which required ones are still missing. In
 * build, it copies the image URL list into an unmodifiable one before calling the private
 * constructor. Most with methods return this when the new value matches the current one, and
 * otherwise a new instance that differs in that one field. Equality, hashing and toString cover
 * all eight fields.
 */
package com.brasanor.mlapp.features.orders.presentation;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ImmutableOrderInfoViewModel extends OrderInfoViewModel {
  private final int orderId;
  private final String orderNumber;
  /**
   * The only field that may be null; equals, hashCode and toString all handle a null here.
   */
  private final String relatedStatusDate;
  private final int orderStatusResId;
  /**
   * Always non-null and unmodifiable: the Builder starts from an empty list, and every with path
   * copies the elements before wrapping them.
   */
  private final List<String> listProductImageUrl;
  private final boolean hasDateUp;
  private final int textColorOrderStatusResId;
  private final boolean hasDateBottom;

  /**
   * Performs no null checks, so callers must pass a non-null orderNumber and an already
   * unmodifiable list; the Builder and the with methods enforce this.
   */
  private ImmutableOrderInfoViewModel(
      String orderNumber,
      @Nullable String relatedStatusDate,
      int orderStatusResId,
      List<String> listProductImageUrl,
      boolean hasDateUp,
      int textColorOrderStatusResId,
      boolean hasDateBottom,
      int orderId) {
    this.orderNumber = orderNumber;
    this.relatedStatusDate = relatedStatusDate;
    this.orderStatusResId = orderStatusResId;
    this.listProductImageUrl = listProductImageUrl;
    this.hasDateUp = hasDateUp;
    this.textColorOrderStatusResId = textColorOrderStatusResId;
    this.hasDateBottom = hasDateBottom;
    this.orderId = orderId;
  }

  @Override
  public String orderNumber() {
    return orderNumber;
  }

  @Nullable
  @Override
  public String relatedStatusDate() {
    return relatedStatusDate;
  }

  @Override
  public int orderStatusResId() {
    return orderStatusResId;
  }

  @Override
  public List<String> listProductImageUrl() {
    return listProductImageUrl;
  }

  @Override
  public boolean hasDateUp() {
    return hasDateUp;
  }

  @Override
  public int textColorOrderStatusResId() {
    return textColorOrderStatusResId;
  }

  @Override
  public boolean hasDateBottom() {
    return hasDateBottom;
  }

  @Override
  public int orderId() {
    return orderId;
  }

  public final ImmutableOrderInfoViewModel withOrderNumber(String orderNumber) {
    // The equality test runs before the null check, so a null argument compares unequal and then
    // fails in requireNonNull with a NullPointerException.
    if (this.orderNumber.equals(orderNumber)) return this;
    String newValue = requireNonNull(orderNumber, "orderNumber");
    return new ImmutableOrderInfoViewModel(
        newValue,
        this.relatedStatusDate,
        this.orderStatusResId,
        this.listProductImageUrl,
        this.hasDateUp,
        this.textColorOrderStatusResId,
        this.hasDateBottom,
        this.orderId);
  }

  public final ImmutableOrderInfoViewModel withRelatedStatusDate(@Nullable String relatedStatusDate) {
    // Uses the null-tolerant static equals helper, because either date may be null.
    if (equals(this.relatedStatusDate, relatedStatusDate)) return this;
    return new ImmutableOrderInfoViewModel(
        this.orderNumber,
        relatedStatusDate,
        this.orderStatusResId,
        this.listProductImageUrl,
        this.hasDateUp,
        this.textColorOrderStatusResId,
        this.hasDateBottom,
        this.orderId);
  }

  public final ImmutableOrderInfoViewModel withOrderStatusResId(int orderStatusResId) {
    if (this.orderStatusResId == orderStatusResId) return this;
    return new ImmutableOrderInfoViewModel(
        this.orderNumber,
        this.relatedStatusDate,
        orderStatusResId,
        this.listProductImageUrl,
        this.hasDateUp,
        this.textColorOrderStatusResId,
        this.hasDateBottom,
        this.orderId);
  }

  /**
   * Has no shortcut for unchanged values, so it always returns a new instance. The elements are
   * copied with nulls rejected (checkNulls true, skipNulls false). The fresh copy is then wrapped
   * without a second copy (clone false). An empty array yields the shared empty list.
   */
  public final ImmutableOrderInfoViewModel withListProductImageUrl(String... elements) {
    List<String> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableOrderInfoViewModel(
        this.orderNumber,
        this.relatedStatusDate,
        this.orderStatusResId,
        newValue,
        this.hasDateUp,
        this.textColorOrderStatusResId,
        this.hasDateBottom,
        this.orderId);
  }

  public final ImmutableOrderInfoViewModel withListProductImageUrl(Iterable<String> elements) {
    // The shortcut compares references only, so a different list holding equal elements still
    // produces a new instance with a copied list.
    if (this.listProductImageUrl == elements) return this;
    List<String> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableOrderInfoViewModel(
        this.orderNumber,
        this.relatedStatusDate,
        this.orderStatusResId,
        newValue,
        this.hasDateUp,
        this.textColorOrderStatusResId,
        this.hasDateBottom,
        this.orderId);
  }

  public final ImmutableOrderInfoViewModel withHasDateUp(boolean hasDateUp) {
    if (this.hasDateUp == hasDateUp) return this;
    return new ImmutableOrderInfoViewModel(
        this.orderNumber,
        this.relatedStatusDate,
        this.orderStatusResId,
        this.listProductImageUrl,
        hasDateUp,
        this.textColorOrderStatusResId,
        this.hasDateBottom,
        this.orderId);
  }

  public final ImmutableOrderInfoViewModel withTextColorOrderStatusResId(int textColorOrderStatusResId) {
    if (this.textColorOrderStatusResId == textColorOrderStatusResId) return this;
    return new ImmutableOrderInfoViewModel(
        this.orderNumber,
        this.relatedStatusDate,
        this.orderStatusResId,
        this.listProductImageUrl,
        this.hasDateUp,
        textColorOrderStatusResId,
        this.hasDateBottom,
        this.orderId);
  }

  public final ImmutableOrderInfoViewModel withHasDateBottom(boolean hasDateBottom) {
    if (this.hasDateBottom == hasDateBottom) return this;
    return new ImmutableOrderInfoViewModel(
        this.orderNumber,
        this.relatedStatusDate,
        this.orderStatusResId,
        this.listProductImageUrl,
        this.hasDateUp,
        this.textColorOrderStatusResId,
        hasDateBottom,
        this.orderId);
  }

  public final ImmutableOrderInfoViewModel withOrderId(int orderId) {
    if (this.orderId == orderId) return this;
    return new ImmutableOrderInfoViewModel(
        this.orderNumber,
        this.relatedStatusDate,
        this.orderStatusResId,
        this.listProductImageUrl,
        this.hasDateUp,
        this.textColorOrderStatusResId,
        this.hasDateBottom,
        orderId);
  }

  @Override
  public boolean equals(Object another) {
    // The instanceof test means another OrderInfoViewModel subclass holding the same values is
    // never equal to this one.
    if (this == another) return true;
    return another instanceof ImmutableOrderInfoViewModel
        && equalTo((ImmutableOrderInfoViewModel) another);
  }

  private boolean equalTo(ImmutableOrderInfoViewModel another) {
    // The image list is compared by List.equals, so order matters: the same URLs in a different
    // order make the objects unequal.
    return orderNumber.equals(another.orderNumber)
        && equals(relatedStatusDate, another.relatedStatusDate)
        && orderStatusResId == another.orderStatusResId
        && listProductImageUrl.equals(another.listProductImageUrl)
        && hasDateUp == another.hasDateUp
        && textColorOrderStatusResId == another.textColorOrderStatusResId
        && hasDateBottom == another.hasDateBottom
        && orderId == another.orderId;
  }

  @Override
  public int hashCode() {
    // Starts at 31 and multiplies by 17 before adding each field, in the same order as equalTo.
    // Booleans add 1231 for true and 1237 for false, and a null date adds 0 through the hashCode
    // helper. For example, the first step yields 527 plus the order number's hash.
    int h = 31;
    h = h * 17 + orderNumber.hashCode();
    h = h * 17 + hashCode(relatedStatusDate);
    h = h * 17 + orderStatusResId;
    h = h * 17 + listProductImageUrl.hashCode();
    h = h * 17 + (hasDateUp ? 1231 : 1237);
    h = h * 17 + textColorOrderStatusResId;
    h = h * 17 + (hasDateBottom ? 1231 : 1237);
    h = h * 17 + orderId;
    return h;
  }

  @Override
  public String toString() {
    return "OrderInfoViewModel{"
        + "orderNumber=" + orderNumber
        + ", relatedStatusDate=" + relatedStatusDate
        + ", orderStatusResId=" + orderStatusResId
        + ", listProductImageUrl=" + listProductImageUrl
        + ", hasDateUp=" + hasDateUp
        + ", textColorOrderStatusResId=" + textColorOrderStatusResId
        + ", hasDateBottom=" + hasDateBottom
        + ", orderId=" + orderId
        + "}";
  }

  /**
   * An instance that is already immutable is returned as is. Any other instance is rebuilt through
   * the Builder, so a null argument, a null order number or a null image URL throws
   * NullPointerException.
   */
  public static ImmutableOrderInfoViewModel copyOf(OrderInfoViewModel instance) {
    if (instance instanceof ImmutableOrderInfoViewModel) {
      return (ImmutableOrderInfoViewModel) instance;
    }
    return ImmutableOrderInfoViewModel.builder()
        .from(instance)
        .build();
  }

  public static ImmutableOrderInfoViewModel.Builder builder() {
    return new ImmutableOrderInfoViewModel.Builder();
  }

  /**
   * A mutable, single-use accumulator. Setters return this for chaining, and build may be called
   * again after more changes because it copies the list.
   */
  public static final class Builder {
    private static final long INIT_BIT_ORDER_NUMBER = 0x1L;
    private static final long INIT_BIT_ORDER_STATUS_RES_ID = 0x2L;
    private static final long INIT_BIT_HAS_DATE_UP = 0x4L;
    private static final long INIT_BIT_TEXT_COLOR_ORDER_STATUS_RES_ID = 0x8L;
    private static final long INIT_BIT_HAS_DATE_BOTTOM = 0x10L;
    private static final long INIT_BIT_ORDER_ID = 0x20L;
    /**
     * 0x3f sets the six low bits, one for each required attribute. The relatedStatusDate and the
     * image list are optional and have no bit. For example, after setting only orderNumber and
     * orderId, the mask is 0x3f & ~0x1 & ~0x20 = 0x1e, so build fails.
     */
    private long initBits = 0x3fL;

    private String orderNumber;
    private String relatedStatusDate;
    private int orderStatusResId;
    /**
     * Starts empty, so a builder that never receives images builds an empty list rather than
     * failing.
     */
    private List<String> listProductImageUrl = new ArrayList<String>();
    private boolean hasDateUp;
    private int textColorOrderStatusResId;
    private boolean hasDateBottom;
    private int orderId;

    private Builder() {
    }

    public final ImmutableOrderInfoViewModel.Builder from(OrderInfoViewModel instance) {
      requireNonNull(instance, "instance");
      orderNumber(instance.orderNumber());
      @Nullable String relatedStatusDateValue = instance.relatedStatusDate();
      // A null date is skipped, not copied, so a date set earlier on this builder survives from()
      // instead of being cleared.
      if (relatedStatusDateValue != null) {
        relatedStatusDate(relatedStatusDateValue);
      }
      orderStatusResId(instance.orderStatusResId());
      // Appends rather than replaces, so URLs added before from() remain ahead of the instance's
      // URLs.
      addAllListProductImageUrl(instance.listProductImageUrl());
      hasDateUp(instance.hasDateUp());
      textColorOrderStatusResId(instance.textColorOrderStatusResId());
      hasDateBottom(instance.hasDateBottom());
      orderId(instance.orderId());
      return this;
    }

    public final ImmutableOrderInfoViewModel.Builder orderNumber(String orderNumber) {
      this.orderNumber = requireNonNull(orderNumber, "orderNumber");
      initBits &= ~INIT_BIT_ORDER_NUMBER;
      return this;
    }

    public final ImmutableOrderInfoViewModel.Builder relatedStatusDate(@Nullable String relatedStatusDate) {
      this.relatedStatusDate = relatedStatusDate;
      return this;
    }

    public final ImmutableOrderInfoViewModel.Builder orderStatusResId(int orderStatusResId) {
      this.orderStatusResId = orderStatusResId;
      initBits &= ~INIT_BIT_ORDER_STATUS_RES_ID;
      return this;
    }

    public final ImmutableOrderInfoViewModel.Builder addListProductImageUrl(String element) {
      // A null element throws NullPointerException; in the multi-element forms, elements added
      // before the null stay in the list.
      this.listProductImageUrl.add(requireNonNull(element, "listProductImageUrl element"));
      return this;
    }

    public final ImmutableOrderInfoViewModel.Builder addListProductImageUrl(String... elements) {
      for (String element : elements) {
        this.listProductImageUrl.add(requireNonNull(element, "listProductImageUrl element"));
      }
      return this;
    }

    public final ImmutableOrderInfoViewModel.Builder listProductImageUrl(Iterable<String> elements) {
      // Clearing first makes this a replacement, unlike the add methods, which accumulate.
      this.listProductImageUrl.clear();
      return addAllListProductImageUrl(elements);
    }

    public final ImmutableOrderInfoViewModel.Builder addAllListProductImageUrl(Iterable<String> elements) {
      for (String element : elements) {
        this.listProductImageUrl.add(requireNonNull(element, "listProductImageUrl element"));
      }
      return this;
    }

    public final ImmutableOrderInfoViewModel.Builder hasDateUp(boolean hasDateUp) {
      this.hasDateUp = hasDateUp;
      initBits &= ~INIT_BIT_HAS_DATE_UP;
      return this;
    }

    public final ImmutableOrderInfoViewModel.Builder textColorOrderStatusResId(int textColorOrderStatusResId) {
      this.textColorOrderStatusResId = textColorOrderStatusResId;
      initBits &= ~INIT_BIT_TEXT_COLOR_ORDER_STATUS_RES_ID;
      return this;
    }

    public final ImmutableOrderInfoViewModel.Builder hasDateBottom(boolean hasDateBottom) {
      this.hasDateBottom = hasDateBottom;
      initBits &= ~INIT_BIT_HAS_DATE_BOTTOM;
      return this;
    }

    public final ImmutableOrderInfoViewModel.Builder orderId(int orderId) {
      this.orderId = orderId;
      initBits &= ~INIT_BIT_ORDER_ID;
      return this;
    }

    public ImmutableOrderInfoViewModel build() {
      if (initBits != 0) {
        // The message names every attribute whose bit is still set; the values gathered so far are
        // kept, so the builder can be completed and built again.
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableOrderInfoViewModel(
          orderNumber,
          relatedStatusDate,
          orderStatusResId,
          createUnmodifiableList(true, listProductImageUrl),
          hasDateUp,
          textColorOrderStatusResId,
          hasDateBottom,
          orderId);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      // Checks the bits in declaration order, so missing names always appear in that fixed order.
      if ((initBits & INIT_BIT_ORDER_NUMBER) != 0) attributes.add("orderNumber");
      if ((initBits & INIT_BIT_ORDER_STATUS_RES_ID) != 0) attributes.add("orderStatusResId");
      if ((initBits & INIT_BIT_HAS_DATE_UP) != 0) attributes.add("hasDateUp");
      if ((initBits & INIT_BIT_TEXT_COLOR_ORDER_STATUS_RES_ID) != 0) attributes.add("textColorOrderStatusResId");
      if ((initBits & INIT_BIT_HAS_DATE_BOTTOM) != 0) attributes.add("hasDateBottom");
      if ((initBits & INIT_BIT_ORDER_ID) != 0) attributes.add("orderId");
      return "Cannot build OrderInfoViewModel, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  private static int hashCode(Object object) {
    return object != null ? object.hashCode() : 0;
  }

  private static boolean equals(Object left, Object right) {
    return (left == right) || (left != null && left.equals(right));
  }

  /**
   * An empty Collection returns the shared immutable empty list at once; any other input is copied
   * into a new ArrayList. When both flags are true, skipNulls wins because it is tested first, so
   * nulls are dropped rather than rejected.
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

  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    // Sizes 0 and 1 become compact immutable lists. Larger lists are copied when clone is true.
    // When clone is false, they are trimmed and wrapped in place, so the caller must not keep
    // changing the list it passed. For example, a two-element ArrayList passed with clone false is
    // the very list behind the result.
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

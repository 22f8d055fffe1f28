package com.brasanor.mlapp.features.products.promotions.domain;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable value for ProductsSelectionBanner. selectionId, imageURL and size are never null, and
 * providedScreenTitle may be null.
 */
public final class ImmutableProductsSelectionBanner
    implements ProductsSelectionBanner {
  private final String selectionId;
  private final @Nullable String providedScreenTitle;
  private final String imageURL;
  private final BannerSize size;

  private ImmutableProductsSelectionBanner(
      String selectionId,
      @Nullable String providedScreenTitle,
      String imageURL,
      BannerSize size) {
    this.selectionId = selectionId;
    this.providedScreenTitle = providedScreenTitle;
    this.imageURL = imageURL;
    this.size = size;
  }

  @Override
  public String selectionId() {
    return selectionId;
  }

  @Nullable
  @Override
  public String providedScreenTitle() {
    return providedScreenTitle;
  }

  @Override
  public String imageURL() {
    return imageURL;
  }

  @Override
  public BannerSize size() {
    return size;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductsSelectionBanner#selectionId() selectionId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for selectionId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductsSelectionBanner withSelectionId(String value) {
    // equals is called on the current non-null value first, so a null argument fails the check and
    // then throws in requireNonNull with the name "selectionId".
    if (this.selectionId.equals(value)) return this;
    String newValue = requireNonNull(value, "selectionId");
    return new ImmutableProductsSelectionBanner(newValue, this.providedScreenTitle, this.imageURL, this.size);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductsSelectionBanner#providedScreenTitle() providedScreenTitle} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for providedScreenTitle
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductsSelectionBanner withProvidedScreenTitle(@Nullable String value) {
    if (equals(this.providedScreenTitle, value)) return this;
    return new ImmutableProductsSelectionBanner(this.selectionId, value, this.imageURL, this.size);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductsSelectionBanner#imageURL() imageURL} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for imageURL
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductsSelectionBanner withImageURL(String value) {
    if (this.imageURL.equals(value)) return this;
    String newValue = requireNonNull(value, "imageURL");
    return new ImmutableProductsSelectionBanner(this.selectionId, this.providedScreenTitle, newValue, this.size);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductsSelectionBanner#size() size} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for size
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductsSelectionBanner withSize(BannerSize value) {
    // Identity comparison is used for BannerSize. A null argument differs from the current value
    // and is then rejected.
    if (this.size == value) return this;
    BannerSize newValue = requireNonNull(value, "size");
    return new ImmutableProductsSelectionBanner(this.selectionId, this.providedScreenTitle, this.imageURL, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductsSelectionBanner} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductsSelectionBanner
        && equalTo((ImmutableProductsSelectionBanner) another);
  }

  /**
   * Only providedScreenTitle needs a null-safe comparison, because the other fields are guaranteed
   * non-null by the builder.
   */
  private boolean equalTo(ImmutableProductsSelectionBanner another) {
    return selectionId.equals(another.selectionId)
        && equals(providedScreenTitle, another.providedScreenTitle)
        && imageURL.equals(another.imageURL)
        && size.equals(another.size);
  }

  /**
   * Computes a hash code from attributes: {@code selectionId}, {@code providedScreenTitle}, {@code imageURL}, {@code size}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each field is folded in as hash × 17 + next, starting from 527 + selectionId's hash. A null
    // title contributes 0.
    return (((selectionId.hashCode() + 527) * 17 + hashCode(providedScreenTitle)) * 17 + imageURL.hashCode()) * 17
        + size.hashCode();
  }

  /**
   * Prints the immutable value {@code ProductsSelectionBanner} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductsSelectionBanner{"
        + "selectionId=" + selectionId
        + ", providedScreenTitle=" + providedScreenTitle
        + ", imageURL=" + imageURL
        + ", size=" + size
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ProductsSelectionBanner} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductsSelectionBanner instance
   */
  public static ImmutableProductsSelectionBanner copyOf(ProductsSelectionBanner instance) {
    if (instance instanceof ImmutableProductsSelectionBanner) {
      return (ImmutableProductsSelectionBanner) instance;
    }
    return ImmutableProductsSelectionBanner.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductsSelectionBanner ImmutableProductsSelectionBanner}.
   * <pre>
   * ImmutableProductsSelectionBanner.builder()
   *    .selectionId(String) // required {@link ProductsSelectionBanner#selectionId() selectionId}
   *    .providedScreenTitle(String | null) // nullable {@link ProductsSelectionBanner#providedScreenTitle() providedScreenTitle}
   *    .imageURL(String) // required {@link ProductsSelectionBanner#imageURL() imageURL}
   *    .size(com.brasanor.mlapp.features.products.promotions.domain.BannerSize) // required {@link ProductsSelectionBanner#size() size}
   *    .build();
   * </pre>
   * @return A new ImmutableProductsSelectionBanner builder
   */
  public static ImmutableProductsSelectionBanner.Builder builder() {
    return new ImmutableProductsSelectionBanner.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProductsSelectionBanner ImmutableProductsSelectionBanner}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit. initBits starts at 0x7 with all three bits set,
     * meaning all three are missing.
     */
    private static final long INIT_BIT_SELECTION_ID = 0x1L;
    private static final long INIT_BIT_IMAGE_U_R_L = 0x2L;
    private static final long INIT_BIT_SIZE = 0x4L;
    private long initBits = 0x7;

    private @Nullable String selectionId;
    private @Nullable String providedScreenTitle;
    private @Nullable String imageURL;
    private @Nullable BannerSize size;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code BannerDisplay} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will <em>not</em> replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(BannerDisplay instance) {
      requireNonNull(instance, "instance");
      // Both overloads delegate to one Object-based routine, so a value that implements both
      // interfaces fills all of its fields in a single pass.
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductsSelectionBanner} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will <em>not</em> replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductsSelectionBanner instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      // BannerDisplay supplies size and imageURL, and ProductsSelectionBanner supplies the rest.
      // The checks are independent ifs, not else-if, so an object matching both types sets
      // everything.
      if (object instanceof BannerDisplay) {
        BannerDisplay instance = (BannerDisplay) object;
        size(instance.size());
        imageURL(instance.imageURL());
      }
      if (object instanceof ProductsSelectionBanner) {
        ProductsSelectionBanner instance = (ProductsSelectionBanner) object;
        selectionId(instance.selectionId());
        @Nullable String providedScreenTitleValue = instance.providedScreenTitle();
        // A null title from the source keeps any title already set on this builder.
        if (providedScreenTitleValue != null) {
          providedScreenTitle(providedScreenTitleValue);
        }
      }
    }

    /**
     * Initializes the value for the {@link ProductsSelectionBanner#selectionId() selectionId} attribute.
     * @param selectionId The value for selectionId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder selectionId(String selectionId) {
      this.selectionId = requireNonNull(selectionId, "selectionId");
      // Clears this attribute's bit so that build() treats it as set. Setting the attribute again
      // leaves the bit cleared.
      initBits &= ~INIT_BIT_SELECTION_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductsSelectionBanner#providedScreenTitle() providedScreenTitle} attribute.
     * @param providedScreenTitle The value for providedScreenTitle (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder providedScreenTitle(@Nullable String providedScreenTitle) {
      this.providedScreenTitle = providedScreenTitle;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductsSelectionBanner#imageURL() imageURL} attribute.
     * @param imageURL The value for imageURL 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder imageURL(String imageURL) {
      this.imageURL = requireNonNull(imageURL, "imageURL");
      initBits &= ~INIT_BIT_IMAGE_U_R_L;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductsSelectionBanner#size() size} attribute.
     * @param size The value for size 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder size(BannerSize size) {
      this.size = requireNonNull(size, "size");
      initBits &= ~INIT_BIT_SIZE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductsSelectionBanner ImmutableProductsSelectionBanner}.
     * @return An immutable instance of ProductsSelectionBanner
     * @throws IllegalStateException if any required attributes are missing
     */
    public ImmutableProductsSelectionBanner build() {
      // Any bit still set means a required attribute was never supplied.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProductsSelectionBanner(selectionId, providedScreenTitle, imageURL, size);
    }

    /**
     * Lists the missing names in bit order. For example, initBits of 0x5 gives [selectionId,
     * size].
     */
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_SELECTION_ID) != 0) attributes.add("selectionId");
      if ((initBits & INIT_BIT_IMAGE_U_R_L) != 0) attributes.add("imageURL");
      if ((initBits & INIT_BIT_SIZE) != 0) attributes.add("size");
      return "Cannot build ProductsSelectionBanner, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) throw new NullPointerException(message);
    return obj;
  }

  private static int hashCode(Object obj) {
    return obj != null ? obj.hashCode() : 0;
  }

  private static boolean equals(@Nullable Object a, @Nullable Object b) {
    return a == b || a != null && a.equals(b);
  }
}

package com.brasanor.mlapp.features.products.productdetail.presentation.models.overview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Immutable header value: five required non-null strings plus an images list that may be empty.
 */
public final class ImmutableProductDetailsHeaderViewModel extends ProductDetailsHeaderViewModel {
  private final String productId;
  private final List<String> images;
  private final String videoUrl;
  private final String videoDesc;
  private final String url;
  private final String asRecommendationTrackURL;

  /**
   * Private; the images list passed in must already be unmodifiable and not shared with a builder.
   */
  private ImmutableProductDetailsHeaderViewModel(
      String productId,
      List<String> images,
      String videoUrl,
      String videoDesc,
      String url,
      String asRecommendationTrackURL) {
    this.productId = productId;
    this.images = images;
    this.videoUrl = videoUrl;
    this.videoDesc = videoDesc;
    this.url = url;
    this.asRecommendationTrackURL = asRecommendationTrackURL;
  }

  /**
   * @return The value of the {@code productId} attribute
   */
  @Override
  public String productId() {
    return productId;
  }

  /**
   * @return The value of the {@code images} attribute
   */
  @Override
  public List<String> images() {
    return images;
  }

  /**
   * @return The value of the {@code videoUrl} attribute
   */
  @Override
  public String videoUrl() {
    return videoUrl;
  }

  /**
   * @return The value of the {@code videoDesc} attribute
   */
  @Override
  public String videoDesc() {
    return videoDesc;
  }

  /**
   * @return The value of the {@code url} attribute
   */
  @Override
  public String url() {
    return url;
  }

  /**
   * @return The value of the {@code asRecommendationTrackURL} attribute
   */
  @Override
  public String asRecommendationTrackURL() {
    return asRecommendationTrackURL;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsHeaderViewModel#productId() productId} attribute.
   * A copy with the same attribute value is returned if the value is equal to the current one.
   * @param value A new value for productId
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsHeaderViewModel withProductId(String value) {
    // Compare first, then null-check, so a null argument throws rather than returning this.
    if (this.productId.equals(value)) return this;
    String newValue = requireNonNull(value, "productId");
    return new ImmutableProductDetailsHeaderViewModel(newValue, this.images, this.videoUrl, this.videoDesc, this.url, this.asRecommendationTrackURL);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ProductDetailsHeaderViewModel#images() images}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailsHeaderViewModel withImages(String... elements) {
    // A varargs array always gives a new list; a null element throws NullPointerException with the
    // message "element".
    List<String> newValue = createUnmodifiableList(false, createSafeList(Arrays.asList(elements), true, false));
    return new ImmutableProductDetailsHeaderViewModel(this.productId, newValue, this.videoUrl, this.videoDesc, this.url, this.asRecommendationTrackURL);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link ProductDetailsHeaderViewModel#images() images}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of images elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableProductDetailsHeaderViewModel withImages(Iterable<String> elements) {
    // Only the same reference returns this; equal contents from a different list are copied again.
    if (this.images == elements) return this;
    // Copying into a new list detaches the result from the caller's iterable before it is wrapped
    // unmodifiable.
    List<String> newValue = createUnmodifiableList(false, createSafeList(elements, true, false));
    return new ImmutableProductDetailsHeaderViewModel(this.productId, newValue, this.videoUrl, this.videoDesc, this.url, this.asRecommendationTrackURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsHeaderViewModel#videoUrl() videoUrl} attribute.
   * A copy with the same attribute value is returned if the value is equal to the current one.
   * @param value A new value for videoUrl
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsHeaderViewModel withVideoUrl(String value) {
    // Same pattern as the other setters: an equal value returns this, a null value throws.
    if (this.videoUrl.equals(value)) return this;
    String newValue = requireNonNull(value, "videoUrl");
    return new ImmutableProductDetailsHeaderViewModel(this.productId, this.images, newValue, this.videoDesc, this.url, this.asRecommendationTrackURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsHeaderViewModel#videoDesc() videoDesc} attribute.
   * A copy with the same attribute value is returned if the value is equal to the current one.
   * @param value A new value for videoDesc
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsHeaderViewModel withVideoDesc(String value) {
    if (this.videoDesc.equals(value)) return this;
    String newValue = requireNonNull(value, "videoDesc");
    return new ImmutableProductDetailsHeaderViewModel(this.productId, this.images, this.videoUrl, newValue, this.url, this.asRecommendationTrackURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsHeaderViewModel#url() url} attribute.
   * A copy with the same attribute value is returned if the value is equal to the current one.
   * @param value A new value for url
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsHeaderViewModel withUrl(String value) {
    if (this.url.equals(value)) return this;
    String newValue = requireNonNull(value, "url");
    return new ImmutableProductDetailsHeaderViewModel(this.productId, this.images, this.videoUrl, this.videoDesc, newValue, this.asRecommendationTrackURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductDetailsHeaderViewModel#asRecommendationTrackURL() asRecommendationTrackURL} attribute.
   * A copy with the same attribute value is returned if the value is equal to the current one.
   * @param value A new value for asRecommendationTrackURL
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductDetailsHeaderViewModel withAsRecommendationTrackURL(String value) {
    // An equal value returns this, so repeated calls do not allocate.
    if (this.asRecommendationTrackURL.equals(value)) return this;
    String newValue = requireNonNull(value, "asRecommendationTrackURL");
    return new ImmutableProductDetailsHeaderViewModel(this.productId, this.images, this.videoUrl, this.videoDesc, this.url, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductDetailsHeaderViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableProductDetailsHeaderViewModel
        && equalTo((ImmutableProductDetailsHeaderViewModel) another);
  }

  private boolean equalTo(ImmutableProductDetailsHeaderViewModel another) {
    // Lists compare by element order, so the same images in a different order are not equal.
    return productId.equals(another.productId)
        && images.equals(another.images)
        && videoUrl.equals(another.videoUrl)
        && videoDesc.equals(another.videoDesc)
        && url.equals(another.url)
        && asRecommendationTrackURL.equals(another.asRecommendationTrackURL);
  }

  /**
   * Computes a hash code from attributes: {@code productId}, {@code images}, {@code videoUrl}, {@code videoDesc}, {@code url}, {@code asRecommendationTrackURL}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Seed 31, multiplier 17, six fields folded in declaration order; overflow wraps.
    int h = 31;
    h = h * 17 + productId.hashCode();
    h = h * 17 + images.hashCode();
    h = h * 17 + videoUrl.hashCode();
    h = h * 17 + videoDesc.hashCode();
    h = h * 17 + url.hashCode();
    h = h * 17 + asRecommendationTrackURL.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ProductDetailsHeaderViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductDetailsHeaderViewModel{"
        + "productId=" + productId
        + ", images=" + images
        + ", videoUrl=" + videoUrl
        + ", videoDesc=" + videoDesc
        + ", url=" + url
        + ", asRecommendationTrackURL=" + asRecommendationTrackURL
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ProductDetailsHeaderViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductDetailsHeaderViewModel instance
   */
  public static ImmutableProductDetailsHeaderViewModel copyOf(ProductDetailsHeaderViewModel instance) {
    // An instance that is already immutable is returned without copying.
    if (instance instanceof ImmutableProductDetailsHeaderViewModel) {
      return (ImmutableProductDetailsHeaderViewModel) instance;
    }
    return ImmutableProductDetailsHeaderViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductDetailsHeaderViewModel ImmutableProductDetailsHeaderViewModel}.
   * <pre>
   * ImmutableProductDetailsHeaderViewModel.builder()
   *    .productId(String) // required {@link ProductDetailsHeaderViewModel#productId() productId}
   *    .addImages|addAllImages(String) // {@link ProductDetailsHeaderViewModel#images() images} elements
   *    .videoUrl(String) // required {@link ProductDetailsHeaderViewModel#videoUrl() videoUrl}
   *    .videoDesc(String) // required {@link ProductDetailsHeaderViewModel#videoDesc() videoDesc}
   *    .url(String) // required {@link ProductDetailsHeaderViewModel#url() url}
   *    .asRecommendationTrackURL(String) // required {@link ProductDetailsHeaderViewModel#asRecommendationTrackURL() asRecommendationTrackURL}
   *    .build();
   * </pre>
   * @return A new ImmutableProductDetailsHeaderViewModel builder
   */
  public static ImmutableProductDetailsHeaderViewModel.Builder builder() {
    return new ImmutableProductDetailsHeaderViewModel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProductDetailsHeaderViewModel ImmutableProductDetailsHeaderViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Five required bits; images has none because an empty list is allowed.
     */
    private static final long INIT_BIT_PRODUCT_ID = 0x1L;
    private static final long INIT_BIT_VIDEO_URL = 0x2L;
    private static final long INIT_BIT_VIDEO_DESC = 0x4L;
    private static final long INIT_BIT_URL = 0x8L;
    private static final long INIT_BIT_AS_RECOMMENDATION_TRACK_U_R_L = 0x10L;
    /**
     * 0x1f sets bits 0x1 through 0x10, covering all five required strings.
     */
    private long initBits = 0x1fL;

    private String productId;
    /**
     * Starts empty and only grows through add, images or addAll; it is cloned at build.
     */
    private List<String> images = new ArrayList<String>();
    private String videoUrl;
    private String videoDesc;
    private String url;
    private String asRecommendationTrackURL;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ProductDetailsHeaderViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductDetailsHeaderViewModel instance) {
      // Null check first, so a null instance leaves the builder unchanged.
      requireNonNull(instance, "instance");
      productId(instance.productId());
      // Images are appended, not replaced, so images already in the builder stay.
      addAllImages(instance.images());
      videoUrl(instance.videoUrl());
      videoDesc(instance.videoDesc());
      url(instance.url());
      asRecommendationTrackURL(instance.asRecommendationTrackURL());
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsHeaderViewModel#productId() productId} attribute.
     * @param productId The value for productId 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder productId(String productId) {
      this.productId = requireNonNull(productId, "productId");
      initBits &= ~INIT_BIT_PRODUCT_ID;
      return this;
    }

    /**
     * Adds one element to {@link ProductDetailsHeaderViewModel#images() images} list.
     * @param element A images element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addImages(String element) {
      // Null elements are rejected one by one; earlier adds remain if a later one fails.
      this.images.add(requireNonNull(element, "images element"));
      return this;
    }

    /**
     * Adds elements to {@link ProductDetailsHeaderViewModel#images() images} list.
     * @param elements An array of images elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addImages(String... elements) {
      for (String element : elements) {
        this.images.add(requireNonNull(element, "images element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link ProductDetailsHeaderViewModel#images() images} list.
     * @param elements An iterable of images elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder images(Iterable<String> elements) {
      // Clearing first gives replace semantics, unlike addAllImages.
      this.images.clear();
      return addAllImages(elements);
    }

    /**
     * Adds elements to {@link ProductDetailsHeaderViewModel#images() images} list.
     * @param elements An iterable of images elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllImages(Iterable<String> elements) {
      for (String element : elements) {
        this.images.add(requireNonNull(element, "images element"));
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsHeaderViewModel#videoUrl() videoUrl} attribute.
     * @param videoUrl The value for videoUrl 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder videoUrl(String videoUrl) {
      this.videoUrl = requireNonNull(videoUrl, "videoUrl");
      initBits &= ~INIT_BIT_VIDEO_URL;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsHeaderViewModel#videoDesc() videoDesc} attribute.
     * @param videoDesc The value for videoDesc 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder videoDesc(String videoDesc) {
      this.videoDesc = requireNonNull(videoDesc, "videoDesc");
      initBits &= ~INIT_BIT_VIDEO_DESC;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsHeaderViewModel#url() url} attribute.
     * @param url The value for url 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder url(String url) {
      this.url = requireNonNull(url, "url");
      initBits &= ~INIT_BIT_URL;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductDetailsHeaderViewModel#asRecommendationTrackURL() asRecommendationTrackURL} attribute.
     * @param asRecommendationTrackURL The value for asRecommendationTrackURL 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder asRecommendationTrackURL(String asRecommendationTrackURL) {
      this.asRecommendationTrackURL = requireNonNull(asRecommendationTrackURL, "asRecommendationTrackURL");
      // Clears 0x10; without this call, build reports asRecommendationTrackURL as missing.
      initBits &= ~INIT_BIT_AS_RECOMMENDATION_TRACK_U_R_L;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductDetailsHeaderViewModel ImmutableProductDetailsHeaderViewModel}.
     * @return An immutable instance of ProductDetailsHeaderViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductDetailsHeaderViewModel build() {
      // Any bit left over means a required string was not set, and build throws
      // IllegalStateException.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // clone true keeps the stored list separate from the builder's own list, which stays usable.
      return new ImmutableProductDetailsHeaderViewModel(productId, createUnmodifiableList(true, images), videoUrl, videoDesc, url, asRecommendationTrackURL);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      // Builds the list of missing names in bit order for the error message.
      if ((initBits & INIT_BIT_PRODUCT_ID) != 0) attributes.add("productId");
      if ((initBits & INIT_BIT_VIDEO_URL) != 0) attributes.add("videoUrl");
      if ((initBits & INIT_BIT_VIDEO_DESC) != 0) attributes.add("videoDesc");
      if ((initBits & INIT_BIT_URL) != 0) attributes.add("url");
      if ((initBits & INIT_BIT_AS_RECOMMENDATION_TRACK_U_R_L) != 0) attributes.add("asRecommendationTrackURL");
      return "Cannot build ProductDetailsHeaderViewModel, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * checkNulls throws on a null element and skipNulls drops it; an empty collection short-cuts to
   * the shared empty list.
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
   * For more than one element, clone false wraps the given list with no copy, so it must not be
   * changed afterwards.
   */
  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch(list.size()) {
    case 0: return Collections.emptyList();
    case 1: return Collections.singletonList(list.get(0));
    default:
      if (clone) {
        return Collections.unmodifiableList(new ArrayList<T>(list));
      } else {
        // Trimming frees unused capacity, since the wrapped list is fixed in size.
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
      }
    }
  }
}

package com.brasanor.mlapp.legacy.util;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable implementation of {@link ImageLoaderRequest}.
 * Use the builder to create immutable instances:
 * {@code ImmutableImageLoaderRequest.builder()}.
 */
@SuppressWarnings({"all"})
public final class ImmutableImageLoaderRequest implements ImageLoaderRequest {
  // All fields are final and set once from the builder, so instances do not change after build.
  private final String url;
  private final boolean fit;
  private final boolean centerCrop;
  private final boolean centerInside;
  private final int error;
  private final @Nullable Bitmap.Config config;

  private ImmutableImageLoaderRequest(Builder builder) {
    this.url = builder.url;
    this.fit = builder.fit;
    this.centerCrop = builder.centerCrop;
    this.centerInside = builder.centerInside;
    this.error = builder.error;
    this.config = builder.config;
  }

  /**
   * @return The value of the {@code url} attribute
   */
  @Override
  public String url() {
    return url;
  }

  /**
   * @return The value of the {@code fit} attribute
   */
  @Override
  public boolean fit() {
    return fit;
  }

  /**
   * @return The value of the {@code centerCrop} attribute
   */
  @Override
  public boolean centerCrop() {
    return centerCrop;
  }

  /**
   * @return The value of the {@code centerInside} attribute
   */
  @Override
  public boolean centerInside() {
    return centerInside;
  }

  /**
   * @return The value of the {@code error} attribute
   */
  @Override
  public int error() {
    return error;
  }

  /**
   * @return The value of the {@code config} attribute
   */
  @Override
  public @Nullable Bitmap.Config config() {
    return config;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableImageLoaderRequest} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Equality compares every attribute; config may be null on both sides and still match.
    if (this == another) return true;
    return another instanceof ImmutableImageLoaderRequest
        && equalTo((ImmutableImageLoaderRequest) another);
  }

  private boolean equalTo(ImmutableImageLoaderRequest another) {
    // url is never null because the builder rejects null, so calling equals on it directly cannot
    // throw.
    return url.equals(another.url)
        && fit == another.fit
        && centerCrop == another.centerCrop
        && centerInside == another.centerInside
        && error == another.error
        && equals(config, another.config);
  }

  /**
   * Computes a hash code from attributes: {@code url}, {@code fit}, {@code centerCrop}, {@code centerInside}, {@code error}, {@code config}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Combines attributes in a fixed order; 1231 and 1237 are the same constants Boolean.hashCode
    // uses for true and false. A null config adds 0.
    int h = 527 + url.hashCode();
    h = h * 17 + (fit ? 1231 : 1237);
    h = h * 17 + (centerCrop ? 1231 : 1237);
    h = h * 17 + (centerInside ? 1231 : 1237);
    h = h * 17 + error;
    h = h * 17 + hashCode(config);
    return h;
  }

  /**
   * Prints the immutable value {@code ImageLoaderRequest} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ImageLoaderRequest{"
        + "url=" + url
        + ", fit=" + fit
        + ", centerCrop=" + centerCrop
        + ", centerInside=" + centerInside
        + ", error=" + error
        + ", config=" + config
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableImageLoaderRequest ImmutableImageLoaderRequest}.
   * <pre>
   * ImmutableImageLoaderRequest.builder()
   *    .url(String) // required {@link ImageLoaderRequest#url() url}
   *    .fit(boolean) // required {@link ImageLoaderRequest#fit() fit}
   *    .centerCrop(boolean) // required {@link ImageLoaderRequest#centerCrop() centerCrop}
   *    .centerInside(boolean) // required {@link ImageLoaderRequest#centerInside() centerInside}
   *    .error(int) // required {@link ImageLoaderRequest#error() error}
   *    .config(android.graphics.Bitmap.Config) // optional {@link ImageLoaderRequest#config() config}
   *    .build();
   * </pre>
   * @return A new ImmutableImageLoaderRequest builder
   */
  public static ImmutableImageLoaderRequest.Builder builder() {
    return new ImmutableImageLoaderRequest.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableImageLoaderRequest ImmutableImageLoaderRequest}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Each required attribute owns one bit; initBits starts as 0x1f with all five set and a setter
     * clears its bit.
     */
    private static final long INIT_BIT_URL = 0x1L;
    private static final long INIT_BIT_FIT = 0x2L;
    private static final long INIT_BIT_CENTER_CROP = 0x4L;
    private static final long INIT_BIT_CENTER_INSIDE = 0x8L;
    private static final long INIT_BIT_ERROR = 0x10L;
    /**
     * build succeeds only when this reaches 0, meaning url, fit, centerCrop, centerInside and
     * error were each set at least once.
     */
    private long initBits = 0x1fL;

    private String url;
    private boolean fit;
    private boolean centerCrop;
    private boolean centerInside;
    private int error;
    private @Nullable Bitmap.Config config;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ImageLoaderRequest} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ImageLoaderRequest instance) {
      // Copies every required attribute, but a null config from the source keeps whatever config
      // the builder already holds.
      requireNonNull(instance, "instance");
      url(instance.url());
      fit(instance.fit());
      centerCrop(instance.centerCrop());
      centerInside(instance.centerInside());
      error(instance.error());
      Bitmap.Config configValue = instance.config();
      if (configValue != null) {
        config(configValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link ImageLoaderRequest#url() url} attribute.
     * @param url The value for url 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder url(String url) {
      // A null url throws NullPointerException here and leaves the url bit set.
      this.url = requireNonNull(url, "url");
      initBits &= ~INIT_BIT_URL;
      return this;
    }

    /**
     * Initializes the value for the {@link ImageLoaderRequest#fit() fit} attribute.
     * @param fit The value for fit 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder fit(boolean fit) {
      this.fit = fit;
      initBits &= ~INIT_BIT_FIT;
      return this;
    }

    /**
     * Initializes the value for the {@link ImageLoaderRequest#centerCrop() centerCrop} attribute.
     * @param centerCrop The value for centerCrop 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder centerCrop(boolean centerCrop) {
      this.centerCrop = centerCrop;
      initBits &= ~INIT_BIT_CENTER_CROP;
      return this;
    }

    /**
     * Initializes the value for the {@link ImageLoaderRequest#centerInside() centerInside} attribute.
     * @param centerInside The value for centerInside 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder centerInside(boolean centerInside) {
      this.centerInside = centerInside;
      initBits &= ~INIT_BIT_CENTER_INSIDE;
      return this;
    }

    /**
     * Initializes the value for the {@link ImageLoaderRequest#error() error} attribute.
     * @param error The value for error 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder error(int error) {
      this.error = error;
      initBits &= ~INIT_BIT_ERROR;
      return this;
    }

    /**
     * Initializes the value for the {@link ImageLoaderRequest#config() config} attribute.
     * @param config The value for config (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder config(@Nullable Bitmap.Config config) {
      // config has no init bit, so leaving it unset or null does not block build.
      this.config = config;
      return this;
    }

    /**
     * Builds a new {@link ImmutableImageLoaderRequest ImmutableImageLoaderRequest}.
     * @return An immutable instance of ImageLoaderRequest
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableImageLoaderRequest build() {
      // Example: with only url and fit set, initBits is 0x1c and the message lists centerCrop,
      // centerInside and error.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableImageLoaderRequest(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_URL) != 0) attributes.add("url");
      if ((initBits & INIT_BIT_FIT) != 0) attributes.add("fit");
      if ((initBits & INIT_BIT_CENTER_CROP) != 0) attributes.add("centerCrop");
      if ((initBits & INIT_BIT_CENTER_INSIDE) != 0) attributes.add("centerInside");
      if ((initBits & INIT_BIT_ERROR) != 0) attributes.add("error");
      return "Cannot build ImageLoaderRequest, some of required attributes are not set " + attributes;
    }
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) throw new NullPointerException(message);
    return object;
  }

  private static int hashCode(Object o) {
    return o != null ? o.hashCode() : 0;
  }

  private static boolean equals(Object a, Object b) {
    return (a == b) || (a != null && a.equals(b));
  }
}

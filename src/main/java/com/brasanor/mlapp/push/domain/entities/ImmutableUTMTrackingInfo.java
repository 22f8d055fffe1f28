package com.brasanor.mlapp.push.domain.entities;

import android.support.annotation.Nullable;

/**
 * Immutable tracking info in which every field is optional; an instance with all fields null is
 * valid.
 */
public final class ImmutableUTMTrackingInfo implements UTMTrackingInfo {
  private final @Nullable String source;
  private final @Nullable String medium;
  private final @Nullable String campaing;
  private final @Nullable String term;
  private final @Nullable String content;

  private ImmutableUTMTrackingInfo(
      @Nullable String source,
      @Nullable String medium,
      @Nullable String campaing,
      @Nullable String term,
      @Nullable String content) {
    this.source = source;
    this.medium = medium;
    this.campaing = campaing;
    this.term = term;
    this.content = content;
  }

  @Override
  public @Nullable String source() {
    return source;
  }

  @Override
  public @Nullable String medium() {
    return medium;
  }

  @Override
  public @Nullable String campaing() {
    return campaing;
  }

  @Override
  public @Nullable String term() {
    return term;
  }

  @Override
  public @Nullable String content() {
    return content;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UTMTrackingInfo#source() source} attribute (can be {@code null}).
   * An equality check is used on attribute value in order to prevent copying of the same value by returning {@code this}.
   * @param value A new value for source (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUTMTrackingInfo withSource(@Nullable String value) {
    // Null-safe equality, so an equal or null-to-null update returns this.
    if (equals(this.source, value)) return this;
    return new ImmutableUTMTrackingInfo(value, this.medium, this.campaing, this.term, this.content);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UTMTrackingInfo#medium() medium} attribute (can be {@code null}).
   * An equality check is used on attribute value in order to prevent copying of the same value by returning {@code this}.
   * @param value A new value for medium (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUTMTrackingInfo withMedium(@Nullable String value) {
    if (equals(this.medium, value)) return this;
    return new ImmutableUTMTrackingInfo(this.source, value, this.campaing, this.term, this.content);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UTMTrackingInfo#campaing() campaing} attribute (can be {@code null}).
   * An equality check is used on attribute value in order to prevent copying of the same value by returning {@code this}.
   * @param value A new value for campaing (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUTMTrackingInfo withCampaing(@Nullable String value) {
    if (equals(this.campaing, value)) return this;
    return new ImmutableUTMTrackingInfo(this.source, this.medium, value, this.term, this.content);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UTMTrackingInfo#term() term} attribute (can be {@code null}).
   * An equality check is used on attribute value in order to prevent copying of the same value by returning {@code this}.
   * @param value A new value for term (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUTMTrackingInfo withTerm(@Nullable String value) {
    if (equals(this.term, value)) return this;
    return new ImmutableUTMTrackingInfo(this.source, this.medium, this.campaing, value, this.content);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link UTMTrackingInfo#content() content} attribute (can be {@code null}).
   * An equality check is used on attribute value in order to prevent copying of the same value by returning {@code this}.
   * @param value A new value for content (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableUTMTrackingInfo withContent(@Nullable String value) {
    if (equals(this.content, value)) return this;
    return new ImmutableUTMTrackingInfo(this.source, this.medium, this.campaing, this.term, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableUTMTrackingInfo} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Only the same concrete class can be equal.
    if (this == another) return true;
    return another instanceof ImmutableUTMTrackingInfo
        && equalTo((ImmutableUTMTrackingInfo) another);
  }

  private boolean equalTo(ImmutableUTMTrackingInfo another) {
    // Every field may be null, so all comparisons use the null-safe helper.
    return equals(source, another.source)
        && equals(medium, another.medium)
        && equals(campaing, another.campaing)
        && equals(term, another.term)
        && equals(content, another.content);
  }

  /**
   * Computes a hash code from attributes: {@code source}, {@code medium}, {@code campaing}, {@code term}, {@code content}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Start at 527 plus the source hash, then h * 17 + each next hash; null counts as 0, so an
    // all-null instance hashes to 527 * 17^4.
    int h = hashCode(source) + 527;
    h = h * 17 + hashCode(medium);
    h = h * 17 + hashCode(campaing);
    h = h * 17 + hashCode(term);
    h = h * 17 + hashCode(content);
    return h;
  }

  /**
   * Prints the immutable value {@code UTMTrackingInfo} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "UTMTrackingInfo{"
        + "source=" + source
        + ", medium=" + medium
        + ", campaing=" + campaing
        + ", term=" + term
        + ", content=" + content
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link UTMTrackingInfo} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable UTMTrackingInfo instance
   */
  public static ImmutableUTMTrackingInfo copyOf(UTMTrackingInfo instance) {
    // An existing instance of this class is returned as is.
    if (instance instanceof ImmutableUTMTrackingInfo) {
      return (ImmutableUTMTrackingInfo) instance;
    }
    return ImmutableUTMTrackingInfo.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableUTMTrackingInfo ImmutableUTMTrackingInfo}.
   * <pre><code>
   * ImmutableUTMTrackingInfo.builder()
   *    .source(String | null) // nullable {@link UTMTrackingInfo#source() source}
   *    .medium(String | null) // nullable {@link UTMTrackingInfo#medium() medium}
   *    .campaing(String | null) // nullable {@link UTMTrackingInfo#campaing() campaing}
   *    .term(String | null) // nullable {@link UTMTrackingInfo#term() term}
   *    .content(String | null) // nullable {@link UTMTrackingInfo#content() content}
   *    .build();
   * </code></pre>
   * @return A new ImmutableUTMTrackingInfo builder
   */
  public static ImmutableUTMTrackingInfo.Builder builder() {
    return new ImmutableUTMTrackingInfo.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableUTMTrackingInfo ImmutableUTMTrackingInfo}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * No required attributes, so there are no init bits and build never throws.
     */
    private @Nullable String source;
    private @Nullable String medium;
    private @Nullable String campaing;
    private @Nullable String term;
    private @Nullable String content;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.brasanor.mlapp.push.domain.entities.UTMTrackingInfo} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(UTMTrackingInfo instance) {
      // Only non-null values are copied; a null in the source leaves a value already set in the
      // builder unchanged.
      requireNonNull(instance, "instance");
      @Nullable String sourceValue = instance.source();
      if (sourceValue != null) {
        source(sourceValue);
      }
      @Nullable String mediumValue = instance.medium();
      if (mediumValue != null) {
        medium(mediumValue);
      }
      @Nullable String campaingValue = instance.campaing();
      if (campaingValue != null) {
        campaing(campaingValue);
      }
      @Nullable String termValue = instance.term();
      if (termValue != null) {
        term(termValue);
      }
      @Nullable String contentValue = instance.content();
      if (contentValue != null) {
        content(contentValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link UTMTrackingInfo#source() source} attribute.
     * @param source The value for source (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder source(@Nullable String source) {
      this.source = source;
      return this;
    }

    /**
     * Initializes the value for the {@link UTMTrackingInfo#medium() medium} attribute.
     * @param medium The value for medium (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder medium(@Nullable String medium) {
      this.medium = medium;
      return this;
    }

    /**
     * Initializes the value for the {@link UTMTrackingInfo#campaing() campaing} attribute.
     * @param campaing The value for campaing (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder campaing(@Nullable String campaing) {
      this.campaing = campaing;
      return this;
    }

    /**
     * Initializes the value for the {@link UTMTrackingInfo#term() term} attribute.
     * @param term The value for term (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder term(@Nullable String term) {
      this.term = term;
      return this;
    }

    /**
     * Initializes the value for the {@link UTMTrackingInfo#content() content} attribute.
     * @param content The value for content (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder content(@Nullable String content) {
      this.content = content;
      return this;
    }

    /**
     * Builds a new {@link ImmutableUTMTrackingInfo ImmutableUTMTrackingInfo}.
     * @return An immutable instance of UTMTrackingInfo
     */
    public ImmutableUTMTrackingInfo build() {
      // Always succeeds; unset fields stay null.
      return new ImmutableUTMTrackingInfo(source, medium, campaing, term, content);
    }
  }

  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) throw new NullPointerException(message);
    return obj;
  }

  private static int hashCode(Object o) {
    return o != null ? o.hashCode() : 0;
  }

  private static boolean equals(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }
}

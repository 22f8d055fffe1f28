package com.brasanor.mlapp.push.domain.entities;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable push notification with only the shared fields; message and purpose are required, the
 * rest may be null.
 */
public final class ImmutableToOpenAppPushNotification
    implements ToOpenAppPushNotification {
  private final String message;
  private final ExternalMessagePurpose purpose;
  private final @Nullable UTMTrackingInfo utmInfo;
  private final @Nullable String categoryTrackingId;
  private final @Nullable String imageURL;

  private ImmutableToOpenAppPushNotification(
      String message,
      ExternalMessagePurpose purpose,
      @Nullable UTMTrackingInfo utmInfo,
      @Nullable String categoryTrackingId,
      @Nullable String imageURL) {
    this.message = message;
    this.purpose = purpose;
    this.utmInfo = utmInfo;
    this.categoryTrackingId = categoryTrackingId;
    this.imageURL = imageURL;
  }

  @Override
  public String message() {
    return message;
  }

  @Override
  public ExternalMessagePurpose purpose() {
    return purpose;
  }

  @Override
  public @Nullable UTMTrackingInfo utmInfo() {
    return utmInfo;
  }

  @Override
  public @Nullable String categoryTrackingId() {
    return categoryTrackingId;
  }

  @Override
  public @Nullable String imageURL() {
    return imageURL;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ToOpenAppPushNotification#message() message} attribute.
   * An equality check is used on attribute value in order to prevent copying of the same value by returning {@code this}.
   * @param value A new value for message
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableToOpenAppPushNotification withMessage(String value) {
    // message is never null here; a null argument compares false and is then rejected by
    // requireNonNull.
    if (this.message.equals(value)) return this;
    String newValue = requireNonNull(value, "message");
    return new ImmutableToOpenAppPushNotification(
        newValue,
        this.purpose,
        this.utmInfo,
        this.categoryTrackingId,
        this.imageURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ToOpenAppPushNotification#purpose() purpose} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for purpose
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableToOpenAppPushNotification withPurpose(ExternalMessagePurpose value) {
    // Reference comparison only; returns this only for the identical purpose object.
    if (this.purpose == value) return this;
    ExternalMessagePurpose newValue = requireNonNull(value, "purpose");
    return new ImmutableToOpenAppPushNotification(
        this.message,
        newValue,
        this.utmInfo,
        this.categoryTrackingId,
        this.imageURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ToOpenAppPushNotification#utmInfo() utmInfo} attribute (can be {@code null}).
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for utmInfo (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableToOpenAppPushNotification withUtmInfo(@Nullable UTMTrackingInfo value) {
    // Reference comparison only; an equal but distinct value still creates a copy.
    if (this.utmInfo == value) return this;
    return new ImmutableToOpenAppPushNotification(this.message, this.purpose, value, this.categoryTrackingId, this.imageURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ToOpenAppPushNotification#categoryTrackingId() categoryTrackingId} attribute (can be {@code null}).
   * An equality check is used on attribute value in order to prevent copying of the same value by returning {@code this}.
   * @param value A new value for categoryTrackingId (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableToOpenAppPushNotification withCategoryTrackingId(@Nullable String value) {
    // Null-safe equality, so null replacing null returns this.
    if (equals(this.categoryTrackingId, value)) return this;
    return new ImmutableToOpenAppPushNotification(this.message, this.purpose, this.utmInfo, value, this.imageURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ToOpenAppPushNotification#imageURL() imageURL} attribute (can be {@code null}).
   * An equality check is used on attribute value in order to prevent copying of the same value by returning {@code this}.
   * @param value A new value for imageURL (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableToOpenAppPushNotification withImageURL(@Nullable String value) {
    if (equals(this.imageURL, value)) return this;
    return new ImmutableToOpenAppPushNotification(this.message, this.purpose, this.utmInfo, this.categoryTrackingId, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableToOpenAppPushNotification} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Equality is limited to this concrete class, not to every ToOpenAppPushNotification.
    if (this == another) return true;
    return another instanceof ImmutableToOpenAppPushNotification
        && equalTo((ImmutableToOpenAppPushNotification) another);
  }

  private boolean equalTo(ImmutableToOpenAppPushNotification another) {
    return message.equals(another.message)
        && purpose.equals(another.purpose)
        && equals(utmInfo, another.utmInfo)
        && equals(categoryTrackingId, another.categoryTrackingId)
        && equals(imageURL, another.imageURL);
  }

  /**
   * Computes a hash code from attributes: {@code message}, {@code purpose}, {@code utmInfo}, {@code categoryTrackingId}, {@code imageURL}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Same fold as the other value types: start at 527 plus the message hash, then h * 17 + each
    // next field hash, with null counting as 0.
    int h = message.hashCode() + 527;
    h = h * 17 + purpose.hashCode();
    h = h * 17 + hashCode(utmInfo);
    h = h * 17 + hashCode(categoryTrackingId);
    h = h * 17 + hashCode(imageURL);
    return h;
  }

  /**
   * Prints the immutable value {@code ToOpenAppPushNotification} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ToOpenAppPushNotification{"
        + "message=" + message
        + ", purpose=" + purpose
        + ", utmInfo=" + utmInfo
        + ", categoryTrackingId=" + categoryTrackingId
        + ", imageURL=" + imageURL
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ToOpenAppPushNotification} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ToOpenAppPushNotification instance
   */
  public static ImmutableToOpenAppPushNotification copyOf(ToOpenAppPushNotification instance) {
    // Already immutable, so the same instance is returned.
    if (instance instanceof ImmutableToOpenAppPushNotification) {
      return (ImmutableToOpenAppPushNotification) instance;
    }
    return ImmutableToOpenAppPushNotification.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableToOpenAppPushNotification ImmutableToOpenAppPushNotification}.
   * <pre><code>
   * ImmutableToOpenAppPushNotification.builder()
   *    .message(String) // required {@link ToOpenAppPushNotification#message() message}
   *    .purpose(com.brasanor.mlapp.push.domain.entities.ExternalMessagePurpose) // required {@link ToOpenAppPushNotification#purpose() purpose}
   *    .utmInfo(com.brasanor.mlapp.push.domain.entities.UTMTrackingInfo | null) // nullable {@link ToOpenAppPushNotification#utmInfo() utmInfo}
   *    .categoryTrackingId(String | null) // nullable {@link ToOpenAppPushNotification#categoryTrackingId() categoryTrackingId}
   *    .imageURL(String | null) // nullable {@link ToOpenAppPushNotification#imageURL() imageURL}
   *    .build();
   * </code></pre>
   * @return A new ImmutableToOpenAppPushNotification builder
   */
  public static ImmutableToOpenAppPushNotification.Builder builder() {
    return new ImmutableToOpenAppPushNotification.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableToOpenAppPushNotification ImmutableToOpenAppPushNotification}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Bit per required attribute; 0x3 = message | purpose, both still missing.
     */
    private static final long INIT_BIT_MESSAGE = 0x1L;
    private static final long INIT_BIT_PURPOSE = 0x2L;
    private long initBits = 0x3L;

    private String message;
    private ExternalMessagePurpose purpose;
    private @Nullable UTMTrackingInfo utmInfo;
    private @Nullable String categoryTrackingId;
    private @Nullable String imageURL;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.brasanor.mlapp.push.domain.entities.PushNotification} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(PushNotification instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.brasanor.mlapp.push.domain.entities.ToOpenAppPushNotification} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ToOpenAppPushNotification instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    private void from(Object object) {
      // Only PushNotification fields exist on this type, so a single branch covers both from
      // overloads.
      if (object instanceof PushNotification) {
        PushNotification instance = (PushNotification) object;
        // Nullable values are copied only when present and never clear a value already in the
        // builder.
        @Nullable String categoryTrackingIdValue = instance.categoryTrackingId();
        if (categoryTrackingIdValue != null) {
          categoryTrackingId(categoryTrackingIdValue);
        }
        @Nullable UTMTrackingInfo utmInfoValue = instance.utmInfo();
        if (utmInfoValue != null) {
          utmInfo(utmInfoValue);
        }
        // Required values always overwrite and throw if the source returns null.
        message(instance.message());
        purpose(instance.purpose());
        @Nullable String imageURLValue = instance.imageURL();
        if (imageURLValue != null) {
          imageURL(imageURLValue);
        }
      }
    }

    /**
     * Initializes the value for the {@link ToOpenAppPushNotification#message() message} attribute.
     * @param message The value for message 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder message(String message) {
      this.message = requireNonNull(message, "message");
      initBits &= ~INIT_BIT_MESSAGE;
      return this;
    }

    /**
     * Initializes the value for the {@link ToOpenAppPushNotification#purpose() purpose} attribute.
     * @param purpose The value for purpose 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder purpose(ExternalMessagePurpose purpose) {
      this.purpose = requireNonNull(purpose, "purpose");
      initBits &= ~INIT_BIT_PURPOSE;
      return this;
    }

    /**
     * Initializes the value for the {@link ToOpenAppPushNotification#utmInfo() utmInfo} attribute.
     * @param utmInfo The value for utmInfo (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder utmInfo(@Nullable UTMTrackingInfo utmInfo) {
      this.utmInfo = utmInfo;
      return this;
    }

    /**
     * Initializes the value for the {@link ToOpenAppPushNotification#categoryTrackingId() categoryTrackingId} attribute.
     * @param categoryTrackingId The value for categoryTrackingId (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder categoryTrackingId(@Nullable String categoryTrackingId) {
      this.categoryTrackingId = categoryTrackingId;
      return this;
    }

    /**
     * Initializes the value for the {@link ToOpenAppPushNotification#imageURL() imageURL} attribute.
     * @param imageURL The value for imageURL (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder imageURL(@Nullable String imageURL) {
      this.imageURL = imageURL;
      return this;
    }

    /**
     * Builds a new {@link ImmutableToOpenAppPushNotification ImmutableToOpenAppPushNotification}.
     * @return An immutable instance of ToOpenAppPushNotification
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableToOpenAppPushNotification build() {
      // Refuses to build while message or purpose is unset.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableToOpenAppPushNotification(message, purpose, utmInfo, categoryTrackingId, imageURL);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_MESSAGE) != 0) attributes.add("message");
      if ((initBits & INIT_BIT_PURPOSE) != 0) attributes.add("purpose");
      return "Cannot build ToOpenAppPushNotification, some of required attributes are not set " + attributes;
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

package com.brasanor.mlapp.push.domain.entities;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable value holding a product selection plus the shared push fields; selection, message and
 * purpose are never null once built, the rest may be null.
 */
public final class ImmutableProductSelectionPushNotification
    implements ProductSelectionPushNotification {
  private final ProductSelection selection;
  private final @Nullable String providedScreenTitle;
  private final String message;
  private final ExternalMessagePurpose purpose;
  private final @Nullable UTMTrackingInfo utmInfo;
  private final @Nullable String categoryTrackingId;
  private final @Nullable String imageURL;

  /**
   * Private so instances come only from the builder or the with-methods, which do the null checks
   * for the required fields.
   */
  private ImmutableProductSelectionPushNotification(
      ProductSelection selection,
      @Nullable String providedScreenTitle,
      String message,
      ExternalMessagePurpose purpose,
      @Nullable UTMTrackingInfo utmInfo,
      @Nullable String categoryTrackingId,
      @Nullable String imageURL) {
    this.selection = selection;
    this.providedScreenTitle = providedScreenTitle;
    this.message = message;
    this.purpose = purpose;
    this.utmInfo = utmInfo;
    this.categoryTrackingId = categoryTrackingId;
    this.imageURL = imageURL;
  }

  @Override
  public ProductSelection selection() {
    return selection;
  }

  /**
   * @return The value of the {@code providedScreenTitle} attribute
   */
  @Override
  public @Nullable String providedScreenTitle() {
    return providedScreenTitle;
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
   * Copy the current immutable object by setting a value for the {@link ProductSelectionPushNotification#selection() selection} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for selection
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductSelectionPushNotification withSelection(ProductSelection value) {
    // Reference check first, so passing the current selection returns this without a copy; a
    // different but equal selection still makes a new instance.
    if (this.selection == value) return this;
    // Null is rejected only after the identity check, so withSelection(null) throws a
    // NullPointerException naming "selection".
    ProductSelection newValue = requireNonNull(value, "selection");
    return new ImmutableProductSelectionPushNotification(
        newValue,
        this.providedScreenTitle,
        this.message,
        this.purpose,
        this.utmInfo,
        this.categoryTrackingId,
        this.imageURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductSelectionPushNotification#providedScreenTitle() providedScreenTitle} attribute (can be {@code null}).
   * An equality check is used on attribute value in order to prevent copying of the same value by returning {@code this}.
   * @param value A new value for providedScreenTitle (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductSelectionPushNotification withProvidedScreenTitle(@Nullable String value) {
    // Null-safe equality: null replacing null, or an equal title, returns this unchanged.
    if (equals(this.providedScreenTitle, value)) return this;
    return new ImmutableProductSelectionPushNotification(
        this.selection,
        value,
        this.message,
        this.purpose,
        this.utmInfo,
        this.categoryTrackingId,
        this.imageURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductSelectionPushNotification#message() message} attribute.
   * An equality check is used on attribute value in order to prevent copying of the same value by returning {@code this}.
   * @param value A new value for message
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductSelectionPushNotification withMessage(String value) {
    // Calls equals on the stored message, which is never null; a null argument compares false and
    // then fails in requireNonNull.
    if (this.message.equals(value)) return this;
    String newValue = requireNonNull(value, "message");
    return new ImmutableProductSelectionPushNotification(
        this.selection,
        this.providedScreenTitle,
        newValue,
        this.purpose,
        this.utmInfo,
        this.categoryTrackingId,
        this.imageURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductSelectionPushNotification#purpose() purpose} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for purpose
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductSelectionPushNotification withPurpose(ExternalMessagePurpose value) {
    // Reference check only, so an equal but distinct purpose still yields a new copy.
    if (this.purpose == value) return this;
    ExternalMessagePurpose newValue = requireNonNull(value, "purpose");
    return new ImmutableProductSelectionPushNotification(
        this.selection,
        this.providedScreenTitle,
        this.message,
        newValue,
        this.utmInfo,
        this.categoryTrackingId,
        this.imageURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductSelectionPushNotification#utmInfo() utmInfo} attribute (can be {@code null}).
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for utmInfo (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductSelectionPushNotification withUtmInfo(@Nullable UTMTrackingInfo value) {
    // Reference check only; an equal but distinct UTMTrackingInfo still produces a new copy, and
    // null is accepted.
    if (this.utmInfo == value) return this;
    return new ImmutableProductSelectionPushNotification(
        this.selection,
        this.providedScreenTitle,
        this.message,
        this.purpose,
        value,
        this.categoryTrackingId,
        this.imageURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductSelectionPushNotification#categoryTrackingId() categoryTrackingId} attribute (can be {@code null}).
   * An equality check is used on attribute value in order to prevent copying of the same value by returning {@code this}.
   * @param value A new value for categoryTrackingId (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductSelectionPushNotification withCategoryTrackingId(@Nullable String value) {
    // Null-safe equality, so equal strings return this.
    if (equals(this.categoryTrackingId, value)) return this;
    return new ImmutableProductSelectionPushNotification(
        this.selection,
        this.providedScreenTitle,
        this.message,
        this.purpose,
        this.utmInfo,
        value,
        this.imageURL);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ProductSelectionPushNotification#imageURL() imageURL} attribute (can be {@code null}).
   * An equality check is used on attribute value in order to prevent copying of the same value by returning {@code this}.
   * @param value A new value for imageURL (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableProductSelectionPushNotification withImageURL(@Nullable String value) {
    if (equals(this.imageURL, value)) return this;
    return new ImmutableProductSelectionPushNotification(
        this.selection,
        this.providedScreenTitle,
        this.message,
        this.purpose,
        this.utmInfo,
        this.categoryTrackingId,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableProductSelectionPushNotification} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Only another instance of this class can be equal; another implementation of the interface
    // with the same values compares false.
    if (this == another) return true;
    return another instanceof ImmutableProductSelectionPushNotification
        && equalTo((ImmutableProductSelectionPushNotification) another);
  }

  private boolean equalTo(ImmutableProductSelectionPushNotification another) {
    // Required fields use their own equals directly since they are never null; nullable ones go
    // through the null-safe helper.
    return selection.equals(another.selection)
        && equals(providedScreenTitle, another.providedScreenTitle)
        && message.equals(another.message)
        && purpose.equals(another.purpose)
        && equals(utmInfo, another.utmInfo)
        && equals(categoryTrackingId, another.categoryTrackingId)
        && equals(imageURL, another.imageURL);
  }

  /**
   * Computes a hash code from attributes: {@code selection}, {@code providedScreenTitle}, {@code message}, {@code purpose}, {@code utmInfo}, {@code categoryTrackingId}, {@code imageURL}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each field folds in as h * 17 + field hash, starting from 527; a null field adds 0. Example:
    // with all nullable fields null, h = ((((((s + 527) * 17) * 17 + m) * 17 + p) * 17) * 17) *
    // 17, where s, m and p are the hashes of selection, message and purpose. Overflow wraps
    // silently, as int arithmetic does.
    int h = selection.hashCode() + 527;
    h = h * 17 + hashCode(providedScreenTitle);
    h = h * 17 + message.hashCode();
    h = h * 17 + purpose.hashCode();
    h = h * 17 + hashCode(utmInfo);
    h = h * 17 + hashCode(categoryTrackingId);
    h = h * 17 + hashCode(imageURL);
    return h;
  }

  /**
   * Prints the immutable value {@code ProductSelectionPushNotification} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ProductSelectionPushNotification{"
        + "selection=" + selection
        + ", providedScreenTitle=" + providedScreenTitle
        + ", message=" + message
        + ", purpose=" + purpose
        + ", utmInfo=" + utmInfo
        + ", categoryTrackingId=" + categoryTrackingId
        + ", imageURL=" + imageURL
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link ProductSelectionPushNotification} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ProductSelectionPushNotification instance
   */
  public static ImmutableProductSelectionPushNotification copyOf(ProductSelectionPushNotification instance) {
    // Instances of this class are immutable, so they are returned as is rather than copied.
    if (instance instanceof ImmutableProductSelectionPushNotification) {
      return (ImmutableProductSelectionPushNotification) instance;
    }
    // Any other implementation goes through the builder, so a null selection, message or purpose
    // from its accessors throws.
    return ImmutableProductSelectionPushNotification.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableProductSelectionPushNotification ImmutableProductSelectionPushNotification}.
   * <pre><code>
   * ImmutableProductSelectionPushNotification.builder()
   *    .selection(com.brasanor.mlapp.push.domain.entities.ProductSelection) // required {@link ProductSelectionPushNotification#selection() selection}
   *    .providedScreenTitle(String | null) // nullable {@link ProductSelectionPushNotification#providedScreenTitle() providedScreenTitle}
   *    .message(String) // required {@link ProductSelectionPushNotification#message() message}
   *    .purpose(com.brasanor.mlapp.push.domain.entities.ExternalMessagePurpose) // required {@link ProductSelectionPushNotification#purpose() purpose}
   *    .utmInfo(com.brasanor.mlapp.push.domain.entities.UTMTrackingInfo | null) // nullable {@link ProductSelectionPushNotification#utmInfo() utmInfo}
   *    .categoryTrackingId(String | null) // nullable {@link ProductSelectionPushNotification#categoryTrackingId() categoryTrackingId}
   *    .imageURL(String | null) // nullable {@link ProductSelectionPushNotification#imageURL() imageURL}
   *    .build();
   * </code></pre>
   * @return A new ImmutableProductSelectionPushNotification builder
   */
  public static ImmutableProductSelectionPushNotification.Builder builder() {
    return new ImmutableProductSelectionPushNotification.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableProductSelectionPushNotification ImmutableProductSelectionPushNotification}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * One bit per required attribute; a setter clears its bit, and build succeeds only when all
     * bits are cleared.
     */
    private static final long INIT_BIT_SELECTION = 0x1L;
    private static final long INIT_BIT_MESSAGE = 0x2L;
    private static final long INIT_BIT_PURPOSE = 0x4L;
    /**
     * 0x7 = all three required bits set (1 | 2 | 4); nothing has been provided yet.
     */
    private long initBits = 0x7L;

    private ProductSelection selection;
    private @Nullable String providedScreenTitle;
    private String message;
    private ExternalMessagePurpose purpose;
    private @Nullable UTMTrackingInfo utmInfo;
    private @Nullable String categoryTrackingId;
    private @Nullable String imageURL;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.brasanor.mlapp.push.domain.entities.ProductSelectionPushNotification} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ProductSelectionPushNotification instance) {
      requireNonNull(instance, "instance");
      // Both overloads go through the Object version, so an instance that is both a
      // ProductSelectionPushNotification and a PushNotification is read once for each interface.
      from((Object) instance);
      return this;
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

    private void from(Object object) {
      // Required values always overwrite; nullable values are copied only when non-null, so a null
      // in the source keeps whatever the builder already holds.
      if (object instanceof ProductSelectionPushNotification) {
        ProductSelectionPushNotification instance = (ProductSelectionPushNotification) object;
        selection(instance.selection());
        @Nullable String providedScreenTitleValue = instance.providedScreenTitle();
        if (providedScreenTitleValue != null) {
          providedScreenTitle(providedScreenTitleValue);
        }
      }
      // Checked separately, not with else, because a ProductSelectionPushNotification is also a
      // PushNotification and needs both groups of fields copied.
      if (object instanceof PushNotification) {
        PushNotification instance = (PushNotification) object;
        @Nullable String categoryTrackingIdValue = instance.categoryTrackingId();
        if (categoryTrackingIdValue != null) {
          categoryTrackingId(categoryTrackingIdValue);
        }
        @Nullable UTMTrackingInfo utmInfoValue = instance.utmInfo();
        if (utmInfoValue != null) {
          utmInfo(utmInfoValue);
        }
        // message and purpose pass through the throwing setters, so a null from the source fails
        // here and not later in build.
        message(instance.message());
        purpose(instance.purpose());
        @Nullable String imageURLValue = instance.imageURL();
        if (imageURLValue != null) {
          imageURL(imageURLValue);
        }
      }
    }

    /**
     * Initializes the value for the {@link ProductSelectionPushNotification#selection() selection} attribute.
     * @param selection The value for selection 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder selection(ProductSelection selection) {
      this.selection = requireNonNull(selection, "selection");
      // Marks selection as set; calling the setter again only replaces the value.
      initBits &= ~INIT_BIT_SELECTION;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductSelectionPushNotification#providedScreenTitle() providedScreenTitle} attribute.
     * @param providedScreenTitle The value for providedScreenTitle (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder providedScreenTitle(@Nullable String providedScreenTitle) {
      this.providedScreenTitle = providedScreenTitle;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductSelectionPushNotification#message() message} attribute.
     * @param message The value for message 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder message(String message) {
      this.message = requireNonNull(message, "message");
      initBits &= ~INIT_BIT_MESSAGE;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductSelectionPushNotification#purpose() purpose} attribute.
     * @param purpose The value for purpose 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder purpose(ExternalMessagePurpose purpose) {
      this.purpose = requireNonNull(purpose, "purpose");
      initBits &= ~INIT_BIT_PURPOSE;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductSelectionPushNotification#utmInfo() utmInfo} attribute.
     * @param utmInfo The value for utmInfo (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder utmInfo(@Nullable UTMTrackingInfo utmInfo) {
      this.utmInfo = utmInfo;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductSelectionPushNotification#categoryTrackingId() categoryTrackingId} attribute.
     * @param categoryTrackingId The value for categoryTrackingId (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder categoryTrackingId(@Nullable String categoryTrackingId) {
      this.categoryTrackingId = categoryTrackingId;
      return this;
    }

    /**
     * Initializes the value for the {@link ProductSelectionPushNotification#imageURL() imageURL} attribute.
     * @param imageURL The value for imageURL (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder imageURL(@Nullable String imageURL) {
      this.imageURL = imageURL;
      return this;
    }

    /**
     * Builds a new {@link ImmutableProductSelectionPushNotification ImmutableProductSelectionPushNotification}.
     * @return An immutable instance of ProductSelectionPushNotification
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableProductSelectionPushNotification build() {
      // Any remaining bit means a required attribute was never set; the message lists which ones.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableProductSelectionPushNotification(
          selection,
          providedScreenTitle,
          message,
          purpose,
          utmInfo,
          categoryTrackingId,
          imageURL);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Checked in declaration order, so the list reads for example "[selection, purpose]".
      if ((initBits & INIT_BIT_SELECTION) != 0) attributes.add("selection");
      if ((initBits & INIT_BIT_MESSAGE) != 0) attributes.add("message");
      if ((initBits & INIT_BIT_PURPOSE) != 0) attributes.add("purpose");
      return "Cannot build ProductSelectionPushNotification, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Local replacement for the JDK helper: it throws a NullPointerException carrying the attribute
   * name as its message.
   */
  private static <T> T requireNonNull(T obj, String message) {
    if (obj == null) throw new NullPointerException(message);
    return obj;
  }

  private static int hashCode(Object o) {
    return o != null ? o.hashCode() : 0;
  }

  /**
   * True when both are null or a equals b; b may be null.
   */
  private static boolean equals(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }
}

package com.brasanor.mlapp.features.helpdesk.messages.presentation.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable message item holding a text and a type. text is never null, because the builder and
 * withText both reject null.
 */
public final class ImmutableMessageViewModel implements MessageViewModel {
  private final String text;
  private final int type;

  private ImmutableMessageViewModel(String text, int type) {
    this.text = text;
    this.type = type;
  }

  /**
   * @return The value of the {@code text} attribute
   */
  @Override
  public String text() {
    return text;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @Override
  public int type() {
    return type;
  }

  /**
   * Copy the current immutable object with a new value for {@link MessageViewModel#text() text} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for text
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableMessageViewModel withText(String value) {
    // A null value fails this equals check and then throws NullPointerException ("text"). The same
    // text returns this.
    if (this.text.equals(value)) return this;
    String newValue = requireNonNull(value, "text");
    return new ImmutableMessageViewModel(newValue, this.type);
  }

  /**
   * Copy the current immutable object with a new value for {@link MessageViewModel#type() type} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableMessageViewModel withType(int value) {
    // No new object is made when the type is unchanged. Any int is accepted.
    if (this.type == value) return this;
    return new ImmutableMessageViewModel(this.text, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableMessageViewModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableMessageViewModel
        && equalTo((ImmutableMessageViewModel) another);
  }

  /**
   * text is non-null by construction, so calling equals on it cannot throw.
   */
  private boolean equalTo(ImmutableMessageViewModel another) {
    return text.equals(another.text)
        && type == another.type;
  }

  /**
   * Computes a hash code from attributes: {@code text}, {@code type}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // 527 is 31 * 17. Example: a text hash of 97 with type 2 gives (527 + 97) * 17 + 2 = 10610.
    // Overflow wraps.
    int h = 527;
    h += text.hashCode();
    h = h * 17 + type;
    return h;
  }

  /**
   * Prints the immutable value {@code MessageViewModel} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "MessageViewModel{"
        + "text=" + text
        + ", type=" + type
        + "}";
  }

  /**
   * Creates an immutable copy of a {@link MessageViewModel} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable MessageViewModel instance
   */
  public static ImmutableMessageViewModel copyOf(MessageViewModel instance) {
    // An instance of this class is returned as the same object. A null instance throws
    // NullPointerException ("instance") inside from().
    if (instance instanceof ImmutableMessageViewModel) {
      return (ImmutableMessageViewModel) instance;
    }
    return ImmutableMessageViewModel.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableMessageViewModel ImmutableMessageViewModel}.
   * <pre>
   * ImmutableMessageViewModel.builder()
   *    .text(String) // required {@link MessageViewModel#text() text}
   *    .type(int) // required {@link MessageViewModel#type() type}
   *    .build();
   * </pre>
   * @return A new ImmutableMessageViewModel builder
   */
  public static ImmutableMessageViewModel.Builder builder() {
    return new ImmutableMessageViewModel.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableMessageViewModel ImmutableMessageViewModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Bit 0x1 tracks text and bit 0x2 tracks type. A bit that is still set means that attribute is
     * still missing.
     */
    private static final long INIT_BIT_TEXT = 0x1L;
    private static final long INIT_BIT_TYPE = 0x2L;
    private long initBits = 0x3L;

    private String text;
    private int type;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code MessageViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(MessageViewModel instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Fill a builder with attribute values from the provided {@code HelpDeskEventViewModel} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(HelpDeskEventViewModel instance) {
      requireNonNull(instance, "instance");
      from((Object) instance);
      return this;
    }

    /**
     * Here text is copied before type, but order does not matter, because the two checks set
     * different fields. An instance implementing both interfaces fills both.
     */
    private void from(Object object) {
      if (object instanceof MessageViewModel) {
        MessageViewModel instance = (MessageViewModel) object;
        text(instance.text());
      }
      if (object instanceof HelpDeskEventViewModel) {
        HelpDeskEventViewModel instance = (HelpDeskEventViewModel) object;
        type(instance.type());
      }
    }

    /**
     * Initializes the value for the {@link MessageViewModel#text() text} attribute.
     * @param text The value for text 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder text(String text) {
      // Rejects null before clearing the bit, so text still counts as unset after a failed call.
      this.text = requireNonNull(text, "text");
      initBits &= ~INIT_BIT_TEXT;
      return this;
    }

    /**
     * Initializes the value for the {@link MessageViewModel#type() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder type(int type) {
      this.type = type;
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableMessageViewModel ImmutableMessageViewModel}.
     * @return An immutable instance of MessageViewModel
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableMessageViewModel build() {
      // Both text() and type() must have been called. Example: if only text() was called, initBits
      // is 0x2 and the message lists [type].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableMessageViewModel(text, type);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TEXT) != 0) attributes.add("text");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      return "Cannot build MessageViewModel, some of required attributes are not set " + attributes;
    }
  }
}

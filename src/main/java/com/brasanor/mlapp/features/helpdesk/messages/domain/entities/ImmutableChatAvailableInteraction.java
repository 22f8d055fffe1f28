package com.brasanor.mlapp.features.helpdesk.messages.domain.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * Both the factory and the builder reject a null type, so the type is never null and equals and
 * hashCode read it without a check.
 */
public final class ImmutableChatAvailableInteraction implements ChatAvailableInteraction {
  private final HelpDeskActionType type;

  private ImmutableChatAvailableInteraction(HelpDeskActionType type) {
    this.type = requireNonNull(type, "type");
  }

  /**
   * The original argument is never read; callers pass values they have already checked, and
   * build() passes null here.
   */
  private ImmutableChatAvailableInteraction(
      ImmutableChatAvailableInteraction original,
      HelpDeskActionType type) {
    this.type = type;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @Override
  public HelpDeskActionType type() {
    return type;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ChatAvailableInteraction#type() type} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableChatAvailableInteraction withType(HelpDeskActionType value) {
    // Enum constants are singletons, so reference equality is enough. A null argument differs from
    // the held type and fails in requireNonNull below.
    if (this.type == value) return this;
    HelpDeskActionType newValue = requireNonNull(value, "type");
    return new ImmutableChatAvailableInteraction(this, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableChatAvailableInteraction} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableChatAvailableInteraction
        && equalTo((ImmutableChatAvailableInteraction) another);
  }

  private boolean equalTo(ImmutableChatAvailableInteraction another) {
    // type is never null, so this call cannot throw.
    return type.equals(another.type);
  }

  /**
   * Computes a hash code from attributes: {@code type}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // With a single attribute the hash is 31 * 17 + type.hashCode(), which is 527 plus the enum
    // hash.
    int h = 31;
    h = h * 17 + type.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ChatAvailableInteraction} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "ChatAvailableInteraction{"
        + "type=" + type
        + "}";
  }

  /**
   * Construct a new immutable {@code ChatAvailableInteraction} instance.
   * @param type The value for the {@code type} attribute
   * @return An immutable ChatAvailableInteraction instance
   */
  public static ImmutableChatAvailableInteraction of(HelpDeskActionType type) {
    return new ImmutableChatAvailableInteraction(type);
  }

  /**
   * Creates an immutable copy of a {@link ChatAvailableInteraction} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ChatAvailableInteraction instance
   */
  public static ImmutableChatAvailableInteraction copyOf(ChatAvailableInteraction instance) {
    // An existing instance of this class is returned as it is, since it is already immutable.
    if (instance instanceof ImmutableChatAvailableInteraction) {
      return (ImmutableChatAvailableInteraction) instance;
    }
    return ImmutableChatAvailableInteraction.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableChatAvailableInteraction ImmutableChatAvailableInteraction}.
   * <pre>
   * ImmutableChatAvailableInteraction.builder()
   *    .type(com.brasanor.mlapp.features.helpdesk.messages.domain.entities.HelpDeskActionType) // required {@link ChatAvailableInteraction#type() type}
   *    .build();
   * </pre>
   * @return A new ImmutableChatAvailableInteraction builder
   */
  public static ImmutableChatAvailableInteraction.Builder builder() {
    return new ImmutableChatAvailableInteraction.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableChatAvailableInteraction ImmutableChatAvailableInteraction}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   * @see ImmutableChatAvailableInteraction
   */
  public static final class Builder {
    /**
     * There is one bit for each required attribute; initBits starts with every bit set and build()
     * needs all of them cleared.
     */
    private static final long INIT_BIT_TYPE = 0x1L;
    private long initBits = 0x1L;

    private HelpDeskActionType type;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ChatAvailableInteraction} instance. Regular attribute values will be replaced with those from the given instance. Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableChatAvailableInteraction.Builder from(ChatAvailableInteraction instance) {
      requireNonNull(instance, "instance");
      type(instance.type());
      return this;
    }

    /**
     * Initializes the value for the {@link ChatAvailableInteraction#type() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableChatAvailableInteraction.Builder type(HelpDeskActionType type) {
      this.type = requireNonNull(type, "type");
      // Clears the type bit, so calling this again only replaces the value.
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableChatAvailableInteraction ImmutableChatAvailableInteraction}.
     * @return An immutable instance of ChatAvailableInteraction
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableChatAvailableInteraction build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // type is not checked again here: the setter refuses null and the bit check ensures it was
      // set.
      return new ImmutableChatAvailableInteraction(null, type);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      // Lists only the attributes whose bits are still set, for example "[type]".
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      return "Cannot build ChatAvailableInteraction, some of required attributes are not set " + attributes;
    }
  }
}

package com.brasanor.mlapp.features.helpdesk.messages.domain.entities;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

public final class ImmutableHelpDeskMessage implements HelpDeskMessage {
  private final String content;
  private final PersonRole person;
  private final LocalDateTime dateTime;

  private ImmutableHelpDeskMessage(
      String content,
      PersonRole person,
      LocalDateTime dateTime) {
    // Checks in the order of the parameters; the first null one gives its name as the exception
    // message.
    this.content = requireNonNull(content, "content");
    this.person = requireNonNull(person, "person");
    this.dateTime = requireNonNull(dateTime, "dateTime");
  }

  /**
   * The original argument is unused; the fields are taken as already checked by the with-methods
   * or the builder.
   */
  private ImmutableHelpDeskMessage(
      ImmutableHelpDeskMessage original,
      String content,
      PersonRole person,
      LocalDateTime dateTime) {
    this.content = content;
    this.person = person;
    this.dateTime = dateTime;
  }

  /**
   * @return The value of the {@code content} attribute
   */
  @Override
  public String content() {
    return content;
  }

  /**
   * @return The value of the {@code person} attribute
   */
  @Override
  public PersonRole person() {
    return person;
  }

  /**
   * @return The value of the {@code dateTime} attribute
   */
  @Override
  public LocalDateTime dateTime() {
    return dateTime;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link HelpDeskMessage#content() content} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for content
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableHelpDeskMessage withContent(String value) {
    // content is non-null, so equals(null) is false and a null value goes on to fail in
    // requireNonNull.
    if (this.content.equals(value)) return this;
    String newValue = requireNonNull(value, "content");
    return new ImmutableHelpDeskMessage(this, newValue, this.person, this.dateTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link HelpDeskMessage#person() person} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for person
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableHelpDeskMessage withPerson(PersonRole value) {
    // PersonRole values are compared by reference here.
    if (this.person == value) return this;
    PersonRole newValue = requireNonNull(value, "person");
    return new ImmutableHelpDeskMessage(this, this.content, newValue, this.dateTime);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link HelpDeskMessage#dateTime() dateTime} attribute.
   * A reference equality check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for dateTime
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableHelpDeskMessage withDateTime(LocalDateTime value) {
    // Only the same reference returns this; an equal but separate LocalDateTime still makes a new
    // copy.
    if (this.dateTime == value) return this;
    LocalDateTime newValue = requireNonNull(value, "dateTime");
    return new ImmutableHelpDeskMessage(this, this.content, this.person, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableHelpDeskMessage} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableHelpDeskMessage
        && equalTo((ImmutableHelpDeskMessage) another);
  }

  private boolean equalTo(ImmutableHelpDeskMessage another) {
    return content.equals(another.content)
        && person.equals(another.person)
        && dateTime.equals(another.dateTime);
  }

  /**
   * Computes a hash code from attributes: {@code content}, {@code person}, {@code dateTime}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Hash steps fold in content, person and dateTime in turn: h = h*17 + attr, starting from 31.
    int h = 31;
    h = h * 17 + content.hashCode();
    h = h * 17 + person.hashCode();
    h = h * 17 + dateTime.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code HelpDeskMessage} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "HelpDeskMessage{"
        + "content=" + content
        + ", person=" + person
        + ", dateTime=" + dateTime
        + "}";
  }

  /**
   * Construct a new immutable {@code HelpDeskMessage} instance.
   * @param content The value for the {@code content} attribute
   * @param person The value for the {@code person} attribute
   * @param dateTime The value for the {@code dateTime} attribute
   * @return An immutable HelpDeskMessage instance
   */
  public static ImmutableHelpDeskMessage of(String content, PersonRole person, LocalDateTime dateTime) {
    return new ImmutableHelpDeskMessage(content, person, dateTime);
  }

  /**
   * Creates an immutable copy of a {@link HelpDeskMessage} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable HelpDeskMessage instance
   */
  public static ImmutableHelpDeskMessage copyOf(HelpDeskMessage instance) {
    // Another implementation of HelpDeskMessage is copied through the builder, which rejects any
    // null accessor value.
    if (instance instanceof ImmutableHelpDeskMessage) {
      return (ImmutableHelpDeskMessage) instance;
    }
    return ImmutableHelpDeskMessage.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableHelpDeskMessage ImmutableHelpDeskMessage}.
   * <pre>
   * ImmutableHelpDeskMessage.builder()
   *    .content(String) // required {@link HelpDeskMessage#content() content}
   *    .person(com.brasanor.mlapp.features.helpdesk.messages.domain.entities.PersonRole) // required {@link HelpDeskMessage#person() person}
   *    .dateTime(org.threeten.bp.LocalDateTime) // required {@link HelpDeskMessage#dateTime() dateTime}
   *    .build();
   * </pre>
   * @return A new ImmutableHelpDeskMessage builder
   */
  public static ImmutableHelpDeskMessage.Builder builder() {
    return new ImmutableHelpDeskMessage.Builder();
  }

  private static <T> T requireNonNull(T object, String message) {
    if (object == null) {
      throw new NullPointerException(message);
    }
    return object;
  }

  /**
   * Builds instances of type {@link ImmutableHelpDeskMessage ImmutableHelpDeskMessage}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   * @see ImmutableHelpDeskMessage
   */
  public static final class Builder {
    private static final long INIT_BIT_CONTENT = 0x1L;
    private static final long INIT_BIT_PERSON = 0x2L;
    private static final long INIT_BIT_DATE_TIME = 0x4L;
    /**
     * 0x7 holds the three required bits (content 0x1, person 0x2, dateTime 0x4), all of them still
     * unset.
     */
    private long initBits = 0x7L;

    private String content;
    private PersonRole person;
    private LocalDateTime dateTime;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code HelpDeskMessage} instance. Regular attribute values will be replaced with those from the given instance. Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableHelpDeskMessage.Builder from(HelpDeskMessage instance) {
      requireNonNull(instance, "instance");
      content(instance.content());
      person(instance.person());
      dateTime(instance.dateTime());
      return this;
    }

    /**
     * Initializes the value for the {@link HelpDeskMessage#content() content} attribute.
     * @param content The value for content 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableHelpDeskMessage.Builder content(String content) {
      this.content = requireNonNull(content, "content");
      initBits &= ~INIT_BIT_CONTENT;
      return this;
    }

    /**
     * Initializes the value for the {@link HelpDeskMessage#person() person} attribute.
     * @param person The value for person 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableHelpDeskMessage.Builder person(PersonRole person) {
      this.person = requireNonNull(person, "person");
      initBits &= ~INIT_BIT_PERSON;
      return this;
    }

    /**
     * Initializes the value for the {@link HelpDeskMessage#dateTime() dateTime} attribute.
     * @param dateTime The value for dateTime 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableHelpDeskMessage.Builder dateTime(LocalDateTime dateTime) {
      this.dateTime = requireNonNull(dateTime, "dateTime");
      initBits &= ~INIT_BIT_DATE_TIME;
      return this;
    }

    /**
     * Builds a new {@link ImmutableHelpDeskMessage ImmutableHelpDeskMessage}.
     * @return An immutable instance of HelpDeskMessage
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableHelpDeskMessage build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      // null is passed as the unused original; the values were checked by the setters and all bits
      // are clear.
      return new ImmutableHelpDeskMessage(null, content, person, dateTime);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CONTENT) != 0) attributes.add("content");
      if ((initBits & INIT_BIT_PERSON) != 0) attributes.add("person");
      // The order of the checks sets the order of the names in the error, for example "[person,
      // dateTime]".
      if ((initBits & INIT_BIT_DATE_TIME) != 0) attributes.add("dateTime");
      return "Cannot build HelpDeskMessage, some of required attributes are not set " + attributes;
    }
  }
}

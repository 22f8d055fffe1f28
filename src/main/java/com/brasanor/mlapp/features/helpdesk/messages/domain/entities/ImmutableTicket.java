package com.brasanor.mlapp.features.helpdesk.messages.domain.entities;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Ticket value whose message list is always non-null and unmodifiable; the notification and
 * protocol number may be null.
 */
public final class ImmutableTicket implements Ticket {
  private final List<HelpDeskMessage> relatedMessages;
  private final @Nullable ComplaintNotification complaintNotification;
  private final @Nullable ProtocolNumber protocolNumber;

  private ImmutableTicket(Builder builder) {
    // Copies the builder list, so later builder changes cannot alter this ticket.
    this.relatedMessages = createUnmodifiableList(true, builder.relatedMessages);
    this.complaintNotification = builder.complaintNotification;
    this.protocolNumber = builder.protocolNumber;
  }

  /**
   * @return The value of the {@code relatedMessages} attribute
   */
  @Override
  public List<HelpDeskMessage> relatedMessages() {
    return relatedMessages;
  }

  /**
   * The attribute may be absent.
   * @return The value of the {@code complaintNotification} attribute
   */
  @Override
  public @Nullable ComplaintNotification complaintNotification() {
    return complaintNotification;
  }

  /**
   * The attribute may be absent.
   * @return The value of the {@code protocolNumber} attribute
   */
  @Override
  public @Nullable ProtocolNumber protocolNumber() {
    return protocolNumber;
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTicket} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTicket
        && equalTo((ImmutableTicket) another);
  }

  /**
   * The static equals helper treats two nulls as equal for the optional fields.
   */
  private boolean equalTo(ImmutableTicket another) {
    return relatedMessages.equals(another.relatedMessages)
        && equals(complaintNotification, another.complaintNotification)
        && equals(protocolNumber, another.protocolNumber);
  }

  /**
   * Computes a hash code from attributes: {@code relatedMessages}, {@code complaintNotification}, {@code protocolNumber}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Null optional fields contribute 0 through the static hashCode helper.
    int h = 31;
    h = h * 17 + relatedMessages.hashCode();
    h = h * 17 + hashCode(complaintNotification);
    h = h * 17 + hashCode(protocolNumber);
    return h;
  }

  /**
   * Prints the immutable value {@code Ticket} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "Ticket{"
        + "relatedMessages=" + relatedMessages
        + ", complaintNotification=" + complaintNotification
        + ", protocolNumber=" + protocolNumber
        + "}";
  }

  /**
   * Creates a builder for {@link ImmutableTicket ImmutableTicket}.
   * <pre>
   * ImmutableTicket.builder()
   *    .addRelatedMessages|addAllRelatedMessages(com.brasanor.mlapp.features.helpdesk.messages.domain.entities.HelpDeskMessage) // {@link Ticket#relatedMessages() relatedMessages} list
   *    .complaintNotification(com.brasanor.mlapp.features.helpdesk.messages.domain.entities.ComplaintNotification | null) // optional {@link Ticket#complaintNotification() complaintNotification}
   *    .protocolNumber(com.brasanor.mlapp.features.helpdesk.messages.domain.entities.ProtocolNumber | null) // optional {@link Ticket#protocolNumber() protocolNumber}
   *    .build();
   * </pre>
   * @return A new ImmutableTicket builder
   */
  public static ImmutableTicket.Builder builder() {
    return new ImmutableTicket.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableTicket ImmutableTicket}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Starts empty, so a ticket built with no messages gets an empty list, not null.
     */
    private List<HelpDeskMessage> relatedMessages = new ArrayList<HelpDeskMessage>();
    private ComplaintNotification complaintNotification;
    private ProtocolNumber protocolNumber;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Ticket} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Ticket instance) {
      // Messages are appended to any already added. Null optionals from the source never overwrite
      // values set earlier.
      requireNonNull(instance, "instance");
      addAllRelatedMessages(instance.relatedMessages());
      ComplaintNotification complaintNotificationValue = instance.complaintNotification();
      if (complaintNotificationValue != null) {
        complaintNotification(complaintNotificationValue);
      }
      ProtocolNumber protocolNumberValue = instance.protocolNumber();
      if (protocolNumberValue != null) {
        protocolNumber(protocolNumberValue);
      }
      return this;
    }

    /**
     * Adds one element to {@link Ticket#relatedMessages() relatedMessages} list.
     * @param element A relatedMessages element
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addRelatedMessages(HelpDeskMessage element) {
      // Null elements are rejected at once, so the built list never contains null.
      this.relatedMessages.add(requireNonNull(element, "relatedMessages element"));
      return this;
    }

    /**
     * Adds elements to {@link Ticket#relatedMessages() relatedMessages} list.
     * @param elements An array of relatedMessages elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addRelatedMessages(HelpDeskMessage... elements) {
      for (HelpDeskMessage element : elements) {
        this.relatedMessages.add(requireNonNull(element, "relatedMessages element"));
      }
      return this;
    }


    /**
     * Sets or replaces all elements for {@link Ticket#relatedMessages() relatedMessages} list.
     * @param elements An iterable of relatedMessages elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder relatedMessages(Iterable<? extends HelpDeskMessage> elements) {
      // Clears first so this replaces the list, unlike addAllRelatedMessages which appends.
      this.relatedMessages.clear();
      return addAllRelatedMessages(elements);
    }

    /**
     * Adds elements to {@link Ticket#relatedMessages() relatedMessages} list.
     * @param elements An iterable of relatedMessages elements
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder addAllRelatedMessages(Iterable<? extends HelpDeskMessage> elements) {
      for (HelpDeskMessage element : elements) {
        this.relatedMessages.add(requireNonNull(element, "relatedMessages element"));
      }
      return this;
    }

    /**
     * Initializes the value for the {@link Ticket#complaintNotification() complaintNotification} attribute.
     * @param complaintNotification The value for complaintNotification (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder complaintNotification(@Nullable ComplaintNotification complaintNotification) {
      this.complaintNotification = complaintNotification;
      return this;
    }

    /**
     * Initializes the value for the {@link Ticket#protocolNumber() protocolNumber} attribute.
     * @param protocolNumber The value for protocolNumber (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder protocolNumber(@Nullable ProtocolNumber protocolNumber) {
      this.protocolNumber = protocolNumber;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTicket ImmutableTicket}.
     * @return An immutable instance of Ticket
     */
    public ImmutableTicket build() {
      // No required attributes, so build always succeeds.
      return new ImmutableTicket(this);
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
    return left == right || (left != null && left.equals(right));
  }

  /**
   * Collections report their size up front, so empty ones return the shared empty list; other
   * iterables are walked in full.
   */
  private static <T> List<T> createSafeList(Iterable<? extends T> iterable, boolean checkNulls, boolean skipNulls) {
    int size = iterable instanceof Collection<?>
        ? ((Collection<?>) iterable).size()
        : -1;
    if (size < 0) {
      List<T> list = new ArrayList<T>();
      for (T element : iterable) {
        // skipNulls drops nulls silently, checkNulls throws on them; with both set, skipping wins.
        if (!skipNulls || element != null) {
          if (checkNulls) {
            requireNonNull(element, "element");
          }
          list.add(element);
        }
      }
      return list;
    } else if (size == 0) {
      return Collections.emptyList();
    } else {
      List<T> list = new ArrayList<T>();
      for (T element : iterable) {
        if (!skipNulls || element != null) {
          if (checkNulls) {
            requireNonNull(element, "element");
          }
          list.add(element);
        }
      }
      return list;
    }
  }

  /**
   * 0 or 1 elements return the compact shared or singleton JDK lists. Otherwise clone=true copies
   * so the caller's list stays independent.
   */
  private static <T> List<T> createUnmodifiableList(boolean clone, List<T> list) {
    switch(list.size()) {
    case 0: return Collections.emptyList();
    case 1: return Collections.singletonList(list.get(0));
    default:
      if (clone) {
        return Collections.unmodifiableList(new ArrayList<T>(list));
      } else {
        // Without cloning the caller's list is wrapped as is, so it must not be changed
        // afterwards.
        if (list instanceof ArrayList<?>) {
          ((ArrayList<?>) list).trimToSize();
        }
        return Collections.unmodifiableList(list);
      }
    }
  }
}

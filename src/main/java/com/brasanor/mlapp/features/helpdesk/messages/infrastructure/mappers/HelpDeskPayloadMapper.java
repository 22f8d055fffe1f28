/*
 * Converts a deserialized help-desk stream payload into a flat list of domain events. map first
 * adds the interactions built from the payload's flags by mapAvailableInteractions. It then builds
 * one Ticket per ticket payload, gathering the messages of all its date groups into one list, and
 * each message carries its group's parsed date. Two helpers decide whether a ticket gets a
 * complaint notice and a protocol number, and both use the same topic-id comparison. Every method
 * is static and keeps no state, so the calls need no ordering.
 */
package com.brasanor.mlapp.features.helpdesk.messages.infrastructure.mappers;

import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.ChatAvailableInteraction;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.ComplaintNotification;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.HelpDeskActionType;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.HelpDeskEvent;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.HelpDeskMessage;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.ImmutableChatAvailableInteraction;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.ImmutableComplaintNotification;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.ImmutableHelpDeskMessage;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.ImmutableProtocolNumber;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.ImmutableTicket;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.PersonRole;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.ProtocolNumber;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.Ticket;
import com.brasanor.mlapp.features.helpdesk.messages.infrastructure.models.HelpDeskMessagePayload;
import com.brasanor.mlapp.features.helpdesk.messages.infrastructure.models.HelpDeskMessagesGroupingPayload;
import com.brasanor.mlapp.features.helpdesk.messages.infrastructure.models.HelpDeskStreamPayload;
import com.brasanor.mlapp.features.helpdesk.messages.infrastructure.models.HelpDeskTicketPayload;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class HelpDeskPayloadMapper {

  /**
   * The output lists the available interactions first, in cancel, mediation and feedback order,
   * then one Ticket per ticket payload in payload order. A null or empty tickets list yields only
   * the interactions.
   */
  public static List<HelpDeskEvent> map(HelpDeskStreamPayload streamPayload) {
    final List<HelpDeskEvent> eventsList = new ArrayList<>();
    final List<ChatAvailableInteraction> availableInteractions =
        mapAvailableInteractions(streamPayload);
    eventsList.addAll(availableInteractions);
    // Once tickets is non-empty, each ticket's messagesGroups and each group's relatedMessages are
    // iterated directly, so they must be non-null.
    if (Preconditions.notNullOrEmpty(streamPayload.tickets)) {
      final List<HelpDeskTicketPayload> tickets = streamPayload.tickets;
      for (HelpDeskTicketPayload ticketPayload : tickets) {
        // Each ticket gets its own accumulator; messages from all of its groups land here in group
        // order, then in message order.
        final List<HelpDeskMessage> relatedMessages = new ArrayList<>();
        final ComplaintNotification complaintNotificationOrNull =
            mapComplaintIfAvailable(ticketPayload);
        final ProtocolNumber protocolNumberOrNull = mapProtocolNumber(ticketPayload);
        final List<HelpDeskMessagesGroupingPayload> messagesGroups = ticketPayload.messagesGroups;
        for (HelpDeskMessagesGroupingPayload groupingPayload : messagesGroups) {
          final String messagesReferenceDate = groupingPayload.messagesReferenceDate;
          // ISO_DATE_TIME needs both date and time; an offset or zone, if present, is accepted and
          // dropped, keeping the local time. A date-only or malformed string throws
          // DateTimeParseException, which aborts the whole mapping.
          final LocalDateTime messagesDate =
              LocalDateTime.parse(messagesReferenceDate, DateTimeFormatter.ISO_DATE_TIME);
          final List<HelpDeskMessagePayload> messages = groupingPayload.relatedMessages;
          for (HelpDeskMessagePayload messagePayload : messages) {
            // Every message in a group gets the group's timestamp, so messages of one group cannot
            // be told apart by time later on.
            final HelpDeskMessage deskMessage =
                ImmutableHelpDeskMessage.builder()
                    .dateTime(messagesDate)
                    .person(mappedRole(messagePayload.role))
                    .content(messagePayload.message)
                    .build();
            relatedMessages.add(deskMessage);
          }
        }

        // Complaint and protocol are either both set or both null, because both helpers test the
        // same topic condition.
        final Ticket desktop =
            ImmutableTicket.builder()
                .complaintNotification(complaintNotificationOrNull)
                .protocolNumber(protocolNumberOrNull)
                .addAllRelatedMessages(relatedMessages)
                .build();
        eventsList.add(desktop);
      }
      return eventsList;
    }
    return eventsList;
  }

  /**
   * Returns a notification holding the topic description for any topic id other than the fixed
   * literal, and null for that literal. topic and its id must be non-null, since contentEquals is
   * called on id directly.
   */
  private static ComplaintNotification mapComplaintIfAvailable(
      HelpDeskTicketPayload ticketPayload) {
    final boolean hasComplaint = !ticketPayload.topic.id.contentEquals("mktplace-duvidas-gerais");
    if (hasComplaint) {
      final String complaintDescription = ticketPayload.topic.description;
      return ImmutableComplaintNotification.of(complaintDescription);
    }
    return null;
  }

  /**
   * Uses the same topic test as mapComplaintIfAvailable, so a ticket has a protocol number exactly
   * when it has a complaint notification; the number is the service_protocol value.
   */
  private static ProtocolNumber mapProtocolNumber(HelpDeskTicketPayload ticketPayload) {
    final boolean hasComplaint = !ticketPayload.topic.id.contentEquals("mktplace-duvidas-gerais");
    if (hasComplaint) {
      final String protocol = ticketPayload.ticketId;
      return ImmutableProtocolNumber.of(protocol);
    }
    return null;
  }

  /**
   * Each of the three known role strings maps to its own PersonRole, and any other string falls
   * back to CLIENT. A null role throws NullPointerException, because a switch on a String
   * dereferences it.
   */
  private static PersonRole mappedRole(String role) {
    final PersonRole personRole;
    switch (role) {
      case "customer":
        personRole = PersonRole.CLIENT;
        break;
      case "seller":
        personRole = PersonRole.MARKETPLACE_SELLER;
        break;
      case "magazineluiza":
        personRole = PersonRole.MAGAZINE_LUIZA;
        break;
      default:
        personRole = PersonRole.CLIENT;
    }
    return personRole;
  }

  /**
   * Each nullable flag adds one interaction only when it is present and true, so the list holds
   * zero to three entries in a fixed order.
   */
  private static List<ChatAvailableInteraction> mapAvailableInteractions(
      HelpDeskStreamPayload streamPayload) {
    final List<ChatAvailableInteraction> availableInteractions = new ArrayList<>();
    // The null check must come before unboxing; a missing JSON key leaves the Boolean null, and
    // unboxing it would throw NullPointerException.
    if (streamPayload.cancellable != null && streamPayload.cancellable) {
      final ChatAvailableInteraction interaction =
          ImmutableChatAvailableInteraction.of(HelpDeskActionType.ENABLE_CANCEL_ORDER);
      availableInteractions.add(interaction);
    }

    if (streamPayload.disputable != null && streamPayload.disputable) {
      final ChatAvailableInteraction interaction =
          ImmutableChatAvailableInteraction.of(HelpDeskActionType.ENABLE_REQUEST_MEDIATION);
      availableInteractions.add(interaction);
    }

    if (streamPayload.raetable != null && streamPayload.raetable) {
      final ChatAvailableInteraction interaction =
          ImmutableChatAvailableInteraction.of(HelpDeskActionType.ENABLE_SELLER_FEEDBACK);
      availableInteractions.add(interaction);
    }

    return availableInteractions;
  }
}

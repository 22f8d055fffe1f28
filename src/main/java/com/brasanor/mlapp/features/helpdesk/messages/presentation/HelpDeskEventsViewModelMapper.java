/*
 * Turns domain help-desk events into the ordered list of view models to display. Ticket messages
 * are bucketed in a HashMap by their exact timestamp. The buckets are emitted in ascending time
 * order, each preceded by a date marker, and interaction view models are appended last. The
 * single-event map overload does the conversion for each type and is reused for messages,
 * complaint notices, protocol numbers and interactions.
 */
package com.brasanor.mlapp.features.helpdesk.messages.presentation;

import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.ChatAvailableInteraction;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.ComplaintNotification;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.HelpDeskEvent;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.HelpDeskMessage;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.ProtocolNumber;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.Ticket;
import com.brasanor.mlapp.features.helpdesk.messages.presentation.models.DateMarkerViewModel;
import com.brasanor.mlapp.features.helpdesk.messages.presentation.models.HelpDeskEventViewModel;
import com.brasanor.mlapp.features.helpdesk.messages.presentation.models.ImmutableComplaintNotificationViewModel;
import com.brasanor.mlapp.features.helpdesk.messages.presentation.models.ImmutableDateMarkerViewModel;
import com.brasanor.mlapp.features.helpdesk.messages.presentation.models.ImmutableMessageViewModel;
import com.brasanor.mlapp.features.helpdesk.messages.presentation.models.ImmutableProtocolNumberViewModel;
import com.brasanor.mlapp.features.helpdesk.messages.presentation.models.ImmutableUserInteractionViewModel;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class HelpDeskEventsViewModelMapper {

  /**
   * The pattern shows only the date part of a timestamp, with a two-digit day and month and the
   * full year.
   */
  private static DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("dd/MM/yyyy");

  /**
   * Tickets with no messages contribute nothing, not even their complaint or protocol view models.
   */
  public static List<HelpDeskEventViewModel> map(List<HelpDeskEvent> helpDeskEvents) {
    final LinkedList<HelpDeskEventViewModel> eventsViewModels = new LinkedList<>();
    // Buckets are keyed by the full LocalDateTime, not by day, so two groups on the same day at
    // different times get separate markers showing the same formatted date.
    final Map<LocalDateTime, List<HelpDeskEventViewModel>> groups = new HashMap<>();
    // A HashSet drops view models that are equal to one already added, and its iteration order is
    // not defined.
    final Set<HelpDeskEventViewModel> availableInteractions = new HashSet<>();
    for (HelpDeskEvent event : helpDeskEvents) {
      if (event instanceof Ticket) {
        final Ticket desk = (Ticket) event;
        final List<HelpDeskMessage> messages = desk.relatedMessages();
        if (Preconditions.notNullOrEmpty(messages)) {
          HelpDeskEventViewModel possiblyAComplaint = null;
          HelpDeskEventViewModel possiblyAProtocol = null;
          if (desk.complaintNotification() != null) {
            final ComplaintNotification notification = desk.complaintNotification();
            possiblyAComplaint = map(notification);
          }
          if (desk.protocolNumber() != null) {
            final ProtocolNumber protocolNumber = desk.protocolNumber();
            possiblyAProtocol = map(protocolNumber);
          }
          // Example: messages at times T1, T1, T2 with both complaint and protocol give bucket T1
          // = complaint, m0, m1 and bucket T2 = m2, protocol. The complaint goes before the
          // ticket's first message and the protocol after its last, even when they fall in
          // different buckets.
          for (int i = 0; i < messages.size(); i++) {
            final HelpDeskMessage message = messages.get(i);
            final LocalDateTime messageTime = message.dateTime();
            // Buckets are shared across tickets, so messages from different tickets with the same
            // timestamp go into one list in ticket order.
            if (!groups.containsKey(messageTime)) {
              final List<HelpDeskEventViewModel> messageViewModels = new ArrayList<>();
              groups.put(messageTime, messageViewModels);
            }
            final List<HelpDeskEventViewModel> criteriaBasedGroup = groups.get(messageTime);
            if (possiblyAComplaint != null && i == 0) {
              criteriaBasedGroup.add(possiblyAComplaint);
            }
            final HelpDeskEventViewModel messageViewModel = map(message);
            criteriaBasedGroup.add(messageViewModel);
            if (possiblyAProtocol != null && i == messages.size() - 1) {
              criteriaBasedGroup.add(possiblyAProtocol);
            }
          }
        }
      }
      // Interactions with no view mapping come back null from map and are skipped.
      if (event instanceof ChatAvailableInteraction) {
        final HelpDeskEventViewModel userMap = map(event);
        if (userMap != null) {
          availableInteractions.add(userMap);
        }
      }
    }
    // The keys are copied into a list and sorted, which gives chronological order because
    // LocalDateTime is Comparable; HashMap order alone is arbitrary.
    final Set<LocalDateTime> keys = groups.keySet();
    final List<LocalDateTime> dates = new ArrayList<>();
    dates.addAll(keys);
    Collections.sort(dates);
    for (LocalDateTime messageTime : dates) {
      // Every view model carries an int type code, and 6 is the code used here for date markers.
      final DateMarkerViewModel dateMarker =
          ImmutableDateMarkerViewModel.builder()
              .type(6)
              .formattedDate(formatDate(messageTime))
              .build();
      eventsViewModels.add(dateMarker);
      eventsViewModels.addAll(groups.get(messageTime));
    }
    // Interactions come after all messages, in the set's iteration order.
    for (HelpDeskEventViewModel availableInteraction : availableInteractions) {
      eventsViewModels.add(availableInteraction);
    }
    return eventsViewModels;
  }

  /**
   * Chooses the conversion by runtime type. Messages, complaint notices and protocol numbers
   * always produce a view model, and interactions may produce null. Any other type, including
   * Ticket, throws IllegalStateException.
   */
  public static HelpDeskEventViewModel map(HelpDeskEvent event) {
    final HelpDeskEventViewModel viewModel;
    if (event instanceof HelpDeskMessage) {
      final HelpDeskMessage message = (HelpDeskMessage) event;
      viewModel =
          ImmutableMessageViewModel.builder()
              .type(mapMessageType(message))
              .text(message.content())
              .build();
    } else {
      if (event instanceof ChatAvailableInteraction) {
        final ChatAvailableInteraction interaction = (ChatAvailableInteraction) event;
        // Only mediation and seller-feedback interactions have view models, with codes 4 and 5.
        // ENABLE_CANCEL_ORDER and any other type return null, which the list overload skips.
        switch (interaction.type()) {
          case ENABLE_REQUEST_MEDIATION:
            return ImmutableUserInteractionViewModel.builder()
                .type(4)
                .build();
          case ENABLE_SELLER_FEEDBACK:
            return ImmutableUserInteractionViewModel.builder()
                .type(5)
                .build();
          default:
            return null;
        }
      }
      if (event instanceof ComplaintNotification) {
        final ComplaintNotification complaintNotification = (ComplaintNotification) event;
        final String disclaimer = complaintNotification.disclaimer();
        viewModel =
            ImmutableComplaintNotificationViewModel.builder()
                .type(8)
                .disclaimer(disclaimer)
                .build();
      } else {
        if (event instanceof ProtocolNumber) {
          final ProtocolNumber number = (ProtocolNumber) event;
          // Example: a protocol number X becomes the text "Protocolo : X".
          final StringBuilder builder = new StringBuilder("Protocolo : ");
          builder.append(number.protocolNumber());
          viewModel =
              ImmutableProtocolNumberViewModel.builder()
                  .type(10)
                  .protocolNumber(builder.toString())
                  .build();
        } else {
          throw new IllegalStateException("Unsupported Event Type");
        }
      }
    }
    return viewModel;
  }

  private static String formatDate(LocalDateTime messageTime) {
    return FORMATTER.format(messageTime);
  }

  /**
   * Converts the sender role to a view type code: CLIENT gives 2, MARKETPLACE_SELLER gives 1 and
   * the remaining listed role gives 3. Any other value throws IllegalStateException, and a null
   * person throws NullPointerException at the switch.
   */
  private static int mapMessageType(HelpDeskMessage message) {
    final int messageType;
    switch (message.person()) {
      case CLIENT:
        messageType = 2;
        break;
      case MARKETPLACE_SELLER:
        messageType = 1;
        break;
      case MAGAZINE_LUIZA:
        messageType = 3;
        break;
      default:
        throw new IllegalStateException("Unsupported Role");
    }
    return messageType;
  }
}
